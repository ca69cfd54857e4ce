package com.jalverio.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.wheelview.OnWheelChangedListener;
import com.personal.baseutils.widget.wheelview.OnWheelScrollListener;
import com.personal.baseutils.widget.wheelview.WheelView;
import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Acts as its own click listener for the five buttons; wheel events go to anonymous listeners
 * attached in initStartWv and initEndWv.
 */
public class ChooseHealthDataDialog extends PopupWindow implements View.OnClickListener {
    Context context;
    private WheelView startFirstWv,startSecondWv,startThirdWv,endFirstWv,endSecondWv,endThirdWv;
    TextView mWeekTv, mMonthTv, mThirdMonthTv;
    TextView mCancleTv, mSureTv;
    private CalendarTextAdapter mYear1Adapter, mMonth1Adapter, mDay1dapter,mYear2Adapter, mMonth2Adapter, mDay2dapter;
    /**
     * Keys "week", "month" and "3month" are all put in the constructor, so the unboxing `get` in
     * onClick always finds a value; exactly one key holds true at a time.
     */
    HashMap<String, Boolean> hashMap = new HashMap<>();

    /**
     * Suffixed labels such as "05月" at first, later overwritten by listeners with the bare text
     * such as "05".
     */
    private String selectYear1, selectMonth1, selectDay1,selectYear2, selectMonth2, selectDay2;
    /**
     * Bare numeric strings (no 年/月/日 suffix) that are parsed with Integer.parseInt to position the
     * wheels.
     */
    private String currentYear1, currentMonth1, currentDay1,currentYear2, currentMonth2, currentDay2;
    /**
     * `day` holds the day count last written by calDays, and initDays uses it as the list length;
     * `month` is the month-list upper bound, set to "12" by setDate and setYear.
     */
    private String day, month;
    private boolean issetdata = false;
    /**
     * The list objects are handed by reference to the adapters, so refilling one changes what
     * every adapter built on it counts and shows.
     */
    private ArrayList<String> arry_years = new ArrayList<String>();
    private ArrayList<String> arry_months = new ArrayList<String>();
    private ArrayList<String> arry_days = new ArrayList<String>();
    /**
     * Font sizes passed to TextView.setTextSize (sp): 14 for the centred item, 8 for the others.
     */
    private int maxTextSize = 14;
    private int minTextSize = 8;

