/*
 * Shows the current user's questions as a paged list with pull-to-refresh and load-more. The first
 * display, both gestures and an "answer" RefreshEvent all go through getAskTopicList. It requests
 * page pageNum with a page size of 10 and appends the result to items; a reload first sets pageNum
 * back to 1 and clears items. Each of the three request callbacks ends both the refresh and
 * load-more states, and a successful page shorter than 10 rows turns load-more off. Tapping a row
 * opens a detail screen chosen by the topic's askExpert flag, and the ask button opens the screen
 * for a new question.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class MyQuestionFragment extends BaseFragment {
    @BindView(R.id.m_question_lv)
    ListView mQuestionLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyAnswerAdapter answerAdapter;
    @BindView(R.id.linear_nosize)
    LinearLayout linear_nosize;
    /**
     * All pages loaded so far, in display order; row positions from the list view index into it
     * directly.
     */
    List<AskTopicAddInfo> items = new ArrayList<>();
    /**
     * One-based number of the last page requested, sent to the server as curPage.
     */
    int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_question, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; without it onRefresh(RefreshEvent) never
        // receives events.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        answerAdapter = new MyAnswerAdapter(getActivity(), 1);
        mQuestionLv.setAdapter(answerAdapter);
        mQuestionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Questions asked to an expert open the Q&A detail, others the community detail
                if (items.get(position).getAskExpert() != null && items.get(position).getAskExpert().equals("1")) {
                    intent.setClass(getActivity(), InterlocutionDetailsActivity.class);
                    intent.putExtra("topicId", items.get(position).getTopicId());
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), CommunityDetailActivity.class);
                    intent.putExtra("topicId", items.get(position).getTopicId());
                    startActivity(intent);
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting and clearing before the request makes the first page replace the list
                // rather than extend it; notifying now empties the visible rows while the request
                // runs.
                pageNum = 1;
                items.clear();
                answerAdapter.notifyDataSetChanged();
                getAskTopicList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the failure callbacks step it back.
                pageNum++;
                getAskTopicList();
            }
        });
        getAskTopicList();
    }

    private void getAskTopicList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelIds", "");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        // This 10 must match the 10 that onSuccess compares against when deciding whether more
        // pages exist.
        params.addFormDataPart("pageSize", "10");
        Log.d("111111111", "22222----....." + AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.getAskTopicList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Appends, so after a reset only the fresh first page remains, while on load-more
                // the new page follows the earlier ones.
                items.addAll(response.responseData.askTopicAddList);
                // Example: a page of 7 rows disables load-more; a full page of 10 keeps it on even
                // if nothing follows, and the next load then returns 0 rows and disables it.
                if (response.responseData.askTopicAddList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                answerAdapter.setItems(items);
                answerAdapter.notifyDataSetChanged();
                // The placeholder is attached only after the first successful response, so before
                // that an empty list shows no placeholder.
                mQuestionLv.setEmptyView(linear_nosize);
                // Both are finished because this callback serves refresh and load-more alike;
                // onDefeat and onFailure finish them too.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.d("111111111", "" + msg);
                // Undoes the pageNum++ of load-more: a failed request for page 3 leaves pageNum at
                // 2, so the next load-more asks for page 3 again; page 1 is never stepped below.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Only this failure path passes code and msg on to CommonUtils.onFailure;
                // onFailure below just logs.
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("111111111", "数据请求失败***“：" + msg);
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only events of type "answer" trigger a reload, using the same reset as pull-to-refresh.
        if (event.getType().equals("answer")) {
            pageNum = 1;
            items.clear();
            answerAdapter.notifyDataSetChanged();
            getAskTopicList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration taken in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_put_questions)
    public void onViewClicked(View view) {
        // The generated binder attaches this method only to tv_put_questions, so the single case
        // covers every call.
        switch (view.getId()) {
            case R.id.tv_put_questions:
                Intent intent = new Intent();
                intent.setClass(getActivity(), InterlocutionAddActivity.class);
                startActivity(intent);
                break;
        }
    }

}
