/*
 * Lets the user bind a device by scanning its QR code with the camera. Scanning starts only once
 * the camera permission is confirmed, either right away or after the runtime request comes back. A
 * decoded code goes to "bind-device" with the account's mobile, and the serial number returned in
 * response.snCode is then registered through "blood/addBloodUser.do". The screen reports success
 * and closes only after that second call succeeds. A refusal from the first call shows the server
 * message and closes, while a refusal from the second is passed to CommonUtils.onFailure and
 * leaves the screen open.
 */
package com.jalverio.patient.activity.healthvideo;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

/**
 * 扫描设备 绑定设备
 */
public class ScanEquipmentActivity extends BaseActivity implements QRCodeView.Delegate{
    @BindView(R.id.m_cancle_btn)
    TextView mCancleBtn;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    /**
     * Tags the camera request so that onRequestPermissionsResult can tell its answer apart; it is
     * matched against requestCode there.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * The same one-entry array is used for the first check, the runtime request and the evaluation
     * of the result.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_equipment);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Has to run after setContentView so the views exist, and before initView, which
        // dereferences mTitleTv and zxingview.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("扫描设备");

        // 设置Qrcode 扫描回调
        zxingview.setDelegate(this);

        requestMorePermissions();
    }

    @OnClick({R.id.back_iv, R.id.m_cancle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_cancle_btn:
                // Cancel stops recognition before closing, while back just finishes and relies on
                // onStop to release the camera.
                zxingview.stopSpot();
                finish();
                break;
        }
    }


    /**
     * 请求多个权限
     */
    private void requestMorePermissions() {
        // If the permission is already granted, scanning starts at once. Both denial paths
        // re-issue the request with REQUEST_CODE_PERMISSIONS, so the user's answer always arrives
        // in onRequestPermissionsResult.
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                zxingview.startSpot();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(ScanEquipmentActivity.this,
                        requestPermissions,
                        REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                // A request is made even in the "don't ask again" state; the result handler then
                // sends the user to the settings dialog.
                PermissionUtils.requestMorePermissions(ScanEquipmentActivity.this,
                        requestPermissions,
                        REQUEST_CODE_PERMISSIONS);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request code is handled, and any other code is ignored.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // Re-checks the same permissions after the system dialog. If granted, scanning
                // starts. A plain denial only shows a toast and scanning stays off. A permanent
                // denial opens the app-settings dialog.
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        zxingview.startSpot();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(ScanEquipmentActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(ScanEquipmentActivity.this);
                    }
                });
                break;
        }
    }

    /**
     * 扫码二维码结果返回
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("################", "ScanResult====" +result);
        // The raw decoded text is passed as-is as the code to bind.
        requestBind(result);
    }

    /**
     * 绑定设备
     * @param result 二维码
     */
    private void requestBind(String result) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        // Identifies the user by the mobile number of the stored account.
        params.addFormDataPart("userName", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("twoDimensionalCode", result);

        // First of two chained calls: its success hands the returned snCode to requestLocateBind.
        // onDefeat shows the server message and closes. onFailure shows the message and resumes
        // scanning.
        HttpRequestUtil.httpRecordRequest("bind-device", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                requestLocateBind(response.snCode);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(ScanEquipmentActivity.this, msg);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ScanEquipmentActivity.this, msg);
                if (!isFinishing()) {
                    zxingview.startSpot();
                }
            }
        });
    }

    /**
     * 保存该绑定的设备
     * @param sn 设备序列号
     */
    private void requestLocateBind(String sn) {
        // Registers the serial number against the account's mobile, with dynamicsrpt and binding
        // both sent as "1".
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("dynamicsrpt", "1");
        params.addFormDataPart("binding", "1");
        params.addFormDataPart("sn", sn);

        // The leading 2 is passed unchanged to HttpRequestUtil.httpRequest.
        HttpRequestUtil.httpRequest(2, "blood/addBloodUser.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Reached only when both the bind call and this registration succeeded.
                ToastUtil.show(ScanEquipmentActivity.this, "绑定设备成功");
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Unlike the first step, a refusal here does not finish the activity.
                CommonUtils.onFailure(ScanEquipmentActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ScanEquipmentActivity.this, msg);
                if (!isFinishing()) {
                    zxingview.startSpot();
                }
            }
        });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only informs the user; no retry is attempted here.
        ToastUtil.show(this, "打开相机出错！请检查是否开启权限！");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Restarts the camera that onStop released, once the permission is confirmed again.
        requestMorePermissions();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the camera whenever the activity stops being visible.
        zxingview.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the scanner view's resources when the activity is destroyed.
        zxingview.onDestroy();
    }

}
