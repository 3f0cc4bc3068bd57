/*
 * Two-step check for whether to show a bind-phone tip. initBindPhoneSwitch posts an encrypted
 * request whose callback gets this helper; setBindPhoneSwitch stores the answer. checkBindPhone
 * then runs only while that stored status is 1. It posts the tag to the check endpoint, and when
 * the answer carries tips, it opens a BindPhoneTipsDialog with them.
 */
package com.eltator.ui;

import android.app.Activity;
import android.os.Bundle;

import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.BindPhoneSwitchBean;
import com.eltator.gamesdk.net.model.CheckBindPhoneBean;
import com.eltator.gamesdk.net.service.BaseService;

/** Shows the server's bind-phone tip when its check is on. */
public class BindPhoneHelper {
    private BindPhoneSwitchBean bindPhoneSwitch;

    public void initBindPhoneSwitch(Activity activity, int tag) {
        // The answer arrives asynchronously in BindPhoneSwitchCallback, which receives this
        // helper, the activity and the tag.
        TwHttpUtils.getInstance().postV2().url(BaseService.API_BIND_PHONE_SWITCH()).setEncrypt(true).build()
                .execute(new BindPhoneSwitchCallback(this, BindPhoneSwitchBean.class, activity, tag));
    }

    public static void setBindPhoneSwitch(BindPhoneHelper helper, BindPhoneSwitchBean bean) {
        helper.bindPhoneSwitch = bean;
    }

    public void checkBindPhone(Activity activity, int tag) {
        // bindPhoneSwitch starts null and only setBindPhoneSwitch assigns it, so the switch must
        // be stored before this call. Any status other than 1 ends the check without a request.
        if (bindPhoneSwitch.getStatus() != 1) {
            return;
        }
        // The int tag travels as a string; tag 3 is sent as "3".
        TwHttpUtils.getInstance().postV2().url(BaseService.API_CHECK_BIND_PHONE()).setEncrypt(true)
                .addParams("tag", "" + tag).build()
                .execute(new CallBackAdapter<CheckBindPhoneBean>(CheckBindPhoneBean.class) {
                    @Override
                    public void onNext(CheckBindPhoneBean bean) {
                        // No dialog opens unless both the data and its tips are present. The tips
                        // go in through the arguments Bundle, so they must be Serializable.
                        if (bean.getData() != null && bean.getData().getTips() != null) {
                            Bundle args = new Bundle();
                            args.putSerializable(BindPhoneTipsDialog.KEY_CHECK_BIND_PHONE, bean.getData().getTips());
                            BindPhoneTipsDialog dialog = new BindPhoneTipsDialog();
                            dialog.setArguments(args);
                            dialog.show(activity, "BindPhoneTipsDialog");
                        }
                    }
                });
    }
}
