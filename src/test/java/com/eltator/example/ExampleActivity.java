package com.eltator.example;

import android.app.Activity;
import android.os.Bundle;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.gamesdk.data.source.order.Contract;
import com.eltator.gamesdk.data.source.order.OrderService;
import com.eltator.gamesdk.net.model.GetOrderResult;
import com.eltator.gamesdk.net.model.QueryOrderResultBean;
import com.eltator.gamesdk.net.model.RechargeWebJavaBean;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.stub.StandInServer;
import com.eltator.ui.PaymentView;
import com.eltator.ui.PaymentViewModel;

import java.io.IOException;

/** The example game: against the stand-in server it orders, starts the payment and queries it. */
public class ExampleActivity extends Activity implements PaymentView, Contract.LoadOrderCallback {
    /**
     * Its key has to match the APP_KEY set in onCreate; with a different key the server answers
     * 400.
     */
    private final StandInServer server = new StandInServer("example-app-key");
    private final TWPayParams params = new TWPayParams();
    private PaymentViewModel payment;
    public boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // start returns the base URL that the service calls use.
            BaseService.BASE_URL = server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Must be set before the first request.
        BaseService.APP_KEY = "example-app-key";
        payment = new PaymentViewModel(this);
        params.setProductId("gems_60");
        params.setPrice(6);
        new OrderService().loadOrder("10001", "player", params, this);
    }

    @Override
    public void onGetOrderSuccess(GetOrderResult result) {
        System.out.println("order id: " + result.getOrderId());
        // The order id is kept in params; the payment and the later query both read it from there.
        params.setOrderID(result.getOrderId());
        payment.startWapPayment("10001", "player", "alipay", params);
    }

    @Override
    public void onGetOrderFailData(GetOrderResult result) {
        end("order refused: " + result.getErrorMessage());
    }

    @Override
    public void onDataNotAvailable(int code, String msg, String requestId) {
        end("order failed: " + code + " " + msg);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
    }

    @Override
    public void onPayInfoLoaded(String payway, RechargeWebJavaBean infos) {
        System.out.println("pay page: " + infos.getUrl());
        // The order has not been marked paid on the server, so this query ends in onQueryFailed.
        payment.queryOrder(params.getOrderID(), true);
    }

    @Override
    public void onPayFailed(int code, String msg, String requestId) {
        end("payment failed: " + code + " " + msg);
    }

    @Override
    public void onQuerySuccess(QueryOrderResultBean results) {
        end("order paid");
    }

    @Override
    public void onQueryFailed(int code, String msg, String orderId, String requestId) {
        end("order " + orderId + ": " + code + " " + msg);
    }

    private void end(String line) {
        System.out.println(line);
        // Every final callback comes here, so the server always stops and done becomes true.
        server.stop();
        done = true;
    }
}
