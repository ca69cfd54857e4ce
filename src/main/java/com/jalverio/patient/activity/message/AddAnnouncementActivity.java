/*
 * Lets the user edit a group's announcement and publish it. onCreate takes an IMGroupInfo from the
 * "group" intent extra, fills the editor with its current announcement, and relabels the top bar
 * as an edit screen with a publish action. Tapping that action sends the group id, the edited text
 * and the group's existing logo to the update-group API. On success the screen returns result code
 * 200 and closes; the back icon closes it without sending anything.
 */
package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

public class AddAnnouncementActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.text)
    EditText text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);
        ButterKnife.bind(this);
        mTitleTv.setText("编辑公告");
        mRightTv.setText("发布");
        mRightTv.setVisibility(View.VISIBLE);
        // The "group" extra must be present: its groupAnnounce seeds the editor, and its groupId
        // and groupLogo are reused later when publishing.
        groupInfo = (IMGroupInfo) getIntent().getSerializableExtra("group");
        text.setText(groupInfo.groupAnnounce);
    }

    /**
     * Set once in onCreate and read again in onViewClicked, so it holds the group being edited for
     * as long as the screen is open.
     */
    IMGroupInfo groupInfo;

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // The logo is passed through exactly as received, so the only new value in the
                // request is the editor text.
                upDateGroup(groupInfo.groupId, text.getText().toString(), groupInfo.groupLogo);
                break;
        }
    }

    private void upDateGroup(String groupId, String announce, String logo) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("groupAnnounce", announce);
        params.addFormDataPart("groupLogo", logo);
        HttpRequestUtil.httpRequest(2, Api.updateGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Callers waiting on this screen must check for result code 200, since this is the
                // value set here rather than RESULT_OK.
                setResult(200);
                finish();
            }

            // Both error callbacks show a toast; the screen stays open with the user's text still
            // in the editor.
            @Override
            public void onFailure(int i, String s) {
                ToastUtil.show(AddAnnouncementActivity.this, "发布失败");
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                ToastUtil.show(AddAnnouncementActivity.this, TextUtils.isEmpty(msg) ? "发布失败" : msg);
            }
        });
    }
}
