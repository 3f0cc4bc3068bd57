/*
 * Receives the bind-phone switch setting, stores it on the BindPhoneHelper and then repeats that
 * helper's checkBindPhone for the same activity and tag.
 */
package com.eltator.ui;

import android.app.Activity;
import android.util.Log;

import com.eltator.gamesdk.net.http.Callback;
import com.eltator.gamesdk.net.model.BindPhoneSwitchBean;

import java.lang.reflect.Type;

public class BindPhoneSwitchCallback extends Callback<BindPhoneSwitchBean> {

    private final BindPhoneHelper owner;
    private final Activity activity;
    private final int tag;

    public BindPhoneSwitchCallback(BindPhoneHelper bindPhoneHelper, Type mType, Activity activity, int tag) {
        super(mType);
        this.owner = bindPhoneHelper;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onError(int code, String msg) {
        // On failure the error is only logged, so checkBindPhone is not run again and the helper
        // keeps whatever switch it had before.
        Log.e("eltator", "initBindPhoneSwitch---"+msg);
    }

    @Override
    public void onNext(BindPhoneSwitchBean bindPhoneSwitchBean) {
        // The switch is stored before checkBindPhone runs.
        BindPhoneHelper.setBindPhoneSwitch(owner, bindPhoneSwitchBean);
        owner.checkBindPhone(activity,tag);
    }
}
