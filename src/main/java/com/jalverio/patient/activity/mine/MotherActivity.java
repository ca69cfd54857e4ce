/*
 * Shows and edits the baby's birth date and gender for the signed-in account, reading starting
 * values from the stored account and saving each change to the server. onCreate binds the views
 * and records the "from" extra, and initView fills the labels. The bound click handler opens
 * picker dialogs whose listeners update a label and call requestModify. On a successful save the
 * server's pregnancy data is copied into the stored account, so the next picker opens with the
 * saved values. The done button posts a refresh event and, when reached from registration, goes on
 * to the main screen.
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
import com.jalverio.patient.dialog.ChooseBobySexDialog;
import com.jalverio.patient.dialog.ChooseDataDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;

import org.greenrobot.eventbus.EventBus;

public class MotherActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_pregnant_tv)
    TextView mPregnantTv;
    @BindView(R.id.m_pregnant_ll)
    LinearLayout mPregnantLl;
    @BindView(R.id.m_sex_tv)
    TextView mSexTv;
    @BindView(R.id.m_sex_ll)
    LinearLayout mSexLl;
    @BindView(R.id.m_change_tv)
    TextView mChangeTv;
    @BindView(R.id.m_status_iv)
    ImageView mStatusIv;

    /**
     * Caller tag from the intent extra. It is kept non-null so the equals check in the done branch
     * can run without a null test.
     */
    String from="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother);
        // Binding must come before initView, which writes to the bound text views.
        ButterKnife.bind(this);
        from=getIntent().getStringExtra("from");
        // A missing extra makes getStringExtra return null, so it is replaced with an empty
        // string.
        if (TextUtils.isEmpty(from)){
            from="";
        }
        initView();
    }

    private void initView() {
        mTitleTv.setText("我是辣妈");
        UserInfos account = AccountInfo.getInstance().loadAccount();
        // Labels keep their layout defaults when the stored values are empty.
        if (!TextUtils.isEmpty(account.babyBirthDay)){
            mPregnantTv.setText(account.babyBirthDay);
        }
       if (!TextUtils.isEmpty(account.babyGender)){
           // Gender "0" gets the first label; any other non-empty value, such as "1", gets the
           // second.
           if (account.babyGender.equals("0")){
               mSexTv.setText("小王子");
           }else {
               mSexTv.setText("小公主");
           }
       }
    }

    @OnClick({R.id.m_change_tv, R.id.m_pregnant_ll, R.id.m_right_tv,R.id.m_sex_ll})
    public void onViewClicked(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            // Switching status replaces this screen: the chooser starts with type "mother" and
            // this activity finishes, so back does not return here.
            case R.id.m_change_tv:
                intent.setClass(this,ChooseStatusActivity.class);
                intent.putExtra("type","mother");
                startActivity(intent);
                finish();
                break;
            case R.id.m_pregnant_ll:
                ChooseDataDialog dialog=new ChooseDataDialog(this);
                dialog.setTitle("宝宝出生日期");
                UserInfos account = AccountInfo.getInstance().loadAccount();
                if (!TextUtils.isEmpty(account.babyBirthDay)){
                    // The stored date is expected as year, month and day joined by dashes. For
                    // example, "2019-05-03" splits into "2019", "05" and "03" to preset the
                    // picker.
                    String[] s = account.babyBirthDay.split("-");
                    dialog.setDate(s[0],s[1],s[2]);
                }else{
                    // With no stored date, the dialog is told to pick its own starting date.
                    dialog.setIssetdata(true);
                }
                dialog.showAtLocation(mStatusIv, Gravity.BOTTOM, 0, 0);
                dialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // Picker parts are joined in the same dash format that the preset step
                        // splits, e.g. 2019, 05, 03 become "2019-05-03".
                        String birthday=year+"-"+month+"-"+day;
                        mPregnantTv.setText(birthday);
                        // The empty gender argument is left out of the request, so only the date
                        // is sent.
                        requestModify(birthday,"");
                    }
                });

                break;
            case R.id.m_right_tv://完成
                // Subscribers listening for "userinfo" refresh their user data before this screen
                // closes.
                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                // Only a flow started with "register" continues to the main screen; other callers
                // simply return to the previous screen.
                if (from.equals("register")){
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.m_sex_ll://修改性别

                ChooseBobySexDialog sexDialog=new ChooseBobySexDialog(this);
                final UserInfos account1 = AccountInfo.getInstance().loadAccount();
                if (!TextUtils.isEmpty(account1.babyGender)){
                    // The stored gender must be a decimal integer string, as written by the sex
                    // listener below.
                    sexDialog.setDate(Integer.parseInt(account1.babyGender));
                }else{
                    sexDialog.setIssetdata();
                }
                sexDialog.showAtLocation(mStatusIv, Gravity.BOTTOM, 0, 0);
                sexDialog.setOnSexListener(new ChooseBobySexDialog.OnSexListener() {
                    @Override
                    public void onClick(final int sex, String s) {
                        mSexTv.setText(s);
                        // Sends only the gender as its decimal string; the empty date means that
                        // field is omitted.
                        requestModify("",sex+"");
                    }
                });
                break;
        }
    }

    /**
     * Builds a form with userId and only the non-empty fields, so each call updates either the
     * date or the gender alone.
     */
    private void requestModify(final String birthday, String sex) {
        Log.e("$$$###@@!!@@!","birthday===2222222");
        RequestParams params=new RequestParams();
            params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
            if (!TextUtils.isEmpty(birthday)){
        params.addFormDataPart("babyBirthDay",birthday);

            }
            if (!TextUtils.isEmpty(sex)){
                params.addFormDataPart("babyGender",sex);
            }
        HttpRequestUtil.httpRequest(2, Api.saveUserinfos, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("aaa==aaa", birthday);
                // The account is reloaded and overwritten from the server's pregnancy record, not
                // from the submitted values. This keeps local storage in line with the server,
                // including the status and due-date fields the user did not touch.
                UserInfos account = AccountInfo.getInstance().loadAccount();
                account.babyBirthDay=response.responseData.userPregnant.babyBirthDay;
                account.babyGender=response.responseData.userPregnant.babyGender;
            account.pregStatus =response.responseData.userPregnant.pregStatus ;
            account.paegentDate=response.responseData.userPregnant.babyToBirth;

                AccountInfo.getInstance().saveAccount(account);
                new SplashActivity().initTIMSdk();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-side rejections go to the shared failure handler with this activity as
                // context.
                CommonUtils.onFailure(MotherActivity.this,code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Restore the labels from the stored account and report that the save did not go through.
                mPregnantTv.setText("");
                mSexTv.setText("");
                initView();
                Toast.makeText(MotherActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