    /**
     * Only the views are inflated and wired here; the wheels stay empty until setIssetdata(true),
     * initData or setDate is called.
     */
    public ChooseHealthDataDialog(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_health_wheel, null);
        startFirstWv = (WheelView) contentView.findViewById(R.id.start_first_wv);
        startSecondWv = (WheelView) contentView.findViewById(R.id.start_second_wv);
        startThirdWv = (WheelView) contentView.findViewById(R.id.start_third_wv);
        endFirstWv = (WheelView) contentView.findViewById(R.id.end_first_wv);
        endSecondWv = (WheelView) contentView.findViewById(R.id.end_second_wv);
        endThirdWv = (WheelView) contentView.findViewById(R.id.end_third_wv);
        mWeekTv = (TextView) contentView.findViewById(R.id.m_week_tv);
        mMonthTv = (TextView) contentView.findViewById(R.id.m_month_tv);
        mThirdMonthTv = (TextView) contentView.findViewById(R.id.m_third_month_tv);
        mCancleTv = (TextView) contentView.findViewById(R.id.m_cancle_tv);
        mSureTv = (TextView) contentView.findViewById(R.id.m_sure_tv);
        setContentView(contentView);
        /*设置宽度*/
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /*设置高度*/
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        /*设置可获取焦点*/
        setFocusable(true);
        /*背景颜色*/
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // MATCH_PARENT width and height, together with this translucent black drawable, dim the
        // whole screen behind the wheels.
        setBackgroundDrawable(dw);
        // The week range starts selected, so the first tap on "week" does nothing.
        hashMap.put("week", true);
        hashMap.put("month", false);
        hashMap.put("3month", false);
        mCancleTv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
        mWeekTv.setOnClickListener(this);
        mMonthTv.setOnClickListener(this);
        mThirdMonthTv.setOnClickListener(this);
    }

    /**
     * Only true triggers a fill with today's date; false just stores the flag.
     */
    public void setIssetdata(boolean flag) {
        this.issetdata = flag;
        if (flag) {
            initData();
        }
    }

    /**
     * getMonth and getDay return unpadded values, so a single-digit month becomes a label like
     * "3月".
     */
    public void initData() {

        setDate(getYear(), getMonth(), getDay());

    }

    /**
     * Expects numeric strings for year, month and day. Utils.convertTime must return digits,
     * because Long.parseLong throws NumberFormatException otherwise.
     */
    public void setDate(String year, String month, String day) {
        selectYear2 = year + "年";
        selectMonth2 = month + "月";
        selectDay2 = day + "日";
        String time2 = Utils.convertTime(year + "-" + month + "-" + day, "yyyy-MM-dd");
        long timeTemp = Long.parseLong(time2);
        // start date is one week (in seconds) before the end date
        String time1 =  (timeTemp - 7 * 24 * 60 * 60) + "";

        // The start labels come from formatting the shifted timestamp, so they follow month and
        // year rollover. For example, an end date on day 3 gives a start date in the previous
        // month.
        selectYear1 = Utils.convertDate(time1, "yyyy") + "年";
        selectMonth1 = Utils.convertDate(time1, "MM") + "月";
        selectDay1 = Utils.convertDate(time1, "dd") + "日";
        issetdata = true;
        currentYear1 = Utils.convertDate(time1, "yyyy");
        currentMonth1 = Utils.convertDate(time1, "MM");
        currentDay1 = Utils.convertDate(time1, "dd");
        currentYear2 = year;
        currentMonth2 = month;
        currentDay2 = day;
        // Must be "12" before ChooseTime, because initMonths(Integer.parseInt(month)) builds the
        // full 01月..12月 list from it.
        this.month = "12";
        // Sets `day` to the end month's length. initStartWv recomputes it through setMonth before
        // the day list is first built.
        calDays(year, month);
        Log.e("############", "day===" + day);
        ChooseTime();
    }

    /**
     * Order matters: the year and month lists must be filled before the adapters that index into
     * them, and each init*Wv refills the shared day list for its own month.
     */
    private void ChooseTime() {
        initYears();
        initMonths(Integer.parseInt(month));
        initStartWv();
        initEndWv();

    }

    /**
     * setMonth runs twice here; each run calls calDays for the start month, so `day` holds that
     * month's length when initDays follows.
     */
    private void initStartWv() {
        mYear1Adapter = new CalendarTextAdapter(context, arry_years, setYear(currentYear1), maxTextSize, minTextSize);
        startFirstWv.setVisibleItems(5);
        startFirstWv.setViewAdapter(mYear1Adapter);
        startFirstWv.setCurrentItem(setYear(currentYear1));

        mMonth1Adapter = new CalendarTextAdapter(context, arry_months, setMonth(currentMonth1, currentYear1), maxTextSize, minTextSize);
        startSecondWv.setVisibleItems(5);
        startSecondWv.setViewAdapter(mMonth1Adapter);
        startSecondWv.setCurrentItem(setMonth(currentMonth1, currentYear1));

        initDays(Integer.parseInt(day));
        Log.e("############", "arry_days===" + arry_days.size());
        // The day list is 1-based and the wheel 0-based, so day "07" selects index 6.
        mDay1dapter = new CalendarTextAdapter(context, new ArrayList<String>(arry_days), Integer.parseInt(currentDay1) - 1, maxTextSize, minTextSize);
        startThirdWv.setVisibleItems(5);
        startThirdWv.setViewAdapter(mDay1dapter);
        startThirdWv.setCurrentItem(Integer.parseInt(currentDay1) - 1);

        // On a year change the month wheel resets to index 0, and `day` ends at "31" because
        // `month` is "12". The day wheel is not rebuilt here.
        startFirstWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mYear1Adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYear1Adapter);
                // Drops the trailing 年 character, so "Y年" becomes "Y" for parsing.
                currentYear1 = currentText.substring(0, currentText.length() - 1).toString();
                selectYear1 = currentYear1;
                setYear(currentYear1);

                initMonths(Integer.parseInt(month));
                mMonth1Adapter = new CalendarTextAdapter(context, arry_months, 0, maxTextSize, minTextSize);
                startSecondWv.setVisibleItems(5);
                startSecondWv.setViewAdapter(mMonth1Adapter);
                startSecondWv.setCurrentItem(0);

                calDays(currentYear1, month);
            }
        });

        startFirstWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mYear1Adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYear1Adapter);

            }
        });

        // Rebuilds the day wheel for the newly chosen month. For example, "02月" in a year
        // divisible by 4 but not by 100 makes calDays set 29, giving 29 items, with the day wheel
        // reset to index 0.
        startSecondWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mMonth1Adapter.getItemText(wheel.getCurrentItem());
                selectMonth1 = currentText.substring(0, currentText.length() - 1).toString();
                setTextviewSize(currentText, mMonth1Adapter);
                // The return value is discarded; only the calDays side effect of setMonth runs,
                // using the first character of the label.
                setMonth(currentText.substring(0, 1), currentYear1);

                // This call sizes the day list; the call after the rebuild leaves `day` at "31"
                // again, since `month` is "12".
                calDays(currentYear1, selectMonth1);
                initDays(Integer.parseInt(day));

                mDay1dapter = new CalendarTextAdapter(context, new ArrayList<String>(arry_days), 0, maxTextSize, minTextSize);
                startThirdWv.setVisibleItems(5);
                startThirdWv.setViewAdapter(mDay1dapter);
                startThirdWv.setCurrentItem(0);
                calDays(currentYear1, month);

            }

        });

        startSecondWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMonth1Adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mMonth1Adapter);
            }
        });

        // Updates selectDay1 with the bare day number from the centred label, for example "09日"
        // gives "09".
        startThirdWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mDay1dapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mDay1dapter);
                selectDay1 = currentText.substring(0, currentText.length() - 1).toString();

            }

        });
        startThirdWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mDay1dapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mDay1dapter);

            }
        });


    }

    /**
     * Mirrors initStartWv for the end date; setMonth here recomputes `day` for the end month
     * before initDays refills the shared day list.
     */
    private void initEndWv() {
        mYear2Adapter = new CalendarTextAdapter(context, arry_years, setYear(currentYear2), maxTextSize, minTextSize);
        endFirstWv.setVisibleItems(5);
        endFirstWv.setViewAdapter(mYear2Adapter);
        endFirstWv.setCurrentItem(setYear(currentYear2));

        mMonth2Adapter = new CalendarTextAdapter(context, arry_months, setMonth(currentMonth2, currentYear2), maxTextSize, minTextSize);
        endSecondWv.setVisibleItems(5);
        endSecondWv.setViewAdapter(mMonth2Adapter);
        endSecondWv.setCurrentItem(setMonth(currentMonth2, currentYear2));

        // Each day wheel gets its own copy of arry_days, so refilling it here leaves the start day
        // wheel at its month's length.
        initDays(Integer.parseInt(day));
        mDay2dapter = new CalendarTextAdapter(context, new ArrayList<String>(arry_days), Integer.parseInt(currentDay2) - 1, maxTextSize, minTextSize);
        endThirdWv.setVisibleItems(5);
        endThirdWv.setViewAdapter(mDay2dapter);
        endThirdWv.setCurrentItem(Integer.parseInt(currentDay2) - 1);

        // Same reset logic as the start year wheel, applied to currentYear2 and the end month
        // wheel.
        endFirstWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mYear2Adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYear2Adapter);
                currentYear2 = currentText.substring(0, currentText.length() - 1).toString();
                selectYear2 = currentYear2;
                setYear(currentYear2);

                initMonths(Integer.parseInt(month));
                mMonth2Adapter = new CalendarTextAdapter(context, arry_months, 0, maxTextSize, minTextSize);
                endSecondWv.setVisibleItems(5);
                endSecondWv.setViewAdapter(mMonth2Adapter);
                endSecondWv.setCurrentItem(0);

                calDays(currentYear2, month);
            }
        });

        endFirstWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mYear2Adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYear2Adapter);
            }
        });

        // Same rebuild as the start month listener, sizing the end day wheel from currentYear2 and
        // selectMonth2.
        endSecondWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mMonth2Adapter.getItemText(wheel.getCurrentItem());
                selectMonth2 = currentText.substring(0, currentText.length() - 1).toString();
                setTextviewSize(currentText, mMonth2Adapter);
                setMonth(currentText.substring(0, 1), currentYear2);
                calDays(currentYear2, selectMonth2);
                initDays(Integer.parseInt(day));
                mDay2dapter = new CalendarTextAdapter(context, new ArrayList<String>(arry_days), 0, maxTextSize, minTextSize);
                endThirdWv.setVisibleItems(5);
                endThirdWv.setViewAdapter(mDay2dapter);
                endThirdWv.setCurrentItem(0);
                calDays(currentYear2, month);
            }
        });
        endSecondWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMonth2Adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mMonth2Adapter);
            }
        });
        endThirdWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mDay2dapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mDay2dapter);
                selectDay2 = currentText.substring(0, currentText.length() - 1).toString();

            }

        });
        endThirdWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mDay2dapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mDay2dapter);
            }
        });


    }

    /**
     * Appends this year at index 0 and last year at index 1, matching the indexes setYear returns.
     * The list is not cleared first.
     */
    public void initYears() {
        arry_years.add(Integer.parseInt(getYear()) + "年");
        arry_years.add(Integer.parseInt(getYear()) - 1 + "年");
    }

    /**
     * Builds zero-padded labels: 12 gives "01月".."12月"; 0 or less gives an empty list.
     */
    public void initMonths(int months) {
        arry_months.clear();
        for (int i = 1; i <= months; i++) {
            if (i < 10) {
                arry_months.add("0" + i + "月");
            } else {
                arry_months.add(i + "月");
            }
        }
    }

    /**
     * Like initMonths: 30 gives "01日".."30日"; any wheel built on this list then shows 30 items.
     */
    public void initDays(int days) {
        arry_days.clear ();
        for (int i = 1; i <= days; i++) {
            if (i < 10) {
                arry_days.add ("0" + i + "日");
            } else {
                arry_days.add (i + "日");
            }
        }
    }

    public String getYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return year + "";
    }

    public String getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to get 1-12.
        int month = c.get(Calendar.MONTH) + 1;
        return month + "";
    }

    public String getDay() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        return day + "";
    }

    /**
     * Maps a year string to its wheel index: this year gives 0, last year gives 1, and any other
     * year falls through to 2, one past the list end.
     */
    public int setYear(String year) {
        int select_year = 0;
        // Side effect every caller relies on: `month` is reset to "12" whenever a year is looked
        // up.
        month = "12";
        for (int i = 0; i < 2; i++) {
            if (Integer.parseInt(getYear()) - i == Integer.parseInt(year)) {
                return select_year;
            }
            select_year++;
        }
        return select_year;

    }

    /**
     * Returns the 0-based index of a month: "03" gives 2. Only 1..11 are matched in the loop, so
     * "12" gets 11 after all increments. It also sets `day` through calDays.
     */
    public int setMonth(String month, String year) {
        int select_moth = 0;
        calDays(year, month);
        for (int i = 1; i < Integer.parseInt(this.month); i++) {
            if (Integer.parseInt(month) == i) {
                return select_moth;
            }
            select_moth++;
        }
        return select_moth;

    }

    /**
     * Writes the month length into `day` instead of returning it. A month outside 1-12 matches no
     * case and leaves `day` unchanged; a non-numeric year or month throws NumberFormatException.
     */
    public void calDays(String year, String month) {
        boolean leayyear;
        // Leap rule as coded: divisible by 4 and not by 100. A year divisible by 100 therefore
        // gets 28 days in month 2.
        if (Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0) {
            leayyear = true;
        } else {
            leayyear = false;
        }
        for (int i = 1; i <= 12; i++) {
            // The switch depends only on the arguments, so every pass of the loop writes the same
            // value.
            switch (Integer.parseInt(month)) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    day = "31";
                    break;
                case 2:
                    if (leayyear) {
                        day = "29";
                    } else {
                        day = "28";
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    day = "30";
                    break;
            }
        }
    }

    /**
     * Range taps only move the highlight and the flags in hashMap; no date on the wheels changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_cancle_tv:
                dismiss();
                break;
            case R.id.m_week_tv:
                // Tapping the range that is already selected skips all restyling.
                if (!hashMap.get("week")) {
                    hashMap.put("week", true);
                    hashMap.put("month", false);
                    hashMap.put("3month", false);
                    mWeekTv.setBackgroundResource(R.drawable.round_theme);
                    mWeekTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mMonthTv.setBackgroundResource(R.drawable.round_gray_white);
                    mMonthTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                    mThirdMonthTv.setBackgroundResource(R.drawable.round_gray_white);
                    mThirdMonthTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                }
                break;
            case R.id.m_month_tv:
                if (!hashMap.get("month")) {
                    hashMap.put("week", false);
                    hashMap.put("month", true);
                    hashMap.put("3month", false);
                    mWeekTv.setBackgroundResource(R.drawable.round_gray_white);
                    mWeekTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                    mMonthTv.setBackgroundResource(R.drawable.round_theme);
                    mMonthTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mThirdMonthTv.setBackgroundResource(R.drawable.round_gray_white);
                    mThirdMonthTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                }
                break;
            case R.id.m_third_month_tv:
                if (!hashMap.get("3month")) {
                    hashMap.put("week", false);
                    hashMap.put("month", false);
                    hashMap.put("3month", true);
                    mWeekTv.setBackgroundResource(R.drawable.round_gray_white);
                    mWeekTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                    mMonthTv.setBackgroundResource(R.drawable.round_gray_white);
                    mMonthTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                    mThirdMonthTv.setBackgroundResource(R.drawable.round_theme);
                    mThirdMonthTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
                break;
            // Confirm dismisses just like cancel; the chosen values stay in the select* fields.
            case R.id.m_sure_tv:
                dismiss();
                break;
        }
    }


    /**
     * Enlarges every cached item whose text equals the given label and shrinks the rest. Each
     * cached view must be a TextView, or the cast throws ClassCastException.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter curritem) {
        ArrayList<View> arrayList = curritem.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }

        }

    }

    /**
     * Wheel adapter over a caller-owned list of labels; each item is inflated from
     * item_birth_year, and the text goes into its tempValue view.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter1 {
        ArrayList<String> list;

        protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem
                , int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        /**
         * Reads the list size on each call, so the count follows any later clear and refill of the
         * shared list.
         */
        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + list.get(index);
        }

    }


}
