/*
 * Builds a bottom-anchored dialog from a layout resource and drives five NumberPicker wheels held
 * as fields. The constructor fixes the wheel ranges, hides wheels according to Type and seeds them
 * with the current time. updateDays keeps the day wheel's upper bound in step with year and month;
 * it is called from their change listener, from setRange and from setTime. On confirm, hidden and
 * visible wheels alike are read into a Calendar, so a hidden wheel still contributes its seeded
 * value.
 */
package com.jalverio.patient.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalverio.patient.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A time picker that slides up from the bottom: wheels for the parts that its Type names under a
 * bar with cancel, the title and confirm. setRange limits the years, setTime sets the wheels,
 * setCyclic lets the wheels run round. Confirm hands the picked time to the OnTimeSelectListener
 * (seconds are 0) and closes the picker.
 */
public class TimePickerView extends Dialog implements View.OnClickListener {

    /** Which wheels are shown. */
    public enum Type {
        /**
         * YEAR_MONTH_DAY hides hour and minute, and YEAR_MONTH also hides day. MONTH_DAY_HOUR_MIN
         * hides only year, and HOURS_MINS hides year, month and day.
         */
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    TextView tvTitle;
    NumberPicker yearNp, monthNp, dayNp, hourNp, minuteNp;
    private OnTimeSelectListener timeSelectListener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.pickerview_time);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        yearNp = (NumberPicker) findViewById(R.id.m_year_np);
        monthNp = (NumberPicker) findViewById(R.id.m_month_np);
        dayNp = (NumberPicker) findViewById(R.id.m_day_np);
        hourNp = (NumberPicker) findViewById(R.id.m_hour_np);
        minuteNp = (NumberPicker) findViewById(R.id.m_minute_np);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);

        yearNp.setMinValue(DEFAULT_START_YEAR);
        yearNp.setMaxValue(DEFAULT_END_YEAR);
        monthNp.setMinValue(1);
        monthNp.setMaxValue(12);
        // The day wheel gets no maximum here; updateDays sets it from the seeded year and month.
        dayNp.setMinValue(1);
        hourNp.setMinValue(0);
        hourNp.setMaxValue(23);
        minuteNp.setMinValue(0);
        minuteNp.setMaxValue(59);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearNp.setOnValueChangedListener(dayRange);
        // Only year and month decide the month's length. Moving from March to February 2023 lowers
        // the day maximum to 28, and NumberPicker lowers a selected 31 to that maximum. The
        // listener fires for user scrolls, not for setValue, which is why setTime and setRange
        // call updateDays themselves.
        monthNp.setOnValueChangedListener(dayRange);

        boolean date = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH;
        boolean time = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        yearNp.setVisibility(date ? View.VISIBLE : View.GONE);
        monthNp.setVisibility(type == Type.HOURS_MINS ? View.GONE : View.VISIBLE);
        dayNp.setVisibility(type == Type.HOURS_MINS || type == Type.YEAR_MONTH ? View.GONE : View.VISIBLE);
        hourNp.setVisibility(time ? View.VISIBLE : View.GONE);
        minuteNp.setVisibility(time ? View.VISIBLE : View.GONE);
        // Runs after all ranges are set, so the seeded values land inside them.
        setTime(new Date());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so the title goes into the bar's TextView instead of the dialog window's own
        // title.
        tvTitle.setText(title);
    }

    public void setRange(int startYear, int endYear) {
        yearNp.setMinValue(startYear);
        yearNp.setMaxValue(endYear);
        // NumberPicker pulls the selected year into the new range, and February's length is then
        // recomputed for that year.
        updateDays();
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        yearNp.setValue(c.get(Calendar.YEAR));
        monthNp.setValue(c.get(Calendar.MONTH) + 1);
        // Called between month and day so that the day maximum already fits the new month.
        // Otherwise a day of 31 set while the maximum is still 28 would be clamped.
        updateDays();
        dayNp.setValue(c.get(Calendar.DAY_OF_MONTH));
        hourNp.setValue(c.get(Calendar.HOUR_OF_DAY));
        minuteNp.setValue(c.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        // Each wheel wraps past its maximum back to its minimum only when cyclic is true.
        yearNp.setWrapSelectorWheel(cyclic);
        monthNp.setWrapSelectorWheel(cyclic);
        dayNp.setWrapSelectorWheel(cyclic);
        hourNp.setWrapSelectorWheel(cyclic);
        minuteNp.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time-of-day fields, so only the given date remains. The month
        // wheel is 1-based while Calendar months are 0-based, hence the minus 1: month 2 of 2024
        // gives 29 days.
        c.clear();
        c.set(yearNp.getValue(), monthNp.getValue() - 1, 1);
        dayNp.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // Seconds are passed as 0, and after clear() the milliseconds are 0 too; the fields
            // are read in the default time zone.
            c.set(yearNp.getValue(), monthNp.getValue() - 1, dayNp.getValue(), hourNp.getValue(), minuteNp.getValue(), 0);
            timeSelectListener.onTimeSelect(c.getTime());
        }
        // Both buttons close the dialog, and confirm without a listener just closes it.
        dismiss();
    }
}
