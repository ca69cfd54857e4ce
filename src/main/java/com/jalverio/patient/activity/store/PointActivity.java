/*
 * Shows the signed-in user's points total and a paged list of point log entries, with
 * pull-to-refresh and load-more. onCreate binds the views, initView sets up the adapter and the
 * refresh listeners, and then getMyScore fetches the first page. The page number and the
 * accumulated scoreInfos list are shared by both listeners and by the response handler. A refresh
 * resets both of them, a load-more advances the page, and every successful response appends its
 * entries and hands the whole list back to the adapter.
 */
package com.jalverio.patient.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.MyScoreAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MyScoreInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PointActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyScoreAdapter adapter;
    /**
     * Holds every entry loaded since the last refresh, and the adapter is given this same list
     * after each response.
     */
    private List<MyScoreInfo> scoreInfos = new ArrayList<>();
    /**
     * One-based page number sent as curPage. It is reset to 1 on refresh and incremented on
     * load-more.
     */
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must come before initView and getMyScore, because both touch the bound views.
        ButterKnife.bind(this);
        initView();
        getMyScore();
    }

    private void initView() {
        //设置Header,Footer
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        mTitleTv.setText("我的积分");
        adapter = new MyScoreAdapter(this);
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page and clearing the list before fetching makes the response
                // replace the old entries instead of appending to them.
                page = 1;
                scoreInfos.clear();
                getMyScore();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After the first page has loaded, page goes from 1 to 2, so the next response
                // appends entries 11 to 20.
                page++;
                getMyScore();
            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
    private void getMyScore() { //积分



        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);
        // The page size is fixed at 10. With a totalCount of "25", three loads give list sizes of
        // 10, 20 and 25.
        params.addFormDataPart("pageSize",10);
        HttpRequestUtil.httpRequest(2, Api.getMyScore, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A missing or empty total is shown as "0".
                if (TextUtils.isEmpty(response.responseData.totalScore)) {
                    score.setText("0");
                }else {
                    score.setText(response.responseData.totalScore);
                }
                scoreInfos.addAll(response.responseData.userScoreLogList);
                // The comparison is done on text: the list size is turned into a string and
                // matched against totalCount. For example, at size 25 against "25", load-more is
                // switched off; at 20 against "25", it stays on.
                if (response.responseData.totalCount.equals(scoreInfos.size()+"")){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    refreshLayout.setEnableLoadmore(true);
                }
                adapter.setScoreInfos(scoreInfos);
                adapter.notifyDataSetChanged();
                // Both finish calls are made because the same handler serves refresh and
                // load-more, and only one of those indicators is active.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // The placeholder is attached only after a successful response, so it cannot
                // appear before the first page has arrived.
                list.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

        });
    }
}
