/*
 * Report data with patient fields and readings held as strings; dataList and drugList hold
 * ReportInfo entries, so one class models both the report and its rows.
 */
package com.jalverio.patient.model;

import java.util.List;

/**
 * 诊疗报告
 */
public class ReportInfo {
    public String hospitalName;
    public String userName;
    public String gender;
    public String age;
    public String insertTime;
    public String reportNo;
    public String diastolic;
    public String systolic;
    public String pulse;
    public String sleepTime;
    public String wakeUpTime;
    public String measure;
    public String medicationTime;
    public String weight;
    public String height;
    public String drugName;
    public List<ReportInfo> dataList;
    public List<ReportInfo> drugList;
}
