/*
 * Runs the screen for writing a diary entry: text with a 200-character counter, up to nine photos
 * from the camera or gallery, a date, a public or private setting, and labels fetched from the
 * server. onActivityResult appends chosen photos to path, writes compressed copies and lists them
 * in savePath. Tapping save validates the input and calls requestUpload once for each compressed
 * copy. Each successful upload adds the server's file name to photos, and when photos reaches the
 * size of path, requestSave posts the entry and closes the screen. Selected labels are kept in
 * labelStatus, keyed by position in labelItems; the three inline label views and the popup grid
 * both read and write it.
 */
package com.jalverio.patient.activity.diary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.LableAdapter;
import com.jalverio.patient.adapter.ShowPicAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.ShowStatusDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

@SuppressLint("WrongConstant")
public class WriteDiaryActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.m_diary_et)
    EditText mDiaryEt;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_photo_gv)
    GridView mPhotoGv;
    @BindView(R.id.m_choose_date_tv)
    TextView mDataBtn;
    @BindView(R.id.m_show_status_ll)
    LinearLayout mShowStatusLl;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_show_status_tv)
    TextView mShowStatusTv;
    @BindView(R.id.m_first_label_tv)
    TextView mFirstLabelTv;
    @BindView(R.id.m_second_label_tv)
    TextView mSecondLabelTv;
    @BindView(R.id.m_third_label_tv)
    TextView mThirdLabelTv;
    @BindView(R.id.m_show_iv)
    ImageView mShowIv;
    @BindView(R.id.m_label_ll)
    LinearLayout mLabelLl;
    private DatePickerDialog dialog;
    /**
     * Local paths of every chosen photo, in grid order. Its size decides whether the grid shows an
     * add cell and enforces the nine-photo cap.
     */
    List<String> path = new ArrayList<>();
    /**
     * Paths from the most recent picker or camera result only; onActivityResult clears it before
     * refilling it.
     */
    List<String> uploadpath = new ArrayList<>();
    /**
     * Server file names from successful uploads. Its size is compared with path.size() to tell
     * when every upload has finished.
     */
    List<String> photos = new ArrayList<>();
    String photoSavePath;
    String photoSaveName;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    static int REQUEST_IMAGE = 10000;
    static int CAPTURE_IMAGE = 10086;
    /**
     * Paths of the compressed copies, one per entry in path, each named like its source with
     * "_1.jpg" in place of the last four characters. requestUpload reads this list by the same
     * index it is given.
     */
    List<String> savePath = new ArrayList<>();
    List<Photo> list = new ArrayList<Photo>();
    List<ImageView> images = new ArrayList<>();
    /**
     * Per-photo flags handed to the adapter through setPicList. Entries are appended as 2 when a
     * photo is added, set to 1 when saving starts, and set back to 2 when that photo's upload
     * succeeds.
     */
    List<Integer> status = new ArrayList<>();
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * Diary date sent as postDate. It starts as today in "yyyy-MM-dd" and is replaced by the date
     * picker's value.
     */
    String saveTime;
    private static final String[] requestPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Maximum number of photos the gallery picker may return. It is set to 9 - path.size() before
     * the action sheet opens, so with 3 photos already chosen it is 6.
     */
    int count = 9;
    int counts=0;
    List<GoodsInfo> labelItems;
    /**
     * Index into labelItems shown by the first, second and third inline label views, or -1 when
     * that view is unused. requestLabel reassigns these once the labels arrive.
     */
    int label1=0;
    int label2=1;
    int label3=2;
    /**
     * Sent as the privacyLevel form field; only the status dialog's result changes it.
     */
    String privacyLevel = "0";//0：公开，1：私密
    String diary;
    /**
     * Selection state per labelItems index. requestLabel seeds every index with false, and the
     * save loop unboxes each entry directly.
     */
    HashMap<Integer,Boolean> labelStatus = new HashMap<>();
    private ShowPicAdapter diaryAdapter;
    private PopupWindow popupWindow;
    /**
     * Comma-joined labelId values of the selected labels. It is rebuilt on every save and stays
     * null when nothing is selected.
     */
    String labelIds;
    /**
     * True when the server returned at least one label; a label is then required and labelIds is
     * sent with the entry.
     */
    boolean isShowLabel;
    /**
     * True from the start of an upload round until an upload or the save request fails.
     */
    boolean uploading;
    /**
     * Counts upload rounds; callbacks from an earlier round are ignored.
     */
    int uploadRound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_diary);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("写日记");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(getResources().getColor(R.color.third_txt_color));
        mRightTv.setText("保存");
        // The clock is passed to Utils.convertDate in seconds, hence the division by 1000.
        saveTime = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        mTimeTv.setText(saveTime);
        // Created once and reused; showLabel sets its content view each time the popup opens.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Camera photos are written into this folder. photoSavePath keeps the trailing slash so
        // onActivityResult can append the file name directly.
        File file = new File(Environment.getExternalStorageDirectory(), "naibao");
        if (!file.exists()) {
            file.mkdirs();
        }
        photoSavePath = Environment.getExternalStorageDirectory() + "/naibao/";

        inputChange();
        choosePic();
        // requestLabel answers asynchronously, so labelItems stays null until its success callback
        // runs.
        requestLabel();
    }

    private void inputChange() {
        mDiaryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("count=="+count);
                counts = mDiaryEt.getText().toString().length();
                if(counts<=200){
                    mNumberTv.setText(counts+"/200");
                }else{
                    mNumberTv.setText("200/200");
                    ToastUtil.show(WriteDiaryActivity.this,"最多只能输入200字!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * While fewer than nine photos exist, grid position 0 is the add cell and photo positions are
     * shifted by one. With 4 photos, tapping position 3 opens photo index 2; with 9 photos there
     * is no add cell and positions map straight to path.
     */
    private void choosePic() {
        diaryAdapter = new ShowPicAdapter(this);
        diaryAdapter.setSize(9);
        diaryAdapter.setType(5);
        mPhotoGv.setAdapter(diaryAdapter);
        mPhotoGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Applies the same position mapping as a click; a long press on the add cell
                // (position 0) does nothing.
                if (path.size() == 9) {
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
                if (path.size() < 9) {
                    if (position == 0) {
                        count = 9 - path.size();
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
     * Asks for confirmation and then removes the photo from path, savePath and status, refreshing
     * the grid.
     */
    private void removePic(final int position) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否要移除该照片?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                path.remove(position);
                savePath.remove(position);
                status.remove(position);
                diaryAdapter.setList(path);
                diaryAdapter.setPicList(status);
                diaryAdapter.notifyDataSetChanged();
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

    private void showPic(int position) {
        // The list is cleared first so repeated opens do not pile up entries. Each path becomes a
        // Photo's mediaUrl_1, and the viewer starts at the given index.
        list.clear();
        for (int i = 0; i < path.size(); i++) {
            Photo photo = new Photo();
            photo.mediaUrl_1 = path.get(i);
            list.add(photo);
        }
        Intent intent = new Intent();
        intent.setClass(this, ShowPicActivity.class);
        intent.putExtra("imags", (Serializable) list);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    @OnClick({R.id.back_iv, R.id.m_choose_date_tv, R.id.right_tv,
    R.id.m_show_status_ll, R.id.m_first_label_tv, R.id.m_second_label_tv, R.id.m_third_label_tv, R.id.m_show_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_first_label_tv://标签1
            // Each inline label toggles the labelStatus entry at its stored index. Selected labels
            // get the theme background with white text; unselected ones go grey. A missing entry
            // counts as unselected.
            if(labelStatus.get(label1)!=null&&labelStatus.get(label1)){
                mFirstLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                mFirstLabelTv.setTextColor(getResources().getColor(R.color.title_color));
                labelStatus.put(label1,false);
            }else{
                mFirstLabelTv.setBackgroundResource(R.drawable.round_theme);
                mFirstLabelTv.setTextColor(getResources().getColor(R.color.white));
                labelStatus.put(label1,true);
            }

            break;

            case R.id.m_second_label_tv://标签2
            if(labelStatus.get(label2)!=null&&labelStatus.get(label2)){
                mSecondLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                mSecondLabelTv.setTextColor(getResources().getColor(R.color.title_color));
                labelStatus.put(label2,false);
            }else{
                mSecondLabelTv.setBackgroundResource(R.drawable.round_theme);
                mSecondLabelTv.setTextColor(getResources().getColor(R.color.white));
                labelStatus.put(label2,true);
            }
            break;

            case R.id.m_third_label_tv://标签3
            if(labelStatus.get(label3)!=null&&labelStatus.get(label3)){
                mThirdLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                mThirdLabelTv.setTextColor(getResources().getColor(R.color.title_color));
                labelStatus.put(label3,false);
            }else{
                mThirdLabelTv.setBackgroundResource(R.drawable.round_theme);
                mThirdLabelTv.setTextColor(getResources().getColor(R.color.white));
                labelStatus.put(label3,true);
            }
            break;

            case R.id.m_show_iv://显示其它标签
                // Opening the popup hides the inline labels and flips the arrow icon. Closing it
                // restores them through showCancleLabel, so choices made in the grid show up
                // inline.
                if(!popupWindow.isShowing()){
                    mFirstLabelTv.setVisibility(View.GONE);
                    mSecondLabelTv.setVisibility(View.GONE);
                    mThirdLabelTv.setVisibility(View.GONE);
                    mShowIv.setImageResource(R.mipmap.icon_arrow_gray_top);
                    showLabel();
                }else{
                    showCancleLabel();
                    mShowIv.setImageResource(R.mipmap.icon_arrow_gray_left);
                    popupWindow.dismiss();
                }
                break;

            case R.id.back_iv:
                goBack();
                break;
            case R.id.m_choose_date_tv:
                setDate();
                break;
            case R.id.m_show_status_ll://谁可见

                // The dialog is preset from the text on screen: "公开" checks option 1, anything
                // else checks option 2. A result of 1 maps to privacyLevel "0", and any other
                // result maps to "1".
                String status = mShowStatusTv.getText().toString();
                final ShowStatusDialog showStatusDialog = new ShowStatusDialog(this);
                if(status.equals("公开")){
                    showStatusDialog.setChecked(1);
                }else{
                    showStatusDialog.setChecked(2);
                }
                showStatusDialog.setResultListener(new ShowStatusDialog.OnResultListener() {
                    @Override
                    public void result(int status) {
                        if (status == 1) {//公开
                            privacyLevel = "0";
                            mShowStatusTv.setText("公开");
                        } else {//仅自己可见
                            privacyLevel = "1";
                            mShowStatusTv.setText("私密");
                        }
                    }
                });
                showStatusDialog.show();
                // The window animation and full-screen sizing are applied after show().
                showStatusDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                Utils.setDialogFullScreen(this, showStatusDialog);
                break;
            case R.id.right_tv://保存
                diary = mDiaryEt.getText().toString().trim();

                // labelIds is rebuilt by walking labelItems in order. If items 0 and 2 are
                // selected with ids a and c, the result is "a,c".
                if(labelItems==null||labelItems.size()==0){
                    isShowLabel=false;
                }else{
                    isShowLabel=true;
                    labelIds = null;
                    for(int i=0;i<labelItems.size();i++){
                        if(labelStatus.get(i)){
                            if(TextUtils.isEmpty(labelIds)){
                                labelIds = labelItems.get(i).labelId;
                            }else{
                                labelIds = labelIds+","+labelItems.get(i).labelId;
                            }
                        }
                    }
                }

                // Checks run in this order: at least one photo, no upload round in progress, and
                // a label chosen whenever labels exist.
                if (path.size() == 0) {
                    ToastUtil.show(WriteDiaryActivity.this,"请上传图片!");
                } else if (uploading) {
                    ToastUtil.show(WriteDiaryActivity.this,"正在上传图片，请耐心等候!");
                } else if (isShowLabel&&TextUtils.isEmpty(labelIds)) {
                    ToastUtil.show(WriteDiaryActivity.this,"请选择日记标签!");
                } else {
                    // A new round starts with no server names.
                    uploading = true;
                    uploadRound++;
                    photos.clear();
                    // Every flag is set to 1 before the uploads start, so the adapter shows all
                    // photos in that state. Each successful upload sets its own entry back to 2.
                    for (int i = 0; i < this.status.size(); i++) {
                        this.status.set(i, 1);
                    }
                    diaryAdapter.setPicList(this.status);
                    diaryAdapter.notifyDataSetChanged();
                    // The index is passed along so each callback updates the matching status entry
                    // and deletes the matching compressed file. A copy deleted in an earlier round
                    // is compressed again first.
                    for (int i = 0; i < savePath.size(); i++) {
                        if (!new File(savePath.get(i)).exists()) {
                            CommonUtils.compressImage(path.get(i), savePath.get(i));
                        }
                        requestUpload(savePath.get(i), i);
                    }
                }
                break;
        }
    }

    /**
     * Re-shows each inline label view whose index is not -1 and restyles it from labelStatus.
     */
    private void showCancleLabel() {

        if(label1>-1){
            mFirstLabelTv.setVisibility(View.VISIBLE);
            if(labelStatus.get(label1)!=null&&labelStatus.get(label1)){
                mFirstLabelTv.setBackgroundResource(R.drawable.round_theme);
                mFirstLabelTv.setTextColor(getResources().getColor(R.color.white));
            }else{
                mFirstLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                mFirstLabelTv.setTextColor(getResources().getColor(R.color.title_color));
            }

        }

        if(label2>-1){
            mSecondLabelTv.setVisibility(View.VISIBLE);
            if(labelStatus.get(label2)!=null&&labelStatus.get(label2)){
                mSecondLabelTv.setBackgroundResource(R.drawable.round_theme);
                mSecondLabelTv.setTextColor(getResources().getColor(R.color.white));
            }else{
                mSecondLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                mSecondLabelTv.setTextColor(getResources().getColor(R.color.title_color));
            }
        }

        if(label3>-1){
            mThirdLabelTv.setVisibility(View.VISIBLE);
            if(labelStatus.get(label3)!=null&&labelStatus.get(label3)){
                mThirdLabelTv.setBackgroundResource(R.drawable.round_theme);
                mThirdLabelTv.setTextColor(getResources().getColor(R.color.white));
            }else{
                mThirdLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                mThirdLabelTv.setTextColor(getResources().getColor(R.color.title_color));
            }
        }
    }

    /**
     * Inflates the label grid into the shared popup and places it beside mShowIv. The grid adapter
     * is given labelStatus itself, so grid toggles write into the same map the inline views and
     * the save step read. When the popup is dismissed, onDismiss restores the inline labels and
     * the arrow icon.
     */
    private void showLabel() {
        LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = lay.inflate(R.layout.dialog_label, null);
        popupWindow.setContentView(view);
        // A ColorDrawable of 0 is fully transparent, so the popup shows only its inflated layout.
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setAnimationStyle(R.style.pw);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                mFirstLabelTv.setVisibility(View.VISIBLE);
                mSecondLabelTv.setVisibility(View.VISIBLE);
                mThirdLabelTv.setVisibility(View.VISIBLE);
                showCancleLabel();
                mShowIv.setImageResource(R.mipmap.icon_arrow_gray_left);
            }
        });
        popupWindow.setFocusable(true);
        // With right gravity, the popup is shifted by the icon's width plus 10dp horizontally and
        // raised by the icon's height.
        popupWindow.showAtLocation(mShowIv, Gravity.RIGHT, mShowIv.getWidth() + Utils.dip2px(this, 10.0F), -mShowIv.getHeight());
        GridView mLabelGv = (GridView) view.findViewById(R.id.m_label_gv);

        final LableAdapter lableAdapter = new LableAdapter(this);
        lableAdapter.setItems(labelItems);
        lableAdapter.setStatus(labelStatus);
        mLabelGv.setAdapter(lableAdapter);
        mLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(labelStatus.get(position)!=null&&labelStatus.get(position)){
                    labelStatus.put(position,false);
                }else{
                    labelStatus.put(position,true);
                }
                lableAdapter.setStatus(labelStatus);
                lableAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Leaves at once when the trimmed text is empty and no photo is chosen; otherwise a
     * confirmation dialog must be accepted first.
     */
    private void goBack() {
        diary = mDiaryEt.getText().toString().trim();
        if (TextUtils.isEmpty(diary)&&path.size()<=0) {
            finish();
        } else {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage("退出此次编辑吗?");
            confirmDialog.setNegativeButton("取消", null);
            confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WriteDiaryActivity.this.finish();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Back is routed to goBack instead of the default handling; other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setDate() {
        // The picker opens on today and is limited to the range from 2016-01-01 to now. The value
        // from Utils.convertTime is multiplied by 1000, so it is treated as seconds.
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        c.setTime(date);
        dialog = new DatePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Parts are not zero-padded, so
                        // month index 2 and day 5 give "-3-5" at the end.
                        saveTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        mTimeTv.setText(saveTime);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(Long.parseLong(Utils.convertTime("2016-01-01", "yyyy-MM-dd")) * 1000);
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Option 0 opens the camera once both permissions are held, and tells it to write to
     * photoSavePath plus a timestamp name.
     * Option 1 goes through the permission check to the gallery picker.
     */
    private void ActionSheetDialogNoTitle() {
        View view = getWindow().getDecorView();
        final String[] stringItems = {"拍照", "从相册选择",};
        final ActionSheetDialog dialog = new ActionSheetDialog(WriteDiaryActivity.this, stringItems, view);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    dialog.dismiss();
                    // Without both permissions the system prompt is shown; the camera opens when
                    // this option is chosen again after granting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        for (String permission : requestPermissions) {
                            if (WriteDiaryActivity.this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                WriteDiaryActivity.this.requestPermissions(requestPermissions, CAPTURE_IMAGE);
                                return;
                            }
                        }
                    }
                    // Kept in a field because onActivityResult rebuilds the photo's path from
                    // photoSavePath and photoSaveName.
                    photoSaveName = System.currentTimeMillis() + ".jpg";

                    File file = new File(photoSavePath, photoSaveName);
                    Uri uri;
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Log.e("#######2222222","000000000000000===");
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                        uri = WriteDiaryActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {
                        Log.e("#######2222222","111111111111111===");
                        Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    }
                    openCameraIntent.putExtra("orientation", 0);
                    startActivityForResult(openCameraIntent, CAPTURE_IMAGE);
                } else {
                    dialog.dismiss();
                    requestMorePermissions();
                }
            }
        });
    }

    /**
     * Launches the multi-image picker, limited to count, when both permissions are held. Otherwise
     * it requests them, and the answer arrives in onRequestPermissionsResult.
     */
    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                MultiImageSelector
                        .create()
                        .multi()
                        .count(count)
                        .start(WriteDiaryActivity.this, REQUEST_IMAGE);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(WriteDiaryActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(WriteDiaryActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * After the system prompt: granted opens the picker, denied shows a toast, and denied with
     * "don't ask again" opens the app-settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        MultiImageSelector
                                .create()
                                .multi()
                                .count(count)
                                .start(WriteDiaryActivity.this, REQUEST_IMAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(WriteDiaryActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(WriteDiaryActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            uploadpath.clear();
            if (requestCode == REQUEST_IMAGE) {
                if (uploadpath.size() == 0) {
                    uploadpath = data.getStringArrayListExtra("select_result");
                } else {
                    uploadpath.addAll(data.getStringArrayListExtra("select_result"));
                }
            } else if (requestCode == CAPTURE_IMAGE) {
                String saveName = photoSavePath + photoSaveName;
                String compressPath = saveName.substring(0, saveName.length() - 4) + "_1.jpg";
                savePath.add(compressPath);
                CommonUtils.compressImage(saveName, compressPath);
                uploadpath.add(saveName);
            }

            // savePath is trimmed to one entry per existing path. Each new path is appended to
            // path with status 2 and compressed to a name with "_1.jpg" in place of the last four
            // characters, so "/x/123.jpg" becomes "/x/123_1.jpg".
            savePath.subList(path.size(), savePath.size()).clear();
            for (int i = 0; i < uploadpath.size(); i++) {
                String saveName = uploadpath.get(i);
                String compressPath = saveName.substring(0, saveName.length() - 4) + "_1.jpg";
                savePath.add(compressPath);
                status.add(2);
                path.add(uploadpath.get(i));
                CommonUtils.compressImage(saveName, compressPath);
            }
            diaryAdapter.setList(path);
            diaryAdapter.setPicList(status);
            diaryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts one compressed file with fixed "id" and "usertype" fields while a progress indicator
     * shows. photos is filled in the order responses arrive. Only the upload that brings photos
     * level with path triggers requestSave; the progress hides then, or when an upload of the
     * current round fails.
     */
    private void requestUpload(String paths, final int i) {
        final int round = uploadRound;
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", 1 + "");
        params.addFormDataPart("usertype", 5 + "");
        params.addFormDataPart("file", new File(paths));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (round != uploadRound) {
                    return;
                }
                photos.add(response.responseData.fileCutTypeName);
                status.set(i, 2);
                diaryAdapter.setPicList(status);
                diaryAdapter.notifyDataSetChanged();
                CommonUtils.deleteFile(savePath.get(i));
                if (photos.size() == path.size()) {
                    requestSave();
                    CommonUtils.dismiss(WriteDiaryActivity.this);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(WriteDiaryActivity.this, code, msg);
                uploadFailed(round);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                uploadFailed(round);
            }
        });
    }

    private void uploadFailed(int round) {
        if (round == uploadRound) {
            uploadRound++;
            uploading = false;
            CommonUtils.dismiss(WriteDiaryActivity.this);
        }
    }

    /**
     * Fetches labels for a fixed categoryId and fills the label row. Every label starts unselected
     * in labelStatus.
     */
    private void requestLabel() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", "38");
        HttpRequestUtil.httpRequest(2, Api.label, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                labelItems = response.responseData.labelInfoList;
                for(int i=0;i<labelItems.size();i++){
                    labelStatus.put(i,false);
                }
                // With three or more labels, items 0 to 2 fill the three views, and the arrow
                // appears only when more exist. With two labels or one, they are right-aligned and
                // unused views get index -1. With none, the whole label row is hidden.
                if(labelItems.size()>3||labelItems.size()==3){
                    mFirstLabelTv.setVisibility(View.VISIBLE);
                    mSecondLabelTv.setVisibility(View.VISIBLE);
                    mThirdLabelTv.setVisibility(View.VISIBLE);
                    mFirstLabelTv.setText(labelItems.get(0).labelName);
                    label1=0;
                    mSecondLabelTv.setText(labelItems.get(1).labelName);
                    label2=1;
                    mThirdLabelTv.setText(labelItems.get(2).labelName);
                    label3=2;
                    if(labelItems.size()>3){
                        mShowIv.setVisibility(View.VISIBLE);
                    }else{
                        mShowIv.setVisibility(View.GONE);
                    }
                }else if(labelItems.size()==2){
                    mFirstLabelTv.setVisibility(View.GONE);
                    mSecondLabelTv.setVisibility(View.VISIBLE);
                    mThirdLabelTv.setVisibility(View.VISIBLE);
                    mSecondLabelTv.setText(labelItems.get(0).labelName);
                    label1=-1;
                    label2=0;
                    mThirdLabelTv.setText(labelItems.get(1).labelName);
                    label3=1;
                    mShowIv.setVisibility(View.GONE);
                }else if(labelItems.size()==1){
                    mFirstLabelTv.setVisibility(View.GONE);
                    mSecondLabelTv.setVisibility(View.GONE);
                    mThirdLabelTv.setVisibility(View.VISIBLE);
                    mThirdLabelTv.setText(labelItems.get(0).labelName);
                    label1=-1;
                    label2=-1;
                    label3=0;
                    mShowIv.setVisibility(View.GONE);
                }else if(labelItems.size()==0){
                    label1=-1;
                    label2=-1;
                    label3=-1;
                    mLabelLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(WriteDiaryActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Joins photos with commas, so "a.jpg" and "b.jpg" give "a.jpg,b.jpg", and sends the entry
     * with the location from Global. labelIds is sent only when labels exist. On success it sets
     * Global.isBack and closes the screen.
     */
    private void requestSave() {
        String url = "";
        for (int i = 0; i < photos.size(); i++) {
            if (TextUtils.isEmpty(url)) {
                url = photos.get(i);
            } else {
                url = url + "," + photos.get(i);
            }
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("mediajson", url);
        params.addFormDataPart("message", diary);
        if(isShowLabel){
        params.addFormDataPart("labelIds", labelIds);}
        params.addFormDataPart("privacyLevel", privacyLevel);
        params.addFormDataPart("postDate", saveTime);
        params.addFormDataPart("mapLat", Global.lat);
        params.addFormDataPart("mapLon", Global.lng);
        params.addFormDataPart("landMark", Global.address);

        HttpRequestUtil.httpRequest(2, Api.saveDiary, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(WriteDiaryActivity.this, "保存日记成功!");
                Global.isBack = true;
                WriteDiaryActivity.this.finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(WriteDiaryActivity.this, code, msg);
                uploading = false;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                uploading = false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (photos.size() < path.size()) {
            ToastUtil.show(WriteDiaryActivity.this, "图片正在上传，请稍等!");
        } else {
            finish();
        }
    }
}
