/*
 * Drives the forgot-password screen, where the user enters a phone number, asks for an SMS code,
 * then submits the number and code for checking before moving on to RegisterTwoActivity. Clicks
 * arrive in onViewClicked, which checks the text fields and then calls requestSMS or requestCheck.
 * Both send form data through HttpRequestUtil with type 2 and act in their callbacks. A successful
 * SMS request starts a countdown on the code button, driven by a Handler that reposts runnable
 * once a second while leftTime falls. The mobile and verifyCode fields are written on click and
 * read again when the responses arrive.
 */
package com.jalverio.patient.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ExistInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_clear_account_iv)
    ImageView mClearAccountIv;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.m_clear_code_iv)
    ImageView mClearCodeIv;
    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;
    @BindView(R.id.m_next_btn)
    TextView mNextBtn;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    String mobile;
    String verifyCode;
    String password;
    String repassword;
    private List<ExistInfo> existInfo = new ArrayList<>();
    /**
     * Countdown length in one-second ticks; leftTime is reset to it in initView and again when a
     * countdown ends.
     */
    private final int LEFT_TIME = 60;
    private int leftTime;
    private final Handler handler = new Handler();
    /**
     * Each tick decrements before testing. From 60 the button shows 60S (set by startLeftTime),
     * then 59S down to 0S; on the tick that reaches -1 it restores the label and style, resets
     * leftTime and re-enables the button, about 61 seconds after the start.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime >= 0) { // 判断是否还没有到结束时间
                mVerifyCodeBtn.setText(String.valueOf(leftTime)+"S");
                // Reposting itself keeps the loop going; the chain ends only when the else branch
                // skips the repost.
                handler.postDelayed(this, 1000); // 调用本身达到一秒的循环
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                 // Clickability comes back only here, pairing with setClickable(false) in
                 // startLeftTime.
                 mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
                }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding must come before any use of the m* view fields below, which are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);

        mBackIv.setImageResource(R.mipmap.img_go_back);
        // initView runs after this and sets a different title, which is the one shown.
        mTitleTv.setText("登录");
        mTitleTv.setTextColor(getResources().getColor(R.color.title_color));
        mBackgroudLl.setBackgroundResource(R.color.white);
        BarTextColorUtils.StatusBarLightMode(this, true);
        initView();
    }

    private void initView() {
        // Sets the starting count so the first startLeftTime shows LEFT_TIME seconds.
        leftTime=LEFT_TIME;
        mTitleTv.setText("忘记密码");

    }

    @OnClick({R.id.back_iv, R.id.m_clear_account_iv, R.id.m_clear_code_iv, R.id.verify_code_btn, R.id.m_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_clear_account_iv:
                mMobileEt.setText("");
                break;
            case R.id.m_clear_code_iv:
                mVerifyCodeEt.setText("");
                break;
            case R.id.verify_code_btn:
                mobile = mMobileEt.getText().toString();
                // A fast repeat tap is ignored with no message; otherwise the number must be
                // non-empty and pass Utils.isMobile before an SMS is requested.
                if (Utils.isFastDoubleClick()) {
                } else {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(ForgetActivity.this, "请输入手机号!");
                    } else if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(ForgetActivity.this, "手机号格式错误!");
                    } else {
                        requestSMS();
                    }
                }
                break;
            case R.id.m_next_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                // Only emptiness is checked here; the number format is not checked again, and the
                // server decides whether the code matches.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(ForgetActivity.this, "请输入手机号!");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(ForgetActivity.this, "请输入验证码!");
                } else{
                    requestCheck();
                }
                break;
        }
    }

    /**
     * Posts mobile and code to Api.check_sms. On success both go as extras "mobile" and "code" to
     * RegisterTwoActivity and this screen finishes, so back does not return to it; on either
     * failure callback the screen stays and shows the error.
     */
    private void requestCheck() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        HttpRequestUtil.httpRequest(2, Api.check_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Intent intent = new Intent();
                intent.setClass(ForgetActivity.this, RegisterTwoActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("code", verifyCode);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(ForgetActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ForgetActivity.this, code, msg);
            }
        });
    }

    /**
     * Called only after the SMS request succeeds. It disables the button, shows the full count and
     * schedules the first tick one second later.
     */
    private void startLeftTime() {
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime)+"S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);

    }

    /**
     * On onDefeat the server's code and message are handed to CommonUtils.onFailure. Only
     * onSuccess starts the countdown, so a refused request leaves the button usable.
     */
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(2, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ForgetActivity.this, code, msg);
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(ForgetActivity.this, "验证码已发送!");
                startLeftTime();

                }


            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(ForgetActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
