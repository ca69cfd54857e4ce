/*
 * Lists topics from the view-ask-topic endpoint for the current user, ten per page, with
 * pull-to-refresh, load-more and a tap that opens either the expert or the community detail
 * screen. initView sets up the adapter and listeners and requests page one; refresh, load-more and
 * an "answer" RefreshEvent all go through getViewAskTopicList. That method's callback appends each
 * page to the shared items list, and the paths that restart the list reset pageNum to 1 and clear
 * items first. The failure callbacks step pageNum back so the same page can be requested again.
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

public class MyLookFragment extends BaseFragment {
    @BindView(R.id.m_answer_lv)
    ListView mAnswerLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyAnswerAdapter questionAdapter;
    List<AskTopicAddInfo> items = new ArrayList<>();
    boolean isRefresh = true;
    int pageNum = 1;
    @BindView(R.id.linear_nosize)
    LinearLayout linear_nosize;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_answer, null);
        // Must run before initView, which reads mAnswerLv and refreshLayout.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy, which limits event delivery to the fragment's
        // lifetime.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @OnClick(R.id.tv_put_questions)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_put_questions:
                Intent intent = new Intent();
                intent.setClass(getActivity(), InterlocutionAddActivity.class);
                startActivity(intent);
                break;
        }
    }
    //初始化控件
    private void initView() {
        questionAdapter = new MyAnswerAdapter(getActivity(), 2);
        mAnswerLv.setAdapter(questionAdapter);
        mAnswerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An askExpert of exactly "1" goes to the expert detail screen; null or any other
                // value goes to the community detail screen, with topicId as the extra in both
                // cases.
                Intent intent = new Intent();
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
        // The adapter is given items once here, before any request, and again on each successful
        // load.
        questionAdapter.setItems(items);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 needs the clear, because onSuccess adds to items instead of
                // replacing them.
                pageNum = 1;
                items.clear();
                questionAdapter.notifyDataSetChanged();
                getViewAskTopicList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and is put back on failure, so a
                // failed load-more retries that page.
                pageNum++;
                getViewAskTopicList();
            }
        });
        getViewAskTopicList();
    }
   // 获取数据
    private void getViewAskTopicList() {
        RequestParams params = new RequestParams();
        // userId comes from the stored account, and curPage follows pageNum, which starts and
        // resets at 1.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.getViewAskTopicList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Fewer than ten rows means the last page was reached: 4 rows disables load-more,
                // and a full 10 leaves it on for another request.
                if (response.responseData.askTopicAddList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                items.addAll(response.responseData.askTopicAddList);
                questionAdapter.setItems(items);
                questionAdapter.notifyDataSetChanged();
                // Set only after a successful load, so the placeholder cannot show before the
                // first response.
                mAnswerLv.setEmptyView(linear_nosize);
                // Both calls are made because this callback serves both refresh and load-more
                // requests.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Logged, and the refresh or load-more spinner is stopped.
                Log.d("111111111", "数据请求失败***“：" + msg);
                // Never lowered below 1, so a failed first-page load keeps pageNum at a valid
                // starting page.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                Log.d("111111111", msg + "");
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // This path also passes the code and message to CommonUtils.onFailure with the
                // activity, which onFailure does not do.
                CommonUtils.onFailure(getActivity(), errorCode, msg);
            }
        });
    }
   //刷新界面
    @Subscribe
    public void onRefresh(RefreshEvent even) {
        // Only the "answer" type triggers a reload, the same type the other list fragment reacts
        // to, and the reset matches the pull-down refresh.
        if (even.getType().equals("answer")) {
            pageNum = 1;
            items.clear();
            questionAdapter.notifyDataSetChanged();
            getViewAskTopicList();
        }
    }

    // 解除@Subscribe事件注册
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without unregistering, a later RefreshEvent would still call into this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
