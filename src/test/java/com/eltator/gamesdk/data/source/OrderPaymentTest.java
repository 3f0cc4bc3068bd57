package com.eltator.gamesdk.data.source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltator.Calls;
import com.eltator.StandInRule;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.gamesdk.data.source.order.Contract;
import com.eltator.gamesdk.data.source.order.OrderService;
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

    private static TWPayParams params(String productId) {
        TWPayParams params = new TWPayParams();
        params.setProductId(productId);
        params.setPrice(6);
        params.setRoleName("role-secret");
        return params;
    }

    private String createOrder() {
        Calls calls = new Calls();
        new OrderService().loadOrder("u1", "player", params("p1"), calls.as(Contract.LoadOrderCallback.class));
        return ((GetOrderResult) calls.await("onGetOrderSuccess")[0]).getOrderId();
    }

    @Test
    public void orderIsCreatedThroughAnEncryptedRequest() {
        String orderId = createOrder();
        assertNotNull(orderId);
        assertTrue(standIn.server.lastBody.startsWith("data="));
        assertFalse(standIn.server.lastBody.contains("role-secret"));

        Calls calls = new Calls();
        new OrderService().loadOrderByChannel("u1", "player", "open1", "10", params("p1"),
                calls.as(Contract.LoadOrderCallback.class));
        assertNotNull(((GetOrderResult) calls.await("onGetOrderSuccess")[0]).getOrderId());
    }

    @Test
    public void refusedOrderReachesFailDataAndHttpFailureNotAvailable() {
        Calls calls = new Calls();
        new OrderService().loadOrder("u1", "player", params(""), calls.as(Contract.LoadOrderCallback.class));
        GetOrderResult refused = (GetOrderResult) calls.await("onGetOrderFailData")[0];
        assertEquals(10001, refused.getErrorCode());
        assertEquals("缺少参数 product_id", refused.getErrorMessage());

        BaseService.BASE_URL += "/missing";
        Calls failed = new Calls();
        new OrderService().loadOrder("u1", "player", params("p1"), failed.as(Contract.LoadOrderCallback.class));
        Object[] args = failed.await("onDataNotAvailable");
        assertEquals(404, args[0]);
        assertNotNull(args[2]);
    }

    @Test
    public void requestSealedWithAnotherKeyIsNotRead() {
        BaseService.APP_KEY = "another-key";
        Calls calls = new Calls();
        new OrderService().loadOrder("u1", "player", params("p1"), calls.as(Contract.LoadOrderCallback.class));
        assertEquals(400, calls.await("onDataNotAvailable")[0]);
    }

    @Test
    public void paySwitchAnswersOrTheServersError() {
        Calls calls = new Calls();
        new OrderService().loadPaySwitch("c1", "s1", "player", calls.as(Contract.loadPaySwitchCallBack.class));
        assertEquals(1, ((SwitchPlatformBean) calls.await("onPaySwitch")[0]).getPaySwitch());

        Calls refused = new Calls();
        new OrderService().loadPaySwitch("", "s1", "player", refused.as(Contract.loadPaySwitchCallBack.class));
        Object[] args = refused.await("onDataNotAvailable");
        assertEquals(10001, args[0]);
        assertEquals("缺少参数 channel_id", args[1]);
        assertNotNull(args[2]);
    }

    @Test
    public void payChannelsComeFromThePlainBaseUrl() {
        Calls calls = new Calls();
        new PaymentService().loadPayChannel(calls.as(com.eltator.gamesdk.data.source.payment.Contract.GetPayChannelCallback.class));
        RetPayTypeBean bean = (RetPayTypeBean) calls.await("onPayChannelLoaded")[0];
        assertEquals(List.of("alipay", "wechat"), bean.getPayTypes());
        assertTrue(standIn.server.lastBody.startsWith("do=retPayType&"));
    }

    @Test
    public void wapPaymentGivesThePayPageThenTheOrderStaysUnpaidUntilMarked() {
        TWPayParams params = params("p1");
        params.setOrderID(createOrder());
        Calls view = new Calls();
        PaymentViewModel model = new PaymentViewModel(view.as(PaymentView.class));
        model.startWapPayment("u1", "player", "alipay", params);
        Object[] info = view.await("onPayInfoLoaded");
        assertEquals("alipay", info[0]);
        assertEquals(BaseService.BASE_URL + "/pay/" + params.getOrderID() + "?pay_type=alipay",
                ((RechargeWebJavaBean) info[1]).getUrl());
        assertEquals(List.of("setLoadingIndicator", "setLoadingIndicator", "onPayInfoLoaded"), view.names);
        assertArrayEquals(new Object[]{false}, view.args.get(1));

        model.queryOrder(params.getOrderID(), true);
        Object[] unpaid = view.await("onQueryFailed");
        assertEquals(-1, unpaid[0]);
        assertEquals("尚未支付", unpaid[1]);
        assertEquals(params.getOrderID(), unpaid[2]);
        assertNotNull(unpaid[3]);

        standIn.server.markPaid(params.getOrderID());
        model.queryOrder(params.getOrderID(), true);
        view.await("onQuerySuccess");
    }

    @Test
    public void unknownOrderFailsAndAGoneViewHearsNothing() {
        TWPayParams params = params("p1");
        params.setOrderID("E1");
        Calls view = new Calls();
        new PaymentViewModel(view.as(PaymentView.class)).startWapPayment("u1", "player", "alipay", params);
        assertEquals(20001, view.await("onPayFailed")[0]);

        Calls gone = new Calls();
        PaymentViewModel model = new PaymentViewModel(gone.as(PaymentView.class));
        gone.destroyed = true;
        model.queryOrder("E1", true);
        // The answer waits on the main looper until it is idled.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("setLoadingIndicator"), gone.names);
    }
}
