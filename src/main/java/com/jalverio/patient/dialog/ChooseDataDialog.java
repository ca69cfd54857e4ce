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
 * Bottom picker for a date (birthday, due date, baby's birth date): year, month and day wheels
 * under a bar with cancel, the title and confirm. The wheels start at the date given to setDate,
 * or at today after setIssetdata(true). Confirm hands the date to the OnBirthListener as
 * four-digit year and two-digit month and day ("1990", "05", "12") and closes the window.
 */
public class ChooseDataDialog extends PopupWindow implements View.OnClickListener {

    /** Years offered run from a hundred years back to next year (a due date lies ahead). */
    private static final int YEARS_BACK = 100;

    Context context;
    TextView mTitleTv;
    NumberPicker mYearNp, mMonthNp, mDayNp;
    private OnBirthListener birthdayListener;

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    public ChooseDataDialog(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_choose_data, null);
        mTitleTv = (TextView) contentView.findViewById(R.id.m_title_tv);
        mYearNp = (NumberPicker) contentView.findViewById(R.id.m_year_np);
        mMonthNp = (NumberPicker) contentView.findViewById(R.id.m_month_np);
        mDayNp = (NumberPicker) contentView.findViewById(R.id.m_day_np);
        contentView.findViewById(R.id.m_cancle_tv).setOnClickListener(this);
        contentView.findViewById(R.id.m_sure_tv).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The translucent black fills the screen behind the panel.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mYearNp.setMinValue(thisYear - YEARS_BACK);
        mYearNp.setMaxValue(thisYear + 1);
        mYearNp.setWrapSelectorWheel(false);
        mMonthNp.setMinValue(1);
        mMonthNp.setMaxValue(12);
        mDayNp.setMinValue(1);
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
     * With true the wheels are set to today's date.
     */
    public void setIssetdata(boolean flag) {
        if (flag) {
            Calendar c = Calendar.getInstance();
            show(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Takes the parts of a stored "yyyy-MM-dd" date, padded or not ("05" or "5").
     */
    public void setDate(String year, String month, String day) {
        show(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
    }

    public void setBirthdayListener(OnBirthListener birthdayListener) {
        this.birthdayListener = birthdayListener;
    }

    private void show(int year, int month, int day) {
        if (year < mYearNp.getMinValue()) {
            mYearNp.setMinValue(year);
        } else if (year > mYearNp.getMaxValue()) {
            mYearNp.setMaxValue(year);
        }
        mYearNp.setValue(year);
        mMonthNp.setValue(month);
        updateDays();
        mDayNp.setValue(day);
    }

    /** Keeps the day wheel to the length of the chosen month (29 days in a leap February). */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYearNp.getValue(), mMonthNp.getValue() - 1, 1);
        mDayNp.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_sure_tv:
                if (birthdayListener != null) {
                    birthdayListener.onClick(String.valueOf(mYearNp.getValue()), twoDigits(mMonthNp.getValue()),
                            twoDigits(mDayNp.getValue()));
                }
                dismiss();
                break;
            case R.id.m_cancle_tv:
                dismiss();
                break;
        }
    }

    static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
