/*
 * Runs the phone-number login screen: the user enters a mobile number, asks the server for an SMS
 * code, then submits number and code to log in, or switches to password login, registration or a
 * WeChat authorization request. A successful code request disables the code button and starts a
 * one-second Handler countdown kept in leftTime. A successful login stores the returned account
 * and token, opens the per-user Realm, fetches the portraits of users "1" and "2" if they are not
 * stored yet, binds the push account and closes the screen. The mobile and verifyCode fields carry
 * the typed input from the click handler into the request methods.
 */
package com.jalverio.patient.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.jalverio.patient.activity.SplashActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("WrongConstant")
public class MobileLoginActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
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
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.psd_tv)
    TextView mPsdTv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    /**
     * WeChat API handle created in onCreate; only the wechat_tv branch uses it to send the
     * authorization request.
     */
    private IWXAPI msgApi;
    /**
     * Last values read from the input fields; requestSMS and requestRegister read these fields
     * rather than the views, so the click handler must set them before calling either one.
     */
    String mobile,verifyCode;
    /**
     * Default Realm instance, assigned only after a successful login once the per-user Realm is
     * initialised; addUserInputRealm depends on it being set by then.
     */
    private Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile);
        ButterKnife.bind(this);
        // Starts the countdown at LEFT_TIME, which already holds 60 here because field
        // initialisers run before onCreate.
        leftTime = LEFT_TIME;
        BarTextColorUtils.StatusBarLightMode(this, true);
        mBackIv.setImageResource(R.mipmap.img_go_back);
        mTitleTv.setText("快速登录");
        mTitleTv.setTextColor(getResources().getColor(R.color.title_color));
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("注册");
        mRightTv.setTextColor(getResources().getColor(R.color.title_color));
        mBackgroudLl.setBackgroundResource(R.color.white);
        // Prefills the number saved by the last login attempt and puts the cursor after its last
        // digit; the "" + ... turns whatever SPUtils returns into a String.
        if (SPUtils.contains(this, "mobile")) {
            mobile = "" + SPUtils.get(this, "mobile", "");
            mMobileEt.setText(mobile);
            mMobileEt.setSelection(mobile.length());
        }
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * One click handler for all bound buttons; a new Intent is built on every call, but only the
     * two navigation branches use it.
     */
    @OnClick({R.id.back_iv, R.id.right_tv, R.id.verify_code_btn, R.id.login_btn, R.id.psd_tv, R.id.wechat_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.wechat_tv:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // The WeChat reply does not come back through this method; the shared
                // Global.WX_TAG is set to "Login" before the request is sent.
                Global.WX_TAG = "Login";
                msgApi.sendReq(req);
                break;
            case R.id.back_iv:
                finish();
                break;
            // An empty number and a number that fails Utils.isMobile each only show a toast, so
            // requestSMS is reached only with a number that passed both checks.
            case R.id.verify_code_btn://获取验证码
                mobile = mMobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else {
                    if (Utils.isMobile(mobile)) {
                        requestSMS();
                    } else {
                        ToastUtil.show(this, "手机号格式不正确!");
                    }
                }
                break;
            // Only emptiness is checked here, not the number format; the number is saved to
            // SPUtils before the request, so onCreate prefills it next time even if the login then
            // fails.
            case R.id.login_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(this, "请输入验证码!");
                } else {
                    SPUtils.put(this, "mobile", mobile);
                    requestRegister();
                }
                break;
            case R.id.m_clear_account_iv:
                mMobileEt.setText("");
                break;
            case R.id.m_clear_code_iv:
                mVerifyCodeEt.setText("");
                break;
            // Password login replaces this screen with finish(), while registration below is
            // started on top of it, so going back from registration returns here.
            case R.id.psd_tv://密码登录
                intent.setClass(this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.right_tv:
                intent.setClass(this, RegisterOneActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the mobile field to Api.hf_sms; success shows a toast and starts the countdown,
     * onDefeat hands the error to CommonUtils.onFailure, and onFailure shows the message; the button
     * stays clickable in that case.
     */
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(2, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(MobileLoginActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(MobileLoginActivity.this, msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, errorCode, msg);
            }
        });
    }
    /**
     * Posts mobile, code and Api.appid to Api.hf_login_sms; the returned token becomes the global
     * Api.sessid and is copied, with its creation and expiry times, onto the user record that is
     * then saved.
     */
    private void requestRegister() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        params.addFormDataPart("appid", Api.appid);
        HttpRequestUtil.httpRequest(2, Api.hf_login_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                UserInfos userInfos = loginResponse.responseData.userSecondary;
                Api.sessid = loginResponse.responseData.token.token;
                userInfos.token = loginResponse.responseData.token.token;
                userInfos.timeCreate = loginResponse.responseData.token.timeCreate;
                userInfos.timeExpire = loginResponse.responseData.token.timeExpire;
                // The account must be saved before initRealm, because the Realm is chosen by the
                // userId read back through loadAccount.
                AccountInfo.getInstance().saveAccount(userInfos);
                BaseApplication.initRealm(BaseApplication.get(), AccountInfo.getInstance().loadAccount().userId);
                // The default instance is taken only after initRealm, so it points at this user's
                // database.
                realm = Realm.getDefaultInstance();
                addUserInputRealm();
                new SplashActivity().initTIMSdk();
                // Registers the push account as userId and mobile joined by a hyphen, for example
                // user 42 with mobile 555 gives "42-555"; both callbacks only log the result.
                XGPushManager.bindAccount(context, userInfos.userId + "-" + userInfos.mobile, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object o, int i) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + i
                                + ", o is " + o.toString());
                    }

                    @Override
                    public void onFail(Object o, int i, String s) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + i
                                + ", o is " + o.toString() + ";s = " + s);
                    }
                });
                // Sets Global.isBack and posts a "userinfo" RefreshEvent so EventBus subscribers
                // can reload user data, and only then closes this screen.
                Global.isBack = true;
                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(MobileLoginActivity.this, msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, errorCode, msg);
            }
        });
    }


    /**
     * Created on the main thread, so the runnable runs on the UI thread and may update the button
     * directly.
     */
    private final Handler handler = new Handler();
    /**
     * Ticks once a second: each run decrements leftTime and shows it; after the tick that shows
     * "0S", the next one drops it to -1, restores the label, style and clickability and resets
     * leftTime to 60, so one cycle shows 60S down to 0S over about 61 seconds.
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
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
            }
        }
    };
    /**
     * Disables the button and shows the start value (60S) at once, then schedules the first tick
     * one second later; it relies on leftTime holding LEFT_TIME, which onCreate and the runnable's
     * final tick ensure.
     */
    private void startLeftTime() {
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);//每一秒执行一次runnable.
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Looks up friend records with userId "1" and "2" in the current user's Realm and fetches only
     * the missing ones, so a later login skips entries that are already stored.
     */
    private void addUserInputRealm() {

        RealmFriendInfo results1 = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if(results1==null){
            getDetail("1");
        }

        RealmFriendInfo results2 = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        if(results2==null){
            getDetail("2");
        }
    }

    /**
     * Fetches portrait data for one userId from Api.getPortrait and writes it as a
     * RealmFriendInfo; copyToRealmOrUpdate needs a primary key on that class and overwrites any
     * record with the same key.
     */
    private void getDetail(String userId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                IMUserInfo userInfo = loginResponse.responseData.tenCentImUserInfo;
                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(userInfo.userId);
                realmFriendInfo.realmSet$photourl(userInfo.photourl);
                realmFriendInfo.realmSet$nickName(userInfo.nickName);
                // The write runs inside executeTransaction because Realm rejects writes outside a
                // transaction; it goes through a default instance opened and closed here.
                Realm detailRealm = Realm.getDefaultInstance();
                try {
                    detailRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);
                        }
                    });
                } finally {
                    detailRealm.close();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            // Both failure callbacks are empty, so a failed fetch leaves the record missing, and
            // addUserInputRealm requests it again on the next login.
            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    /**
     * Countdown length in seconds for the code button; leftTime is the live value that the
     * runnable decrements and resets back to this.
     */
    private final int LEFT_TIME = 60;
    private int leftTime;
}
