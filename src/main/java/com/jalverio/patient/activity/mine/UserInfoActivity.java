/*
 * Shows and edits the signed-in user's profile as an avatar plus an eight-row list. On start it
 * fetches the profile from the server and copies it into the locally stored account. It then
 * rebuilds the row texts from that stored account, which is the single source the rows are drawn
 * from. Each edit of gender, birthday, region or avatar is sent to the server, and on success the
 * stored account and the rows are refreshed again. The avatar path runs from a permission check to
 * a single-image picker, then compression, crop, an upload of a fixed file, and finally a save
 * request carrying the returned file name. Flags in Global, read in onResume, decide whether
 * returning to this screen reloads from local storage or from the server.
 */
package com.jalverio.patient.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.FunctionAdapter;
import com.jalverio.patient.dialog.ChooseCityDialog;
import com.jalverio.patient.dialog.ChooseDataDialog;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MotherInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_head_iv)
    ImageView mHeadIv;
    @BindView(R.id.m_head_ll)
    LinearLayout mHeadLl;
    @BindView(R.id.m_info_lv)
    ListView mInfoLv;
    /**
     * Row labels in display order: nickname, gender, birthday, region, chronic disease, mobile,
     * change password, WeChat. The positions handled in onItemClik and the order in which userInfo
     * adds values both depend on this order.
     */
    String[] infos={"昵称","性别","生日","地区","慢性病","手机号","修改密码","微信"};

    FunctionAdapter functionAdapter;
    MotherInfo motherInfo;
    /**
     * Request code for the image picker. 0X111 is 273, so it never equals the literal 3 that
     * onActivityResult treats as the crop result.
     */
    static int REQUEST_IMAGE = 0X111;
    /**
     * Value text shown beside each label. userInfo rebuilds it from scratch, so index i must
     * always match infos[i].
     */
    List<String> items = new ArrayList<>();
    /**
     * Receives the picker's result list; only the first entry is ever used.
     */
    List<String> path = new ArrayList<>();
    /**
     * Recomputed from the stored wx_OpenId on every userInfo call. It decides whether tapping the
     * WeChat row unbinds or starts WeChat authorization.
     */
    boolean isBindWechat=false;
    Uri uritempFile;
    String savePath;
    /**
     * Region ids and names chosen in the address dialog. Only the ids are sent to the server, so
     * the names are kept here for requestSave's success callback to rebuild the stored "province
     * city area" text.
     */
    String provinceId,cityId,areaId;
    String proName,cityName,areaName;
    private IWXAPI msgApi;
    /**
     * Routes the system's answer for requestPermissions into onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private static final String[] requestPermissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * orgImage is the picked file. compressedImage is the smaller copy that is passed to the crop
     * step and deleted once the cropped result has been read.
     */
    private File orgImage;
    private File compressedImage;//原图   缩略图
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to follow setContentView so the views exist, and precede initView, which
        // uses mTitleTv and mInfoLv.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mTitleTv.setText("个人资料");
        functionAdapter = new FunctionAdapter(this);
        functionAdapter.setType(2);
        functionAdapter.setInfos(infos);
        mInfoLv.setAdapter(functionAdapter);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Row values stay empty until this request succeeds, because userInfo is only called from
        // its success callback.
        requestUserInfos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When another screen has set Global.isBack, the rows are rebuilt from the stored account
        // with no network call. The flag is cleared so this happens once per setting.
        if(Global. isBack){
            Log.e("##############", "userInfo==" );
            userInfo();
            Global.isBack=false;
        }
        // Global.isUserInfo instead forces a full server reload, and it is also cleared so it
        // fires only once.
        if (Global.isUserInfo){
            Log.e("##############", "requestUserInfos==" );
            requestUserInfos();
            Global.isUserInfo=false;

        }
    }

    /**
     * Reads the stored account and rebuilds items in label order. A missing nickname, birthday or
     * address is replaced by a prompt text, and isBindWechat is updated as a side effect. When no
     * account is stored, items is left cleared and setItems is not called.
     */
    private void userInfo() {
        UserInfos userInfos = AccountInfo.getInstance().loadAccount();
        items.clear();
        if (userInfos != null) {
            if (userInfos.nickName != null) {
                if (TextUtils.isEmpty(userInfos.nickName)) {
                    items.add("我的昵称");
                } else {
                    items.add(userInfos.nickName);
                }
            } else {
                items.add("我的昵称");
            }

            if (userInfos.sex != null) {
                // Gender codes are mapped as follows: "2" shows as private, "0" as female, and
                // anything else shows as male. For example "1", "" or null all display male.
                if (userInfos.sex.equals("2")) {
                    items.add("保密");
                } else if (userInfos.sex.equals("0")) {
                    items.add("女");
                } else {
                    items.add("男");
                }
            } else {
                items.add("男");
            }

            if (userInfos.birthday != null) {
                if (TextUtils.isEmpty(userInfos.birthday)) {
                    items.add("生日是什么时候");
                } else {
                    items.add(userInfos.birthday);
                }
            } else {
                items.add("生日是什么时候");
            }
            if (userInfos.address != null) {
                if (TextUtils.isEmpty(userInfos.address)) {
                    items.add("我的地址");
                } else {
                    items.add(userInfos.address);
                }
            } else {
                items.add("我的地址");
            }
            // An empty disease list shows a blank value rather than a prompt.
            if (Utils.isEmpty(userInfos.diseaseNames))
                items.add("");
            else
                items.add(userInfos.diseaseNames);
            if (userInfos.mobile!=null)
                items.add(userInfos.mobile);
            else
                items.add("");
            // The change-password row has no value. This empty entry keeps the WeChat value at
            // index 7.
            items.add("");
            if (Utils.isEmpty(userInfos.wx_OpenId)){
                isBindWechat=false;
                items.add("未绑定");
            }else{
                isBindWechat=true;
                items.add("已绑定");
            }

            functionAdapter.setItems(items);
        }
    }

    /**
     * One handler serves both the back arrow and the avatar row; the listeners are attached by the
     * ViewBinder.
     */
    @OnClick({R.id.back_iv, R.id.m_head_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_head_ll:
                requestMorePermissions();
                break;
        }
    }

    /*
    *权限问题
    * */
    private void requestMorePermissions() {
        // When every permission is already granted, this callback opens the picker for one image
        // under REQUEST_IMAGE. Any denial, including "don't ask again", triggers a fresh request
        // whose outcome arrives in onRequestPermissionsResult.
        final PermissionUtils.PermissionCheckCallBack permissionCallBack = new PermissionUtils.PermissionCheckCallBack() {

            @Override
            public void onHasPermission() {// 已有权限
                MultiImageSelector.create()
                        .single()
                        .start(UserInfoActivity.this, REQUEST_IMAGE);

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {// 权限拒绝、但还可以申请
                PermissionUtils.requestMorePermissions(UserInfoActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {// 权限拒绝、不再询问
                PermissionUtils.requestMorePermissions(UserInfoActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        };

        PermissionUtils.checkMorePermissions(this, requestPermissions, permissionCallBack);
    }

    // 处理权限请求结果,在Activity中必须实现此方法,否则不会走回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only answers to REQUEST_CODE_PERMISSIONS are handled. Unlike the first check, a denial
        // here only shows a toast, and a "don't ask again" denial opens the settings dialog
        // instead of asking again.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS: {
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {// 已有权限
                        MultiImageSelector.create()
                                .single()
                                .start(UserInfoActivity.this, REQUEST_IMAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {// 权限拒绝、但还可以申请
                        ToastUtil.show(UserInfoActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {// 权限拒绝、不再询问
                        PermissionUtils.showToAppSettingDialog(UserInfoActivity.this);
                    }
                });
                break;
            }
        }
    }

    @OnItemClick(R.id.m_info_lv)
    void onItemClik(int position) {
        // One Intent is shared by whichever branch starts another screen.
        Intent intent = new Intent();
        if (position == 0) {
            intent.setClass(this, NicknameActivity.class);
            intent.putExtra("nickname",AccountInfo.getInstance().loadAccount().nickName);
            startActivity(intent);
        }else if (position == 1) {
//性别
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setCaption("选择你的性别");
            confirmDialog.setMessage("你是美女还是帅哥");
            // Each button writes the new code into the stored account and redraws the rows before
            // calling requestSave. The screen therefore changes before the server answers. "0" is
            // female and "1" is male, matching userInfo.
            confirmDialog.setNegativeButton("美女", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                userInfos.sex = "0";
                AccountInfo.getInstance().saveAccount(userInfos);
                userInfo();
                requestSave(userInfos.sex, "","","","","");
            }
            });
            confirmDialog.setPositiveButton("帅哥", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                userInfos.sex = "1";
                AccountInfo.getInstance().saveAccount(userInfos);
                userInfo();
                requestSave(userInfos.sex, "","","","","");
            }
            });
            confirmDialog.show();
        } else if (position == 2) {
            //点击生日的
            final ChooseDataDialog chooseDataDialog = new ChooseDataDialog(this);
            chooseDataDialog.setTitle("生日");
            // The stored birthday is split on "-" into year, month and day for the dialog. For
            // example "1990-05-12" gives "1990", "05" and "12", which is the same format built
            // below.
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().birthday)) {
                String s = AccountInfo.getInstance().loadAccount().birthday;
                String[] date = s.split("-");
                chooseDataDialog.setDate(date[0], date[1], date[2]);
            }else{
                chooseDataDialog.setIssetdata(true);
            }
            chooseDataDialog.showAtLocation(mInfoLv, Gravity.BOTTOM, 0, 0);
            chooseDataDialog.setBirthdayListener( new ChooseDataDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                // A pick of year "1990", month "5" and day "12" gives "1990-5-12". The stored
                // birthday only changes in requestSave's success callback.
                String birthday = year + "-" + month + "-" + day;
                requestSave("", birthday,"","","","");
            }
            });
        } else if (position == 3){
            final ChooseCityDialog chooseAddrDialog = new ChooseCityDialog(this);
            String s = AccountInfo.getInstance().loadAccount().address;
            // The stored address is "province city area" joined by single spaces, as built in
            // requestUserInfos and requestSave. Only a value with exactly three parts preselects
            // the dialog; an empty address gives one part and leaves the dialog's defaults.
            String[] addr = s.split(" ");
            if (addr.length==3){
                chooseAddrDialog.setIndex(addr[0], addr[1], addr[2]);
            }

            chooseAddrDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                @Override
                public void onClick(String privice, String pId, String city, String cId, String area, String aId) {
                    // The names must be saved here before requestSave runs, because its success
                    // callback reads proName, cityName and areaName to build the address.
                    proName=privice;
                    cityName=city;
                    areaName=area;
                    provinceId=pId;
                    cityId=cId;
                    areaId=aId;
                    requestSave("", "",provinceId, cityId, areaId,"");
                }
            });
            chooseAddrDialog.setIssetdata(true);
            chooseAddrDialog.showAtLocation(mInfoLv, Gravity.BOTTOM, 0, 0);
        }else if (position==5){
            intent.setClass(this, ChangeMobileActivity.class);
            startActivity(intent);
        }else if (position==6){
            intent.setClass(this,ChangePasswordActivity.class);
            startActivity(intent);
        }else if (position==7){
            // When bound, the user must confirm before the unbind request is sent. When not bound,
            // a WeChat SendAuth request with scope snsapi_userinfo is sent after setting
            // Global.WX_TAG. No method in this class receives the authorization answer.
            if (isBindWechat){
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("您确定要解绑微信吗?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestUnBind();
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }else{
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                Global.WX_TAG="Login";
                msgApi.sendReq(req);
            }
        }

    }

    /**
     * Posts the user id to the unbind endpoint. On success it clears the stored open id and
     * rebuilds the rows, which also flips isBindWechat to false. Both failure callbacks are empty,
     * so a failed request leaves the screen unchanged.
     */
    private void requestUnBind() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, "weixin/unboundWeChat.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(UserInfoActivity.this,"解绑成功!");
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                userInfos.wx_OpenId="";
                AccountInfo.getInstance().saveAccount(userInfos);
                userInfo();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the first selected path is compressed, and the compressed file is handed
        // to Utils.startPhotoZoom with 350 by 350.
        if (requestCode == REQUEST_IMAGE) {
            if (data != null && data.getStringArrayListExtra("select_result") != null) {
                path = data.getStringArrayListExtra("select_result");
                orgImage = new File(path.get( 0));
                customCompressImage();
                if (compressedImage != null) {
                    Utils.startPhotoZoom(this, Uri.fromFile(compressedImage), 350, 350);
                }

            }
        } else if (requestCode == 3 && data != null) {
            try {

                savePath = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/small"+".jpg";
                uritempFile = Uri.parse(savePath);

                InputStream in = getContentResolver().openInputStream(uritempFile);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                mHeadIv.setImageBitmap(bitmap);

                requestUpload(Environment.getExternalStorageDirectory().getPath() + "/small"+".jpg");
                // The compressed copy is deleted only after the cropped file has been read and the
                // upload started.
                if (compressedImage != null && compressedImage.exists()) {
                    compressedImage.delete();
                }

            } catch (FileNotFoundException e) {
                // If the cropped file is missing, the avatar and the upload are both skipped, and
                // only a stack trace is printed.
                e.printStackTrace();
            }
        }

    }

    /**
     * Compresses orgImage to fit within 640 by 480 at quality 75 as WEBP into the public Pictures
     * directory, and stores the result in compressedImage. orgImage must be set first. On
     * IOException, compressedImage is set to null and a toast is shown.
     */
    public void customCompressImage() {
        try {
            compressedImage = new Compressor(this).setMaxWidth(640).setMaxHeight(480).setQuality(75).setCompressFormat(Bitmap.CompressFormat.WEBP).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).compressToFile(orgImage);
            Log.e("##############", "customCompressImage==" +Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            Log.e("##############", "compressedImage==" +compressedImage.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            compressedImage = null;
            ToastUtil.show(this, "图片处理失败!");
        }
    }

    /*
       *从服务器获取用戶信息
       * */
    private void requestUserInfos() {
        // The progress indicator is dismissed at the end of onSuccess; onDefeat passes the code
        // and message to CommonUtils.onFailure.
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.userinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The server profile is copied field by field into the stored account, because
                // userInfo reads only the store.
                motherInfo =response.responseData.userInfo;
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                userInfos.avatar = motherInfo.photourl;
                userInfos.nickName = motherInfo.nickName;
                userInfos.birthday = motherInfo.birthday;
                userInfos.sex = motherInfo.gender;
                userInfos.wx_OpenId=motherInfo.wx_OpenId;
                userInfos.diseaseIds=motherInfo.diseaseIds;
                userInfos.diseaseNames=motherInfo.diseaseNames;
                // The address becomes pName, cName and aName joined by spaces, for example "A B
                // C". An empty province name gives "" instead. This space format is what
                // onItemClik splits when preselecting the region dialog.
                if (TextUtils.isEmpty(motherInfo.pName)){
                    userInfos.address="";
                }else{
                    userInfos.address = motherInfo.pName+" "+motherInfo.cName+" "+motherInfo.aName;
                }
                // Pregnancy-related fields are copied only when userPregnant is present; otherwise
                // the previously stored values stay.
                if (motherInfo.userPregnant!=null){
                    userInfos.weight=motherInfo.userPregnant.motherWeight;
                    userInfos.height=motherInfo.userPregnant.motherHeight;
                    userInfos.pregStatus= motherInfo.userPregnant.pregStatus;
                    userInfos.paegentDate=motherInfo.userPregnant.babyToBirth;
                    userInfos.babyBirthDay=motherInfo.userPregnant.babyBirthDay;
                    userInfos.babyGender=motherInfo.userPregnant.babyGender;
                }
                userInfos.mobile = motherInfo.mobile;
                userInfos.sex=motherInfo.gender;//0=女 1=男
                AccountInfo.getInstance().saveAccount(userInfos);
                // An empty photo URL shows the bundled default avatar.
                if (TextUtils.isEmpty(motherInfo.photourl)) {
                    mHeadIv.setImageResource(R.mipmap.img_user_photo);
                } else {
                    Utils.LoadPicUrl(UserInfoActivity.this, motherInfo.photourl, mHeadIv, "", "head");
                }
                userInfo();
                CommonUtils.dismiss(UserInfoActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(UserInfoActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(UserInfoActivity.this);
                ToastUtil.show(UserInfoActivity.this, "获取用户信息失败!");
            }
        });
    }
    /**
     * Adds only the non-empty arguments to the form, plus userId. Callers pass "" for every field
     * they are not changing, so each call updates a single field. The region is gated on proviceId
     * alone; cityId and areaId are sent whenever it is non-empty.
     */
    private void requestSave(final String sex, final String birthday,final String proviceId,final String cityId,final String areaId,final String photo) {
        RequestParams params = new RequestParams();
        CommonUtils.loadProgress(this);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!TextUtils.isEmpty(sex)) {
            params.addFormDataPart("gender", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.addFormDataPart("birthday", birthday);
        }
        if (!TextUtils.isEmpty(proviceId)){
            params.addFormDataPart("provinceId", proviceId);
            params.addFormDataPart("cityId", cityId);
            params.addFormDataPart("areaId", areaId);

        }
        if (!TextUtils.isEmpty(photo)){
            params.addFormDataPart("photourl", photo);
        }


        HttpRequestUtil.httpRequest(2, Api.saveUserinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The stored account is updated for birthday, address and photo. Gender is not
                // written here because the gender dialog has already stored it before calling.
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                if (!TextUtils.isEmpty(birthday)){
                    userInfos.birthday = birthday;
                }
                if (!TextUtils.isEmpty(proviceId)){
                    // The address text is built from the names saved by the address dialog, not
                    // from the ids passed in.
                    userInfos.address = proName+" "+cityName+" "+areaName;

                }
                if (!TextUtils.isEmpty(photo)){
                    userInfos.avatar=photo;
                    // The raw photo value is what gets stored, while the image is loaded from
                    // Utils.UrlWithHttp(photo).
                    Utils.LoadPicUrl(UserInfoActivity.this, Utils.UrlWithHttp(photo), mHeadIv, "", "head");
                }

                AccountInfo.getInstance().saveAccount(userInfos);
                // Other subscribers are told to refresh with the tag "userinfo" before the rows
                // here are rebuilt.
                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                CommonUtils.dismiss(UserInfoActivity.this);
                userInfo();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(UserInfoActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(UserInfoActivity.this);
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });

    }

    /*
         * 上传头像
         * */
    private void requestUpload(String file) {
        // Sends the file as multipart form data using request type 3, where the profile calls use
        // 2, together with fixed id and usertype values.
        Log.e("##############", "file==" +file);
        RequestParams params = new RequestParams();
        params.addFormDataPart("id","1");
        params.addFormDataPart("usertype","3");
        params.addFormDataPart("file", new File(file));

        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // This request's progress indicator is dismissed before requestSave opens its own.
                // The returned fileTypeName then becomes the photo value that requestSave stores
                // and displays.
                CommonUtils.dismiss(UserInfoActivity.this);
                requestSave("", "","","","",response.responseData.fileTypeName);

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(UserInfoActivity.this);
                CommonUtils.onFailure(UserInfoActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(UserInfoActivity.this);
            }
        });
    }
}
