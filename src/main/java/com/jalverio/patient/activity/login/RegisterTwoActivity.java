/*
 * Drives the second step of resetting a password. It takes the mobile number and code from the
 * launching Intent, collects a new password twice, checks it locally and posts it to the
 * password-update endpoint. ButterKnife binds the views in onCreate, and one click handler routes
 * every tappable view by its id. A WebView loads a page from the API base and exposes a JavaScript
 * bridge whose callback writes into this activity's userIp and userFeatures fields. A successful
 * update opens the login screen and closes this one.
 */
package com.jalverio.patient.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

@SuppressLint("WrongConstant")
public class RegisterTwoActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_clear_psd_iv)
    ImageView mClearPsdIv;
    @BindView(R.id.m_status_iv)
    ImageView mStatusIv;
    @BindView(R.id.next_password_et)
    EditText mNextPasswordEt;
    @BindView(R.id.m_clear_psds_iv)
    ImageView mClearPsdsIv;
    @BindView(R.id.m_status_to_iv)
    ImageView mStatusToIv;
    @BindView(R.id.login_btn)
    TextView mCompeleteBtn;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Both are set once from the launching Intent's "mobile" and "code" extras; mobile is sent
     * with the update request.
     */
    String mobile;
    String verifyCode;
    /**
     * These are read from the two EditTexts only when the completion button is tapped, so they
     * hold the text as of the last submit attempt.
     */
    String password;
    String repassword;
    /**
     * These track whether each password box currently shows plain text. Each starts hidden and
     * flips on every tap of its eye icon.
     */
    boolean isShowOne = false;
    boolean isShowTwo = false;

    /**
     * Kept as a field so the bridge object stays reachable; the page calls into it under the name
     * "jsObj".
     */
    JavaScriptInterface myJavaScriptInterface;
    /**
     * Written by the bridge's share callback, which the WebView invokes on a thread other than the
     * UI thread.
     */
    String userIp;
    String userFeatures;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which uses the bound title and WebView.
        ButterKnife.bind(this);
        // Either extra is null if the launcher did not supply it; nothing here checks for that.
        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("code");
        initView();
    }

    private void initView() {
        mTitleTv.setText("忘记密码");
        WebSettings webSetting = webview.getSettings();
        // JavaScript is enabled and the interface registered before loadUrl, so the page can reach
        // jsObj from its first script.
        webSetting.setJavaScriptEnabled(true);
        myJavaScriptInterface = new JavaScriptInterface(this);
        webview.addJavascriptInterface(myJavaScriptInterface, "jsObj");
        webview.loadUrl(Api.BASE_URL + "transform.html");
        // Logs the WebView's user agent string for diagnostics.
        Log.e("############", "UserAgent" + webSetting.getUserAgentString());
    }

    /**
     * A single handler serves all six bound click targets, and the view id picks the action.
     */
    @OnClick({R.id.back_iv, R.id.m_clear_psd_iv, R.id.m_status_iv,
            R.id.m_clear_psds_iv, R.id.m_status_to_iv, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_clear_psd_iv:
                mPasswordEt.setText("");
                break;
            case R.id.m_status_iv:
                // If the text is visible, this restores masked text input and the hide icon.
                // Otherwise it switches to visible-password input and the show icon. Flipping the
                // flag makes the next tap do the reverse.
                if (isShowOne) {
                    mStatusIv.setImageResource(R.mipmap.icon_hide_psd);
                    mPasswordEt.setInputType(
                            InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowOne = false;
                } else {
                    mStatusIv.setImageResource(R.mipmap.icon_show_psd);
                    mPasswordEt.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowOne = true;
                }
                break;
            case R.id.m_clear_psds_iv:
                mNextPasswordEt.setText("");
                break;
            case R.id.m_status_to_iv:
                if (isShowTwo) {
                    mStatusToIv.setImageResource(R.mipmap.icon_hide_psd);
                    mNextPasswordEt.setInputType(
                            InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowTwo = false;
                } else {
                    mStatusToIv.setImageResource(R.mipmap.icon_show_psd);
                    mNextPasswordEt.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    );
                    isShowTwo = true;
                }
                break;
            // The checks run in order and stop at the first failure with a toast: empty password,
            // empty confirmation, either entry shorter than six characters, then a mismatch. For
            // example, "abc123" and "abc124" pass the length checks and fail only on equality.
            case R.id.login_btn:
                password = mPasswordEt.getText().toString();
                repassword = mNextPasswordEt.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                    return;
                }
                if (TextUtils.isEmpty(repassword)) {
                    ToastUtil.show(this, "请输入确认密码!");
                    return;
                }
                // Only the lower bound is tested here: a five-character entry is rejected and a
                // six-character one passes.
                if (password.length() < 6) {
                    ToastUtil.show(this, "密码为6-16字符!");
                    return;
                }
                if (repassword.length() < 6) {
                    ToastUtil.show(this, "密码为6-16字符!");
                    return;
                }
                if (!repassword.equals(password)) {
                    ToastUtil.show(this, "两次密码输入不相同，请重新输入!");
                    return;
                }
                // Reached only when both entries are non-empty, at least six characters long and
                // identical.
                requestApply();
                break;
        }
    }

    /**
     * Builds a form request with the mobile number, both passwords passed through MD5Util.encrypt,
     * and the app id. It sends the request to Api.updatePassWord through HttpRequestUtil.
     */
    private void requestApply() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("mobile", mobile);
        requestParams.addFormDataPart("passWord", MD5Util.encrypt(password));
        requestParams.addFormDataPart("repeatPassWord", MD5Util.encrypt(repassword));
        requestParams.addFormDataPart("appid", Api.appid);
        // The callback runs after the response arrives. Success leaves this screen, and onDefeat
        // hands the server's code and message to CommonUtils.onFailure.
        HttpRequestUtil.httpRequest(2, Api.updatePassWord,
                requestParams, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        ToastUtil.show(RegisterTwoActivity.this, "密码修改成功!");
                        Intent intent = new Intent(RegisterTwoActivity.this, LoginActivity.class);
                        // The "table" extra carries the value "main" into LoginActivity.
                        intent.putExtra("table", "main");
                        startActivity(intent);
                        // Finishing removes this step from the back stack, so pressing back after
                        // the reset does not return here.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.show(RegisterTwoActivity.this,
                                TextUtils.isEmpty(msg) ? "密码修改失败!" : msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(RegisterTwoActivity.this, code, msg);
                    }
                });
    }

    private class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        // Called from the loaded page; stores the values it passes in.
        @JavascriptInterface
        public void share(String title, String content, String url, String thumb) {
            // Logs the first three arguments; thumb is received but not read.
            Log.e("############", "title==" + title + ",content=" + content + ",url=" + url);
            // The page's first argument is kept as userIp and its second as userFeatures,
            // replacing any values from an earlier call.
            userIp = title;
            userFeatures = content;
            Log.e("############", "userIp==" + userIp + ",userFeatures=" + userFeatures);
        }
    }
}
