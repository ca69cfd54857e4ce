/*
 * Each time the view is created, two requests run in a chain. requestInfo loads up to 100 of the
 * account's records and turns them into a ReportInfo serialised with Gson. Only when that succeeds
 * does it call requestReport, which sends the JSON together with snCode and fills the five text
 * views from the report that comes back. Nothing is cached, so every recreation of the view
 * repeats both calls.
 */
package com.jalverio.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ReportInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.RecordInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * The "报告" tab of a blood-pressure device (named by snCode): like AdviceFragment it fetches the
 * user's records, packs them into a report JSON and asks for the report built from them, and then
 * shows the report's period, its risk level and the lowest, average and highest systolic,
 * diastolic and pulse values.
 */
public class ReportFragment extends BaseFragment {

    /**
     * Filled in onCreateView and written only from requestReport's success callback, with one line
     * of text each.
     */
    TextView mTimeTv, mRiskTv, mSpTv, mDpTv, mPulseTv;
    String snCode;
    UserInfos userInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        mRiskTv = (TextView) view.findViewById(R.id.m_risk_tv);
        mSpTv = (TextView) view.findViewById(R.id.m_sp_tv);
        mDpTv = (TextView) view.findViewById(R.id.m_dp_tv);
        mPulseTv = (TextView) view.findViewById(R.id.m_pulse_tv);
        // The account is read before requestInfo runs, because both the record query (mobile) and
        // the report body (name, sex) need it.
        userInfos = AccountInfo.getInstance().loadAccount();
        requestInfo();
        return view;
    }

    /**
     * Must be called before the view is created; the report request sends it as "sn".
     */
    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    private void requestInfo() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("userName", userInfos.mobile);
        // One request for a single page of at most 100 records; any older records are left out of
        // the report.
        params.addFormDataPart("pageSize", "100");
        HttpRequestUtil.httpRecordRequest("get-user-record", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.userName = userInfos.name;
                // Only a sex of exactly "1" gets the first label; null, empty or any other value
                // gets the second.
                if (!TextUtils.isEmpty(userInfos.sex) && userInfos.sex.equals("1")) {
                    reportInfo.gender = "男";
                } else {
                    reportInfo.gender = "女";
                }
                reportInfo.drugList = new ArrayList<>();
                reportInfo.dataList = new ArrayList<>();
                if (response.records != null) {
                    for (RecordInfo record : response.records) {
                        // Each record gets its own ReportInfo with only the four reading fields
                        // set. Gson leaves out null fields by default, so each list entry carries
                        // just those readings.
                        ReportInfo data = new ReportInfo();
                        data.systolic = record.sbp;
                        data.diastolic = record.dbp;
                        data.pulse = record.pulse;
                        data.insertTime = record.time;
                        reportInfo.dataList.add(data);
                    }
                }
                // The report request goes out only after the records have arrived. If the record
                // request fails, no report is asked for.
                requestReport(new Gson().toJson(reportInfo));
            }

            // Both failure paths do nothing, so the views keep whatever text the layout gives
            // them.
            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void requestReport(String json) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("sn", snCode);
        params.addFormDataPart("data", json);
        HttpRequestUtil.httpRecordRequest("get-report-by-data", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                RecordInfo report = response.report;
                // With no report in the response, the views are left as they are.
                if (report == null) {
                    return;
                }
                // The report's times are in milliseconds; convertDate takes seconds.
                mTimeTv.setText("监测报告  " + date(report.startTime) + " - " + date(report.endTime));
                mRiskTv.setText("风险等级：" + report.risk);
                mSpTv.setText("收缩压(mmHg)  最低 " + report.minSp + "  平均 " + report.averageSp + "  最高 " + report.maxSp);
                mDpTv.setText("舒张压(mmHg)  最低 " + report.minDp + "  平均 " + report.averageDp + "  最高 " + report.maxDp);
                mPulseTv.setText("脉搏(次/分)  最低 " + report.minPulse + "  平均 " + report.averagePulse + "  最高 " + report.maxPulse);
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private static String date(String millis) {
        // Null or empty times become an empty string, so the period line still shows its
        // separator.
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        // The value must be a decimal count of milliseconds. Integer division drops the sub-second
        // part: for example, "86400999" becomes "86400" before formatting.
        return Utils.convertDate(Long.parseLong(millis) / 1000 + "", "yyyy.MM.dd");
    }
}
