/*
 * Login screen supporting password login, plus hand-off to registration, password reset, quick
 * mobile login and a WeChat auth request. onCreate binds views, reads the "table" extra and
 * prefills the last saved mobile number; onViewClicked dispatches the six clickable ids.
 * requestLogin, on success, stores the account and token, opens the user's Realm so
 * addUserInputRealm can fetch missing friend rows through getDetail, binds the push account, posts
 * refresh events and finishes. When "table" is "main", back and a successful login first start
 * MainActivity with Global.Tag set to "goLogin".
 */
package com.jalverio.patient.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.jalverio.patient.activity.MainActivity;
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
import com.personal.baseutils.model.MotherInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("WrongConstant")
public class LoginActivity extends BaseActivity {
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
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_login_btn)
    TextView mLoginBtn;
    @BindView(R.id.m_forget_tv)
    TextView mForgetTv;
    @BindView(R.id.m_quick_login_tv)
    TextView mQuickLoginTv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    /**
     * Filled from the input fields in onViewClicked just before requestLogin reads them.
     */
    String mobile;
    String password;
    boolean isShow = false;
     private SharedPreferences sharedPreferences;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent. Every
     * check therefore either tests null or calls equals on the literal.
     */
    String table = "0";
    String from;
    boolean isSetPregnant;//表示已设为孕妈
    /**
     * Open only during requestLogin's success handling, where addUserInputRealm queries it; closed
     * immediately afterwards.
     */
    private Realm realm;
    /**
     * Created once in onCreate and used by the wechat_tv click to send the auth request.
     */
    private IWXAPI msgApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the views are found in the inflated layout and are
        // used on the following lines.
        ButterKnife.bind(this);
        table = getIntent().getStringExtra("table");
        mBackIv.setImageResource(R.mipmap.img_go_back);
        mTitleTv.setText("登录");
        mTitleTv.setTextColor(getResources().getColor(R.color.title_color));
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("注册");
        mRightTv.setTextColor(getResources().getColor(R.color.title_color));
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Prefills the number saved by the login click. The "" + turns the stored Object into a
        // String, and setSelection puts the cursor at the end, for example at 11 for an 11-digit
        // number.
        if (SPUtils.contains(this, "mobile")) {
            mobile = "" + SPUtils.get(this, "mobile", "");
            mMobileEt.setText(mobile);
            mMobileEt.setSelection(mobile.length());
        }

        msgApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Null is tested first because table.equals would throw on null. Only "main" opens
        // MainActivity; any other value just finishes.
        if (table == null) {
            finish();
        } else if (table.equals("main")) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            Global.Tag = "goLogin";
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    /**
     * Receives the six ids wired by the view binder; any other id falls through the switch with no
     * effect.
     */
    @OnClick({R.id.back_iv, R.id.m_forget_tv, R.id.m_login_btn, R.id.right_tv, R.id.m_quick_login_tv,R.id.wechat_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                // Written as "main".equals so a null table is simply not equal.
                if ("main".equals(table)) {
                    intent.setClass(this, MainActivity.class);
                    Global.Tag = "goLogin";
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.m_forget_tv:
                intent.setClass(this, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.m_login_btn:
                // Both checks return before the number is saved. An empty attempt therefore never
                // overwrites the stored mobile.
                mobile = mMobileEt.getText().toString();
                password = mPasswordEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                    return;
                }
                // Saved before the request is sent, so the number is prefilled next time even if
                // this login fails.
                SPUtils.put(this, "mobile", mobile);
                requestLogin();
                break;
            case R.id.right_tv:
                intent.setClass(this, RegisterOneActivity.class);
                startActivity(intent);
                // Register and quick login finish this screen, while forget-password does not, so
                // backing out of the reset screen returns here.
                finish();
                break;
            case R.id.m_quick_login_tv:
                intent.setClass(this, MobileLoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.wechat_tv:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // Set before sendReq so the marker is already in place when any response to this
                // request is handled.
                Global.WX_TAG =  "Login";
                msgApi.sendReq(req);
                break;
        }
    }

    /**
     * Posts the mobile number, MD5Util's digest of the password and Api.appid to Api.hf_login. The
     * first argument, 2, is passed through to HttpRequestUtil as is.
     */
    private void requestLogin() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("passwd", MD5Util.encrypt(password));
        params.addFormDataPart("appid", Api.appid);
        HttpRequestUtil.httpRequest(2, Api.hf_login, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse result) {
                UserInfos user = result.responseData.userSecondary;
                // The token goes into Api.sessid for later requests and onto the user, with its
                // create and expire times, before saveAccount, so the stored account carries it.
                Api.sessid = result.responseData.token.token;
                user.token = result.responseData.token.token;
                user.timeCreate = result.responseData.token.timeCreate;
                user.timeExpire = result.responseData.token.timeExpire;

                AccountInfo.getInstance().saveAccount(user);
                Global.isBack = true;
                // Realm is initialised with the userId just saved, and only then is the default
                // instance opened. addUserInputRealm must run while that instance is open, because
                // it is closed on the next line.
                BaseApplication.initRealm(BaseApplication.get(), AccountInfo.getInstance().loadAccount().userId);
                realm = Realm.getDefaultInstance();
                addUserInputRealm();
                realm.close();
                if ("main".equals(table)) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    Global.Tag = "goLogin";
                    startActivity(intent);
                }
                CommonUtils.dismiss(LoginActivity.this);

                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                EventBus.getDefault().post(new RefreshEvent("eventsDetail"));

                // The push account alias is userId, a dash and the mobile number; userId "42" with
                // mobile "555" gives "42-555".
                XGPushManager.bindAccount(context, user.userId+"-"+user.mobile, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object o, int i) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + String.valueOf(i)
                                + ", o is " + o.toString());
                    }

                    @Override
                    public void onFail(Object o, int i, String s) {

                    }
                });

                // Finishing comes last, after navigation, events and push binding have been
                // started from this activity.
                new SplashActivity().initTIMSdk();
                finish();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // onFailure only shows the message. onDefeat hands the result code and message to
                // CommonUtils.onFailure.
                ToastUtil.show(LoginActivity.this, msg);
            }

            @Override
            public void onDefeat(String resultCode, String msg) {
                CommonUtils.onFailure(LoginActivity.this, resultCode, msg);
            }
        });
    }

    /**
     * Posts the stored userId to Api.dealPoints. On success it copies gender from the response
     * into the saved account, then runs the same navigation, Realm init, refresh events and finish
     * steps as the login success path.
     */
    private void requestPoints() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(2, Api.dealPoints, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse result) {
                MotherInfo mother = result.responseData.userInfo;
                UserInfos info = AccountInfo.getInstance().loadAccount();
                info.gender = mother.gender;
                AccountInfo.getInstance().saveAccount(info);
                new SplashActivity().initTIMSdk();
                if ("main".equals(table)) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    Global.Tag = "goLogin";
                    startActivity(intent);
                }
                CommonUtils.dismiss(LoginActivity.this);

                BaseApplication.initRealm(LoginActivity.this, AccountInfo.getInstance().loadAccount().userId);

                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                EventBus.getDefault().post(new RefreshEvent("eventsDetail"));
                finish();
            }

            @Override
            public void onDefeat(String resultCode, String msg) {
                // The progress display is dismissed before the failure is reported.
                CommonUtils.dismiss(LoginActivity.this);
                CommonUtils.onFailure(LoginActivity.this, resultCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }


    /**
     * Shows progress before sending, then posts the stored userId to Api.userinfos. On success it
     * follows the same steps as requestPoints.
     */
    private void requestUserInfos() {
        RequestParams params = new RequestParams();
        CommonUtils.loadProgress(this);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(2, Api.userinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse result) {
                MotherInfo mother = result.responseData.userInfo;
                UserInfos info = AccountInfo.getInstance().loadAccount();
                info.gender = mother.gender;
                AccountInfo.getInstance().saveAccount(info);
                new SplashActivity().initTIMSdk();
                if ("main".equals(table)) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    Global.Tag = "goLogin";
                    startActivity(intent);
                }
                CommonUtils.dismiss(LoginActivity.this);

                BaseApplication.initRealm(LoginActivity.this, AccountInfo.getInstance().loadAccount().userId);

                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                EventBus.getDefault().post(new RefreshEvent("eventsDetail"));
                finish();
            }

            @Override
            public void onDefeat(String resultCode, String msg) {
                CommonUtils.dismiss(LoginActivity.this);
                CommonUtils.onFailure(LoginActivity.this, resultCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }
    /**
     * Looks up friend rows for userIds "1" and "2" and requests details only for those not found.
     * For example, if only "2" is stored, one request is made, for "1".
     */
    private void addUserInputRealm() {
        // 往Realm数据库中添加一条数据
        RealmFriendInfo ifu1 = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if(ifu1==null){
            getDetail("1");
        }

        RealmFriendInfo ifu = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        if(ifu==null){
            getDetail("2");
        }

    }

    /**
     * On success it builds a RealmFriendInfo from tenCentImUserInfo, with myGroupId set to the
     * requested id rather than the returned userId. It then inserts or updates that row.
     */
    private void getDetail(final String userId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse result) {
                IMUserInfo info = result.responseData.tenCentImUserInfo;
                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.userId = info.userId;
                realmFriendInfo.photourl = info.photourl;
                realmFriendInfo.nickName = info.nickName;
                realmFriendInfo.myGroupId = userId;
                // Opens its own Realm instead of using the field, because requestLogin closes that
                // field right after addUserInputRealm returns. The finally block closes this
                // instance even if the transaction throws.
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

            // Failures are ignored. The row stays missing, and addUserInputRealm will request it
            // again on the next login.
            @Override
            public void onDefeat(String resultCode, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

}
