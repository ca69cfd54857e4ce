/*
 * Shows the signed-in user's doctors in a horizontal gallery, with the selected doctor's details
 * below it and actions to message, call, or pick another doctor. Every onResume fetches the user's
 * doctor list and hands it to the adapter. It then selects the doctor whose id is in doctorId, or
 * the first one, and the gallery's selection listener records that doctor's id and fetches the
 * detail record. The detail response is kept in doctor, which the message and call actions read,
 * so both depend on a detail request having succeeded. A call goes through a confirm dialog and a
 * CALL_PHONE permission check, and is placed either at once or from the permission result
 * callback.
 */
package com.jalverio.patient.activity.healthvideo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.adapter.GalleryAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;

    @BindView(R.id.gallery)
    Gallery gallery;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_sex_iv)
    ImageView mSexIv;
    @BindView(R.id.m_age_tv)
    TextView mAgeTv;
    @BindView(R.id.m_message_iv)
    ImageView mMessageIv;
    @BindView(R.id.m_phone_iv)
    ImageView mPhoneIv;
    @BindView(R.id.m_city_tv)
    TextView mCityTv;
    @BindView(R.id.m_hospital_tv)
    TextView mHospitalTv;
    @BindView(R.id.m_introduce_tv)
    TextView mIntroduceTv;
    /**
     * Replaced as a whole by each list response; its positions match gallery positions, so the
     * selection listener indexes it directly.
     */
    List<HospitalInfo> doctorList = new ArrayList<>();
    GalleryAdapter galleryAdapter;
    /**
     * Starts as the intent extra and is overwritten with each selected doctor's id, so after a
     * resume the list reload reselects the last doctor viewed rather than the one first passed in.
     */
    String doctorId;
    /**
     * Latest detail record, read by the message and call actions; it is null until the first
     * detail request succeeds.
     */
    HospitalInfo doctor;
    private final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * Passed when asking for CALL_PHONE; onRequestPermissionsResult matches on it to recognise the
     * answer to this request.
     */
    private final int REQUEST_CODE_CALL_PHONE = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details);
        ButterKnife.bind(this);
        // When Utils.isEmpty reports this id as empty, requestDortor falls back to selecting
        // position 0.
        doctorId = getIntent().getStringExtra("doctorId");
        initView();
    }

    /**
     * Only sets the fixed title texts and wires the gallery; the doctor list itself is loaded in
     * onResume.
     */
    private void initView() {
        mTitleTv.setText("我的医生");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("选择医生");
        galleryAdapter = new GalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //获取到当前选中的index
                galleryAdapter.setIndex(i);
                // setIndex hands the new position to the adapter, and the notify makes it redraw
                // its items with that index.
                galleryAdapter.notifyDataSetChanged();
                // Remembering the id here is what lets the next onResume reselect this same
                // doctor.
                doctorId = doctorList.get(i).DoctorUID;
                Log.e("############", "index==" + i);
                // Selection changes made by gallery.setSelection in requestDortor also reach this
                // listener, so loading the list is what triggers the detail request.
                requestDortorInfos(doctorList.get(i).DoctorUID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestDortor();
    }

    /**
     * Posts doctorUid to the doctor-detail endpoint and, on success, stores the result in doctor
     * and fills the text and image views; the failure callbacks do nothing, so the previous
     * content stays on screen.
     */
    private void requestDortorInfos(final String doctorId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctorId);
        HttpRequestUtil.httpRequest(2, Api.doctorDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                doctor = response.responseData.doctor;
                mCityTv.setText(doctor.cityName);
                mHospitalTv.setText(doctor.hospitalName);
                // Gender "1" selects the blue icon; any other value, or none, selects the pink one.
                if ("1".equals(doctor.gender)) {
                    mSexIv.setImageResource(R.mipmap.boy_blue);
                } else {
                    mSexIv.setImageResource(R.mipmap.girl_pink);
                }
                // An empty name shows a fixed placeholder text instead of a blank field.
                if (Utils.isEmpty(doctor.name)) {
                    mNameTv.setText("佚名");
                } else {
                    mNameTv.setText(doctor.name);
                }
                // INVISIBLE rather than GONE keeps the age slot's space, so the views around it do
                // not shift.
                if (Utils.isEmpty(doctor.age)) {
                    mAgeTv.setVisibility(View.INVISIBLE);
                } else {
                    mAgeTv.setVisibility(View.VISIBLE);
                    // For example, an age of "45" is shown as 45 followed by the age suffix.
                    mAgeTv.setText(doctor.age + "岁");
                }
                if (Utils.isEmpty(doctor.descWords)) {
                    mIntroduceTv.setText("暂无简介!");
                } else {
                    mIntroduceTv.setText(doctor.descWords);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

    /**
     * Loads the doctor list for the stored account's userId, replaces doctorList and the adapter
     * items, then selects the doctor matching doctorId, or position 0 when no id is set; that
     * selection change is what drives the detail request.
     */
    private void requestDortor() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.userDoctorList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                doctorList = response.responseData.doctorMap;
                galleryAdapter.setItems(doctorList);
                galleryAdapter.notifyDataSetChanged();
                if (!Utils.isEmpty(doctorId)) {
                    // Linear scan by DoctorUID; the first match wins and the loop stops, and if
                    // nothing matches the gallery selection is left unchanged.
                    for (int i = 0; i < doctorList.size(); i++) {
                        if (doctorId.equals(doctorList.get(i).DoctorUID)) {
                            galleryAdapter.setIndex(i);
                            gallery.setSelection(i);
                            galleryAdapter.notifyDataSetChanged();
                            Log.e("############", "i==" + i);
                            break;
                        }
                    }
                } else {
                    // With no remembered id, the first doctor becomes the default selection.
                    galleryAdapter.setIndex(0);
                    gallery.setSelection(0);
                    galleryAdapter.notifyDataSetChanged();
                    Log.e("############", "i==" + 0);
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }


    /**
     * One handler for four views, dispatched by view id; the Intent is built up front but only the
     * message and choose-doctor branches use it.
     */
    @OnClick({R.id.back_iv, R.id.m_message_iv, R.id.m_phone_iv,R.id.right_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_message_iv://咨询医生
                if (doctor == null) break;
                intent.setClass(this, ChatFriendNewActivity.class);
                // Reads doctor from the last successful detail request; the doctor id goes to the
                // chat screen as both userId and groupId.
                intent.putExtra("img", Utils.UrlWithHttp(doctor.photoUrl));
                intent.putExtra("name", doctor.name);
                intent.putExtra("userId", doctorId);
                intent.putExtra("groupId", doctorId);
                startActivity(intent);
                break;
            case R.id.m_phone_iv://拨打电话
                if (doctor == null) break;
                // The dialog shows the doctor's mobile number as its message; the positive button
                // starts the permission flow that leads to the call.
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(doctor.mobile);
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermissions();
                    }
                });
                dialog.show();
                break;
            case R.id.right_tv://选择医生
                intent.setClass(this,SelectDoctorActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Places the call directly when CALL_PHONE is already granted; both refusal states ask again
     * with REQUEST_CODE_CALL_PHONE, and the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionUtils.checkPermission(this, PERMISSION_CALL_PHONE, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                // ACTION_CALL dials without a further confirmation step, which is why CALL_PHONE
                // must be held before this intent is started.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctor.mobile));//用intent启动拨打电话
                startActivity(intent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestPermission(DoctorDetailsActivity.this, PERMISSION_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(DoctorDetailsActivity.this, PERMISSION_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        });
    }

    /**
     * On a grant this places the same tel: call as the already-granted path; on a refusal it shows
     * PermissionUtils' app-settings dialog. Any other request code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctor.mobile));//用intent启动拨打电话
                    startActivity(intent);
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            default:

                break;
        }
    }
}
