package com.eltator.ui;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.gamesdk.base.AbsViewModel;
import com.eltator.gamesdk.data.source.payment.Contract;
import com.eltator.gamesdk.data.source.payment.PaymentRepository;
import com.eltator.gamesdk.net.model.QueryOrderResultBean;
import com.eltator.gamesdk.net.model.RechargeWebJavaBean;

public class PaymentViewModel extends AbsViewModel<PaymentView> {

    public PaymentViewModel(PaymentView view) {
        super(view);
    }

    @Override
    public boolean isActive() {
        return view.get() != null && !view.get().isDestroyed();
    }

    public void startWapPayment(String orderId, String goodsChannel, final String callbackUrl, final TWPayParams m) {
        view.get().setLoadingIndicator(true);
        PaymentRepository.provide().requestWapPayment(orderId, goodsChannel,
                callbackUrl, m, new Contract.GetPayCallBack() {
                    @Override
                    public void onDataNotAvailable(int code, String msg, String requestId) {
                        if (!isActive()) {
                            return;
                        }
                        view.get().setLoadingIndicator(false);
                        view.get().onPayFailed(code, msg, requestId);
                    }

                    @Override
                    public void onPayInfoResult(RechargeWebJavaBean infos) {
                        if (!isActive()) {
                            return;
                        }
                        view.get().setLoadingIndicator(false);
                        view.get().onPayInfoLoaded(callbackUrl, infos);
                    }
                });
    }

    public void queryOrder(final String orderID, final boolean doDismissDialog) {
        view.get().setLoadingIndicator(doDismissDialog);

        PaymentRepository.provide().query(orderID, new Contract.QueryCallback() {
            @Override
            public void onDataNotAvailable(int code, String msg, String requestId) {
                if (!isActive()) {
                    return;
                }
                if (doDismissDialog) {
                    view.get().setLoadingIndicator(false);
                }
                view.get().onQueryFailed(code, msg, orderID, requestId);
            }

            @Override
            public void onResultLoaded(QueryOrderResultBean results) {
                if (!isActive()) {
                    return;
                }
                if (doDismissDialog) {
                    view.get().setLoadingIndicator(false);
                }
                if (results.getData() != null && results.getData().isSuccess()) {
                    view.get().onQuerySuccess(results);
                } else {
                    view.get().onQueryFailed(-1, "尚未支付", orderID, results.getRequestId());
                }
            }
        });
    }

    public class PermissionTips {
        public String desc;

        public String message;

        public String[] permissions;

        public int state = -100;

        public int priority = 1;

        public boolean granted = true;

        public int requestCode;

        public String title;

        public String confirmText;

    }


    public interface PermissionManagerListener {
        void onPermissionManagerSuccess();
    }


}
