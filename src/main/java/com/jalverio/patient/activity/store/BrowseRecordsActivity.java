/*
 * Lists the current user's product browsing history in pages of ten, with pull-to-refresh,
 * load-more, and deletion of one entry or all entries. The refresh and load-more listeners, the
 * delete request and the list request all share pageNum, isRefresh and items. Each reset path sets
 * pageNum to 1, sets isRefresh to true and clears items before calling requestRecord, which
 * appends the returned page and redraws. Single deletions arrive as a StatusEvent over EventBus,
 * so the activity registers in onCreate and unregisters in onDestroy. Both delete paths store
 * their choice in the shared id field before requestDelete reads it.
 */
package com.jalverio.patient.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalverio.patient.adapter.CollectTimeAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.StatusEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ Package：com.jalverio.patient.activity.store
 * @ Description:浏览记录Activity
 */

public class BrowseRecordsActivity extends BaseActivity {
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent as curPage; load-more increments it, and refresh or a successful
     * delete resets it to 1.
     */
    int pageNum = 1;
    /**
     * Despite its name, this works as a "more pages may exist" flag: it starts true, becomes false
     * once a page returns fewer than ten products, and only the reset paths set it back to true.
     */
    boolean isRefresh = true;
    /**
     * Holds every loaded page in order; the adapter is handed this same list, so it must be
     * cleared before a reload or the first page would be appended after the old ones.
     */
    List<ProductInfo> items = new ArrayList<>();
    CollectTimeAdapter collectTimeAdapter;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    /**
     * Record id read by requestDelete; the dialog confirm handlers set it just before sending the
     * request.
     */
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的足迹");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets all paging state; without clearing items, the fresh first page would be
                // added after the stale rows.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestRecord();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: pages of 10 and then 7 products leave isRefresh false, so the next
                // pull-up only shows the no-more-data toast and sends no request; after pages of
                // 10 and 10, pageNum becomes 3 and another request goes out.
                if (!isRefresh) {
                    ToastUtil.show(BrowseRecordsActivity.this, "没有更多数据了");
                    // The footer's loading state must be ended here, because no response will
                    // arrive to end it.
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestRecord();
                }
            }
        });

        collectTimeAdapter = new CollectTimeAdapter(this);
        // setFrom(2) is applied before the adapter is attached; its meaning lives in
        // CollectTimeAdapter.
        collectTimeAdapter.setFrom(2);
        mCollectLv.setAdapter(collectTimeAdapter);
        requestRecord();

    }

    @Subscribe
    public void onStatusEvent(StatusEvent event) {
        // Only "delete" events are handled; position picks the entry in items, and choose picks
        // the record inside that entry's productViewedTimeList.
        if (event.getStatus().equals("delete")) {
            final int position = event.getPosition();
            final int choose = event.getChoose();
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该记录?");
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is looked up when the user confirms, not when the event arrives, so
                    // items must still hold the same entries at that moment.
                    id = items.get(position).productViewedTimeList.get(choose).id;
                    requestDelete();
                }
            });
            confirmDialog.show();
        }
    }

    @OnClick({R.id.back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setCaption("提示");
                confirmDialog.setMessage("确认删除所有记录?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete-all path sends the same request, with the id field cleared
                        // instead of set to one record's id.
                        id = "";
                        requestDelete();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    //删除商品浏览记录
    private void requestDelete() {
        // Sends appid, the id held in the id field and the logged-in user's id as form fields.
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("appid", Api.appid);
        requestParams.addFormDataPart("id", id);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.browseDelete, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(BrowseRecordsActivity.this, "收藏商品删除成功!");
                // A successful delete reloads the list from page one, so the rows on screen match
                // the server's current list.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestRecord();
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String errorType, String errorMessage) {
                CommonUtils.onFailure(BrowseRecordsActivity.this, errorType, errorMessage);
            }
        });
    }

    private void requestRecord() {
        // Shows a progress indicator, which the end of onSuccess dismisses.
        CommonUtils.loadProgress(this);
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("curPage", pageNum);
        // This page size must match the literal 10 checked in onSuccess, or the end-of-data check
        // would misfire.
        requestParams.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.browseRecords, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A short page ends paging; a full page keeps load-more enabled even if the next
                // page turns out empty. Example: 23 products give pages of 10, 10 and 3, and the
                // third page sets the flag false.
                if (loginResponse.responseData.productViewedList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(loginResponse.responseData.productViewedList);
                // Checks the whole accumulated list, not just this page, so an empty later page
                // still leaves the earlier products on screen.
                if (items.size() > 0) {
                    mEmptyTv.setVisibility(View.GONE);
                    mCollectLv.setVisibility(View.VISIBLE);
                    mRightIv.setVisibility(View.VISIBLE);
                    collectTimeAdapter.setItems(items);
                    collectTimeAdapter.notifyDataSetChanged();
                } else {
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mEmptyTv.setText("您还没有浏览商品");
                    mCollectLv.setVisibility(View.GONE);
                    // With nothing listed, the delete-all icon is hidden as well.
                    mRightIv.setVisibility(View.GONE);
                }
                // Both are finished whichever gesture started the request, so any running spinner
                // stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(BrowseRecordsActivity.this);
            }

            @Override
            public void onFailure(int i, String s) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(BrowseRecordsActivity.this);
            }

            @Override
            public void onDefeat(String errorType, String errorMessage) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(BrowseRecordsActivity.this);
                CommonUtils.onFailure(BrowseRecordsActivity.this, errorType, errorMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
