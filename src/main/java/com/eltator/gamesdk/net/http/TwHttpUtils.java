/*
 * Sends form POSTs on a shared thread pool and parses the JSON answers with Gson. A PostBuilder
 * gathers the URL, fields and encrypt flag. execute stamps the callback, runs the request off the
 * main thread, and posts exactly one onNext or onError back to the main looper. form, encrypt and
 * read are the private steps of building the body and taking in the answer.
 */
package com.eltator.gamesdk.net.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.eltator.gamesdk.net.service.BaseService;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Form POSTs on a background thread, each with a fresh request_id; the JSON answer reaches the
 * callback on the main looper. Encrypted forms go AES-sealed with MD5(APP_KEY), Base64, as "data".
 */
public final class TwHttpUtils {
    /**
     * Holds no state; postV2 gives each request its own builder.
     */
    private static final TwHttpUtils INSTANCE = new TwHttpUtils();
    /**
     * A cached pool gives each concurrent request a thread and reuses idle ones, so requests
     * finish in no set order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * One shared Gson, used from all pool threads.
     */
    private static final Gson GSON = new Gson();

    public static TwHttpUtils getInstance() {
        return INSTANCE;
    }

    public PostBuilder postV2() {
        return new PostBuilder();
    }

    public PostBuilder postBASE_URL() {
        // BASE_URL is read when this is called, not when the class loads.
        return new PostBuilder().url(BaseService.BASE_URL);
    }

    public static final class PostBuilder {
        /**
         * Insertion order fixes the field order in the body; a repeated key keeps its first
         * position but takes the last value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private String url;
        private boolean encrypt;

        public PostBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostBuilder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public PostBuilder addParams(String key, String value) {
            // A null value is sent as an empty string, never as "null".
            params.put(key, value == null ? "" : value);
            return this;
        }

        public PostBuilder addDo(String action) {
            return addParams("do", action);
        }

        /**
         * Returns the same builder; nothing is frozen, so fields added before execute still go
         * out.
         */
        public PostBuilder build() {
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            // Set before the request starts, so every error report can carry the id.
            callback.requestId = UUID.randomUUID().toString();
            callback.url = url;
            // Every callback, success or failure, runs on the main thread through this handler.
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                try {
                    String form = form(params);
                    if (encrypt) {
                        // Base64 text can hold +, / and =, so it is URL-encoded again before it
                        // becomes the single "data" field.
                        form = "data=" + encode(encrypt(form));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        // request_id stays outside the encryption and needs no encoding, since a
                        // UUID has only hex digits and hyphens; with no fields the body starts
                        // with "&request_id=".
                        out.write((form + "&request_id=" + callback.requestId).getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    // Any status other than 200, including other 2xx codes such as 201, goes to
                    // onError with that status.
                    if (code != HttpURLConnection.HTTP_OK) {
                        String message = connection.getResponseMessage();
                        main.post(() -> callback.onError(code, message));
                        return;
                    }
                    final T result = GSON.fromJson(read(connection.getInputStream()), callback.mType);
                    if (result == null) {
                        // An empty body makes Gson return null; throwing sends it through the
                        // catch below as a -1 error.
                        throw new IllegalStateException("empty answer");
                    }
                    main.post(() -> callback.onNext(result));
                } catch (Exception e) {
                    // Network, encryption and parse failures all arrive as code -1 with the
                    // exception's text.
                    main.post(() -> callback.onError(-1, String.valueOf(e)));
                }
            });
        }
    }

    private static String form(Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Keys and values are encoded apart, e.g. key "a b" with value "x&y" gives
            // "a+b=x%26y".
            form.append(form.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return form.toString();
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String encrypt(String form) throws Exception {
        // MD5 gives 16 bytes, so the key is AES-128; it is derived anew on every call, so a change
        // to APP_KEY applies to the next request.
        byte[] key = MessageDigest.getInstance("MD5").digest(BaseService.APP_KEY.getBytes(StandardCharsets.UTF_8));
        // PKCS5 padding grows the text to the next 16-byte multiple: a 20-byte form becomes 32
        // bytes, or 44 Base64 characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // NO_WRAP keeps the Base64 on one line, with no newlines inside the field.
        return Base64.encodeToString(cipher.doFinal(form.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static String read(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            // "\\A" matches only at the start, so the whole stream is one token; an empty stream
            // returns "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
