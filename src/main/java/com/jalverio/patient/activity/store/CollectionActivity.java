/*
 * Shows the signed-in user's collected products as a paged list and lets the user delete one entry
 * or all of them. requestCollect fetches pages of 10 and appends them to items, which is the same
 * list the adapter displays. Pull-to-refresh and every successful delete set pageNum back to 1,
 * clear items and fetch again. Load-more advances pageNum until a short page clears isRefresh.
 * Deleting a single entry starts with a "delete" StatusEvent arriving over EventBus, so the
 * activity registers in onCreate and unregisters in onDestroy.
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

public class CollectionActivity extends BaseActivity {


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
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    CollectTimeAdapter collectTimeAdapter;
    /**
     * Holds the id sent by requestSingleDelete and is set from the confirmed entry just before
     * that call. It is set to an empty string before requestDelete, which never sends it.
     */
    String productId;
    /**
     * The 1-based page sent as curPage. It is reset to 1 whenever items is cleared, so the list is
     * rebuilt from the first page.
     */
    int pageNum = 1;
    // Cleared once a page returns fewer than 10 items, i.e. no more pages to load
    boolean isRefresh = true;

    /**
     * Collects every page fetched since the last reset. The adapter is given this same list, and
     * the positions carried by delete events index into it.
     */
    List<ProductInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Registration must happen before any StatusEvent is posted, or onStatusEvent will miss
        // delete requests. It is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的收藏");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page and flag are reset and the list emptied before the request is made.
                // Otherwise the fresh first page would be appended after the stale rows.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Once a page has come back short, no further request is made. finishLoadmore is
                // still called so the footer stops its loading state.
                if (!isRefresh) {
                    ToastUtil.show(CollectionActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    // For example, after pages 1 and 2 have each returned 10 items, this requests
                    // curPage 3.
                    pageNum++;
                    requestCollect();
                }
            }
        });
        collectTimeAdapter = new CollectTimeAdapter(this);
        collectTimeAdapter.setFrom(1);
        mCollectLv.setAdapter(collectTimeAdapter);
        requestCollect();
    }

    @Subscribe
    public void onStatusEvent(final StatusEvent event) {
        // Only "delete" events are handled here; any other status is ignored.
        if (event.getStatus().equals("delete")) {
            // position selects an element of items, and choose selects an entry inside that
            // element's productFavoriteTimeList. Both are captured now but are only resolved when
            // the user confirms.
            final int position = event.getPosition();
            final int choose = event.getChoose();
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该记录?");
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is read at confirm time from the current contents of items, not from
                    // a copy taken when the event arrived.
                    productId = items.get(position).productFavoriteTimeList.get(choose).productId;
                    requestSingleDelete();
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
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // productId is cleared so it keeps no single-item id. requestDelete sends
                        // only appid and userId.
                        productId = "";
                        requestDelete();
                    }
                });
                confirmDialog.show();
                break;
        }
    }


    private void requestSingleDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.orderSingleDelete, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CollectionActivity.this, "收藏商品删除成功!");
                // On success the whole list is reloaded from page 1 instead of removing the row
                // locally, so the display matches what the server returns.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // onDefeat receives a code and message from the server and passes them to
                // CommonUtils.onFailure. The int-coded onFailure callback below does nothing.
                CommonUtils.onFailure(CollectionActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

    }


    private void requestDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.orderDelete, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // This handler resets and reloads exactly as the single-delete path does. When
                // nothing is left, the empty view appears and the delete icon is hidden.
                ToastUtil.show(CollectionActivity.this, "收藏商品删除成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CollectionActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

    }


    private void requestCollect() {
        // Shows the progress indicator, which is dismissed at the end of onSuccess or on failure.
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        // The page size must stay equal to the 10 used in the end-of-data check in onSuccess.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.orderCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page shorter than pageSize marks the end of the data. If the last page is
                // exactly full, isRefresh stays true. For example, with 20 entries, page 3 comes
                // back empty before the flag flips.
                if (response.responseData.myCollectionList.size() < 10)
                    isRefresh = false;

                // Each page is appended rather than replacing the list, so callers that want a
                // fresh list clear items first.
                items.addAll(response.responseData.myCollectionList);
                // Visibility depends on the accumulated items, not on this page alone, so an empty
                // later page keeps the list on screen.
                if (items.size() > 0) {
                    mEmptyTv.setVisibility(View.GONE);
                    mRightIv.setVisibility(View.VISIBLE);
                    mCollectLv.setVisibility(View.VISIBLE);
                    collectTimeAdapter.setItems(items);
                    collectTimeAdapter.notifyDataSetChanged();
                } else {
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mCollectLv.setVisibility(View.GONE);
                    // The delete-all icon is hidden when there is nothing left to delete.
                    mRightIv.setVisibility(View.GONE);
                }
                // Both finish calls run whichever gesture started the request, so whichever
                // indicator is active gets stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(CollectionActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(CollectionActivity.this);
                CommonUtils.onFailure(CollectionActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(CollectionActivity.this);
                ToastUtil.show(CollectionActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering StatusEvents to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
