/*
 * Runs the screen for writing and sending a question: text limited to 200 characters, up to nine
 * pictures from the camera or the gallery, an anonymous switch and labels fetched from the server.
 * initView wires the listeners and starts requestLabel, which fills three quick label views and
 * the popup grid. Picked pictures arrive through onActivityResult into path and status, which run
 * in parallel by index. On submit the form is checked, and each picture goes to requestUpload,
 * whose callbacks collect server names in photos. When photos is as long as path, requestSave
 * posts the question, opens its detail page, posts a RefreshEvent and finishes.
 */
package com.jalverio.patient.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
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
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.diary.ShowPicActivity;
import com.jalverio.patient.adapter.LableAdapter;
import com.jalverio.patient.adapter.ShowPicAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.jalverio.patient.widget.SwitchButton;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**提问者界面
 */
@SuppressLint("WrongConstant")
public class QuestionerActivity extends BaseActivity {
    /**
     * Views are bound by ButterKnife.bind in onCreate, so they are null until then and must not be
     * touched earlier.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.m_question_et)
    EditText mQuestionEt;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_photo_gv)
    GridView mPhotoGv;
    @BindView(R.id.m_switch_btn)
    SwitchButton mSwitchBtn;
    @BindView(R.id.m_skill_tv)
    TextView mSkillTv;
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


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; they
     * must stay distinct from each other and from REQUEST_CODE_PERMISSIONS.
     */
    static int REQUEST_IMAGE = 10000;
    static int CAPTURE_IMAGE = 10086;
    //拍照
    String photoSavePath;//保存路径  
    String photoSaveName;//图pian名

