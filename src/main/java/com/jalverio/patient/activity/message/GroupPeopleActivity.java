/*
 * Lists the members of one group in one of two modes chosen by the isAt extra. Normally members
 * appear in a grid, and a tap opens FriendDetailActivity. With isAt true, a searchable list is
 * shown and a tap returns the chosen IMUserInfo to the caller with result code 200.
 * getGroupUserList fills the shared userInfos from the server, and both adapters and both click
 * handlers read that list, so positions line up with the last response. Every edit of the search
 * field re-runs the request with the text as the userName filter.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.FriendListAdapter;
import com.jalverio.patient.adapter.GroupPeopleAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class GroupPeopleActivity extends BaseActivity {

    @BindView(R.id.null_view)
    ImageView nullView;
    @BindView(R.id.people_grid)
    GridView peopleGrid;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.people_list)
    ListView peopleList;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search)
    ImageView search;

    GroupPeopleAdapter peopleAdapter;
    String groupId;
    int pageNum = 1;
    /**
     * Selects picker mode; it is read in onCreate before initView, which lays out the views
     * according to it.
     */
    private boolean isAt = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_people);
        ButterKnife.bind(this);

        groupId = getIntent().getStringExtra("groupId");
        isAt = getIntent().getBooleanExtra("isAt", false);

        initView();
        getGroupUserList();
    }

    @OnClick({R.id.m_back_iv, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.search:
                // Swaps the title for the search field and raises the keyboard on it; in grid mode
                // initView makes the search icon invisible, so this branch is reached in list
                // mode.
                mTitleTv.setVisibility(View.GONE);
                searchEt.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                searchEt.setFocusable(true);
                Utils.showSoftInput(this, searchEt);
                break;
        }
    }

    /**
     * Posts groupId, userId, curPage and pageSize "500", asking for up to five hundred members in
     * a single page.
     */
    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "500");
        // userName is always sent: the typed text when there is any, otherwise an empty string.
        if (!TextUtils.isEmpty(searchEt.getText().toString())) {
            params.addFormDataPart("userName", searchEt.getText().toString());
        }else {
            params.addFormDataPart("userName", "");
        }

        final String requestedName = searchEt.getText().toString();
        HttpRequestUtil.httpRequest(2, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (!requestedName.equals(searchEt.getText().toString())) {
                    return;
                }
                // Cleared first so each response, including one per keystroke, replaces the list
                // instead of appending to it.
                userInfos.clear();
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    userInfos.add(response.responseData.groupUserList.get(i));
                }

                // Only the adapter for the current mode gets the data, and the view of the other
                // mode is hidden again.
                if (isAt) {
                    peopleGrid.setVisibility(View.GONE);
                    friendAdapter.setArrayList(userInfos);
                    friendAdapter.notifyDataSetChanged();
                } else {
                    peopleList.setVisibility(View.GONE);
                    peopleAdapter.setUserInfos(userInfos);
                    peopleAdapter.notifyDataSetChanged();
                }
            }

            // Errors leave the previous members on screen.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        // Grid mode hides the search field and icon and centres the title; list mode swaps the
        // grid for the list and shows nullView when the list has no rows.
        if (!isAt) {
            mTitleTv.setText("群成员");
            searchEt.setVisibility(View.GONE);
            search.setVisibility(View.INVISIBLE);
            mTitleTv.setGravity(Gravity.CENTER);
        } else {
            peopleGrid.setVisibility(View.GONE);
            peopleList.setVisibility(View.VISIBLE);
            peopleList.setEmptyView(nullView);
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires after every change, so typing five characters sends five requests, and
                // each response that matches the current text clears and refills userInfos.
                getGroupUserList();
            }
        });

        peopleAdapter = new GroupPeopleAdapter(this);
        peopleGrid.setAdapter(peopleAdapter);
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(GroupPeopleActivity.this, FriendDetailActivity.class);
                // Index i is read from userInfos, the same list handed to the grid adapter.
                intent.putExtra("userId", userInfos.get(i).userId);
                intent.putExtra("isShow", false);
                startActivity(intent);
            }
        });


        friendAdapter = new FriendListAdapter(this);
        peopleList.setAdapter(friendAdapter);
        peopleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returns the tapped member under "user" with result code 200 and closes; putExtra
                // only accepts IMUserInfo because it is Serializable or Parcelable.
                Intent isatIntent = new Intent();
                isatIntent.putExtra("user", userInfos.get(i));
                setResult(200, isatIntent);
                finish();
            }
        });

    }

    /**
     * Declared at the end but initialised with the instance before onCreate runs, so initView's
     * listeners and the request callback can use it.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();

    private FriendListAdapter friendAdapter;
}
