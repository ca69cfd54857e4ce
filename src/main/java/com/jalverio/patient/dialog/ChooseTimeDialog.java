/*
 * Shows a popup of six wheels whose year wheel holds only the current year until setRange widens
 * it. Year and month share one change listener, and updateDays then resizes the day wheel to that
 * month's length. The listener fires only on user scrolls, not on setValue, so setIssetdata calls
 * updateDays itself. Call setRange before setIssetdata, because setValue clamps to the wheel's
 * current range. Confirm pads the fields through ChooseDataDialog.twoDigits.
 */
package com.jalverio.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.patient.R;

import java.util.Calendar;

/**
 * Bottom picker for a moment (a measuring time): year, month, day, hour, minute and second wheels
 * under a bar with cancel, the title and confirm. setRange("n") offers this year and the n - 1
 * years before it; setIssetdata(true) starts the wheels at now. Confirm hands the parts to the
 * OnBirthListener, all but the year as two digits, and closes the window.
 */
public class ChooseTimeDialog extends PopupWindow implements View.OnClickListener {

    Context context;
    TextView mTitleTv;
    NumberPicker mYearNp, mMonthNp, mDayNp, mHourNp, mMinuteNp, mSecondNp;
    private OnBirthListener birthdayListener;

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String hour, String minute, String seconds);
    }

    public ChooseTimeDialog(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_choose_time, null);
        mTitleTv = (TextView) contentView.findViewById(R.id.m_title_tv);
        mYearNp = (NumberPicker) contentView.findViewById(R.id.m_year_np);
        mMonthNp = (NumberPicker) contentView.findViewById(R.id.m_month_np);
        mDayNp = (NumberPicker) contentView.findViewById(R.id.m_day_np);
        mHourNp = (NumberPicker) contentView.findViewById(R.id.m_hour_np);
        mMinuteNp = (NumberPicker) contentView.findViewById(R.id.m_minute_np);
        mSecondNp = (NumberPicker) contentView.findViewById(R.id.m_second_np);
        contentView.findViewById(R.id.m_cancle_tv).setOnClickListener(this);
        contentView.findViewById(R.id.m_sure_tv).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Min and max are both this year here, so without setRange the year wheel offers a single
        // value.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mYearNp.setMinValue(thisYear);
        mYearNp.setMaxValue(thisYear);
        mYearNp.setWrapSelectorWheel(false);
        mMonthNp.setMinValue(1);
        mMonthNp.setMaxValue(12);
        mDayNp.setMinValue(1);
        mHourNp.setMinValue(0);
        mHourNp.setMaxValue(23);
        mMinuteNp.setMinValue(0);
        mMinuteNp.setMaxValue(59);
        mSecondNp.setMinValue(0);
        mSecondNp.setMaxValue(59);
        // Sizes the day wheel for the month the wheels start at, so it has a maximum before the
        // popup is first shown.
        updateDays();
        // Only year and month change a month's length, e.g. February's 28 or 29 days, so only
        // those two wheels get this listener.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYearNp.setOnValueChangedListener(dayRange);
        mMonthNp.setOnValueChangedListener(dayRange);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Number of years offered, counting back from this year: "2" gives last year and this year.
     */
    public void setRange(String years) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // In year Y, "3" gives Y - 2 to Y. A non-numeric string makes parseInt throw
        // NumberFormatException.
        mYearNp.setMinValue(thisYear - Integer.parseInt(years) + 1);
        mYearNp.setMaxValue(thisYear);
    }

    /**
     * With true the wheels are set to the present moment.
     */
    public void setIssetdata(boolean flag) {
        if (flag) {
            Calendar c = Calendar.getInstance();
            mYearNp.setValue(c.get(Calendar.YEAR));
            // The month is set and the day range recomputed before the day is set. Otherwise a day
            // of 31 could be clamped by a shorter month left on the wheels.
            mMonthNp.setValue(c.get(Calendar.MONTH) + 1);
            updateDays();
            mDayNp.setValue(c.get(Calendar.DAY_OF_MONTH));
            mHourNp.setValue(c.get(Calendar.HOUR_OF_DAY));
            mMinuteNp.setValue(c.get(Calendar.MINUTE));
            mSecondNp.setValue(c.get(Calendar.SECOND));
        }
    }

    public void setBirthdayListener(OnBirthListener birthdayListener) {
        this.birthdayListener = birthdayListener;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // Clearing first and using day 1 stops the calendar from rolling into the next month. For
        // example, a current date of the 31st with February set would otherwise land in March;
        // with year 2024 and month 2 the maximum is 29.
        c.clear();
        c.set(mYearNp.getValue(), mMonthNp.getValue() - 1, 1);
        mDayNp.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_sure_tv:
                if (birthdayListener != null) {
                    // The year goes out unpadded while the rest are padded: 9 becomes "09" and 23
                    // stays "23".
                    birthdayListener.onClick(String.valueOf(mYearNp.getValue()),
                            ChooseDataDialog.twoDigits(mMonthNp.getValue()),
                            ChooseDataDialog.twoDigits(mDayNp.getValue()),
                            ChooseDataDialog.twoDigits(mHourNp.getValue()),
                            ChooseDataDialog.twoDigits(mMinuteNp.getValue()),
                            ChooseDataDialog.twoDigits(mSecondNp.getValue()));
                }
                dismiss();
                break;
            case R.id.m_cancle_tv:
                dismiss();
                break;
        }
    }
}
