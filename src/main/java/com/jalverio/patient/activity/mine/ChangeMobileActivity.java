/*
 * Lets a logged-in user change their account mobile number by entering their password, the new
 * number and an SMS verification code. onViewClicked routes the three buttons: back closes the
 * screen, the code button requests an SMS for the entered number, and confirm checks all three
 * inputs before posting them. A successful SMS request starts a once-per-second countdown on a
 * Handler that keeps the code button disabled until it runs out. A successful change writes the
 * new number into the locally cached account and closes the screen. Inputs are kept in fields
 * because the asynchronous callbacks read them later.
 */
package com.jalverio.patient.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

public class ChangeMobileActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_verify_code_btn)
    TextView mVerifyCodeBtn;
    @BindView(R.id.m_verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.m_sure_tv)
    TextView mSureTv;
    /**
     * Countdown length in seconds. leftTime counts down from this value and is set back to it when
     * the countdown ends.
     */
    private final int LEFT_TIME = 60;//倒计时 60s
    private int leftTime = LEFT_TIME;//倒计时剩余 单位 秒
    /**
     * The Handler is created with the activity on the main thread, so the countdown runnable runs
     * on the UI thread and may update the button directly.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // Binding must follow setContentView so the views exist, and must come before the title
        // update that uses mTitleTv.
        ButterKnife.bind(this);
        mTitleTv.setText("修改手机号");
    }

    @OnClick({R.id.back_iv, R.id.m_sure_tv, R.id.m_verify_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_sure_tv:
                // All three inputs are read into fields before any check, because requestChange
                // sends them and its success callback reuses mobile.
                password = mPasswordEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                code = mVerifyCodeEt.getText().toString();
                // The checks run in order and stop at the first empty input. For example, with
                // both password and mobile empty, only the password toast appears.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this, "请输入验证码!");
                    return;
                }
                //请求服务器 修改手机号
                requestChange();

                break;
            case R.id.m_verify_code_btn:
                // Only the number is needed for an SMS, and the stored field is what requestSMS
                // sends.
                mobile = mMobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                //请求服务器 获取短信验证码
                requestSMS();
                break;
        }
    }

    String password;
    String mobile;
    String code;

    /*请求修改手机号*/
    private void requestChange() {
        RequestParams params = new RequestParams();
        // The user id and current mobile come from the locally stored account. The typed number
        // goes out as newMobile, and the password is sent as its MD5 hash.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("password", MD5Util.encrypt(password));
        params.addFormDataPart("mobile",AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("newMobile", mobile);
        params.addFormDataPart("code", code);
        HttpRequestUtil.httpRequest(2, Api.changeInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangeMobileActivity.this,"修改手机号成功!");
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                // The cached account's mobile is replaced with the value that was sent as
                // newMobile, then saved so later screens read the new number.
                userInfos.mobile = mobile;
                AccountInfo.getInstance().saveAccount(userInfos);//赋值新的账号到本地缓存
                ChangeMobileActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ChangeMobileActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String message) {
                ToastUtil.show(ChangeMobileActivity.this,message);
            }
        });
    }

    /*请求短信验证码*/
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(2, Api.hf_wx_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangeMobileActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ChangeMobileActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String message) {
                // On this path the code and message go to CommonUtils.onFailure instead of a plain
                // toast.
                CommonUtils.onFailure(ChangeMobileActivity.this, code, message);
            }
        });
    }

    /*开启发送验证码倒计时*/
    private void startLeftTime() {
        // Disabling clicks keeps another SMS request from being sent while the countdown is
        // running.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        // Removing any pending tick first ensures only one countdown chain is queued at a time.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);

    }

    /*倒计时*/
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the button shows 60S at start, and each tick decrements and shows 59S, 58S
            // and so on down to 0S. The tick after 0S takes leftTime to -1, which ends the
            // countdown and restores the button about 61 seconds after the SMS succeeded, ready to
            // count from 60 again.
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                //递归调用本runnable对象，效果为用handler.postDelayed(Runnable,long)每隔1s执行一次runnable对象；
                // runnable对象不停的把  它自己 发送到消息队列中
                handler.postDelayed(this, 1 * 1000);
            } else {
                //倒计时结束，重置剩余时间并恢复按钮
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
            }
        }// end of run()

    };

    @Override
    protected void onDestroy() {
        // Drops any queued tick so the runnable does not touch the button after the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


}
