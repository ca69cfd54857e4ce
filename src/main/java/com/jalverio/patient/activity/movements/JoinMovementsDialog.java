/*
 * Dialog that collects a name, phone number and party size of 1 to 3 for an event signup, then
 * submits it. The caller constructs it, sets the event id and shows it. onCreate inflates and
 * binds the layout, stretches the window to full width and pre-fills the phone from the stored
 * account. Pressing join checks name, phone and count in that order and shows the first missing
 * item. When all are present, upJoin posts the form. Success broadcasts a refresh event and closes
 * the dialog; failure is passed to CommonUtils.
 */
package com.jalverio.patient.activity.movements;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class JoinMovementsDialog extends Dialog {
    private Context context;
    /**
     * Defaults to "1" so a count is sent even if no radio button is ever touched; only the three
     * known ids change it, and any other checked id keeps the previous value.
     */
    private String numString = "1";
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.number_group)
    RadioGroup number_group;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Stays null until setEventId is called and is sent as-is in upJoin, so it must be set before
     * join is pressed.
     */
    private String eventId;

    public JoinMovementsDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_movements);
        ButterKnife.bind(this);
        // Full width with height wrapping the content; this runs after setContentView so it
        // applies to the inflated dialog window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        // The phone is pre-filled only when the stored account has a mobile number; otherwise the
        // field starts empty and the user must type one.
        if (AccountInfo.getInstance().loadAccount().mobile != null) {
            phone.setText(AccountInfo.getInstance().loadAccount().mobile);
        }
        number_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the checked id from the group itself; it is the same value as the
                // callback's i parameter.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.one://1人
                        numString = "1";
                        break;
                    case R.id.two://2人
                        numString = "2";
                        break;
                    case R.id.three://3人
                        numString = "3";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.join:
                // Checks run in order and stop at the first empty field, so only one message shows
                // per tap. The phone text is checked only for emptiness, not for format.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(context,"请输入您的姓名");
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(context,"请输入您的手机号");
                } else if (TextUtils.isEmpty(numString)) {
                    ToastUtil.show(context,"请选择您要报名的人数");
                } else {
                    upJoin();
                }
                break;
        }
    }

    private void upJoin() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("contactMobile", phone.getText().toString());
        params.addFormDataPart("contactName", name.getText().toString());
        params.addFormDataPart("countEnroll", numString);
        // The signup is always sent with a paid price of "0", and the selected count goes out as
        // countEnroll.
        params.addFormDataPart("pricePaid", "0");
        HttpRequestUtil.httpRequest(2, Api.joinEvents, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Subscribers listening for the "eventsDetail" refresh can reload the event before
                // the dialog closes.
                EventBus.getDefault().post(new RefreshEvent("eventsDetail"));
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(context, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

}
