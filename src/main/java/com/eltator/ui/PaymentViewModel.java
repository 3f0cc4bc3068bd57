/*
 * Starts payment requests and order queries for a PaymentView and walks through a list of
 * permission tips one at a time. Each tip that is not yet granted gets a confirm dialog;
 * confirming shows a description popup and requests the permissions. The observer's grant or deny
 * result then calls back into the static helpers, which resume the walk at nextTip until the
 * listener is told the walk is finished.
 */
package com.eltator.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.gamesdk.base.AbsViewModel;
import com.eltator.gamesdk.data.source.payment.Contract;
import com.eltator.gamesdk.data.source.payment.PaymentRepository;
import com.eltator.gamesdk.dialog.TwCommomDialog;
import com.eltator.gamesdk.net.model.QueryOrderResultBean;
import com.eltator.gamesdk.net.model.RechargeWebJavaBean;
import com.eltator.gamesdk.twpermissions.TwPermissions;

import java.util.List;

public class PaymentViewModel extends AbsViewModel<PaymentView> {
    /**
     * Activity, tips list, listener and nextTip are set by requestPermissions and shared by the
     * static helpers, so requestPermissions must run before any of them.
     */
    private Activity activity;
    private List<PermissionTips> permissionTipsList;
    private PermissionManagerListener permissionListener;
    private int nextTip;

    public PaymentViewModel(PaymentView view) {
        super(view);
    }

    /**
     * Every callback below checks this first, because a response may arrive after the view is
     * released or destroyed.
     */
    @Override
    public boolean isActive() {
        return view.get() != null && !view.get().isDestroyed();
    }

    public void startWapPayment(String userID, String userName, final String payway, final TWPayParams twPayParams) {
        // The indicator is turned on here and turned off again by whichever callback runs.
        view.get().setLoadingIndicator(true);
        PaymentRepository.provide().requestWapPayment(userID, userName,
                payway, twPayParams, new Contract.GetPayCallBack() {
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
                        view.get().onPayInfoLoaded(payway, infos);
                    }
                });
    }

    public void queryOrder(final String orderID, final boolean doDismissDialog) {
        // The indicator is set to doDismissDialog, so with false it is switched off at once and
        // neither callback touches it afterwards.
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
                // Paid only when data is present and reports success; any other result is sent as
                // failure code -1 with a fixed not-yet-paid message, the order ID and the result's
                // request ID.
                if (results.getData() != null && results.getData().isSuccess()) {
                    view.get().onQuerySuccess(results);
                } else {
                    view.get().onQueryFailed(-1, "尚未支付", orderID, results.getRequestId());
                }
            }
        });
    }

    /**
     * Restarting at index 0 lets the same view model run the permission walk again with a new
     * list.
     */
    public void requestPermissions(Activity activity, List<PermissionTips> tipsList, PermissionManagerListener listener) {
        this.activity = activity;
        permissionTipsList = tipsList;
        permissionListener = listener;
        nextTip = 0;
        requestNextPermission(this);
    }

    public static List<PermissionTips> getPermissionTipsList(PaymentViewModel owner) {
        return owner.permissionTipsList;
    }

    /**
     * Tips that are already granted are marked state 1 and skipped. The first tip that is not
     * granted gets a dialog, and the method returns so the walk pauses there.
     */
    public static void requestNextPermission(PaymentViewModel owner) {
        while (owner.nextTip < owner.permissionTipsList.size()) {
            // nextTip is advanced before the dialog is shown, so the next call continues after
            // this tip. With three tips where only the second is missing, tip 0 is marked 1,
            // nextTip becomes 2, and the dialog is for index 1.
            int index = owner.nextTip++;
            PermissionTips tips = owner.permissionTipsList.get(index);
            if (!TwPermissions.isGranted(owner.activity, tips.permissions)) {
                TwCommomDialog dialog = new TwCommomDialog(owner.activity);
                dialog.setTitleText(tips.title).setMessage(tips.message)
                        .setConfirmButton(tips.confirmText, new PermissionDialogClickListener(owner, dialog, tips, index));
                dialog.show();
                return;
            }
            tips.state = 1;
        }
        // Reached once every tip has been visited; a denial also leads here, so reaching this
        // point does not mean every permission was granted.
        owner.permissionListener.onPermissionManagerSuccess();
    }

    /**
     * Shows the tip's description in a full-width popup at the top of the activity's window while
     * the request runs; the observer closes it on either result.
     */
    public static void requestPermission(PaymentViewModel owner, PermissionTips tips, int index) {
        TextView desc = new TextView(owner.activity);
        desc.setText(tips.desc);
        PopupWindow popup = new PopupWindow(desc, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(owner.activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        TwPermissions.request(owner.activity, new PermissionRequestObserver(owner, index, popup, tips), tips.permissions);
    }

    /**
     * Records the denial on the tip and continues the walk rather than stopping it.
     */
    public static void onPermissionDenied(PaymentViewModel owner, int index) {
        PermissionTips tips = owner.permissionTipsList.get(index);
        tips.granted = false;
        tips.state = 0;
        requestNextPermission(owner);
    }

    /**
     * Inner (non-static) class, so each instance needs an enclosing PaymentViewModel.
     */
    public class PermissionTips {
        public String desc;

        public String message;

        public String[] permissions;

        /**
         * -100 until the walk visits the tip; then 1 when granted or 0 when denied.
         */
        public int state = -100;

        public int priority = 1;

        /**
         * Starts as true and is cleared only by onPermissionDenied.
         */
        public boolean granted = true;

        public int requestCode;

        public String title;

        public String confirmText;

    }


    public interface PermissionManagerListener {
        void onPermissionManagerSuccess();
    }


}
