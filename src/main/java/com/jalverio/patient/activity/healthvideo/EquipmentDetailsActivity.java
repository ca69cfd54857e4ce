/*
 * Shows one paired blood-pressure device and lets the user unbind it through two requests in a
 * row. onCreate reads the "snCode" extra and initView shows it and caches the account mobile. The
 * cancel button calls requestUnBind, whose success alone calls requestLocateUnBind, and only that
 * second success closes the screen. Both requests read the snCode field, so it must be set before
 * any click can arrive.
 */
package com.jalverio.patient.activity.healthvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

public class EquipmentDetailsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_model_tv)
    TextView mModelTv;
    @BindView(R.id.m_id_tv)
    TextView mIdTv;
    /**
     * snCode is null when the launching intent has no "snCode" extra, and it is then sent as is in
     * both requests; mobile is filled once in initView.
     */
    String snCode, mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_details);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to come after setContentView, because the bound views exist only once the
        // layout is inflated, and before initView, which writes to mTitleTv and mIdTv.
        ButterKnife.bind(this);
        snCode = getIntent().getStringExtra("snCode");
        initView();
    }

    private void initView() {
        mTitleTv.setText("康康血压计");
        mIdTv.setText(snCode);
        // This cached mobile is what requestUnBind sends as userName; requestLocateUnBind reads
        // the account again instead of using this field.
        mobile = AccountInfo.getInstance().loadAccount().mobile;
    }

    @OnClick({R.id.back_iv, R.id.m_qr_code_ll, R.id.m_cancle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_qr_code_ll:
                break;
            case R.id.m_cancle_btn:
                requestUnBind();
                break;
        }
    }

    /**
     * First unbind step: posts the app credentials, the user's mobile and the serial code to
     * "unbind-device" through httpRecordRequest. Only onSuccess moves on to the second step;
     * onDefeat shows a failure toast and the screen stays open.
     */
    private void requestUnBind() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("userName", mobile);
        params.addFormDataPart("snCode", snCode);

        HttpRequestUtil.httpRecordRequest("unbind-device", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                requestLocateUnBind();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(EquipmentDetailsActivity.this, "解绑失败!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(EquipmentDetailsActivity.this, "解绑失败!");
            }
        });
    }


    /**
     * Second unbind step, reached only from requestUnBind's success: posts the same serial to
     * "blood/addBloodUser.do" with binding set to "0". On success it shows a toast and finishes;
     * onDefeat hands the code and message to CommonUtils.onFailure.
     */
    private void requestLocateUnBind() {
        RequestParams params = new RequestParams();
        // The account is loaded again here, so this request uses the current mobile rather than
        // the copy cached in initView.
        params.addFormDataPart("mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("dynamicsrpt", "1");
        params.addFormDataPart("binding", "0");
        params.addFormDataPart("sn", snCode);

        HttpRequestUtil.httpRequest(2, "blood/addBloodUser.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                ToastUtil.show(EquipmentDetailsActivity.this, "解绑成功!");
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(EquipmentDetailsActivity.this, "解绑失败!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(EquipmentDetailsActivity.this, code, msg);
            }
        });
    }
}
