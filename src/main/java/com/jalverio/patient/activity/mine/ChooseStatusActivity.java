/*
 * Lets the user pick one of three stages, hiding the option named by the "type" extra. Two of the
 * rows open MotherActivity or StatusActivity, forwarding "from", and then close this screen. The
 * prepare row instead sends pregStatus "1" to the server, copies the returned pregnancy fields
 * into the stored account and posts RefreshEvent("userinfo") before finishing. When "from" is
 * "register", that success path opens MainActivity first. With type "none" the back button is
 * hidden, so the user must choose one of the three rows.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.SplashActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;

import org.greenrobot.eventbus.EventBus;

public class ChooseStatusActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_prepare_ll)
    LinearLayout mPrepareLl;
    @BindView(R.id.m_pregnant_ll)
    LinearLayout mPregnantLl;
    @BindView(R.id.m_mother_ll)
    LinearLayout mMotherLl;
    /**
     * Overwritten from the intent in onCreate; initView calls equals on it, so the launching
     * intent must supply "type".
     */
    String type = "";
    String from = "";// from==register: 进入主页  其他: 直接结束
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_birthday);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        Log.e("2222###@!!@#@!","from111="+from);
        from = getIntent().getStringExtra("from");
        Log.e("2222###@!!@#@!","from2222="+from);
        // Turns a missing extra into "", so from.equals("register") and the forwarded extra always
        // see a non-null value.
        if (TextUtils.isEmpty(from))from="";
        initView();
    }

    private void initView() {
        // "none" shows all rows and hides back; "pregnant" hides the pregnant row; "mother" hides
        // the mother row; any other value hides the prepare row.
        if (type.equals("none")) {
            mBackIv.setVisibility(View.GONE);
            mPrepareLl.setVisibility(View.VISIBLE);
            mPregnantLl.setVisibility(View.VISIBLE);
            mMotherLl.setVisibility(View.VISIBLE);
        } else if (type.equals("pregnant")) {
            mBackIv.setVisibility(View.VISIBLE);
            mPrepareLl.setVisibility(View.VISIBLE);
            mPregnantLl.setVisibility(View.GONE);
            mMotherLl.setVisibility(View.VISIBLE);
        } else if (type.equals("mother")) {
            mBackIv.setVisibility(View.VISIBLE);
            mPrepareLl.setVisibility(View.VISIBLE);
            mPregnantLl.setVisibility(View.VISIBLE);
            mMotherLl.setVisibility(View.GONE);
        } else {
            mBackIv.setVisibility(View.VISIBLE);
            mPrepareLl.setVisibility(View.GONE);
            mPregnantLl.setVisibility(View.VISIBLE);
            mMotherLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_mother_ll, R.id.m_prepare_ll, R.id.m_pregnant_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_mother_ll:
                // Forwards "from" so the next screen applies the same rule after it completes.
                intent.setClass(this, MotherActivity.class);
                intent.putExtra("from",from);
                startActivity(intent);
                // Finishing after startActivity keeps this chooser off the back stack.
                finish();
                break;
            case R.id.m_pregnant_ll:
                intent.setClass(this, StatusActivity.class);
                intent.putExtra("from",from);
                startActivity(intent);
                finish();
                break;
            case R.id.m_prepare_ll:
                // No finish here; the screen closes only in onSuccess, so on failure it stays
                // open.
                requestStatus();
                break;
        }
    }

    private void requestStatus() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // The prepare row always sends the fixed status "1".
        params.addFormDataPart("pregStatus", "1");
        HttpRequestUtil.httpRequest(2, Api.saveUserinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Reloads the stored account and overwrites four fields from the response;
                // paegentDate receives babyToBirth.
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                userInfos.pregStatus =response.responseData.userPregnant.pregStatus;

                userInfos.babyBirthDay = response.responseData.userPregnant.babyBirthDay;
                userInfos.babyGender = response.responseData.userPregnant.babyGender;
                userInfos.paegentDate = response.responseData.userPregnant.babyToBirth;

                // Saved before the event is posted, so receivers reading the account see the new
                // values.
                AccountInfo.getInstance().saveAccount(userInfos);
                new SplashActivity().initTIMSdk();
                EventBus.getDefault().post(new RefreshEvent("userinfo"));

                // 从注册流程进入时跳转主页
                if (from.equals("register")) {
                    Intent intent = new Intent();
                    intent.setClass(ChooseStatusActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                // Finishes in both cases; for "register", MainActivity has already been started.
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // A server rejection is handed to CommonUtils.onFailure with its code and message.
                CommonUtils.onFailure(ChooseStatusActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toast.makeText(ChooseStatusActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
