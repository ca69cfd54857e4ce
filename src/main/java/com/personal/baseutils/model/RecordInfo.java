/*
 * Describes blood-pressure results for a startTime-endTime window. The min, average and max
 * systolic, diastolic and pulse fields summarize the window, while sbp, dbp, pulse, medication and
 * measureType hold a single reading. Every value, numeric or not, is a String and must be parsed
 * before comparison.
 */
package com.personal.baseutils.model;

import java.util.List;

/**
 * items nests RecordInfo, so a summary holds its readings as objects of the same class; nothing
 * here limits the depth.
 */
public class RecordInfo {
    /**
     * ID
     */
    public String id;

    /**
     * 开始时间
     */
    public String startTime;

    /**
     * 结束时间
     */
    public String endTime;

    /**
     * 时间
     */
    public String time;

    /**
     * 风险等级
     */
    public String risk;

    /**
     * 收缩压最小值
     */
    public String minSp;

    /**
     * 收缩压平均值
     */
    public String averageSp;

    /**
     * 收缩压最大值
     */
    public String maxSp;

    /**
     * 舒张压最小值
     */
    public String minDp;

    /**
     * 舒张压平均值
     */
    public String averageDp;

    /**
     * 舒张压最大值
     */
    public String maxDp;

    /**
     * 脉搏最小值
     */
    public String minPulse;

    /**
     * 脉搏平均值
     */
    public String averagePulse;

    /**
     * 脉搏最大值
     */
    public String maxPulse;

    /**
     * 历史记录
     */
    public List<RecordInfo> items;

    /**
     * 是否服药
     */
    public String medication;

    /**
     * 收缩压
     */
    public String sbp;

    /**
     * 舒张压
     */
    public String dbp;

    /**
     * 脉搏
     */
    public String pulse;

    /**
     * 类型
     */
    public String measureType;
}
