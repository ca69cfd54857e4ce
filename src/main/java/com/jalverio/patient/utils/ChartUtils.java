/*
 * Turns a list of records holding systolic, diastolic and pulse readings into three chart series
 * and applies them to an MPAndroidChart LineChart. All state is static and shared. setRecordList
 * fills the three entry lists and the axis bounds, and initChart sets the chart's look.
 * notifyDataSetChanged applies the bounds and an x-label formatter, then setChartData builds or
 * updates the data. setRecordList must run before notifyDataSetChanged, or the chart gets the
 * entries and bounds of the previous list.
 */
package com.jalverio.patient.utils;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.personal.baseutils.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {
    public static List<RecordInfo> records;
    /**
     * Values passed as valueType to notifyDataSetChanged.
     */
    public static int dayValue = 0;
    public static int weekValue = 1;
    public static int monthValue = 2;

    /**
     * values1, values2 and values3 hold the sbp, dbp and pulse entries, shared by every chart that
     * uses this class.
     */
    public static List<Entry> values1 = new ArrayList<>();
    public static List<Entry> values2 = new ArrayList<>();
    public static List<Entry> values3 = new ArrayList<>();
    /**
     * Axis bounds computed by setRecordList and read by notifyDataSetChanged.
     */
    static int highValue = 0;
    static int lowValue = 0;

    /**
     * Throws on an empty list or on fields that are not integers. The values lists are
     * cleared and refilled on each call.
     */
    public static void setRecordList(List<RecordInfo> recordList) {
        ChartUtils.records = recordList;
        values1.clear();
        values2.clear();
        values3.clear();
        highValue = 0;
        // The lower bound starts from the first record's pulse, so the minimum can only come from
        // a real reading; the upper bound starts at 0, which any positive sbp exceeds.
        lowValue = Integer.parseInt(records.get(0).pulse);
        // Records are walked from last to first, so the last record gets x 0; with 3 records, i =
        // 2 gives x 0 and i = 0 gives x 2.
        for (int i = records.size() - 1; i > -1; i--) {
            int sbp = Integer.parseInt(records.get(i).sbp);
            int pulse = Integer.parseInt(records.get(i).pulse);

            values1.add(new Entry(records.size() - 1 - i, Integer.parseInt(records.get(i).sbp)));
            values2.add(new Entry(records.size() - 1 - i, Integer.parseInt(records.get(i).dbp)));
            values3.add(new Entry(records.size() - 1 - i, Integer.parseInt(records.get(i).pulse)));

            // The axis top follows the highest systolic value and the axis bottom follows the
            // lowest pulse or diastolic value, each with 10 added or subtracted. For example, a
            // highest sbp of 140 and a lowest pulse of 60 give an axis from 50 to 150.
            highValue = Math.max(highValue, sbp);
            lowValue = Math.min(lowValue, Math.min(pulse, Integer.parseInt(records.get(i).dbp)));
        }
        highValue += 10;
        lowValue -= 10;
    }

    public static LineChart initChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(true);
        // 隐藏右侧Y轴
        chart.getAxisRight().setEnabled(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(true);

        XAxis xAxis = chart.getXAxis();

        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);

        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(12);
        xAxis.setLabelRotationAngle(20);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.parseColor("#4D000000"));

        xAxis.setYOffset(-40);
        xAxis.setXOffset(-60);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(Color.parseColor("#4D000000"));

        yAxis.setTextColor(Color.BLACK);
        yAxis.setTextSize(12);

        yAxis.setXOffset(15);
        yAxis.setYOffset(-3);
        // This minimum of 0 holds only until notifyDataSetChanged sets lowValue as the minimum.
        yAxis.setAxisMinimum(0);
        // At most 5 x units are visible at once.
        chart.setVisibleXRangeMaximum(5);
        chart.invalidate();
        return chart;
    }

    public static void setChartData(LineChart chart, List<Entry> values) {
        // A chart that already has data keeps its sets: only the first one, the sbp series, gets
        // its entries replaced by values, and then both the data and the chart are notified.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            Log.e("##############", "value===" + chart.getData().getEntryCount());
            LineDataSet highLineSet;
            highLineSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            highLineSet.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // A chart without data gets three new sets built from values1, values2 and values3 in
            // that order, so index 0 is the sbp series that the update branch above replaces.
            LineDataSet highLineSet = new LineDataSet(values1, "高压");
            highLineSet.setColor(Color.parseColor("#10b8df"));
            highLineSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            highLineSet.setDrawCircles(true);
            // 控制显示曲线点的数值
            highLineSet.setDrawValues(true);
            highLineSet.setHighlightEnabled(true);
            LineDataSet lowLineSet;
            lowLineSet = new LineDataSet(values2, "低压");
            lowLineSet.setColor(Color.parseColor("#ff6702"));
            lowLineSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lowLineSet.setDrawCircles(true);
            lowLineSet.setDrawValues(true);
            lowLineSet.setHighlightEnabled(true);

            LineDataSet rateLineSet;
            rateLineSet = new LineDataSet(values3, "心率");
            rateLineSet.setColor(Color.parseColor("#3AC569"));
            rateLineSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            rateLineSet.setDrawCircles(true);
            rateLineSet.setDrawValues(true);
            rateLineSet.setHighlightEnabled(true);

            List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
            sets.add(highLineSet);
            sets.add(lowLineSet);
            sets.add(rateLineSet);

            LineData lineData = new LineData(sets);

            chart.setData(lineData);
            chart.invalidate();
        }
    }

    public static void notifyDataSetChanged(LineChart chart, List<Entry> values, final int valueType) {
        // The bounds come from the last setRecordList call; for example, a highest sbp of 140 and
        // a lowest reading of 60 give 150 and 50.
        chart.getAxisLeft().setAxisMaxValue(highValue);
        chart.getAxisLeft().setAxisMinValue(lowValue);
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String val = "";
                try {
                    // The x value is cut to an int index into the label array; with seven labels,
                    // 6.0 gives the last label, while 7.0 or more throws, which leaves an empty
                    // label and turns off x granularity.
                    val = xValuesProcess(valueType)[(int)value];
                } catch (IndexOutOfBoundsException e) {
                    axis.setGranularityEnabled(false);
                }
                return val;
            }
        });
        chart.invalidate();
        setChartData(chart, values1);
    }

    /**
     * Returns the same seven fixed labels for every valueType.
     */
    private static String[] xValuesProcess(int valueType) {
        String[] monthValues = {"05-21 08:22", "05-22 14:22", "05-22 17:30", "05-23 08:22", "05-24 09:22",
                "05-25 15:12", "05-26 12:12"};

        return monthValues;
    }
}
