/*
 * Shows an analysis advice for the logged-in user. onCreateView binds the views, and initView
 * loads the stored account. Two requests then run one after the other. requestInfo fetches the
 * user's records and packs them, together with fixed profile values, into a JSON report.
 * requestReport sends that JSON with snCode and writes the returned date and advice into the two
 * text views. setSnCode has to be called before the view is created, or snCode is still null when
 * requestReport reads it. The failure callbacks are empty, so on an error the views keep their
 * layout text.
 */
package com.jalverio.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ReportInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class AdviceFragment extends BaseFragment {

    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_advice_tv)
    TextView mAdviceTv;
    /**
     * snCode comes in through setSnCode; mobile is taken from the stored account and names the
     * user in the record query.
     */
    String snCode, mobile;
    UserInfos userInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advice, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    private void initView() {
        // userInfos is kept in a field because the success callback later reads its name and sex.
        userInfos = AccountInfo.getInstance().loadAccount();
        mobile = userInfos.mobile;
        requestInfo();
    }

    private void requestInfo() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("userName", mobile);
        // Only one page, sized 100, is asked for; no later page is requested.
        params.addFormDataPart("pageSize", "100");
        HttpRequestUtil.httpRecordRequest("get-user-record", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.userName = userInfos.name;
                reportInfo.weight = "70";
                reportInfo.height = "175";
                reportInfo.age = "39";
                // Sex code "1" gives the male label; any other value, including null or empty,
                // gives female.
                if (!TextUtils.isEmpty(userInfos.sex) && userInfos.sex.equals("1")) {
                    reportInfo.gender = "男";
                } else {
                    reportInfo.gender = "女";
                }
                reportInfo.sleepTime = "22:00";
                reportInfo.wakeUpTime = "06:00";
                reportInfo.hospitalName = "康康医院";
                // The milliseconds are divided by 1000 before being passed as text, e.g.
                // 1700000000000 ms becomes "1700000000"; the report number is that day in
                // yyyy-MM-dd followed by "-002".
                String time = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
                reportInfo.reportNo = time + "-002";
                reportInfo.drugList = new ArrayList<>();
                reportInfo.dataList = new ArrayList<>();
                // total is compared as text; a total of "0" skips the loop, and the report goes
                // out with an empty dataList.
                if (!response.total.equals("0")) {
                    for (int i = 0; i < response.records.size(); i++) {
                        // Each record becomes its own ReportInfo that holds only pressure, pulse
                        // and time, and it is used as a row inside dataList.
                        ReportInfo data = new ReportInfo();
                        data.systolic = response.records.get(i).sbp;
                        data.diastolic = response.records.get(i).dbp;
                        data.pulse = response.records.get(i).pulse;
                        data.insertTime = response.records.get(i).time;
                        reportInfo.dataList.add(data);
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(reportInfo);
                Log.e("###############", "json==" + json);
                // The report request starts only after the record request succeeds, so the two
                // calls are chained, not parallel.
                requestReport(json);
            }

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
                // startTime is parsed as milliseconds and divided by 1000 before formatting; a
                // non-numeric value throws NumberFormatException here.
                mTipTv.setText("分析建议  " + Utils.convertDate(Long.parseLong(response.report.startTime) / 1000 + "", "yyyy.MM.dd"));
                mAdviceTv.setText(response.report.medication);
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
