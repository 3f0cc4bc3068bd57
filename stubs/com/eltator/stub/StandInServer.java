/*
 * STAND-IN, not the real thing: a small server on the JDK's com.sun.net.httpserver, bound to
 * 127.0.0.1 on a free port, that plays the game's server, its sign-in and its billing for the
 * tests and the example. It decrypts encrypted forms with the key it is started with and answers
 * each BaseService endpoint from the request. Orders stay unpaid until a test's own markPaid call.
 */
package com.eltator.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    public volatile String lastBody;
    public volatile boolean bindPhoneSwitch = true;

    private final String appKey;
    private final Map<String, Boolean> paidByOrder = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final AtomicInteger orderCount = new AtomicInteger(1000);
    private HttpServer server;
    private String base;

    public StandInServer(String appKey) {
        this.appKey = appKey;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public void markPaid(String orderId) {
        paidByOrder.replace(orderId, true);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parse(lastBody);
        Map<String, Object> answer;
        try {
            if (form.containsKey("data")) {
                form.putAll(parse(decrypt(form.remove("data"))));
            }
            answer = answer(exchange.getRequestURI().getPath(), form);
        } catch (Exception e) {
            reply(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "cannot read the request");
            return;
        }
        if (answer == null) {
            reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, "not found");
            return;
        }
        answer.putIfAbsent("errorCode", 0);
        answer.put("requestId", form.get("request_id"));
        reply(exchange, HttpURLConnection.HTTP_OK, new Gson().toJson(answer));
    }

    private static final Map<String, List<String>> REQUIRED = Map.of(
            "/v2/order/create", List.of("user_id", "product_id", "money"),
            "/v2/order/channel", List.of("user_id", "product_id", "money"),
            "/v2/pay/switch", List.of("channel_id", "site_id"),
            "/v2/order/pay", List.of("order_id", "pay_type"),
            "/v2/order/query", List.of("order_id"),
            "/v2/user/register", List.of("user_name", "password"),
            "/v2/user/login", List.of("user_name", "password"),
            "/v2/user/token_login", List.of("token"),
            "/v2/user/info", List.of("token"),
            "/v2/user/filter", List.of("accounts"));

    private Map<String, Object> answer(String path, Map<String, String> f) {
        for (String name : REQUIRED.getOrDefault(path, List.of())) {
            if (f.getOrDefault(name, "").isEmpty()) {
                return error(10001, "缺少参数 " + name);
            }
        }
        String user = f.get("user_name");
        String orderId = f.get("order_id");
        switch (path) {
            case "/":
                return "retPayType".equals(f.get("do")) ? of("payTypes", List.of("alipay", "wechat")) : null;
            case "/v2/order/create":
            case "/v2/order/channel":
                orderId = "E" + orderCount.incrementAndGet();
                paidByOrder.put(orderId, false);
                return of("orderId", orderId);
            case "/v2/pay/switch":
                return of("paySwitch", 1);
            case "/v2/order/pay":
            case "/v2/order/query":
                Boolean paid = paidByOrder.get(orderId);
                if (paid == null) {
                    return error(20001, "订单不存在");
                }
                return path.endsWith("pay") ? of("url", base + "/pay/" + orderId + "?pay_type=" + f.get("pay_type"))
                        : of("data", of("success", paid));
            case "/v2/user/register":
                return passwords.putIfAbsent(user, f.get("password")) == null ? signIn(user) : error(30001, "账号已存在");
            case "/v2/user/login":
                return f.get("password").equals(passwords.get(user)) ? signIn(user) : error(30002, "账号或密码错误");
            case "/v2/user/token_login":
            case "/v2/user/info":
                user = users.get(f.get("token"));
                if (user == null) {
                    return error(30003, "登录已失效");
                }
                return path.endsWith("info") ? of() : signIn(user);
            case "/v2/user/filter":
                List<String> known = new ArrayList<>(List.of(f.get("accounts").split(",")));
                known.retainAll(passwords.keySet());
                return of("data", of("userList", known));
            case "/v2/log/report":
                reports.add(f);
                return of();
            case "/v2/phone/switch":
                return of("status", bindPhoneSwitch ? 1 : 0);
            case "/v2/phone/check":
                return of("data", of("tips", of("msge", "为了您的账号安全，请绑定手机号", "clLabel", 0,
                        "button", of("bindPhone", "去绑定"))));
            case "/v2/center/config":
                return of("data", of("uiConfig", List.of(
                        item("user", "账号", 0, null),
                        item("bind_phone", "绑定手机", 0, null),
                        item("service", "客服", 1, "即将打开第三方客服页面"))));
            default:
                return null;
        }
    }

    private Map<String, Object> signIn(String user) {
        String token = UUID.randomUUID().toString();
        users.put(token, user);
        return of("data", of("user", user, "token", token));
    }

    private Map<String, Object> item(String tag, String title, int isThird, String thirdTips) {
        return of("tag", tag, "title", title, "url", base + "/page/" + tag, "isThird", isThird, "thirdTips", thirdTips);
    }

    private static Map<String, Object> error(int code, String message) {
        return of("errorCode", code, "errorMessage", message);
    }

    private static Map<String, Object> of(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private String decrypt(String data) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
