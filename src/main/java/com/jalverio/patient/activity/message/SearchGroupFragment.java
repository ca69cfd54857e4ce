/*
 * Lets the user search groups by name and page through the matches in a list, reusing the
 * friend-search layout with a group-name hint. The send button and pull-to-refresh reset pageNum
 * to 1, clear groupInfos and call getNewGroup; load-more raises pageNum first. getNewGroup posts
 * the owner id, the typed name, the page, a page size of 10 and authFlag "3". On success it
 * appends the returned groups to groupInfos and refreshes the adapter, while onRequestFailed ends
 * the indicators and steps a raised page back. Tapping a row opens GroupDetailActivity with that
 * row's groupId.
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
import com.jalverio.patient.adapter.GroupListAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupFragment extends Fragment {

    /**
     * These fields are filled by SearchGroupFragment$$ViewBinder during ButterKnife.bind and
     * nulled by its unbinder, so they stay non-private.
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

    GroupListAdapter groupListAdapter;

    /**
     * The 1-based page number sent as curPage; the refresh, load-more, send and failure paths all
     * change it.
     */
    int pageNum = 1;
    /**
     * Holds every group loaded since the last reset, in row order, so onItemClicked can index it
     * by list position.
     */
    List<IMGroupInfo> groupInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The layout is shared with the friend search, so only the hint is changed here.
        keyword.setHint("请输入群名称");
        groupListAdapter = new GroupListAdapter(getActivity());
        newList.setAdapter(groupListAdapter);
        newList.setEmptyView(nullView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                groupInfos.clear();
                getNewGroup();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; if the request then fails, onRequestFailed lowers it
                // back.
                pageNum++;
                getNewGroup();
            }
        });
    }

    @OnClick({R.id.send_imageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_imageView:
                pageNum = 1;
                groupInfos.clear();
                getNewGroup();
                break;
        }
    }

    public void getNewGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("ownerId", userId);
        params.addFormDataPart("groupName", keyword.getText().toString());
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10);
        // authFlag is sent as the fixed string "3" on every page request.
        params.addFormDataPart("authFlag", "3");

        HttpRequestUtil.httpRequest(2, Api.getGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An empty page shows a toast and adds nothing. pageNum is left as it is, and the
                // indicators are still ended below.
                if (response.responseData.groupList.size() == 0) {
                    ToastUtil.show(getActivity(), "未找到群组");
                }
                for (int i = 0; i < response.responseData.groupList.size(); i++) {
                    groupInfos.add(response.responseData.groupList.get(i));
                }
                // The adapter receives the same list each time, then notifyDataSetChanged redraws
                // the rows.
                groupListAdapter.setGroupInfos(groupInfos);
                groupListAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            // Failure callbacks end the indicators and step back a failed load-more page.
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

    private void onRequestFailed(String msg) {
        // Only load-more raises pageNum above 1, so this undoes a failed load-more.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // The toast is skipped when the fragment is detached, since getActivity is then null.
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), msg);
        }
    }

    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GroupDetailActivity.class);
        // position indexes groupInfos directly, so the list must still match the rows the adapter
        // shows.
        intent.putExtra("groupId", groupInfos.get(position).groupId);
        startActivity(intent);
    }
}
