/*
 * Shows a bind-phone prompt whose message, button label and closability come from a serialized
 * tips object passed in the fragment arguments under KEY_CHECK_BIND_PHONE. initView reads those
 * arguments, so they must be set before the dialog is shown. Pressing the bind button closes this
 * dialog and opens a HomeMenuDialogFragment told to jump to phone binding.
 */
package com.eltator.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.gamesdk.base.AbsDialogFragmentViewController;
import com.eltator.gamesdk.base.AbsViewModel;
import com.eltator.gamesdk.net.model.CheckBindPhoneBean;
import com.eltator.gamesdk.utils.TwUtils;

public class BindPhoneTipsDialog extends AbsDialogFragmentViewController implements View.OnClickListener {


    public static final String KEY_CHECK_BIND_PHONE = "check_bind_phone";


    private ImageView closeButton;
    private TextView contentText;

    private TextView bindPhoneButton;

    /**
     * Null when the arguments carry no tips under the key, in which case the views keep their
     * layout defaults.
     */
    private CheckBindPhoneBean.Data.DataTips tips;


    @Override
    public void initView(View v) {
        closeButton = v.findViewById(TwUtils.addRInfo(getActivity(), "id", "eltator_iv_close"));
        contentText = v.findViewById(TwUtils.addRInfo(getActivity(), "id", "eltator_tv_dialog_content"));

        bindPhoneButton = v.findViewById(TwUtils.addRInfo(getActivity(), "id", "eltator_tv_dialog_bind_phone"));


        closeButton.setOnClickListener(this);
        bindPhoneButton.setOnClickListener(this);

        tips = (CheckBindPhoneBean.Data.DataTips) getArguments().getSerializable(KEY_CHECK_BIND_PHONE);
        if (tips != null) {
            contentText.setText(tips.getMsge());
            if (tips.getButton() != null) {
                // The bind button is made visible only when the tips supply a non-empty label;
                // otherwise it stays as the layout defines it.
                if (!TextUtils.isEmpty(tips.getButton().getBindPhone())) {
                    bindPhoneButton.setText(tips.getButton().getBindPhone());
                    bindPhoneButton.setVisibility(View.VISIBLE);
                }
            }

            // The dialog cannot be closed when the tip is mandatory
            if (tips.getClLabel() == 1) {
                closeButton.setVisibility(View.GONE);
                setCancelable(false);

            }

        }


    }


    @Override
    public String getLayoutId() {
        return "eltator_dialog_bind_phnoe_tips";

    }


    @Override
    public AbsViewModel provide() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();

        } else if (v == bindPhoneButton) {

            dismiss();

            HomeMenuDialogFragment homeMenuDialogFragment = new HomeMenuDialogFragment();
            Bundle bundle = new Bundle();
            // Passes child_jump with the value bind_phone in the new dialog's arguments; this
            // dialog is dismissed first so the two are not stacked.
            bundle.putString("child_jump", "bind_phone");
            homeMenuDialogFragment.setArguments(bundle);
            homeMenuDialogFragment.show(getActivity(), "HomeMenuDialogFragment");

        }

    }
}
