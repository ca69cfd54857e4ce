/*
 * Collects a doctor's name and mobile number from two text fields and saves them for the signed-in
 * user through Api.saveDoctor. Clicking confirm copies both fields into name and mobile, and an
 * empty value stops the flow with a toast. requestSave then posts both values with the account's
 * userId. Success shows a toast and closes the screen; a server refusal goes to
 * CommonUtils.onFailure and the screen stays open.
 */
package com.jalverio.patient.activity.healthvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医生
 */
public class SelectDoctorActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_sure_btn)
    TextView mSureBtn;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_doctor_et)
    EditText mDoctorEt;
    List<HospitalInfo> doctorList = new ArrayList<>();
    /**
     * Written by the confirm click just before requestSave reads them, so they always hold the
     * last submitted input.
     */
    String name;
    String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doctor);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("选择医生");
    }

    @OnClick({R.id.back_iv, R.id.m_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_sure_btn:  // 选择医生
                name = mDoctorEt.getText().toString();
                mobile = mMobileEt.getText().toString();

                // The name is checked first. If both fields are empty, only the name prompt shows;
                // with a name present and the mobile empty, the mobile prompt shows and no request
                // is sent.
                if (Utils.isEmpty(name)) {
                    ToastUtil.show(this, "请先输入医生姓名!");
                    return;
                }
                if (Utils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请先输入医生手机号!");
                    return;
                }
                requestSave();
                break;
        }
    }

    /**
     * 保存选择的医生
     */
    private void requestSave() {
        RequestParams params = new RequestParams();
        // Links the doctor to the stored account's userId rather than to the account's mobile.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name", name);
        params.addFormDataPart("mobile", mobile);

        // The leading 2 is passed unchanged to HttpRequestUtil. onFailure takes no action, so a
        // transport failure leaves the form as entered.
        HttpRequestUtil.httpRequest(2, Api.saveDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(SelectDoctorActivity.this, "选择医生成功!");
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SelectDoctorActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
