/*
 * Shows a year and month picker built from two wheels and reports the chosen pair as strings
 * through OnDateSelectedListener. The year wheel spans the current year and the nine before it.
 * Whenever the current year is selected, the month wheel is cut down to the months that have
 * already begun. The starting values come from the "year" and "month" argument strings, so
 * arguments must be set before initView runs; onStart then sizes the window from dimension
 * resources or from the screen.
 */
package com.eltator.ui;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.eltator.gamesdk.base.dialog.BaseDialogFragment;
import com.eltator.gamesdk.internal.usercenter.view.wheelview.widget.WheelView;
import com.eltator.gamesdk.utils.TwUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView cancelButton;
    private TextView confirmButton;
    private WheelView yearWheel;
    private WheelView monthWheel;
    /**
     * Optional; when null, confirming only dismisses the dialog.
     */
    private OnDateSelectedListener listener;

    @Override
    public void initView(View v) {
        cancelButton = v.findViewById(TwUtils.addRInfo(getActivity(), "id", "eltator_tv_cancel"));
        confirmButton = v.findViewById(TwUtils.addRInfo(getActivity(), "id", "eltator_tv_ok"));
        yearWheel = v.findViewById(TwUtils.addRInfo(getActivity(), "id", "eltator_wheel_view_year"));
        monthWheel = v.findViewById(TwUtils.addRInfo(getActivity(), "id", "eltator_wheel_view_month"));

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        populateWheels();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();

        } else if (v == confirmButton) {

            dismiss();
            if (listener != null) {
                // The wheels were filled with String lists in populateWheels, so the casts rely on
                // those items; month values carry no leading zero, for example "3".
                listener.onDateSelected((String) yearWheel.getCurrentItem(), (String) monthWheel.getCurrentItem());
            }

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);


        // Any exception from the dimension lookup, such as a missing resource, is swallowed and
        // the screen-based fallback below is used instead.
        try {
            float width = getResources().getDimension(TwUtils.addRInfo(getActivity(), "dimen", "eltator_date_picker_dialog_width"));
            float height = getResources().getDimension(TwUtils.addRInfo(getActivity(), "dimen", "eltator_date_picker_dialog_height"));


            if (width > 0 && height > 0) {
                getDialog().getWindow().setLayout((int) width, (int) height);
                return;

            }

        } catch (Exception e) {

        }


        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // Both sides are taken from the shorter screen edge, so the size does not change on
        // rotation; a 1080 by 2340 portrait screen gives 972 by 864 pixels.
        if (dm.widthPixels > dm.heightPixels) {
            // landscape
            getDialog().getWindow().setLayout((int) (0.9f * dm.heightPixels), (int) (0.8f * dm.heightPixels));
        } else {
            getDialog().getWindow().setLayout((int) (0.9f * dm.widthPixels), (int) (0.8f * dm.widthPixels));
        }


    }

    private void populateWheels() {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        int currentMonth = cal.get(Calendar.MONTH) + 1;


        List<String> years = new ArrayList<String>();
        List<String> months = new ArrayList<String>();
        final List<String> currentYearMonths = new ArrayList<String>();

        for (int i = 1; i <= 10; i++) {
            // i from 1 to 10 yields currentYear minus 9 up to currentYear in ascending order, so
            // the last index is always the current year.
            years.add((currentYear - (10 - i)) + "");
        }

        for (int i = 1; i < 13; i++) {
            months.add(i + "");
        }


        // The current year only offers the months up to the current one
        for (int i = 1; i <= currentMonth; i++) {
            currentYearMonths.add(i + "");
        }

        String year = getArguments().getString("year");
        String month = getArguments().getString("month");

        yearWheel.setData(years);
        yearWheel.setDefaultValue(year);


        // After the wheel is positioned from the passed year, any index below the last one is a
        // past year and gets all twelve months.
        if (yearWheel.getCurrentPosition() < years.size() - 1) {
            monthWheel.setData(months);
        } else {
            monthWheel.setData(currentYearMonths);
        }

        monthWheel.setDefaultValue(month);

        yearWheel.setOnWheelChangedListener(new WheelListener() {
            @Override
            public void onItemSelected(WheelView view, int position) {
                // Read before setData replaces the list, so the month index the user had survives
                // the year change.
                int currentPosition = monthWheel.getCurrentPosition();
                if (position == years.size() - 1) {
                    monthWheel.setData(currentYearMonths);
                    // Clamps to the last allowed month: with the wheel on index 7 and current
                    // month 4, currentYearMonths has 4 entries and the wheel moves to index 3, the
                    // month "4".
                    if (currentPosition > currentYearMonths.size() - 1) {
                        monthWheel.setDefaultPosition(currentYearMonths.size() - 1);
                    } else {
                        monthWheel.setDefaultPosition(currentPosition);
                    }

                } else {
                    monthWheel.setData(months);
                    monthWheel.setDefaultPosition(currentPosition);
                }
            }

            @Override
            public void onScrollStart(WheelView view) {

            }

            @Override
            public void onScrollEnd(WheelView view, int position) {
            }

            @Override
            public void onScrollChanged(WheelView view, int position) {
            }
        });


    }

    @Override
    public String getLayoutId() {
        return "eltator_dialog_date_picker";
    }


    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }


    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month);
    }


    public interface OnDatePickerCancelListener {
        void onCancel();
    }

}
