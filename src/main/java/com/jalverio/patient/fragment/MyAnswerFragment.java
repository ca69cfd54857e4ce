/*
 * Shows the current user's topics from the answer list endpoint as a paged, pull-to-refresh list
 * of ten per page. initView wires item clicks and the refresh and load-more listeners, then loads
 * page one. Every load goes through getAskTopicList, whose callback appends the page to items,
 * updates the adapter and decides whether load-more stays on. pageNum and items are shared by the
 * refresh listener, the load-more listener and the EventBus handler, and each path that restarts
 * the list resets pageNum to 1 and clears items before requesting.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.home.CommunityDetailActivity;
import com.jalverio.patient.activity.home.InterlocutionAddActivity;
import com.jalverio.patient.activity.home.InterlocutionDetailsActivity;
import com.jalverio.patient.adapter.MyAnswerAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
*问答我的回答
*/

public class MyAnswerFragment extends Fragment {

    @BindView(R.id.m_question_lv)
    ListView mQuestionLv;
    MyAnswerAdapter answerAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    List<AskTopicAddInfo> items=new ArrayList<>();
    int pageNum=1;
    @BindView(R.id.linear_nosize)
    LinearLayout  linear_nosize;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_my_question, null);
        // Binding has to come before initView, which uses mQuestionLv and refreshLayout straight
        // away.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so RefreshEvents reach the fragment only
        // between those two calls.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @OnClick(R.id.tv_put_questions)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_put_questions:
                Intent intent=new Intent();
                intent.setClass(getActivity(),InterlocutionAddActivity.class);
                startActivity(intent);
                break;
        }
    }
   //初始化控件
    private void initView() {
        answerAdapter=new MyAnswerAdapter(getActivity(),1);
        mQuestionLv.setAdapter(answerAdapter);
        mQuestionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an askExpert of exactly "1" opens the expert detail screen; any other
                // value, null included, opens the community detail screen, and the null check
                // keeps a missing value from throwing.
                Intent intent = new Intent();
                //判断是否是专家提问
                if(items.get(position).getAskExpert()!=null && items.get(position).getAskExpert().equals("1")){
                    intent.setClass(getActivity(), InterlocutionDetailsActivity.class);
                    intent.putExtra("topicId", items.get(position).getTopicId());
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), CommunityDetailActivity.class);
                    intent.putExtra("topicId", items.get(position).getTopicId());
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down starts over because onSuccess appends rather than replaces; without
                // the clear, page one would be added again after the old rows.
                pageNum = 1;
                items.clear();
                answerAdapter.notifyDataSetChanged();
                getAskTopicList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request and lowered again if the request
                // fails, so a failed load-more retries that page on the next try.
                pageNum++;
                getAskTopicList();
            }
        });
        getAskTopicList();
    }
// 获取数据
    private void getAskTopicList() {
        RequestParams params = new RequestParams();
        // curPage counts from 1, as pageNum starts and resets at 1, and the fixed page size of ten
        // is what the size check in onSuccess compares against.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.getMmAnswerList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items.addAll(response.responseData.askTopicAddList);
                // A short page means there is nothing more: 7 rows turns load-more off, while
                // exactly 10 keeps it on even if the next page then comes back empty.
                if (response.responseData.askTopicAddList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
               for(AskTopicAddInfo addInfo: items){
                   Log.i("@@@@@@@@@@@",addInfo.getAnswerCount()+"");
               }
               answerAdapter.setItems(items);
                answerAdapter.notifyDataSetChanged();
                // The empty placeholder is attached only after a successful load, so it does not
                // appear while the first request is still pending.
                mQuestionLv.setEmptyView(linear_nosize);
                // Both are stopped because the callback does not know whether a refresh or a
                // load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The page goes back down only above 1, so a failed first-page request leaves
                // pageNum at 1 rather than 0.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Unlike onFailure, this path also hands the error code and message to
                // CommonUtils.onFailure with the activity.
                CommonUtils.onFailure(getActivity(),errorCode,msg);
            }
        });
    }

    //刷新界面
    @Subscribe
    public void onRefresh(RefreshEvent even){
        // The check matches the same "answer" type as the other list fragment, so one event
        // reloads both while they are registered; the reset mirrors the pull-down refresh.
        if (even.getType().equals("answer")) {
            pageNum = 1;
            items.clear();
            answerAdapter.notifyDataSetChanged();
            getAskTopicList();
        }
    }
    // 解除@Subscribe事件注册
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreateView; without it, later events would still be
        // delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
