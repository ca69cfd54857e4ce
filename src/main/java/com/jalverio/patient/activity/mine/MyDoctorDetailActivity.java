/*
 * Shows one doctor's profile. onCreate binds the views and reads the doctor id from the launching
 * intent, then asks the server for that doctor's details and fills the views in the success
 * callback. The loaded HospitalInfo is kept in the doctor field, and the message and phone actions
 * read it later, so they need that request to have succeeded first. Calling opens a confirm dialog
 * and then a CALL_PHONE permission check. It either dials at once or asks for the permission and
 * dials from onRequestPermissionsResult. The right title button opens the doctor selection screen.
 */
package com.jalverio.patient.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.healthvideo.SelectDoctorActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

public class MyDoctorDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.m_city_tv)
    TextView mCityTv;
    @BindView(R.id.m_hospital_tv)
    TextView mHospitalTv;
    @BindView(R.id.content)
    TextView content;
    /**
     * Taken from the "doctorId" intent extra. It is sent as "doctorUid" in the detail request and
     * passed to chat as both userId and groupId.
     */
    private String doctorId;
    /**
     * Assigned only in the detail request's success callback, so it stays null until that response
     * arrives.
     */
    private HospitalInfo doctor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to come after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // initView must run before getDoctorDetail because it fills doctorId, which the request
        // sends.
        initView();
        getDoctorDetail();
    }

    private void initView() {
        doctorId = getIntent().getStringExtra("doctorId");
        titleTv.setText("我的医生");
        rightTv.setText("选择医生");
        rightTv.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * One handler serves four views, and the view id picks the action. The Intent is built on
     * every click, but only the chat and select branches use it.
     */
    @OnClick({R.id.back_iv, R.id.message, R.id.phone, R.id.right_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv://返回按钮
                finish();
                break;
            case R.id.message://发消息
                if (doctor == null) {
                    break;
                }
                intent.setClass(this, ChatFriendNewActivity.class);
                // The chat screen gets the photo URL passed through Utils.UrlWithHttp, plus the
                // doctor's name. The same doctorId is passed as both userId and groupId.
                intent.putExtra("img", Utils.UrlWithHttp(doctor.photoUrl));
                intent.putExtra("name", doctor.name);
                intent.putExtra("userId", doctorId);
                intent.putExtra("groupId", doctorId);
                startActivity(intent);
                break;
            case R.id.phone://打电话
                if (doctor == null) {
                    break;
                }
                // The dialog shows the doctor's mobile number as its message. Cancel only
                // dismisses it, while the call button goes through the permission check. The
                // dialog is final so the anonymous cancel listener can reach it.
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(doctor.mobile);
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissions();
                    }
                });
                dialog.show();
                break;
            case R.id.right_tv://选择医生
                intent.setClass(this, SelectDoctorActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts doctorUid through HttpRequestUtil. On success it stores the returned doctor and fills
     * every view. The failure and defeat callbacks are empty, so the views keep their layout
     * defaults.
     */
    private void getDoctorDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("doctorUid", doctorId);
        HttpRequestUtil.httpRequest(2, Api.doctorDetail, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse responseData) {
                doctor = responseData.responseData.doctor;
                Utils.LoadPicUrl(MyDoctorDetailActivity.this, doctor.photoUrl, icon, "", "head");
                mCityTv.setText(doctor.cityName);
                mHospitalTv.setText(doctor.hospitalName);
                // Only gender "1" picks the boy icon. Any other string, including "", or none
                // gets the girl icon.
                if ("1".equals(doctor.gender)) {//男
                    sex.setImageResource(R.mipmap.boy_blue);
                } else {
                    sex.setImageResource(R.mipmap.girl_pink);
                }
                // An empty name shows a fixed placeholder text. Age and description below follow
                // the same empty-check pattern.
                if (Utils.isEmpty(doctor.name)) {
                    name.setText("佚名");
                } else {
                    name.setText(doctor.name);
                }
                if (Utils.isEmpty(doctor.age)) {
                    // INVISIBLE rather than GONE, so the view keeps its space in the layout.
                    // Otherwise the age gets a suffix, e.g. "45" is shown as "45岁".
                    ageTv.setVisibility(View.INVISIBLE);
                } else {
                    ageTv.setVisibility(View.VISIBLE);
                    ageTv.setText(doctor.age + "岁");
                }
                if (Utils.isEmpty(doctor.descWords)) {
                    content.setText("暂无简介!");
                } else {
                    content.setText(doctor.descWords);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * The request code ties the permission request made in requestPermissions to its case in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_CALL_PHONE = 1;

    /**
     * Checks CALL_PHONE through PermissionUtils. If it is already granted, it dials "tel:" plus
     * the doctor's mobile right away. Both refusal callbacks ask for the permission again, and the
     * answer comes back in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionUtils.checkPermission(this, PERMISSION_CALL_PHONE, new PermissionUtils.PermissionCheckCallBack() {
            @SuppressLint("MissingPermission")
            @Override
            public void onHasPermission() {
                // ACTION_CALL starts the call without the dialer's confirm step, which is why
                // CALL_PHONE is needed. The lint suppression is there because the grant is checked
                // through PermissionUtils, where lint cannot see it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctor.mobile));
                startActivity(intent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestPermission(MyDoctorDetailActivity.this, PERMISSION_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(MyDoctorDetailActivity.this, PERMISSION_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        });
    }

    /**
     * When the call permission is granted, it dials the same tel: URI as the direct path. When it
     * is refused, it shows the dialog that leads to app settings. Other request codes are ignored.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctor.mobile));
                    startActivity(intent);
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }
}
