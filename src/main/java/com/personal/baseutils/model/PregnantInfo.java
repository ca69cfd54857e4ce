/*
 * Holds one user's pregnancy progress as plain public Strings: the current, previous and next
 * week-and-day stage, remaining and total days, and height and weight. ResponseData carries it in
 * pregnantData.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and any field change
 * alters it.
 */
public class PregnantInfo implements Serializable{

    
    /**
     * 用户id
     */
    public String id;
    /**
     * 孕周
     */
    public String weekAndDay;
    /**
     * 孕周描述信息
     */
    public String robotDesc;
    /**
     * 下一阶段信息
     */
    public String nextDayWeekAndDay;
    /**
     * 下一阶段信息描述
     */
    public String appDesc;
    /**
     * 上一阶段信息
     */
    public String lastDayWeekAndDay;
    /**
     * 剩余天数
     */
    public String surplusDay;
    /**
     * 怀孕总天数
     */
    public String days;
    /**
     * 怀孕时间
     */
    public String pregnantTime;
    /**
     * 身高
     */
    public String height;
    /**
     * 体重
     */
    public String weight;


}
