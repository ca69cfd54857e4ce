/*
 * Runs the screen that links a WeChat sign-in to a phone number. The WeChat openid, avatar URL,
 * nickname and sex arrive as intent extras, and the user types a phone number and an SMS code.
 * onViewClicked checks that input before calling requestSMS or requestBinder. A successful code
 * request starts a one-second Handler countdown that locks the code button. After a successful
 * bind, the returned account and token are saved, then requestPoints and requestUserInfos read the
 * saved user id. requestUserInfos stores gender, opens MainActivity, sets up Realm, push binding
 * and friend-profile caching, posts refresh events and finishes; onDestroy stops the countdown and
 * closes that Realm.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MotherInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class WxBindActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_clear_account_iv)
    ImageView mClearAccountIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.m_clear_code_iv)
    ImageView mClearCodeIv;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.m_complete_btn)
    Button mCompleteBtn;
    /**
     * Seconds left on the code button. It counts down from LEFT_TIME and is set back to it when
     * the countdown ends.
     */
    private int leftTime;
    private final int LEFT_TIME = 60;

    /**
     * These are filled from intent extras in onCreate, and getStringExtra gives null for any extra
     * that is absent. requestBinder sends all four unchanged as form fields.
     */
    String openid;
    String headUrl;
    String nickName;
    String sex;
    /**
     * Opened in requestUserInfos and closed in onDestroy. It stays null if that request never
     * succeeds, which is why onDestroy checks it.
     */
    private Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxbind);
        // Views must be bound before initView, which reads them and attaches listeners to them.
        ButterKnife.bind(this);
        openid = getIntent().getStringExtra("openid");
        headUrl = getIntent().getStringExtra("headimgurl");
        nickName = getIntent().getStringExtra("nickname");
        sex = getIntent().getStringExtra("sex");
        initView();
    }

    private void initView() {
        // Each screen starts with the full value, so the first startLeftTime shows "60S".
        leftTime = LEFT_TIME;
        mTitleTv.setText("绑定手机号");
        OnEditStatus();
    }


    /**
     * Both inputs get the same two listeners. Focus colors the underline red while the field is
     * focused and the part-line color otherwise. Text changes show the clear icon only while the
     * field is not empty.
     */
    private void OnEditStatus() {
        mMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line1.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    line1.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });

        mMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also runs when a clear icon sets the text to "", which hides that icon
                // again.
                if (s.toString().length() == 0) {
                    mClearAccountIv.setVisibility(View.GONE);
                } else
                    mClearAccountIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        mVerifyCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line2.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    line2.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0) {
                    mClearCodeIv.setVisibility(View.GONE);
                } else
                    mClearCodeIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.m_clear_account_iv, R.id.m_clear_code_iv, R.id.verify_code_btn, R.id.m_complete_btn})
    public void onViewClicked(View view) {
        // Every click arrives here through the view binder, and the view id selects the action.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_clear_account_iv:
                // Setting empty text fires the watcher above, which hides the clear icon.
                mMobileEt.setText("");
                break;
            case R.id.m_clear_code_iv:
                mVerifyCodeEt.setText("");
                break;
            case R.id.verify_code_btn:
                // The number is kept in a field because requestSMS reads it from there rather than
                // taking a parameter.
                mobile = mMobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                // The phone format is checked only before a code is requested. Completing the bind
                // checks only that both fields are non-empty.
                if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this, "手机号格式不正确!");
                    return;
                }
                requestSMS();
                break;
            case R.id.m_complete_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(this, "请输入验证码!");
                    return;
                }
                requestBinder();
                break;
        }
    }

    /**
     * Both are written in onViewClicked just before a request is sent, and the request methods
     * read them from here. They hold the values from the last tap.
     */
    String mobile;
    String verifyCode;

    /**
     * Locks the button, shows the starting value such as "60S", and schedules the first tick one
     * second later.
     */
    private void startLeftTime() {
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        // Any pending tick is removed first, so two tick chains never run together and count down
        // twice as fast.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    private final Handler handler = new Handler();
    /**
     * Each tick lowers leftTime by one and schedules itself again while the value is still 0 or
     * more. With LEFT_TIME at 60, the button reads 59S after one second and 0S after sixty. The
     * next tick sees -1, restores the label and style, resets leftTime to 60 and makes the button
     * clickable again, so the lock lasts about 61 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime -- ;
            if(leftTime>= 0){
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            }else{
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
            }
        }
    };

    /**
     * 请求短信验证码
     */
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the button usable for another try.
        HttpRequestUtil.httpRequest(2, Api.hf_wx_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(WxBindActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The server's message is shown as it is, while onDefeat is handed to
                // CommonUtils.onFailure instead.
                ToastUtil.show(WxBindActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(WxBindActivity.this, code, msg);
            }
        });
    }

    /**
     * 微信登录绑定
     */
    private void requestBinder(){
        // Sends the WeChat profile from the intent together with the typed phone number and code.
        RequestParams params = new RequestParams();
        params.addFormDataPart("openId",openid);
        params.addFormDataPart("flag","1");
        params.addFormDataPart("appid",Api.appid);
        params.addFormDataPart("mobile",mobile);
        params.addFormDataPart("code",verifyCode);
        params.addFormDataPart("nickName",nickName);
        params.addFormDataPart("sex",sex);
        params.addFormDataPart("headUrl",headUrl);
        HttpRequestUtil.httpRequest(2, "weixin/checkIsBindMobile.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The old account is cleared before the new one is built. The response token is
                // stored both in Api.sessid and in the saved account.
                MotherInfo userInfo = response.responseData.userInfo;
                AccountInfo.getInstance().clearAccount();
                Api.sessid = response.responseData.token.token;
                UserInfos userInfos = new UserInfos();
                userInfos.userId = userInfo.userId;
                userInfos.mobile = userInfo.mobile;
                userInfos.wx_OpenId = userInfo.wx_OpenId;
                userInfos.password = userInfo.password;
                userInfos.photourl = userInfo.photourl;
                // avatar and sex are filled from the same server values as photourl and gender.
                userInfos.avatar = userInfo.photourl;
                userInfos.nickName = userInfo.nickName;
                userInfos.name = userInfo.name;
                userInfos.gender = userInfo.gender;
                userInfos.sex = userInfo.gender;
                userInfos.birthday = userInfo.birthday;
                userInfos.timeCreate = response.responseData.token.timeCreate;
                userInfos.timeExpire = response.responseData.token.timeExpire;
                userInfos.token = response.responseData.token.token;
                // The account must be saved before the two calls below, because both read the user
                // id back from AccountInfo.
                AccountInfo.getInstance().saveAccount(userInfos);
                // The two requests run without waiting for each other, and only requestUserInfos
                // moves on to the next screen.
                requestPoints();
                requestUserInfos();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure paths only show the message, so the user stays on this screen and
                // can try again.
                ToastUtil.show(WxBindActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(WxBindActivity.this, msg);
            }
        });
    }

    /**
     * The result is ignored, except that onDefeat is passed to CommonUtils.onFailure.
     */
    private void requestPoints(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.dealPoints, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(WxBindActivity.this, code, msg);
            }
        });
    }
    private void requestUserInfos(){
        RequestParams params = new RequestParams();
        // The progress dialog shown here is dismissed on each of the three callback paths below.
        CommonUtils.loadProgress(this);
       params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
       HttpRequestUtil.httpRequest(2, Api.userinfos, params, new LoginRequestCallback() {
           @Override
           public void onSuccess(LoginResponse response) {
               MotherInfo userInfo = response.responseData.userInfo;
               // Only gender is updated from this response, and the rest of the saved account is
               // kept from the bind step.
               UserInfos userInfos = AccountInfo.getInstance().loadAccount();
               userInfos.gender = userInfo.gender;
               AccountInfo.getInstance().saveAccount(userInfos);
               new SplashActivity().initTIMSdk();
               Intent intent = new Intent();
               intent.setClass(WxBindActivity.this, MainActivity.class);
               Global.Tag = "goLogin";
               WxBindActivity.this.startActivity(intent);
               CommonUtils.dismiss(WxBindActivity.this);
               // initRealm receives the user id before Realm.getDefaultInstance opens the instance
               // that addUserInputRealm then queries.
               BaseApplication.initRealm(BaseApplication.get(), AccountInfo.getInstance().loadAccount().userId);
               realm = Realm.getDefaultInstance();
               addUserInputRealm();
               // The push account is the user id and the mobile joined by a hyphen. For example,
               // user 42 with mobile 13900001111 gives "42-13900001111".
               XGPushManager.bindAccount(context, userInfos.userId+"-"+userInfos.mobile, new XGIOperateCallback() {
                   @Override
                   public void onSuccess(Object o, int i) {
                       Log.e("messaging", "MyReceiver::onSuccess : i is " + i + ", o is "
                               + o.toString());
                   }

                   @Override
                   public void onFail(Object o, int i, String s) {
                       Log.e("messaging", "MyReceiver::onSuccess : i is " + i + ", o is "
                               + o.toString()+";s = "+s);

                   }
               });
               EventBus.getDefault().post(new RefreshEvent("userinfo"));
               EventBus.getDefault().post(new RefreshEvent("eventsDetail"));
               // MainActivity was started above, and finishing closes this screen so that
               // onDestroy releases the countdown and the Realm.
               finish();
           }

           @Override
           public void onFailure(int errorCode, String msg) {
               // The progress dialog is dismissed before the error is shown, so it does not stay
               // on screen.
               CommonUtils.dismiss(WxBindActivity.this);
               ToastUtil.show(WxBindActivity.this, msg);
           }

           @Override
           public void onDefeat(String code, String msg) {
               CommonUtils.dismiss(WxBindActivity.this);
               CommonUtils.onFailure(WxBindActivity.this, code, msg);
           }
       });
    }
    @Override
    protected void onDestroy() {
        // A pending countdown tick is removed so it cannot update the button after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * A profile is fetched only for the ids "1" and "2" that have no RealmFriendInfo row yet, so
     * rows already stored are not requested again.
     */
    private void addUserInputRealm() {
        RealmFriendInfo realmFriendInfo1 = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if (realmFriendInfo1 == null) {
            getDetail("1");
        }
        RealmFriendInfo realmFriendInfo2 = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        if (realmFriendInfo2 == null) {
            getDetail("2");
        }
    }

    /**
     * @param userId
     */
    private void getDetail(String userId){
        // Stores the returned profile with copyToRealmOrUpdate, so it is inserted or updated by
        // id. Both failure callbacks do nothing, so a failed fetch leaves no row and is simply
        // tried again on a later bind.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                final IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(userInfo.userId);
                realmFriendInfo.realmSet$photourl(userInfo.photourl);
                realmFriendInfo.realmSet$nickName(userInfo.nickName);
                // This callback opens its own instance instead of using the realm field. The
                // finally block closes it even if the transaction throws.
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

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
   }

}
