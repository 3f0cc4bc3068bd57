/*
 * Robolectric tests of ordering and payment against a StandInServer. Each test uses Calls proxies
 * as callbacks or views and waits for named calls. Orders need a product id, and requests fail
 * with 400 on a wrong app key and with 404 on a wrong path. An order stays unpaid until the server
 * marks it paid. Once the view is destroyed, the query's answer reaches no callback.
 */
package com.eltator.gamesdk.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltator.Calls;
import com.eltator.StandInRule;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.gamesdk.data.source.order.Contract;
import com.eltator.gamesdk.data.source.order.OrderService;
import com.eltator.gamesdk.data.source.payment.Contract.GetPayChannelCallback;
import com.eltator.gamesdk.data.source.payment.PaymentService;
import com.eltator.gamesdk.net.model.GetOrderResult;
import com.eltator.gamesdk.net.model.RechargeWebJavaBean;
import com.eltator.gamesdk.net.model.RetPayTypeBean;
import com.eltator.gamesdk.net.model.SwitchPlatformBean;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.ui.PaymentView;
import com.eltator.ui.PaymentViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {
    @Rule
    public final StandInRule standIn = new StandInRule();
    private final TWPayParams params = new TWPayParams();

    private Calls order(boolean byChannel) {
        Calls calls = new Calls();
        // The role name is a marker string; the tests check that it never appears in a request
        // body as plain text.
        params.setRoleName("role-secret");
        if (byChannel) {
            new OrderService().loadOrderByChannel("u1", "ann", "open1", "10", params, calls.as(Contract.LoadOrderCallback.class));
        } else {
            new OrderService().loadOrder("u1", "ann", params, calls.as(Contract.LoadOrderCallback.class));
        }
        return calls;
    }

    @Test
    public void ordersAreCreatedThroughEncryptedRequests() {
        params.setProductId("p1");
        // Both order routes succeed once a product id is set.
        assertNotNull(((GetOrderResult) order(true).await("onGetOrderSuccess")[0]).getOrderId());
        assertNotNull(((GetOrderResult) order(false).await("onGetOrderSuccess")[0]).getOrderId());
        // lastBody holds only the most recent request, the loadOrder request here.
        assertFalse(standIn.server.lastBody.contains("role-secret"));
    }

    @Test
    public void refusedOrderFailDataAndHttpFailureOrWrongKeyNotAvailable() {
        // With no product id set, the server refuses the order, and the refusal comes through
        // onGetOrderFailData with the server's message.
        GetOrderResult refused = (GetOrderResult) order(false).await("onGetOrderFailData")[0];
        assertEquals("缺少参数 product_id", refused.getErrorMessage());

        params.setProductId("p1");
        // A key that doesn't match the server's gives HTTP 400, delivered as onDataNotAvailable
        // with the status as its code.
        BaseService.APP_KEY = "another-key";
        assertEquals(400, order(false).await("onDataNotAvailable")[0]);
        BaseService.APP_KEY = StandInRule.KEY;
        // Appending a path the server doesn't serve gives 404. The rule resets BASE_URL before the
        // next test.
        BaseService.BASE_URL += "/missing";
        Object[] args = order(false).await("onDataNotAvailable");
        assertEquals(404, args[0]);
        // The third argument is the request id, present even when the HTTP request fails.
        assertNotNull(args[2]);
    }

    @Test
    public void paySwitchAndPayChannels() {
        Calls calls = new Calls();
        new OrderService().loadPaySwitch("c1", "s1", "ann", calls.as(Contract.loadPaySwitchCallBack.class));
        // The same Calls object serves both calls, so await finds the first matching call each
        // time.
        assertEquals(1, ((SwitchPlatformBean) calls.await("onPaySwitch")[0]).getPaySwitch());
        new OrderService().loadPaySwitch("", "s1", "ann", calls.as(Contract.loadPaySwitchCallBack.class));
        // An empty channel id makes the server answer code 10001 with its missing-parameter
        // message; only code and message are compared.
        assertEquals(List.of(10001, "缺少参数 channel_id"), List.of(calls.await("onDataNotAvailable")).subList(0, 2));

        new PaymentService().loadPayChannel(calls.as(GetPayChannelCallback.class));
        assertEquals(List.of("alipay", "wechat"), ((RetPayTypeBean) calls.await("onPayChannelLoaded")[0]).getPayTypes());
        // The pay-channel request body starts with do=retPayType& as plain form text, unlike the
        // order requests.
        assertEquals(0, standIn.server.lastBody.indexOf("do=retPayType&"));
    }

    @Test
    public void wapPaymentGivesThePayPageAndTheOrderStaysUnpaidUntilMarked() {
        params.setProductId("p1");
        // A real order is created first, so the payment and query use an order id the server
        // knows.
        params.setOrderID(((GetOrderResult) order(false).await("onGetOrderSuccess")[0]).getOrderId());
        Calls view = new Calls();
        PaymentViewModel model = new PaymentViewModel(view.as(PaymentView.class));
        model.startWapPayment("u1", "ann", "alipay", params);
        assertEquals(BaseService.BASE_URL + "/pay/" + params.getOrderID() + "?pay_type=alipay",
                ((RechargeWebJavaBean) view.await("onPayInfoLoaded")[1]).getUrl());
        // The first two recorded calls are the loading indicator switched on, then off, before
        // onPayInfoLoaded.
        assertEquals(List.of(true, false), List.of(view.args.get(0)[0], view.args.get(1)[0]));

        model.queryOrder(params.getOrderID(), true);
        Object[] unpaid = view.await("onQueryFailed");
        // An unpaid order gives onQueryFailed with code -1, the server's message, the order id and
        // a request id.
        assertEquals(List.of(-1, "尚未支付", params.getOrderID()), List.of(unpaid).subList(0, 3));
        assertNotNull(unpaid[3]);
        // Only after markPaid does the same query succeed.
        standIn.server.markPaid(params.getOrderID());
        model.queryOrder(params.getOrderID(), true);
        view.await("onQuerySuccess");
    }

    @Test
    public void unknownOrderFailsAndAGoneViewHearsNothing() {
        params.setOrderID("E1");
        Calls view = new Calls();
        PaymentViewModel model = new PaymentViewModel(view.as(PaymentView.class));
        model.startWapPayment("u1", "ann", "alipay", params);
        // E1 is not an order the server knows, so the payment fails with code 20001.
        assertEquals(20001, view.await("onPayFailed")[0]);

        view.destroyed = true;
        model.queryOrder("E1", false);
        // The answer waits on the main looper until it is idled.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            // Spins until the HTTP answer has been posted, so the idle call below has something to
            // run.
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The three payment calls come first; the fourth is the loading indicator that queryOrder
        // switched on. The size check shows the destroyed view got nothing from the answer.
        assertEquals("setLoadingIndicator", view.names.get(3));
        assertEquals(4, view.names.size());
    }
}
