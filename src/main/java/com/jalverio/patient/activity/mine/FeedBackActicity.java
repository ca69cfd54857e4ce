/*
 * Collects a feedback form (one of six types, a question text, a mobile number and up to two
 * pictures) and posts it to the server. Pictures come from the camera or a multi-image picker, and
 * their local paths collect in path. That list drives the picture grid, long-press removal and the
 * full-screen viewer. On submit, each path is uploaded on its own and the returned names gather in
 * photos; once photos is as large as path, requestSave posts the form, and with no pictures it
 * posts at once.
 */
package com.jalverio.patient.activity.mine;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.diary.ShowPicActivity;
import com.jalverio.patient.adapter.ShowPicAdapter;
import com.jalverio.patient.adapter.SuggestAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedBackActicity extends BaseActivity {

    /**
     * Labels for the type grid; a tapped index plus one becomes feedBackType, so position 0 is
     * sent as "1" and position 5 as "6".
     */
    String[] infos = new String[]{"功能建议", "性能建议", "白屏闪退", "提问被删", "售后", "投诉建议"};
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_type_gv)
    GridViewForScrollView mTypeGv;
    @BindView(R.id.m_question_et)
    EditText mQuestionEt;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_photo_gv)
    GridViewForScrollView mPhotoGv;
    @BindView(R.id.feedback_btn)
    TextView mFeedbackBtn;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    /**
     * Selection flags keyed by type index, handed to suggestAdapter by reference so the adapter
     * sees every change made here.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();
    SuggestAdapter suggestAdapter;
    /**
     * Request codes matched in onActivityResult: REQUEST_IMAGE for the picker result,
     * CAPTURE_IMAGE for the camera result.
     */
    static int REQUEST_IMAGE = 10000;
    static int CAPTURE_IMAGE = 10086;
    /**
     * Folder and generated file name of the pending camera shot; onActivityResult rebuilds the
     * file path from both, so they must keep their values until the camera returns.
     */
    String photoSavePath;
    String photoSaveName;
    // True when the camera, not the picker, waits on the permission check.
    boolean capture;
    ShowPicAdapter showPicAdapter;
    /**
     * How many more pictures the picker may return, recomputed as 2 minus path.size() before the
     * source sheet opens; with one picture attached it is 1.
     */
    int count=2;
    /**
     * Local paths of the attached pictures in grid order; the picker limit and the add cell keep
     * it at two entries or fewer.
     */
    List<String> path = new ArrayList<>();
    /**
     * Paths delivered by the latest camera or picker result, appended to path in onActivityResult.
     */
    List<String> uploadpath = new ArrayList<>();
    //图片上传成功后的地址
    List<String> photos = new ArrayList<>();
    List<Photo> list = new ArrayList<>();
    /**
     * Per-picture status codes given to showPicAdapter through setPicList; every value stored here
     * is 2.
     */
    List<Integer> status=new ArrayList<>();

    /**
     * Set only by OnTypeItemClick; submitting is refused while it is empty.
     */
    String feedBackType;
    String message;
    String mobile;
    /**
     * Request code for the runtime permission prompt, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A 1003 or 1004 answer opens the login with no callback; coming back allows submitting again.
        mFeedbackBtn.setEnabled(true);
    }

    private void initView() {
        mTitleTv.setText("意见反馈");
        // Every type starts unselected, so the adapter finds an entry for each index.
        for (int i = 0; i < infos.length; i++) {
            map.put(i, false);
        }
        suggestAdapter = new SuggestAdapter(this);
        suggestAdapter.setInfos(infos);
        suggestAdapter.map = map;
        mTypeGv.setAdapter(suggestAdapter);
        // The camera writes its output into the naibao folder under external storage, so the
        // folder is created up front. photoSavePath names the same folder with a trailing slash so
        // a file name can be appended directly.
        File appDir = new File(Environment.getExternalStorageDirectory(), "naibao");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        photoSavePath = Environment.getExternalStorageDirectory() + "/naibao/";
        inputChange();
        choosePic();
    }

    private void inputChange() {
        mQuestionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("count==" + count);
                // Counts the whole field rather than the changed span. Past 200 characters the
                // label stays at 200/200 and a toast is shown, but the text itself is not cut
                // here.
                int counts = mQuestionEt.getText().toString().length();
                if (counts <= 200) {
                    mNumberTv.setText(counts + "/" + "200");
                } else {
                    mNumberTv.setText("200" + "/" + "200");
                    ToastUtil.show(FeedBackActicity.this, "最多只能输入200字!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void choosePic() {
        showPicAdapter = new ShowPicAdapter(this);
        showPicAdapter.setType(5);
        showPicAdapter.setSize(2);
        mPhotoGv.setAdapter(showPicAdapter);
        mPhotoGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // With two pictures the grid holds only pictures, so position maps straight to
                // path. With fewer, position 0 is the add cell and is ignored, and later positions
                // shift down by one; with one picture, position 1 removes path index 0.
                if (path.size() == 2) {
                    removePic(position);
                } else {
                    if (position > 0) {
                        removePic(position - 1);
                    }
                }
                return true;
            }
        });
        mPhotoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the source sheet only while fewer than two pictures are
                // attached; every other tap opens the viewer at the tapped picture.
                if (path.size() < 2) {
                    if (position == 0) {
                        count=2-path.size();
                        ActionSheetDialogNoTitle();
                    } else {
                        showPic(position - 1);
                    }
                } else {
                    showPic(position);
                }
            }
        });
    }

    /**
     * The index is captured now but path changes only when the user confirms, after which the
     * adapter receives path again and redraws.
     */
    private void removePic(final int position) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否要移除该照片?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                path.remove(position);
                showPicAdapter.setList(path);
                showPicAdapter.notifyDataSetChanged();
            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Rebuilds list from path on every call, so the viewer receives the current pictures wrapped
     * as Photo objects, along with the start index.
     */
    private void showPic(int position) {
        list.clear();
        for (int i = 0; i < path.size(); i++) {
            Photo photo=new Photo();
            photo.mediaUrl=path.get(i);
            list.add(photo);
        }
        Intent intent = new Intent();
        intent.setClass(this, ShowPicActivity.class);
        intent.putExtra("imags", (Serializable) list);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    /**
     * Both items go through the permission check; item 0 then takes a photo and any other item
     * opens the multi-image picker.
     */
    private void ActionSheetDialogNoTitle() {
        final View decorView = getWindow().getDecorView();
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                capture = position == 0;
                requestMorePermissions();
            }
        });
    }

    private void startCamera() {
        // A millisecond timestamp gives each shot its own file name in the naibao
        // folder.
        photoSaveName =String.valueOf(System.currentTimeMillis()) + ".png";
        File out = new File(photoSavePath,photoSaveName);
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        openCameraIntent.putExtra("orientation", 0);
        startActivityForResult(openCameraIntent, CAPTURE_IMAGE);
    }

    /**
     * Checks camera and storage permissions together. If both are granted, the camera or the
     * picker (limited to count) opens at once; otherwise the prompt is shown again and its
     * outcome arrives in onRequestPermissionsResult.
     */
    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (capture) {
                    startCamera();
                    return;
                }
                MultiImageSelector.create()
                        .multi()
                        .count(count)
                        .start(FeedBackActicity.this, REQUEST_IMAGE);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(FeedBackActicity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(FeedBackActicity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * After the prompt, granted permissions open the camera or the picker with the same limit, a
     * plain denial shows a toast, and a permanent denial opens the app settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        if (capture) {
                            startCamera();
                            return;
                        }
                        MultiImageSelector.create()
                                .multi()
                                .count(count)
                                .start(FeedBackActicity.this, REQUEST_IMAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(FeedBackActicity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(FeedBackActicity.this);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled camera, leaves the pictures as they were.
        if (resultCode == RESULT_OK) {
            // Emptied first so only this result's paths are appended below; after the clear, the
            // picker's "select_result" list replaces it.
            uploadpath.clear();
            if (requestCode == REQUEST_IMAGE) {
                if (uploadpath.size() == 0) {
                    uploadpath = data.getStringArrayListExtra("select_result");
                } else {
                    uploadpath.addAll(data.getStringArrayListExtra("select_result"));
                }
            } else if (requestCode == CAPTURE_IMAGE) {
                // The shot's path is rebuilt from the stored folder and name, and compressPicture
                // is given that path as both source and destination.
                String path = photoSavePath +photoSaveName;
                File out = new File(photoSavePath, photoSaveName);
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inSampleSize=2;
                BitmapFactory.decodeFile(path,options);
                Utils.compressPicture(path,path);
                uploadpath.add(path);
            }
            // New paths go after the existing ones, each with a status of 2, so status grows in
            // step with path.
            for (int i=0;i<uploadpath.size();i++){
                status.add(2);
                path.add(uploadpath.get(i));
            }
            showPicAdapter.setList(path);
            showPicAdapter.setPicList(status);
            showPicAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.back_iv,R.id.feedback_btn})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.feedback_btn:
                // Checks run in order: type, non-empty trimmed message, at least five characters,
                // non-empty mobile. The first failure shows a toast and stops; the mobile text is
                // not trimmed.
                message = mQuestionEt.getText().toString().trim();
                mobile = mMobileEt.getText().toString();
                if (TextUtils.isEmpty(feedBackType)) {
                    ToastUtil.show(FeedBackActicity.this, "请选择反馈类型!");
                } else if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(FeedBackActicity.this, "请输入您反馈问题!");
                } else if (message.length() < 5) {
                    ToastUtil.show(FeedBackActicity.this, "反馈问题不少于5个字!");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(FeedBackActicity.this, "请输入手机号!");
                } else {
                    // photos is cleared so names from an earlier attempt do not count. One upload
                    // per picture then starts at once, and the callback that brings photos up to
                    // path's size starts requestSave, so the form goes out only after every upload
                    // has succeeded.
                    mFeedbackBtn.setEnabled(false);
                    if(path.size()>0){
                        photos.clear();
                        for (int i = 0; i < path.size(); i++) {
                            requestUpload(path.get(i), i);
                        }
                    }else {
                        requestSave();
                    }
                }
                break;
        }
    }

    /**
     * Single choice: all flags are reset, then only the tapped one is set, and feedBackType
     * becomes that position plus one.
     */
    @OnItemClick(R.id.m_type_gv)
    public void OnTypeItemClick(int position) {
        for (int i = 0; i < infos.length; i++) {
            map.put(i, false);
        }
        feedBackType = "" + (position + 1);
        map.put(position, true);
        suggestAdapter.map = map;
        suggestAdapter.notifyDataSetChanged();
    }

    /**
     * Sends one file as a multipart form with fixed id and usertype fields. On success, the
     * returned fileTypeName joins photos in the order uploads complete, and index i keeps status
     * 2.
     */
    private void requestUpload(String paths, final int i) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "1");
        params.addFormDataPart("file", new File(paths));
        HttpRequestUtil.httpRequest(3, Api.upload,params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                photos.add(response.responseData.fileTypeName);
                status.set(i,2);
                showPicAdapter.setPicList(status);
                showPicAdapter.notifyDataSetChanged();
                // Only the last upload to succeed sees equal sizes here, so the form is saved
                // once.
                if (photos.size() == path.size()) {
                    requestSave();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mFeedbackBtn.setEnabled(true);
                ToastUtil.show(FeedBackActicity.this, "图片上传失败，请重试!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                mFeedbackBtn.setEnabled(true);
                CommonUtils.onFailure(FeedBackActicity.this, code, msg);
            }
        });
    }

    /**
     * pictureUrl1 and pictureUrl2 are sent only for as many names as photos holds: none, one or
     * two. On success a toast is shown and the screen closes.
     */
    private void requestSave() {
        Log.e("##############", "photos==" + photos.size());
        Log.e("##############", "path==" + path.size());
        RequestParams params = new RequestParams();
        // The user id comes from the account stored by AccountInfo.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("feedBackType", feedBackType);
        params.addFormDataPart("message", message);
        params.addFormDataPart("userMobile", mobile);
        params.addFormDataPart("sourceType", "1");
        if (photos.size() == 1) {
            params.addFormDataPart("pictureUrl1", photos.get(0));
        }
        if (photos.size() == 2) {
            params.addFormDataPart("pictureUrl1", photos.get(0));
            params.addFormDataPart("pictureUrl2", photos.get(1));
        }
        HttpRequestUtil.httpRequest(2, Api.feedback, params,new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(FeedBackActicity.this, "提交意见成功！");
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mFeedbackBtn.setEnabled(true);
                ToastUtil.show(FeedBackActicity.this, "提交失败，请重试!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                mFeedbackBtn.setEnabled(true);
                CommonUtils.onFailure(FeedBackActicity.this, code, msg);
            }
        });
    }
}
