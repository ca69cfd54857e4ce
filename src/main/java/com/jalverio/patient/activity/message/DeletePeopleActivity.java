/*
 * Shows the members of one group in a list that DeletePeopleAdapter renders. The group id and a
 * groupManage value arrive as intent extras, and groupManage is passed to the adapter.
 * getGroupUserList then fetches one page of members, appends them to userInfos and hands that list
 * to the adapter for display. The title text and the right-hand icon are set in onCreate before
 * loading starts.
 */
package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.DeletePeopleAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;

public class DeletePeopleActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.people_list)
    ListView peopleList;
    DeletePeopleAdapter peopleAdapter;

    String groupId;

    String groupManage;
    /**
     * Members collected from the server response; this list is what setUserInfos receives.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_people);
        ButterKnife.bind(this);

        mTitleTv.setText("删除群成员");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);

        // initView runs after ButterKnife.bind because it uses peopleList.
        initView();
    }

    private void initView(){
        // Either extra is null when the launching intent does not supply it.
        groupId = getIntent().getStringExtra("groupId");
        groupManage = getIntent().getStringExtra("groupManage");

        peopleAdapter = new DeletePeopleAdapter(DeletePeopleActivity.this);
        // The adapter receives groupManage before it is attached and before any rows are loaded.
        peopleAdapter.setGroupManage(groupManage);
        peopleList.setAdapter(peopleAdapter);
        getGroupUserList();
    }



    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        // Asks for page 1 with pageSize 500 and an empty userName. A group with 600 members
        // therefore returns only its first 500 here, because no further page is requested.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("userName", "");
        params.addFormDataPart("pageSize", "500");

        HttpRequestUtil.httpRequest(2, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Copies each returned member into userInfos in server order, then refreshes the
                // list. groupUserList must be non-null for this loop.
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    userInfos.add(response.responseData.groupUserList.get(i));
                }
                peopleAdapter.setUserInfos(userInfos);
                peopleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int type, String errorCode) {

            }

            @Override
            public void onDefeat(String code, String message) {

            }
        });
    }

}
