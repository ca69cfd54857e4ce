/*
 * Lets the user search for other users by keyword and pages through the results in a list. The
 * send button and pull-to-refresh both reset pageNum to 1, clear userInfos and call getNewFriend,
 * while load-more raises pageNum and calls it again. getNewFriend posts the owner's id, the
 * keyword and the page. On success it appends the returned users to userInfos, hands that list to
 * the adapter and ends both refresh indicators; onRequestFailed steps a raised page back. Tapping
 * a row opens FriendDetailActivity for the user at that position in userInfos.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.SearchFriendAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：查找新朋友
 */

public class SearchFriendFragment extends Fragment {
    /**
     * These fields are set directly by SearchFriendFragment$$ViewBinder inside ButterKnife.bind
     * and nulled by its unbinder, so they cannot be private.
     */
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.send_imageView)
    ImageView sendView;
    @BindView(R.id.new_list)
    ListView newList;
    @BindView(R.id.null_view)
    ImageView nullView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    SearchFriendAdapter friendAdapter;
    /**
     * The 1-based page number sent as curPage; the refresh, load-more, send and failure paths all
     * change it.
     */
    int pageNum = 1;
    /**
     * Accumulates users across pages. Its order must match the adapter's rows, because
     * onItemClicked indexes it by list position.
     */
    List<IMUserInfo> userInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend, container, false);
        // Binding has to come before initView, which uses newList, nullView and refreshLayout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        friendAdapter = new SearchFriendAdapter(getActivity());
        newList.setAdapter(friendAdapter);
        newList.setEmptyView(nullView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                userInfos.clear();
                getNewFriend();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is appended, not swapped in: after page 1, pageNum becomes 2 and
                // curPage "2" is sent.
                pageNum++;
                getNewFriend();
            }
        });
    }

    @OnClick({R.id.send_imageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_imageView:
                pageNum = 1;
                userInfos.clear();
                getNewFriend();
                break;
        }
    }

    public void getNewFriend() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("ownerUserId", userId);
        params.addFormDataPart("mobileNick", keyword.getText().toString());
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10);

        HttpRequestUtil.httpRequest(2, Api.getUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.tenCentUserList.size() == 0) {
                    ToastUtil.show(getActivity(), "未找到用户");
                }
                // Results are added after earlier pages, so 10 users from page 1 and 4 from page 2
                // occupy positions 0 to 13.
                for (int i = 0; i < response.responseData.tenCentUserList.size(); i++) {
                    userInfos.add(response.responseData.tenCentUserList.get(i));
                }
                friendAdapter.setUserInfos(userInfos);
                friendAdapter.notifyDataSetChanged();
                // Both indicators are ended because the callback cannot tell whether a refresh, a
                // load-more or a send started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            // On failure or defeat a raised page is rolled back and both indicators are finished.
            @Override
            public void onFailure(int errorCode, String msg) {
                onRequestFailed(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onRequestFailed(msg);
            }
        });
    }

    /**
     * With pageNum 3, a failure leaves 2, so the next load-more asks for page 3 again. The toast
     * is skipped when the fragment is no longer attached, since getActivity then returns null.
     */
    private void onRequestFailed(String msg) {
        if (pageNum > 1) {
            pageNum--;
        }
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), msg);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FriendDetailActivity.class);
        intent.putExtra("userId", userInfos.get(position).userId);
        intent.putExtra("isChat", false);
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }
}
