/*
 * Base for the SDK's platform dialogs. A subclass names its layout and receives the inflated root
 * in initView, so it never inflates anything itself.
 */
package com.eltator.gamesdk.base.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltator.gamesdk.utils.TwUtils;

/** A dialog that inflates the layout named by getLayoutId() and hands it to initView. */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract String getLayoutId();

    public abstract void initView(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId returns a resource name, which TwUtils.addRInfo turns into the int id
        // inflate needs; attachToRoot is false because the fragment attaches the view itself.
        View v = inflater.inflate(TwUtils.addRInfo(getActivity(), "layout", getLayoutId()), container, false);
        // Runs before the view is attached, so initView can only find and wire children of v.
        initView(v);
        return v;
    }

    public void show(Activity activity, String tag) {
        // Goes through the activity's platform fragment manager, matching
        // android.app.DialogFragment.
        show(activity.getFragmentManager(), tag);
    }
}
