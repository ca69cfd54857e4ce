/*
 * Fetches a questionnaire promotion from the server and shows it as a dialog only when the server
 * enables it and it is new for this device or user. show stores the response in static fields,
 * asks needShow whether the ad URL or logged-in user differs from the last one remembered, then
 * records the current pair in memory and preferences through setLastadUrl. The dialog reads its
 * image and target URLs from those statics, so show must fill them before an instance is created.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.patient.BaseApplication;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.OtherWebView;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.SPUtils;

/**
 * 问卷调查
 */

public class QuestionnaireSurveyDialog extends Dialog {
    @BindView(R.id.sdvIcon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.btnGoto)
    Button btnGoto;
    @BindView(R.id.btnClose)
    Button btnClose;


    /**
     * In-memory copies of the last shown ad URL and user id, loaded lazily from preferences and
     * written back when they change.
     */
    static String lastadUrl;
    static String lastUser;

    static String adUrl;
    static String adImgUrl;
    static String isShow;//是否显示



    public static void show(final Context context) {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(2, Api.questionHome, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                adUrl = response.responseData.adUrl;
                adImgUrl = response.responseData.adImgUrl;
                isShow=response.responseData.isShow;
                // Shows only when isShow is the string "1" and needShow agrees. The pair is stored
                // only after showing, so an ad the server hides is still offered next time.
                if(needShow(adUrl)&&"1".equals(isShow)) {
                    new QuestionnaireSurveyDialog(context).show();
                    setLastadUrl(adUrl);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    private static boolean needShow(String adUrl){
        // An empty cache is reloaded from preferences with "" as the default, so on first run any
        // non-empty URL counts as different and the dialog is shown.
        if(TextUtils.isEmpty(lastadUrl)){
            lastadUrl= (String) SPUtils.get(BaseApplication.context,"QuestionnaireSurvey_lastadUrl","");
        }
        boolean flag=false;
        if(!lastadUrl.equals(adUrl)){
            flag=true;
        }else{//对比上次登陆的用户是否和此次一致
            if(TextUtils.isEmpty(lastUser)){
                lastUser= (String) SPUtils.get(BaseApplication.context,"QuestionnaireSurvey_lastUser","");
            }
            // With no logged-in account the flag stays false, so an unchanged URL is not shown
            // again. For example, with stored "u1" and "7", a server URL "u1" and account "8"
            // gives true, while account "7" gives false.
            if(AccountInfo.getInstance().loadAccount()!=null) {
                if (!lastUser.equals(AccountInfo.getInstance().loadAccount().userId)) {
                    flag=true;
                }else
                {
                    flag=false;
                }
            }
        }
        return flag;
    }

    private static void setLastadUrl(String adUrl){
        // Null URLs are never stored, and preferences are written only when a value actually
        // changes.
        if(adUrl!=null&&!adUrl.equals(lastadUrl)) {
            lastadUrl = adUrl;
            SPUtils.put(BaseApplication.context, "QuestionnaireSurvey_lastadUrl", adUrl);
        }
        if(AccountInfo.getInstance().loadAccount()!=null) {
            String userId=AccountInfo.getInstance().loadAccount().userId;
            if (userId!=null&&!userId.equals(lastUser)) {
                lastUser = userId;
                SPUtils.put(BaseApplication.context,"QuestionnaireSurvey_lastUser",lastUser);
            }
        }
    }

    public QuestionnaireSurveyDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar); //去掉标题
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_questionnaire_survey);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The image comes from the static set by show, not from a constructor argument.
        sdvIcon.setImageURI(adImgUrl);

    }

    @OnClick({R.id.sdvIcon, R.id.btnGoto, R.id.btnClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon and the goto button share this branch by fallthrough: both open the web
            // view and dismiss.
            case R.id.sdvIcon:
            case R.id.btnGoto:
                Intent intent = new Intent();
                intent.setClass(getContext(), OtherWebView.class);


                String url=adUrl;
                if(AccountInfo.getInstance().loadAccount()!=null) {
                    // Appends the user id as a query parameter, choosing the separator by whether
                    // a query already exists: "page?a=1" becomes "page?a=1&userId=7" and "page"
                    // becomes "page?userId=7". Without an account the URL is passed on unchanged.
                    if(adUrl.contains("?"))
                        url = adUrl+"&userId="+AccountInfo.getInstance().loadAccount().userId;
                    else
                        url = adUrl+"?userId="+AccountInfo.getInstance().loadAccount().userId;
                }
                intent.putExtra("url", url );
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.btnClose:
                dismiss();
                break;
        }
    }
}
