/*
 * Lets the user name a new group and submit it. onCreate inflates the layout, binds the views and
 * sets the title. The create button rejects an empty name before createGroup posts a form request,
 * and a successful response shows a toast, sets result code 200 and closes the screen. The back
 * button finishes without setting a result.
 */
package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

public class CreateGroupActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.group_name)
    EditText groupName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        // Keeps the soft keyboard hidden when the screen opens, and resizes the window when the
        // keyboard does appear so the layout shrinks to fit above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; mTitleTv and groupName stay null until this runs.
        ButterKnife.bind(this);

        mTitleTv.setText("创建群");

    }

    @OnClick({R.id.back_iv, R.id.create_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.create_group:
                // TextUtils.isEmpty checks only length, so any non-empty text, including spaces,
                // reaches createGroup unchanged.
                if (TextUtils.isEmpty(groupName.getText().toString())){
                    ToastUtil.show(CreateGroupActivity.this , "请输入群名称");
                }else {
                    createGroup();
                }
                break;
        }
    }

    /**
     * 创建群
     */
    private void createGroup(){
        // The current account's userId is sent in both ownerAccount and userIdStr, alongside the
        // fixed grouptype value 2 and the typed name.
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("grouptype" , "2");
        params.addFormDataPart("ownerAccount" , userId);
        params.addFormDataPart("userIdStr" , userId);
        params.addFormDataPart("groupName" , groupName.getText().toString());
        HttpRequestUtil.httpRequest(2, Api.createGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CreateGroupActivity.this , "创建成功");
                // The caller receives 200 as the result code in onActivityResult; finish follows,
                // so the screen closes only after a successful response.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int type, String errorCode) {
                ToastUtil.show(CreateGroupActivity.this , "创建失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                ToastUtil.show(CreateGroupActivity.this , TextUtils.isEmpty(message) ? "创建失败" : message);
            }
        });
    }

}
