/*
 * Lets the user set a nickname. The field is prefilled from the "nickname" extra, and saving
 * checks for non-empty text before posting userId and nickName. On success the stored account gets
 * the new name, Global.isBack is set, a "userinfo" RefreshEvent is posted and the screen finishes.
 * A progress indicator shows before the request and is dismissed by the success and onFailure
 * callbacks.
 */
package com.jalverio.patient.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NicknameActivity extends BaseActivity {

    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_nickname_et)
    EditText mNicknameEt;
    @BindView(R.id.save_btn)
    TextView mSaveBtn;
    /**
     * Holds the extra at first and is replaced by the field text on save. requestSave reads it
     * both for the request and for the account update.
     */
    String nickname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        nickname=getIntent().getStringExtra("nickname");
        mTitleTv.setText("设置昵称");
        // Returning true marks every editor action as handled, so the keyboard's action key
        // triggers no default behaviour here.
        mNicknameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        // With an existing nickname the tip is hidden as INVISIBLE, so it keeps its space.
        if(!TextUtils.isEmpty(nickname)){
            mNicknameEt.setText(nickname);
            mTipTv.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.back_iv, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回按钮
                finish();
                break;
            case R.id.save_btn://确定按钮
                // TextUtils.isEmpty only checks length, so text such as " " (length 1) passes and
                // is saved.
                nickname=mNicknameEt.getText().toString();
                if(TextUtils.isEmpty(nickname)){
                    ToastUtil.show(this,"请输入昵称!");
                }else {
                    requestSave();
                }
                break;
        }
    }

    private void requestSave() {
        RequestParams requestParams = new RequestParams();
        // The progress indicator shows before the request. onDefeat passes code and msg to
        // CommonUtils.onFailure instead of dismissing it here.
        CommonUtils.loadProgress(this);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("nickName", nickname);
        HttpRequestUtil.httpRequest(2, Api.saveUserinfos, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse responseData) {
                // A freshly loaded account gets the new nickname and is saved back, so later
                // loadAccount calls return it.
                UserInfos account = AccountInfo.getInstance().loadAccount();
                account.nickName=nickname;
                AccountInfo.getInstance().saveAccount(account);
                CommonUtils.dismiss(NicknameActivity.this);
                // The flag and the "userinfo" event tell other screens to refresh the user info
                // before this one finishes.
                Global.isBack=true;
                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(NicknameActivity.this, code, msg);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                CommonUtils.dismiss(NicknameActivity.this);
                ToastUtil.show(NicknameActivity.this, msg);
            }
        });
    }
}
