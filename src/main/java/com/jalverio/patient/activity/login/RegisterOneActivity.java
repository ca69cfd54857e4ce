/*
 * Runs the registration screen, which collects a mobile number, a verification code, a nickname
 * and a password. A tap on the code button checks the mobile and calls requestSMS; on success, a
 * 60-second countdown driven by handler and runnable keeps the button disabled. The next button
 * checks all four inputs and calls requestApply. On success it stores the returned account and
 * token, sends a points request, switches to the user's Realm, fetches profiles for users "1" and
 * "2" if they are missing, and opens MainActivity. userIp and userFeatures stay empty unless share
 * on JavaScriptInterface sets them.
 */
package com.jalverio.patient.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.BaseApplication;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.SplashActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

import io.realm.Realm;

@SuppressLint("WrongConstant")
public class RegisterOneActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;
    @BindView(R.id.m_next_btn)
    TextView mNextBtn;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.nickname_et)
    EditText mNicknameEt;
    @BindView(R.id.m_agreement_tv)
    TextView mAgreementTv;

    JavaScriptInterface myJavaScriptInterface;
    boolean isShowOne=false;
    boolean isShowTwo=false;
         /**
          * Seconds left on the SMS countdown. It is reset to LEFT_TIME here in onCreate and again
          * when the countdown ends, and runnable lowers it by one each second.
          */
         private int leftTime;

    /**
     * Input values are captured at click time and later read by requestSMS and requestApply, not
     * re-read from the views.
     */
    String mobile;
    String verifyCode;
    String password;
    String nickname;

    /**
     * These are only set by share. requestApply turns null into an empty string before sending.
     */
    String userIp;
    String userFeatures;
    /**
     * Opened only inside requestApply's success callback, for the lookups in addUserInputRealm,
     * and closed right after.
     */
    Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views must be bound after setContentView has inflated the layout, or the required-view
        // lookups fail.
        ButterKnife.bind(this);
        leftTime=LEFT_TIME;
        mTitleTv.setText("注册");

        BarTextColorUtils.StatusBarLightMode(this, true);
        mBackIv.setImageResource(R.mipmap.img_go_back);
        mTitleTv.setText("注册");
        mTitleTv.setTextColor(getResources().getColor(R.color.title_color));
        mBackgroudLl.setBackgroundResource(R.color.white);

    }

    @OnClick({R.id.back_iv, R.id.verify_code_btn, R.id.m_next_btn, R.id.m_agreement_tv})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The agreement text is wired for clicks but its case
        // does nothing.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.verify_code_btn:
                // Only emptiness is checked here, so any non-empty text is sent as the mobile
                // number.
                mobile=mMobileEt.getText().toString();
                if(TextUtils.isEmpty(mobile)){
                    ToastUtil.show(this,"请输入手机号!");
                }else{
                    requestSMS();
                }
                break;
            case R.id.m_next_btn:
                mobile=mMobileEt.getText().toString();
                verifyCode=mVerifyCodeEt.getText().toString();
                password=mPasswordEt.getText().toString();
                nickname=mNicknameEt.getText().toString();

                // The checks run in order and stop at the first failure, so only one toast
                // appears. For example, a complete form with a 5-character password passes every
                // emptiness check, fails the length check, and never calls requestApply.
                if(TextUtils.isEmpty(mobile)){
                    ToastUtil.show(this,"请输入手机号!");
                }else if(TextUtils.isEmpty(verifyCode)){
                    ToastUtil.show(this,"请输入验证码!");
                }else if(TextUtils.isEmpty(nickname)){
                    ToastUtil.show(this,"请输入昵称!");

                }else if(TextUtils.isEmpty(password)){
                    ToastUtil.show(this,"请输入密码!");
                }else if(password.length()<6){
                    ToastUtil.show(this,"密码最少6位!");
                }else{
                    requestApply();

                }
                break;
            case R.id.m_agreement_tv:
                break;
            default:
        }
    }

    private void requestApply() {
        // An absent userIp or userFeatures is replaced with an empty string, so every form part
        // sent has a non-null value.
        if(TextUtils.isEmpty(userIp)){
            userIp="";
        }
        if(TextUtils.isEmpty(userFeatures)){
            userFeatures="";
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        // The password is sent as the output of MD5Util.encrypt, not as typed. The nickname goes
        // under the key "nickName".
        params.addFormDataPart("password", MD5Util.encrypt(password));
        params.addFormDataPart("userIp", userIp);
        params.addFormDataPart("userFeatures", userFeatures);
        params.addFormDataPart("code", verifyCode);
        params.addFormDataPart("nickName", nickname);
        params.addFormDataPart("appid", Api.appid);

        HttpRequestUtil.httpRequest(2, Api.applyAcount, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = response.responseData.userSecondary;

                // The token is kept in two places: in Api.sessid for later requests, and on the
                // account saved below.
                Api.sessid = response.responseData.token.token;
                userInfos.token = response.responseData.token.token;
                userInfos.timeCreate = response.responseData.token.timeCreate;
                userInfos.timeExpire = response.responseData.token.timeExpire;
                // gender is filled from sex before saving, so both fields carry the same value.
                userInfos.gender=userInfos.sex;
                AccountInfo.getInstance().saveAccount(userInfos);
                Global.isBack = true;
                // requestPoints reads userId from the account just saved, so it must run after
                // saveAccount.
                requestPoints();
                new SplashActivity().initTIMSdk();
                //切换成个人的realm
                BaseApplication.initRealm(BaseApplication.get(),AccountInfo.getInstance().loadAccount().userId);
                // After initRealm, getDefaultInstance returns the Realm set up for this userId,
                // and that is the Realm addUserInputRealm queries.
                realm = Realm.getDefaultInstance();
                addUserInputRealm();
                // The Realm is closed as soon as the lookups return. getDetail's callbacks open
                // their own instance, since their responses can arrive after this close.
                realm.close();
                //跳转
                Intent intent = new Intent(RegisterOneActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes the registration screen, so pressing back in MainActivity does
                // not return here.
                finish();
            }

            @Override
            public void onDefeat(String code,String msg) {
                CommonUtils.onFailure(RegisterOneActivity.this,code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterOneActivity.this,msg);
            }
        });
    }

    /**
     * Sends the saved user's id to the points endpoint. The success and failure callbacks ignore
     * the result; only onDefeat passes the code and message on to CommonUtils.onFailure.
     */
    private void requestPoints() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.dealPoints, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
            }

            @Override
            public void onDefeat(String code,String msg) {
                CommonUtils.onFailure(RegisterOneActivity.this,code,msg);

            }
            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Sends only the mobile number. The countdown starts only on server success, so after a failed
     * request the button stays clickable and can be tapped again.
     */
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(2, Api.apply_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(RegisterOneActivity.this,"验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onDefeat(String code,String msg) {
                if(code.equals("1002")){
                    ToastUtil.show(RegisterOneActivity.this,msg);
                }else{
                    ToastUtil.show(RegisterOneActivity.this,msg);
                }

            }
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterOneActivity.this,msg);
            }
        });
    }

    private final int LEFT_TIME = 60;//倒计时时长(秒)
    /**
     * Disables the button and shows the full count, such as "60S", then schedules the first tick
     * one second later. The pending tick is removed first, so a second start cannot run two chains
     * that would count down twice per second.
     */
    private void startLeftTime() {
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    private final Handler handler = new Handler();

    /**
     * Each tick lowers leftTime and re-posts itself while the value is still at least 0. Starting
     * from 60, the button shows 59S down to 0S. On the next tick, leftTime becomes -1, so the
     * label and colours are restored, the count resets to 60, and the button is enabled again,
     * about 61 seconds after the start.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime=LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Removing pending ticks keeps runnable from updating mVerifyCodeBtn or re-posting itself
        // after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // realm中没有用户"1"、"2"时，请求其资料并存入realm
    private void addUserInputRealm(){
        // Only a missing record triggers getDetail, so a profile already stored in this user's
        // Realm is not fetched again.
        final RealmFriendInfo realmFriendInfo1 = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if(realmFriendInfo1==null){
            getDetail("1");
        }

        final RealmFriendInfo realmFriendInfo2 = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        if(realmFriendInfo2==null){
            getDetail("2");
        }
    }

    /**
     * Fetches one user's profile and writes its userId, photourl and nickName into the default
     * Realm with copyToRealmOrUpdate. Failure and onDefeat responses are ignored, so a failed
     * fetch simply leaves that record absent.
     */
    private void getDetail(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", id);
        HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                IMUserInfo userInfo = response.responseData.tenCentImUserInfo;

                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(userInfo.userId);
                realmFriendInfo.realmSet$photourl(userInfo.photourl);
                realmFriendInfo.realmSet$nickName(userInfo.nickName);
                // A fresh Realm instance is opened here, because the one used in addUserInputRealm
                // was closed before this response could arrive. The instance is closed once the
                // transaction completes.
                Realm detailRealm = Realm.getDefaultInstance();
                detailRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        //不存在就添加
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });
                detailRealm.close();
            }
            @Override
            public void onFailure(int errorCode, String msg) {

            }
            @Override
            public void onDefeat(String code,String msg) {

            }
        });
    }


    //JS交互
    private class JavaScriptInterface {
        Context mContext;

        /**
         * The context is stored, but share does not use it.
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        // 定义供js调用的方法并且加上注解"@JavascriptInterface"，否则会报错
        @JavascriptInterface
        public void share(String title, String content, String url, String thumb) {
            Log.e("############","title=="+title+",content="+content+",url="+url);
            userIp=title;
            userFeatures=content;
            Log.e("############","userIp=="+userIp+",userFeatures="+userFeatures);

        }
    }
}
