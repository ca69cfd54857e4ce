/*
 * Shows the date stored as paegentDate together with the pregnancy progress computed from it, and
 * lets the user change it through a date picker. A new date is saved to the server and then to the
 * locally stored account. onCreate reads the from extra before initView. The right-hand button
 * uses that extra to decide whether to continue to MainActivity, and the change button hands over
 * to ChooseStatusActivity.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.SplashActivity;
import com.jalverio.patient.dialog.ChooseDataDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BadyUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;

import org.greenrobot.eventbus.EventBus;

/*
 我怀孕了
 */
public class StatusActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_status_iv)
    ImageView mStatusIv;
    @BindView(R.id.m_pregnant_tv)
    TextView mPregnantTv;
    /**
     * Account snapshot loaded in initView; the picker branch reads paegentDate from it to preset
     * the dialog.
     */
    UserInfos userInfos;
    /**
     * Never null after onCreate, because a missing extra becomes an empty string, so from.equals
     * cannot throw.
     */
    String from = "";
    String pregnancyTime;
    String current_data, currentTime, pregnancy_data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            from = "";
        }
        initView();
    }

    private void initView() {
        mTitleTv.setText("我怀孕了");
        userInfos = AccountInfo.getInstance().loadAccount();
        // With no stored date, the label shows BadyUtils' default date marked as day one.
        // Otherwise it shows the stored date followed by the progress text that
        // CommonUtils.pregnancyInfo computes from it.
        if (TextUtils.isEmpty(userInfos.paegentDate)) {
            mPregnantTv.setText(BadyUtils.setUserDefaultPregnantDate() + "(孕1天)");
        } else {
            mPregnantTv.setText(userInfos.paegentDate + "(孕" + CommonUtils.pregnancyInfo(userInfos.paegentDate) +
                    ")");
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_change_tv, R.id.m_pregnant_ll, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // One Intent is created up front and used only by the branches that start another
        // activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_change_tv: {
                intent.setClass(StatusActivity.this, ChooseStatusActivity.class);
                intent.putExtra("type", "pregnant");
                startActivity(intent);
                // Finishing here means that leaving ChooseStatusActivity does not return to this
                // screen.
                finish();
                break;
            }
            case R.id.m_pregnant_ll: {
                ChooseDataDialog chooseDataDialog = new ChooseDataDialog(StatusActivity.this);
                chooseDataDialog.setTitle("我的预产期");
                if (!TextUtils.isEmpty(userInfos.paegentDate)) {
                    // Expects year, month and day separated by hyphens; a stored value with fewer
                    // than three parts would throw here.
                    String[] data = userInfos.paegentDate.split("-");
                    chooseDataDialog.setDate(data[0], data[1], data[2]);
                } else {
                    chooseDataDialog.setIssetdata(true);
                }
                // The dialog is anchored at the bottom over mStatusIv. The listener is attached
                // right after showing, on the same thread, before any pick can be delivered.
                chooseDataDialog.showAtLocation(mStatusIv, Gravity.BOTTOM, 0, 0);
                chooseDataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // Joins the picked parts with hyphens, the same form the preset branch
                        // splits. The label updates before the request, so it shows the new date
                        // whatever the server answers.
                        String birthday = year + "-" + month + "-" + day;
                        mPregnantTv.setText(birthday + "(孕" + CommonUtils.pregnancyInfo(birthday) + ")");
                        requestModify(birthday);
                    }
                });
                break;
            }
            case R.id.m_right_tv:
                // Tells other screens to refresh user info before leaving; MainActivity opens only
                // when the screen was reached from registration.
                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                if (from.equals("register")) {
                    intent.setClass(StatusActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    /**
     * Sends userId and the chosen date as babyToBirth. On success it copies the date and the
     * server's userPregnant fields into the stored account and saves it.
     */
    private void requestModify(final String birthday) {
        Log.e("$$$###@@!!@@!", "birthday===2222222");
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("babyToBirth", birthday);
        HttpRequestUtil.httpRequest(2, Api.saveUserinfos, params, new
                LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Reloads the account rather than using the userInfos field, then saves it
                        // so that later loadAccount calls see the new values.
                        UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                        userInfos.paegentDate = birthday;
                        userInfos.pregnantStatus = response.responseData.userPregnant.pregnantStatus;
                        userInfos.pregStatus = response.responseData.userPregnant.pregStatus;
                        userInfos.babyBirthDay = response.responseData.userPregnant.babyBirthDay;
                        userInfos.babyGender = response.responseData.userPregnant.babyGender;
                        Log.i("@@@@@@@@", userInfos.pregStatus + "," + userInfos.paegentDate + "," + userInfos.babyBirthDay);
                        AccountInfo.getInstance().saveAccount(userInfos);
                        SplashActivity splashActivity = new SplashActivity();
                        splashActivity.initTIMSdk();
                    }

                    @Override
                    public void onDefeat(String errorCode, String msg) {
                        // Server-reported errors are passed to CommonUtils.onFailure with this
                        // activity as context.
                        CommonUtils.onFailure(StatusActivity.this, errorCode, msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        initView();
                        CommonUtils.onFailure(StatusActivity.this, String.valueOf(errorCode), msg);
                    }
                });
    }
}
