/*
 * Lets the user change their password by typing the current one and the new one twice. Confirm
 * checks, in order, that no field is empty, that the new password has at least 6 characters and
 * that both new entries match, and stops with a toast at the first failing check. It then posts
 * the user id with MD5 hashes of the old and new passwords. On success it starts the login screen
 * and finishes, so the user signs in again with the new password.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.m_new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.m_next_new_et)
    EditText mNextNewEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        mTitleTv.setText("修改密码");
    }

    @OnClick({R.id.back_iv, R.id.m_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_sure_tv:
                oldPwd = mOldPwdEt.getText().toString();
                newPsd = mNewPwdEt.getText().toString();
                reNewPsd = mNextNewEt.getText().toString();
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.show(this, "原密码为空!");
                    return;
                }
                if (TextUtils.isEmpty(newPsd)) {
                    ToastUtil.show(this, "新密码为空!");
                    return;
                }
                if (TextUtils.isEmpty(reNewPsd)) {
                    ToastUtil.show(this, "再次输入密码为空!");
                    return;
                }
                // Length is checked only on the new password. For example, "12345" is rejected
                // here even if the confirmation matches, while "123456" goes on to the equality
                // check.
                if (newPsd.length() < 6) {
                    ToastUtil.show(this, "新密码不能少于6位!");
                    return;
                }
                // The comparison is exact and case-sensitive with no trimming, so a trailing space
                // in only one entry fails this check.
                if (!newPsd.equals(reNewPsd)) {
                    ToastUtil.show(this, "2次输入新密码不一致!");
                    return;
                }
                //请求服务器 修改密码
                requestChange();

                break;
        }
    }

    String oldPwd;
    String newPsd;
    String reNewPsd;

    /*请求修改密码*/
    private void requestChange() {
        RequestParams params = new RequestParams();
        // The user id comes from the locally stored account. Both passwords are hashed with
        // MD5Util before sending, and the repeated entry is used only for the local check.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("password", MD5Util.encrypt(oldPwd));
        params.addFormDataPart("newPassWord", MD5Util.encrypt(newPsd));
        HttpRequestUtil.httpRequest(2, Api.changeInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangePasswordActivity.this, "修改密码成功，请重新登录!");
                Intent intent = new Intent(ChangePasswordActivity.this,LoginActivity.class);
                // Login is started before finish so it is the screen left showing once this
                // activity closes; it receives isHome set to false.
                intent.putExtra("isHome",false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // This path only logs, with no message to the user, while onDefeat below also
                // shows the server's message as a toast.
                Log.e("#############", "onFailure=");
            }

            @Override
            public void onDefeat(String code, String message) {
                Log.e("#############", "code1=" + code + ";message1=" + message);
                ToastUtil.show(ChangePasswordActivity.this, message);
            }
        });
    }
}
