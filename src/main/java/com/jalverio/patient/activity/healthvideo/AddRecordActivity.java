/*
 * Records one blood-pressure reading (high pressure, low pressure and heart rate) with a
 * measurement time, and saves it to two backends in turn. initView sets the time to now and
 * registers the account's mobile through "regist-user". Save checks the fields and posts
 * "add-check-record". Only when that succeeds does it post the same values to
 * "blood/addBloodRecord.do", and the screen closes once that second request succeeds. measureTime
 * is shared state: initView sets it, the time dialog overwrites it, and both save requests read
 * it.
 */
package com.jalverio.patient.activity.healthvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.dialog.ChooseTimeDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

public class AddRecordActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_high_pressure_et)
    EditText mHighPressureEt;
    @BindView(R.id.m_low_pressure_et)
    EditText mLowPressureEt;
    @BindView(R.id.m_heart_rate_et)
    EditText mHeartRateEt;

    /**
     * The three readings are copied from the edit texts when save is tapped; measureTime keeps the
     * yyyy-MM-dd HH:mm:ss form used in requests.
     */
    String highPre, lowPre, heartRate, measureTime, mobile, applyMobile;
    boolean isApply;
    boolean recordSaved;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("添加数据");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        // convertDate is given seconds as a string, so the milliseconds are divided by 1000; for
        // example, 1700000000123 ms becomes "1700000000".
        mTimeTv.setText(Utils.convertDate("" + (System.currentTimeMillis() / (1000)), "MM月dd日 HH:mm:ss"));
        // The same instant in the full format sent to the server, while the label above shows only
        // month, day and time.
        measureTime = Utils.convertDate("" + (System.currentTimeMillis() / (1000)), "yyyy-MM-dd HH:mm:ss");
        mobile = AccountInfo.getInstance().loadAccount().mobile;
        // Registration runs every time the screen opens; on success it stores "apply" as true and
        // "apply_mobile" in shared preferences.
        requestApply(mobile);
    }


    /**
     * One handler serves all three clickable views and branches on the id of the view that was
     * tapped.
     */
    @OnClick({R.id.back_iv, R.id.m_time_tv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_time_tv:
                ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog(this);
                chooseTimeDialog.setTitle("测量时间");
                chooseTimeDialog.setRange("2");
                chooseTimeDialog.setIssetdata(true);
                chooseTimeDialog.setBirthdayListener(new ChooseTimeDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day, String hour, String minute, String seconds) {
                        // Joins the parts the dialog returns into the request format; the label
                        // built on the next line leaves out the year.
                        measureTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + seconds;
                        mTimeTv.setText(month + "月" + day + "日 " + hour + ":" + minute + ":" + seconds);
                    }
                });
                chooseTimeDialog.showAtLocation(mTimeTv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.right_tv:
                highPre = mHighPressureEt.getText().toString();
                lowPre = mLowPressureEt.getText().toString();
                heartRate = mHeartRateEt.getText().toString();

                // Checks run in a fixed order, and only the first empty field gets a toast, so
                // nothing is sent until all four are filled; the text is not checked to be
                // numeric.
                if (Utils.isEmpty(highPre)) {
                    ToastUtil.show(this, "请输入高压!");
                } else if (Utils.isEmpty(lowPre)) {
                    ToastUtil.show(this, "请输入低压!");
                } else if (Utils.isEmpty(heartRate)) {
                    ToastUtil.show(this, "请输入心率!");
                } else if (Utils.isEmpty(measureTime)) {
                    ToastUtil.show(this, "请选择测量时间!");
                } else {
                    requestSave();
                }

                break;
        }
    }

    /**
     * Sends the reading to the record service, with sbp, dbp and pulse carrying high pressure, low
     * pressure and heart rate, and measureTime as the time.
     */
    private void requestSave() {
        if (recordSaved) {
            requestAddRecord();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("sbp", highPre);
        params.addFormDataPart("dbp", lowPre);
        params.addFormDataPart("pulse", heartRate);
        params.addFormDataPart("measureTime", measureTime);
        params.addFormDataPart("userName", mobile);
        HttpRequestUtil.httpRecordRequest("add-check-record", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The result code is set before the second request runs, so the caller receives
                // 10086 even if that second request later fails.
                setResult(10086);
                recordSaved = true;
                requestAddRecord();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(AddRecordActivity.this, errorCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddRecordActivity.this, "网络异常，请稍后重试!");
            }
        });
    }

    /**
     * Sends the same values to the main backend, this time keyed by the account's userId rather
     * than its mobile; success closes the screen.
     */
    private void requestAddRecord() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("sbp", highPre);
        params.addFormDataPart("dbp", lowPre);
        params.addFormDataPart("pulse", heartRate);
        params.addFormDataPart("measureTime", measureTime);
        HttpRequestUtil.httpRequest(2, "blood/addBloodRecord.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                finish();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(AddRecordActivity.this, errorCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddRecordActivity.this, "网络异常，请稍后重试!");
            }
        });
    }

    /**
     * Registers the given mobile with the account's nickname; onSuccess stores the field mobile,
     * which initView passes in as mobiles.
     */
    private void requestApply(String mobiles) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("userName", mobiles);
        params.addFormDataPart("nickname", AccountInfo.getInstance().loadAccount().nickName);
        HttpRequestUtil.httpRecordRequest("regist-user", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                SPUtils.put(AddRecordActivity.this, "apply", true);
                SPUtils.put(AddRecordActivity.this, "apply_mobile", mobile);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(AddRecordActivity.this, errorCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
