/*
 * A screen titled "添加血压" where the user picks a time and attaches compressed photos, shown in a
 * grid. View fields and click handling are wired by ButterKnife in onCreate, and all clicks go
 * through onClickView. Tapping add-photo checks camera and storage permissions; once they are
 * granted, the multi-image selector opens. Its result arrives in onActivityResult, which
 * compresses each chosen file into the app folder and adds it to the shared imgs list behind the
 * grid adapter.
 */
package com.jalverio.patient.activity.healthvideo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.BaseApplication;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.GridPhotoAdapter;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.PermissionUtils;
import com.jalverio.patient.widget.pickerview.TimePickerView;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 添加血压界面
 */
public class AddillnessActivity extends BaseActivity {
    /**
     * Request code for the runtime permission dialog; onRequestPermissionsResult only handles
     * results carrying this value.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * Request code passed to the image selector; onActivityResult ignores results whose code
     * differs.
     */
    private static final int IMAGE = 0x11;
    private static final String[] requestPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time)
    TextView time;
    private String startTime;
    /**
     * Keeps seconds in the full value, but the displayed text drops them again in the time
     * callback.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.gridView)
    GridViewForScrollView gridView;
    private GridPhotoAdapter photoAdapter;
    /**
     * Grows across repeated selections and is never cleared, so each new pick is appended to the
     * photos already shown.
     */
    private ArrayList<PictureInfo> imgs = new ArrayList<PictureInfo>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_illness);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setText("添加血压");
        photoAdapter=new GridPhotoAdapter(this);
        gridView.setAdapter(photoAdapter);
    }


    @OnClick({R.id.add_photo, R.id.back_iv, R.id.time})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.add_photo:
                requestMorePermissions();
                break;
            case R.id.time:
                TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
                timePickerView.setTitle("选择时间");
                Calendar calendar = Calendar.getInstance();
                // Only the current year and the five years before it can be picked.
                timePickerView.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR));
                timePickerView.setTime(new Date());
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.show();
                // The listener is attached after show(); it fires once the user confirms a time.
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // startTime keeps the full "yyyy-MM-dd HH:mm:ss" string, while the label
                        // gets the first length-3 characters, so a value ending "HH:mm:ss" is
                        // shown as "HH:mm".
                        startTime = formatter.format(date);
                        time.setText(startTime.substring(0, startTime.length() - 3));
                    }
                });
                break;
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 检测并请求权限
     */
    private void requestMorePermissions() {
        // If permissions are already granted, up to 9 images can be picked; if they were refused
        // before, with or without "don't ask", the system request is shown again.
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                MultiImageSelector.create()
                        .count(9)
                        .start(AddillnessActivity.this, IMAGE);
            }
            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(AddillnessActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(AddillnessActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // Checks the permissions again after the dialog. A full grant opens the selector,
                // a plain refusal shows a toast, and a permanent refusal offers the app settings
                // dialog.
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        MultiImageSelector.create()
                                .count(9)
                                .start(AddillnessActivity.this, IMAGE);

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(AddillnessActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(AddillnessActivity.this);
                    }
                });
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE && resultCode == RESULT_OK) {
            // Handles a missing intent or a missing "select_result" list by doing nothing.
            if (data != null && data.getStringArrayListExtra("select_result") != null) {
                for (String path : data.getStringArrayListExtra("select_result")) {
                    // Each compressed copy is written under VIDEO_FOLDER with a name taken from
                    // the current time in milliseconds.
                    String imgPath = BaseApplication.VIDEO_FOLDER + System.currentTimeMillis() + ".jpg";
                    CommonUtils.compressImage(path, imgPath);
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.pictureType = "file";
                    pictureInfo.pictureUrl = imgPath;
                    imgs.add(pictureInfo);
                }
                // Hands the whole accumulated list to the adapter, then forces a redraw of the
                // grid.
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

}
