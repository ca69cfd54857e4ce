/*
 * Shows an after-sales web page and lets the page dial a number, open a support chat, and pick one
 * photo for upload. onWebInited exposes webloadManager to page scripts as "android" and hooks the
 * X5WebView file-chooser callbacks. When the page asks for a photo, the pending callback is stored
 * and camera and storage permissions are requested. Once they are granted (the handlers here react
 * only to PermissionUtils.CODE_MULTI_PERMISSION), a single-image selector starts with IMAGE_STORE.
 * onActivityResult then passes the chosen file's Uri to whichever callback was stored.
 */
package com.jalverio.patient.activity.store;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.utils.PermissionUtils;
import com.jalverio.patient.widget.X5WebView;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderServiceActivity extends WebActivity {

    /**
     * Chooser callback for API 21 and up; onActivityResult fills it with a one-element Uri array.
     */
    ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * Raw-typed chooser callback for the path below API 21; it receives a single Uri.
     */
    ValueCallback mUploadMsg;
    /**
     * Request code for the image selector; onActivityResult only handles results that carry this
     * code.
     */
    public static int IMAGE_STORE = 1;
    private static final String[] requestPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final int ORDERSERVERREQCODE = 3534;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_backgroud_ll.setVisibility(View.VISIBLE);
        TextView m_title_tv = (TextView) findViewById(R.id.title_tv);
        // The default title is used only when the "title" extra key is absent entirely.
        if (getIntent().hasExtra("title")) {
            m_title_tv.setText(getIntent().getStringExtra("title"));
        } else {
            m_title_tv.setText("申请售后");
        }
        findViewById(R.id.m_status_bar).setVisibility(View.GONE);
        findViewById(R.id.part_line).setVisibility(View.GONE);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onWebInited(X5WebView x5WebView) {
        // Page scripts reach webloadManager as android.webloadManager(json) through this name.
        x5WebView.addJavascriptInterface(this, "android");
        x5WebView.openPhotoListener = new X5WebView.OpenPhotoListener() {
            @Override
            public void onpenPhoto(ValueCallback uploadMsg) {
                // Only one of the two callbacks is kept at a time, so a photo result goes back to
                // exactly one pending chooser.
                mUploadMsg = uploadMsg;
                mUploadMsgForAndroid5 = null;
                PermissionUtils.requestMultiPermissions(requestPermissions, OrderServiceActivity.this, OrderServiceActivity.this);
            }

            @Override
            public void onpenPhoto5(ValueCallback<Uri[]> valueCallback) {
                mUploadMsgForAndroid5 = valueCallback;
                mUploadMsg = null;
                PermissionUtils.requestMultiPermissions(requestPermissions, OrderServiceActivity.this, OrderServiceActivity.this);
            }
        };
    }

    /**
     * Expects JSON such as {"methods":"telphoneTo","data":"123"}. Empty or null input is ignored,
     * unknown methods fall through the switch, and malformed JSON or a missing key raises a
     * JSONException that is printed. Bridge calls do not arrive on the UI thread, so each UI
     * action is posted with runOnUiThread.
     */
    @JavascriptInterface
    public void webloadManager(final String pageInfo) {
        if (!TextUtils.isEmpty(pageInfo)) {
            Log.d("Xing", pageInfo);
            try {
                final JSONObject jsonObject = new JSONObject(pageInfo);
                String action = jsonObject.getString("methods");
                switch (action) {
                    case "telphoneTo":
                        // "data" is read before posting to the UI thread, so a missing key aborts
                        // here and no dialog appears.
                        final String tel = jsonObject.getString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final ConfirmDialog dialog = new ConfirmDialog(OrderServiceActivity.this);
                                dialog.setMessage("是否拨打" + tel + "?");
                                dialog.setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callPhone(tel);
                                    }
                                });
                                dialog.show();
                            }
                        });
                        break;
                    case "chatTo":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The chat target and its extras are fixed; nothing from the
                                // page's message is passed on.
                                Intent intent = new Intent();
                                intent.setClass(OrderServiceActivity.this, ChatFriendNewActivity.class);
                                intent.putExtra("img", "res1a.example\\/back\\/20180117100544401.png");
                                intent.putExtra("name", "官方客服");
                                intent.putExtra("userId", "1");
                                intent.putExtra("groupId", "1");
                                startActivity(intent);
                            }
                        });
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call. For
     * example, "123" becomes the Uri "tel:123".
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Opens the picker in single-selection mode; its result comes back through onActivityResult
     * under IMAGE_STORE.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            MultiImageSelector.create()
                    .single()
                    .start(OrderServiceActivity.this, IMAGE_STORE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //全部同意后调用使用摄像头的方法
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // The picker opens only if every requested permission was granted; otherwise the user
            // is pointed to app settings and the stored callback is answered with null.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                MultiImageSelector.create()
                        .single()
                        .start(OrderServiceActivity.this, IMAGE_STORE);
            } else {
                cancelPendingUpload();
                PermissionUtils.showToAppSettingDialog(OrderServiceActivity.this);
            }
        }
    }

    private void cancelPendingUpload() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
        }
        if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
        }
        mUploadMsg = null;
        mUploadMsgForAndroid5 = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns null data and the stored callback is answered with null; the
        // selector's paths arrive under "select_result".
        if (requestCode == IMAGE_STORE && data != null && data.getStringArrayListExtra("select_result") != null) {
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            Log.d("Xing", "图片路径：" + path.toString());
            Uri uri = null;
            try {
                // Below API 21 the single-Uri callback is answered; from 21 up, the array callback
                // is. Only the first path is used because the selector ran in single mode. An
                // empty list would throw, and the catch below absorbs it.
                if (Build.VERSION.SDK_INT < 21) {  //Android 4.4
                    if (mUploadMsg != null) {
                        uri = Uri.fromFile(new File(path.get(0)));
                        mUploadMsg.onReceiveValue(uri);
                    }
                } else if (Build.VERSION.SDK_INT >= 21) {
                    if (mUploadMsgForAndroid5 != null) {
                        uri = Uri.fromFile(new File(path.get(0)));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == IMAGE_STORE) {
            cancelPendingUpload();
        }
    }


}
