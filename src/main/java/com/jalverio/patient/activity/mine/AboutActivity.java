/*
 * Shows an about screen with the installed app's version name and a phone row that, after the user
 * confirms, places a call. A tap on the phone row opens a ConfirmDialog. Its positive button calls
 * requestPermissions with the CALL_PHONE request code. PermissionUtils.checkPermission then
 * reports the permission state through one of three callbacks: when the permission is held, the
 * call starts at once; otherwise a system request is made and its answer arrives in
 * onRequestPermissionsResult, which either calls or sends the user to the settings dialog. Views
 * are injected by the generated binder, so ButterKnife.bind must run before any bound field is
 * used.
 */
package com.jalverio.patient.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.FunctionAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_info_lv)
    ListView mInfoLv;
    @BindView(R.id.m_phone_ll)
    LinearLayout mPhoneLl;
    @BindView(R.id.m_version_tv)
    TextView version_textView;
    FunctionAdapter functionAdapter;
    String[] infos = {"免责声明","用户使用协议"};
    List<String> items = new ArrayList<>();
    String version = "1.0.0";
    private final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * The value 1 links the two paths: requestPermissions compares its type argument with it, and
     * onRequestPermissionsResult switches on it when the system answers.
     */
    private final int REQUEST_CODE_CALL_PHONE = 1;
    private final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final int REQUEST_COD_WRITE_EXTERNAL_STORAGE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // bind has to follow setContentView, because the binder looks up views by id in the
        // inflated layout, and it has to precede initView, which writes to those fields and would
        // otherwise hit nulls.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads versionName for this app's own package from PackageManager; if NameNotFoundException
     * is thrown it is only printed, and the version text keeps whatever the layout gave it.
     */
    private void initView() {
        mTitleTv.setText("关于");

        try {
            version_textView.setText(getPackageManager().getPackageInfo(getPackageName(),0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ids are wired by the generated binder to this one method, so the view id decides the
     * action; the phone row never dials directly, only through the dialog's positive button.
     */
    @OnClick({R.id.back_iv, R.id.m_phone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_phone_ll:
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("是否拨打400-0000-000?");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermissions(REQUEST_CODE_CALL_PHONE,PERMISSION_CALL_PHONE);
                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * The type argument is treated as a request code, and every callback acts only when it equals
     * REQUEST_CODE_CALL_PHONE, so any other value results in nothing but a log line.
     */
    private void requestPermissions(final int type, final String permission) {
        PermissionUtils.checkPermission(this, permission, new PermissionUtils.PermissionCheckCallBack() {
            @SuppressLint("MissingPermission")
            @Override
            public void onHasPermission() {
                Log.e("################", "onHasPermission");
                if (type == REQUEST_CODE_CALL_PHONE){
                    // ACTION_CALL places the call without opening the dialer, which is why it is
                    // only reached once the permission check reports the permission as held.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
                    startActivity(intent);
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                Log.e("################", "onUserHasAlreadyTurnedDown");
                if (type == REQUEST_CODE_CALL_PHONE){
                    // Asks the system again with request code 1; the answer comes back
                    // asynchronously in onRequestPermissionsResult rather than in this callback.
                    PermissionUtils.requestPermission(AboutActivity.this,PERMISSION_CALL_PHONE,REQUEST_CODE_CALL_PHONE);
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                Log.e("################", "onUserHasAlreadyTurnedDownAndDontAsk");
                if (type == REQUEST_CODE_CALL_PHONE){
                    PermissionUtils.requestPermission(AboutActivity.this,PERMISSION_CALL_PHONE,REQUEST_CODE_CALL_PHONE);
                }
            }
        });
    }

    /**
     * Only request code 1 is handled; if isPermissionRequestSuccess accepts grantResults, the same
     * tel: intent as the granted path is started, otherwise the app-settings dialog is shown, and
     * other codes fall to the empty default.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("################", "requestCode");
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE :
                Log.e("################", "REQUEST_CODE_CALL_PHONE");
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)){
                    Log.e("################", "1111111111");
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
                    startActivity(intent);
                }else {
                    Log.e("################", "22222222222");
                    PermissionUtils.showToAppSettingDialog(this);
                }

                break;
            default:break;
        }
    }
}