    /**
     * Sent as the form value of anonymous; the switch listener keeps it at "1" when checked and
     * "0" otherwise.
     */
    String anonymous="0";
    /**
     * path holds the local paths of every picked picture in grid order; status, savePath and the
     * upload index i are kept aligned with it by index.
     */
    List<String> path=new ArrayList<>();
    /**
     * Only the paths from the most recent pick, which are then appended to path.
     */
    List<String> uploadpath=new ArrayList<>();//本次上传
    /**
     * Compressed "_1.jpg" copies; requestUpload deletes entry i after picture i has been sent.
     */
    List<String> savePath=new ArrayList<>();//保存图片
    ShowPicAdapter showPicAdapter;
    /**
     * photos gathers the names the server returns from uploads; submission is treated as still
     * uploading while it is non-empty but shorter than path.
     */
    List<String> photos=new ArrayList<>();
    List<Photo> list=new ArrayList<>();
    /**
     * Per-picture state handed to ShowPicAdapter: 2 after picking or a finished upload, 1 while an
     * upload is in flight.
     */
    List<Integer> status=new ArrayList<>();
    /**
     * Stays null until requestLabel succeeds.
     */
    List<GoodsInfo> labelItems;
    /**
     * Selection flag per index of labelItems; requestLabel fills it with false, and both the quick
     * views and the popup grid toggle the same map.
     */
    HashMap<Integer,Boolean> labelStatus=new HashMap<>();
    /**
     * Remaining gallery slots, recomputed as 9 minus path.size() when the add cell is tapped; for
     * example, with four pictures it becomes 5.
     */
    int count=9;
    String content;
    boolean isShowLabel;
    /**
     * Comma-joined labelId values of the selected labels, rebuilt on every submit.
     */
    String labelIds;//标签ID
    /**
     * Index into labelItems shown by the first, second and third quick view, or -1 when that view
     * is unused; for example, two labels give -1, 0 and 1.
     */
    int label1=0;
    int label2=1;
    int label3=2;
    AskTopicAddInfo askTopic;//提问消息
    /**
     * Created once in initView and reused; showLabel swaps its content each time it opens.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_questioner);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Hides the title and turns the right-hand title text into the submit button.
        mTitleTv.setVisibility(View.GONE);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("提交");
        mRightTv.setTextColor(getResources().getColor(R.color.title_color));
        popupWindow=new PopupWindow(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The capture folder must exist before the camera writes into it; the path ends with "/"
        // so a file name can be appended directly.
        File file = new File(Environment.getExternalStorageDirectory(), "naibao");
        if (!file.exists()) {
            file.mkdirs();
        }
        photoSavePath = Environment.getExternalStorageDirectory() + "/naibao/";
        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    //开启匿名
                    anonymous="1";
                }else{
                    //关闭匿名
                    anonymous="0";
                }
            }
        });
        // Sets up the counter and the picture grid before the label request, whose callback
        // touches the label views.
        inputChange();
        choosePic();
        requestLabel();
    }

    @OnClick({R.id.back_iv,R.id.right_tv,R.id.m_skill_tv,R.id.m_first_label_tv,R.id.m_second_label_tv,R.id.m_third_label_tv,R.id.m_show_iv})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.back_iv:
                goBack();
                break;
            case R.id.right_tv:
                // Submit path: the trimmed text is stored in content, which requestSave sends
                // later.
                content=mQuestionEt.getText().toString().trim();
                //每次提交都按当前选中状态重新拼接标签ID
                labelIds=null;
                // When the server returned labels, one must be chosen. The loop joins the labelId
                // of every selected index, so selections 0 and 2 of ids a, b, c give "a,c".
                if(labelItems==null||labelItems.size()==0){
                    isShowLabel=false;
                }else{
                    isShowLabel=true;
                    for(int i=0;i<labelItems.size();i++){
                        if(labelStatus.get(i)){
                            if(TextUtils.isEmpty(labelIds)){
                                labelIds=labelItems.get(i).labelId;
                            }else {
                                labelIds=labelIds+","+labelItems.get(i).labelId;
                            }
                        }
                    }
                }
                // Checks run in order: empty text, fewer than 5 characters after trimming, uploads
                // from an earlier submit still running, and a required label missing.
                if(TextUtils.isEmpty(content)){
                    ToastUtil.show(this,"描述内容为空!");
                }else if(content.length()<5){
                    ToastUtil.show(this,"描述内容不少于5个字!");
                }else if(status.contains(1)){
                    ToastUtil.show(this,"正在上传图片，请耐心等候!");
                }else if(isShowLabel&&TextUtils.isEmpty(labelIds)){
                    ToastUtil.show(this,"请选择日记标签!");
                }else{
                    //提交
                    if(path.size()==0){
                        requestSave();
                    }else{
                        for(int i=0;i<status.size();i++){
                            status.set(i,1);
                        }
                        showPicAdapter.setPicList(status);
                        showPicAdapter.notifyDataSetChanged();
                        photos.clear();
                        for(int i=0;i<path.size();i++){
                            requestUpload(path.get(i),i);
                        }
                    }
                }
                break;
            case R.id.m_skill_tv:
                // Wraps the user info string in braces, encrypts it with CommonUtils and passes it
                // as the data query parameter of the page opened in WebActivity.
                String userinfo=CommonUtils.getUserInfo();
                String data="{"+userinfo+"}";
                String dData= CommonUtils.encrypt(data);
                Intent intent=new Intent();
                intent.setClass(this,WebActivity.class);
                intent.putExtra("url", Api.BASE_URL+Api.ask_skills+"?data="+dData);
                startActivity(intent);
                break;
            case R.id.m_first_label_tv:
                // Toggles the label at index label1. A selected label gets round_theme with white
                // text and an unselected one round_gray_white with title color. A missing entry
                // counts as unselected, so the first tap selects it.
                if(labelStatus.get(label1)!=null){
                    if(labelStatus.get(label1)){
                        mFirstLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                        mFirstLabelTv.setTextColor(getResources().getColor(R.color.title_color));
                        labelStatus.put(label1,false);
                    }else{
                        mFirstLabelTv.setBackgroundResource(R.drawable.round_theme);
                        mFirstLabelTv.setTextColor(getResources().getColor(R.color.white));
                        labelStatus.put(label1,true);
                    }

                }else{
                    mFirstLabelTv.setBackgroundResource(R.drawable.round_theme);
                    mFirstLabelTv.setTextColor(getResources().getColor(R.color.white));
                    labelStatus.put(label1,true);
                }
                break;
            case R.id.m_second_label_tv:
                // Same toggle for the label at index label2.
                if(labelStatus.get(label2)!=null){
                    if(labelStatus.get(label2)){
                        mSecondLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                        mSecondLabelTv.setTextColor(getResources().getColor(R.color.title_color));
                        labelStatus.put(label2,false);
                    }else{
                        mSecondLabelTv.setBackgroundResource(R.drawable.round_theme);
                        mSecondLabelTv.setTextColor(getResources().getColor(R.color.white));
                        labelStatus.put(label2,true);
                    }
                }else{
                    mSecondLabelTv.setBackgroundResource(R.drawable.round_theme);
                    mSecondLabelTv.setTextColor(getResources().getColor(R.color.white));
                    labelStatus.put(label2,true);
                }
                break;
            case R.id.m_third_label_tv:
                // Same toggle for the label at index label3.
                if(labelStatus.get(label3)!=null){
                    if(labelStatus.get(label3)){
                        mThirdLabelTv.setBackgroundResource(R.drawable.round_gray_white);
                        mThirdLabelTv.setTextColor(getResources().getColor(R.color.title_color));
                        labelStatus.put(label3,false);
                    }else{
                        mThirdLabelTv.setBackgroundResource(R.drawable.round_theme);
                        mThirdLabelTv.setTextColor(getResources().getColor(R.color.white));
                        labelStatus.put(label3,true);
                    }

                }else{
                    mThirdLabelTv.setBackgroundResource(R.drawable.round_theme);
                    mThirdLabelTv.setTextColor(getResources().getColor(R.color.white));
                    labelStatus.put(label3,true);
                }
                break;
            case R.id.m_show_iv:
                // The arrow opens the full label grid and hides the quick views while it is open.
                // A second tap restores the quick views from labelStatus and closes the popup.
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
        }
    }

    /**
     * Shows each quick view whose index is not -1 and restyles it from labelStatus, so choices
     * made in the popup grid appear on the quick views. Views mapped to -1 are left as they are.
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
     * Inflates the grid of all labels into the shared popup. The adapter is given the same
     * labelStatus map, so both selection paths share state.
     */
    private void showLabel() {
        LayoutInflater manager= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view=manager.inflate(R.layout.dialog_label,null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.pw);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Closing the popup by touching outside it or with back also restores the quick views and
        // the arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("WrongConstant")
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
        // Focusable together with the transparent background, so outside touches and the back key
        // dismiss the popup.
        popupWindow.setFocusable(true);
        // Anchored in the window of mShowIv, shifted by the arrow's width plus 10dp and raised by
        // its height.
        popupWindow.showAtLocation(mShowIv, Gravity.RIGHT|1,mShowIv.getWidth()+Utils.dip2px(this,10),-mShowIv.getHeight());

        final GridView mLabelGv= (GridView) view.findViewById(R.id.m_label_gv);
        final LableAdapter lableAdapter=new LableAdapter(this);
        lableAdapter.setItems(labelItems);
        lableAdapter.setStatus(labelStatus);
        mLabelGv.setAdapter(lableAdapter);
        mLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped index, treating a missing entry as unselected, then gives the
                // map back to the adapter and redraws.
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
     * Leaves at once when there is no text and no picture; otherwise it finishes only after the
     * user confirms the dialog.
     */
    private void goBack() {
        content=mQuestionEt.getText().toString().trim();
        if(TextUtils.isEmpty(content) && path.size()<=0){
            finish();
        }else{
            ConfirmDialog confirmDialog=new ConfirmDialog(this);
            confirmDialog.setMessage("退出此次编辑吗?");
            confirmDialog.setNegativeButton("取消",null);
            confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * The back key goes through goBack so unsaved input is confirmed; returning true marks the key
     * as handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**监听输入框字数改变*/
    private void inputChange() {
        // The counter uses the full current length of the field, not the count argument; above 200
        // it shows 200/200 and a toast.
        mQuestionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("count=="+count);
                int counts= mQuestionEt.getText().toString().length();
                if(counts<=200){
                    mNumberTv.setText(counts+"/200");
                }else{
                    mNumberTv.setText("200/200");
                    ToastUtil.show(QuestionerActivity.this,"最多只能输入200字!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**选择图片*/
    private void choosePic() {
        // When fewer than nine pictures are present, cell 0 is the add button and picture k sits
        // at position k+1. At nine there is no add cell, so position equals index.
        showPicAdapter=new ShowPicAdapter(this);
        showPicAdapter.setType(5);
        mPhotoGv.setAdapter(showPicAdapter);
        mPhotoGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on the add cell, position 0 with fewer than nine pictures, removes
                // nothing.
                if(path.size()==9){
                    removePic(position);
                }else{
                    if(position>0){
                        removePic(position-1);
                    }
                }
                return true;
            }
        });
        mPhotoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(path.size()<9){
                    if(position==0){
                        // For example, three pictures leave count at 6, and tapping position 2
                        // opens picture 1.
                        count=9-path.size();
                        ActionSheetDialogNoTitle();
                    }else{
                        showPic(position-1);
                    }
                }else{
                    showPic(position);
                }
            }
        });

    }
    /**
     * After the user confirms, the picture is dropped from path and the grid redraws.
     */
    private void removePic(final int position) {
        final ConfirmDialog confirmDialog=new ConfirmDialog(this);
        confirmDialog.setMessage("是否要移除该照片?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                path.remove(position);
                status.remove(position);
                savePath.remove(position);
                showPicAdapter.setList(path);
                showPicAdapter.setPicList(status);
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
     * Rebuilds the reused list, wrapping each path as a Photo's mediaUrl_2, and opens the viewer
     * at the given index.
     */
    private void showPic(int position) {
        list.clear();
        for(int i=0;i<path.size();i++){
            Photo photo=new Photo();
            photo.mediaUrl_2=path.get(i);
            list.add(photo);
        }
        Intent intent=new Intent();
        intent.setClass(this,ShowPicActivity.class);
        intent.putExtra("imags",(Serializable)list);
        intent.putExtra("index",position);
        startActivity(intent);
    }

    /**
     * Offers two actions: item 0 takes a photo and the other picks from the gallery.
     */
    private void ActionSheetDialogNoTitle() {
        final ActionSheetDialog dialog;
        View decorView = this.getWindow().getDecorView();
        final String[] stringItems = {"拍照", "从相册选择"};
        dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        for (String permission : requestPermissions) {
                            if (QuestionerActivity.this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                QuestionerActivity.this.requestPermissions(requestPermissions, CAPTURE_IMAGE);
                                return;
                            }
                        }
                    }
                    // Names the capture with a millisecond timestamp so earlier shots are not
                    // overwritten.
                    photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
                    File file = new File(photoSavePath, photoSaveName);
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // From API 24 a file Uri in an intent raises FileUriExposedException, so a
                    // MediaStore row with the file path supplies a content Uri. Older versions
                    // pass the file Uri directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上通过ContentResolver插入媒体库获取Uri
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {//7.0以下则直接使用Uri的fromFile方法将File转化为Uri
                        Uri imageUri = Uri.fromFile(new File(photoSavePath,photoSaveName));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    }
                    openCameraIntent.putExtra("orientation", 0);
                    startActivityForResult(openCameraIntent, CAPTURE_IMAGE);
                }else{
                    dialog.dismiss();
                    // The gallery is only opened after the permission check.
                    requestMorePermissions();
                }
            }
        });
    }
    /**
     * Permissions checked before the gallery selector opens; REQUEST_CODE_PERMISSIONS ties the
     * system reply back to onRequestPermissionsResult.
     */
    private static final String[] requestPermissions
            = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private void requestMorePermissions() {
        // With permissions granted, the multi-select picker opens, capped at count, and reports
        // back under REQUEST_IMAGE; both refusal callbacks ask for the permissions again.
        PermissionUtils.checkMorePermissions(QuestionerActivity.this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        MultiImageSelector.create()
                                .multi()
                                .count(count)
                                .start(QuestionerActivity.this,REQUEST_IMAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils.requestMorePermissions(QuestionerActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.requestMorePermissions(QuestionerActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);

                    }
                }
        );
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the system dialog, a grant opens the picker, a plain refusal shows a toast, and a
        // refusal with "don't ask again" leads to the app settings dialog.
        switch (requestCode){
            case REQUEST_CODE_PERMISSIONS:
                PermissionUtils.onRequestMorePermissionsResult(QuestionerActivity.this, requestPermissions,
                        new PermissionUtils.PermissionCheckCallBack(){
                            @Override
                            public void onHasPermission() {
                                MultiImageSelector.create()
                                        .multi()
                                        .count(count)
                                        .start(QuestionerActivity.this,REQUEST_IMAGE);
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                ToastUtil.show(QuestionerActivity.this,"有需要的权限尚未允许!");
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                PermissionUtils.showToAppSettingDialog(QuestionerActivity.this);
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if(resultCode==RESULT_OK){
            uploadpath.clear();

            if(requestCode==REQUEST_IMAGE){
                if(path.size()==0){
                    uploadpath= data.getStringArrayListExtra("select_result");
                    savePath.clear();
                }else{
                    uploadpath.addAll(data.getStringArrayListExtra("select_result"));
                }
                // Each pick is compressed to a sibling file whose last four characters are
                // replaced: /dir/a.png becomes /dir/a_1.jpg, and that copy is recorded in
                // savePath.
                for(int i=0;i<data.getStringArrayListExtra("select_result").size();i++){

                    String fileName= data.getStringArrayListExtra("select_result").get(i);
                    String savePathName=fileName.substring(0,fileName.length()-4)+"_1.jpg";
                    savePath.add(savePathName);
                    CommonUtils.compressImage(fileName,savePathName);
                }
            }else if(requestCode==CAPTURE_IMAGE){
                // The captured file is rebuilt from the saved folder and name, then compressed
                // like gallery picks.
                String fileName= photoSavePath + photoSaveName;
                String savePathName=fileName.substring(0,fileName.length()-4)+"_1.jpg";
                savePath.add(savePathName);
                CommonUtils.compressImage(fileName,savePathName);
                uploadpath.add(fileName);

            }

            // New pictures join path with status 2, and the adapter gets both lists before
            // redrawing.
            for(int i=0;i<uploadpath.size();i++){
                status.add(2);
                path.add(uploadpath.get(i));
            }
            showPicAdapter.setList(path);
            showPicAdapter.setPicList(status);
            showPicAdapter.notifyDataSetChanged();


        }
    }
    /**
     * Fetches labels for a fixed categoryId. Three or more fill all three views with the first
     * three, and the arrow shows only beyond three. Two use the second and third views, one the
     * third only, and none hides the whole label row. onDefeat goes to CommonUtils.onFailure and
     * onFailure is ignored.
     */
    private void requestLabel() {
        RequestParams params=new RequestParams();
        params.addFormDataPart("categoryId","39");//分类ID
        HttpRequestUtil.httpRequest(2, Api.label, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                labelItems=response.responseData.labelInfoList;
                // Every label starts unselected, which the submit loop relies on.
                for(int i=0;i<labelItems.size();i++){
                    labelStatus.put(i,false);
                }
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
                CommonUtils.onFailure(QuestionerActivity.this,code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**上传图片*/
    private void requestUpload(String paths, final int i) {
        RequestParams params=new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype","5");
        params.addFormDataPart("file",new File(paths));

        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                photos.add(response.responseData.fileCutTypeName);
                status.set(i,2);
                showPicAdapter.setPicList(status);
                showPicAdapter.notifyDataSetChanged();
                CommonUtils.deleteFile(savePath.get(i));
                if(photos.size()==path.size()){
                    requestSave();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                status.set(i,2);
                showPicAdapter.setPicList(status);
                showPicAdapter.notifyDataSetChanged();
                CommonUtils.onFailure(QuestionerActivity.this,code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                status.set(i,2);
                showPicAdapter.setPicList(status);
                showPicAdapter.notifyDataSetChanged();
                ToastUtil.show(QuestionerActivity.this,"图片上传失败，请重试!");
            }
        });
    }
    /**提问*/
    private void requestSave() {
        String url="";
        for(int i=0;i< photos.size();i++){
            if(TextUtils.isEmpty(url)){
                url= photos.get(i);
            }else{
                url=url+","+ photos.get(i);
            }
        }
        RequestParams params=new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("mediajson",url);
        params.addFormDataPart("topic",content);
        if(isShowLabel){
            params.addFormDataPart("labelIds",labelIds);
        }
        params.addFormDataPart("anonymous",anonymous);
        HttpRequestUtil.httpRequest(2, Api.ask_question, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(QuestionerActivity.this,"提交问题成功!");
                askTopic=response.responseData.askTopic;//提问消息
                String userinfo=CommonUtils.getUserInfo();
                String data="{\"topicId\":\""+askTopic.getTopicId()+"\","+userinfo+"}";
                String dData= CommonUtils.encrypt(data);
                Intent intent=new Intent();
                intent.setClass(QuestionerActivity.this,WebActivity.class);
                intent.putExtra("url", Api.BASE_URL+Api.question_detail+"?data="+dData);
                startActivity(intent);
                Global.isBack=true;
                EventBus.getDefault().post(new RefreshEvent("question"));
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(QuestionerActivity.this,code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
    /**
     * Runs the superclass handling first, then shows a toast while photos is shorter than path and
     * finishes otherwise.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(photos.size()<path.size()){
            ToastUtil.show(this,"图片正在上传，请稍等!");
        }else{
            finish();
        }
    }
}
