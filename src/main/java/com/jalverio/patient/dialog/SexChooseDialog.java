/*
 * Lets the logged-in user pick a gender with a radio group and saves the choice to the server.
 * init checks the button matching the stored account value before adding the change listener, so
 * only the user's own change triggers saveSex. On success the cached account is updated, the
 * optional saveListener is told, and the dialog closes. On failure a toast shows the message and
 * the dialog stays open.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;

public class SexChooseDialog extends Dialog {

    private RadioGroup rgSex;
    Context context;
    public SexChooseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_sex);
        init();

    }

    private void init() {

        rgSex=(RadioGroup) findViewById(R.id.rgSex);
        // The stored sex is a numeric string: "0" checks women, "1" checks man, and anything else
        // checks the default button. A non-numeric value makes parseInt throw.
        int sex=Integer.parseInt(AccountInfo.getInstance().loadAccount().sex);
        switch (sex){
            case 0:
                rgSex.check(R.id.sexWomen);
                break;
            case 1:
                rgSex.check(R.id.sexMan);
                break;
            default:
                rgSex.check(R.id.sexDefault);
                break;
        }
        // Added after the initial check, so setting the starting button above does not fire a
        // save.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // "2" is also the fallback for any id outside the three buttons.
                String sex="2";
                switch (i){
                    case R.id.sexWomen:
                        sex="0";
                        break;
                    case R.id.sexMan:
                        sex="1";
                        break;
                    case R.id.sexDefault:
                        sex="2";
                        break;
                }
                saveSex(sex);
            }
        });
    }

    /**
     * The form posts the current user id and the chosen code as "gender".
     */
    private void saveSex(final String sex) {

        RequestParams params=new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("gender",sex);
        HttpRequestUtil.httpRequest(2, Api.saveUserinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Writes the same code back into the cached account, so the next opening of the
                // dialog preselects it.
                UserInfos userInfos= AccountInfo.getInstance().loadAccount();
                userInfos.sex=sex;
                AccountInfo.getInstance().saveAccount(userInfos);
                if(saveListener!=null) saveListener.onSave();
                dismiss();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(getContext(), msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    public interface SaveListener{
        void onSave();
    }
    /**
     * Optional callback, called only after a successful save; if it is left null, nothing is
     * called.
     */
    public SaveListener saveListener;
}
