/*
 * Shows a paged list of groups from the server, with pull-to-refresh and load-more, and opens
 * GroupDetailActivity for a tapped row. onCreateView binds the views, hides the show container,
 * resets state and requests page 1. pageNum and groupInfos are shared by the refresh listeners,
 * the request callback and the click handler. Refresh resets to page 1 and clears the list;
 * load-more increments the page and appends. Each successful response adds its items to groupInfos
 * and hands the whole list to the adapter, so adapter positions index groupInfos directly.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.GroupListAdapter;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TypeGroupFragment extends Fragment {
    @BindView(R.id.new_list)
    ListView newList;
    @BindView(R.id.null_view)
    ImageView nullView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.show)
    LinearLayout show;

    /**
     * One-based page sent as curPage; after the first load and two load-mores it is 3.
     */
    int pageNum=1;
    GroupListAdapter groupListAdapter;
    /**
     * Holds every page loaded so far, in request order; onItemClicked relies on it matching the
     * adapter's rows.
     */
    List<IMGroupInfo> groupInfos=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend,container,false);
        ButterKnife.bind(this,view);
        show.setVisibility(View.GONE);
        initView();
        getNewGroup();
        return view;
    }

    private void initView() {
        // Page and list are reset here as well, so recreating the view does not append to a list
        // left from a previous view.
        pageNum=1;
        groupInfos.clear();
        groupListAdapter=new GroupListAdapter(getActivity());
        newList.setAdapter(groupListAdapter);
        // The ListView shows nullView in place of the list while the adapter has no rows.
        newList.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum=1;
                // Cleared before the request, so the response replaces the list instead of being
                // added after stale rows.
                groupInfos.clear();
                getNewGroup();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so getNewGroup asks for the next page; with
                // pageSize 10, page 2 fills positions 10 to 19.
                pageNum++;
                getNewGroup();
            }
        });
    }

    /**
     * 请求群列表
     */
    public void getNewGroup(){
        RequestParams params=new RequestParams();
        // curPage is sent as a string built from pageNum and pageSize as the number 10.
        params.addFormDataPart("curPage",""+pageNum);
        params.addFormDataPart("pageSize",10);
        HttpRequestUtil.httpRequest(2, Api.getTypeGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Items are appended in server order to whatever pages are already held.
                for (int i=0;i<response.responseData.groupMessageList.size();i++){
                    groupInfos.add(response.responseData.groupMessageList.get(i));
                }
                groupListAdapter.setGroupInfos(groupInfos);
                groupListAdapter.notifyDataSetChanged();
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onGroupRequestFailed(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onGroupRequestFailed(msg);
            }
        });
    }

    private void onGroupRequestFailed(String msg){
        // A failed load-more returns to the last loaded page, so the next attempt asks for it again.
        if (pageNum>1){
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (getActivity()!=null){
            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
        }
    }
    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position){
        Intent intent=new Intent();
        intent.setClass(getActivity(),GroupDetailActivity.class);
        // The row position indexes groupInfos directly, and its groupId is the only data passed to
        // the detail screen.
        intent.putExtra("groupId",groupInfos.get(position).groupId);
        startActivity(intent);
    }
}
