/*
 * Shows a paged list of claimable coupons, lets the user claim one or open its detail screen, and
 * links to the user's own coupons. initView wires the adapter's two callbacks and the refresh and
 * load-more listeners, then fetches page 1. Every fetch goes through requestItems, which appends
 * results to the shared items list that both the adapter and its callbacks index by position.
 * pageNum and isRefresh hold the paging state: a refresh or a successful claim resets them to page
 * 1 with an empty list, load-more advances pageNum, and a short page clears isRefresh so later
 * load-more gestures end with a toast instead of a request. Api.sessid is checked before claiming
 * a coupon or opening the user's own coupons.
 */
package com.jalverio.patient.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.TicketCenterAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TicketCenterActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    TicketCenterAdapter ticketAdapter;
    /**
     * Backing list that requestItems appends to, that is handed to the adapter, and that the
     * adapter callbacks index by row position, so it must be cleared before page 1 is fetched
     * again or rows would repeat.
     */
    List<CouponInfo> items = new ArrayList<>();
    String userId;
    /**
     * Stays true while pages come back full (10 items); once a page is shorter, load-more stops
     * requesting until a refresh sets it back.
     */
    boolean isRefresh = true;
    /**
     * Page number sent as curPage, starting at 1; reset to 1 on refresh and after a claim.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_center);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must happen before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("领券中心");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_ticket_mine_gray);
        ticketAdapter = new TicketCenterAdapter(this);
        // The adapter reports the row position as a string; chooseTime claims that coupon and
        // chooseAddress opens it.
        ticketAdapter.setOnChooseListenner(new OnChooseListenner() {
            @Override
            public void chooseTime(String position) {
                int i = Integer.parseInt(position);
                // Without a session id the user is sent to login and no claim is sent.
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(TicketCenterActivity.this);
                } else {
                    requestTicket(i);
                }
            }

            @Override
            public void chooseAddress(boolean isCity, String provice, String position) {
                int i = Integer.parseInt(position);
                // Only the first 19 characters are kept, the length of a yyyy-MM-dd HH:mm:ss
                // value, so anything after the seconds is dropped; a shorter string would throw
                // here.
                String beginTime = items.get(i).timeBeginReceived.substring(0, 19);
                String endTime = items.get(i).timeExpireReceived.substring(0, 19);
                // The parsed values are compared with currentTimeMillis() / 1000, so all three
                // numbers are treated as seconds.
                long beginTemp = Long.parseLong(Utils.convertTime(beginTime, "yyyy-MM-dd HH:mm:ss"));
                long endTemp = Long.parseLong(Utils.convertTime(endTime, "yyyy-MM-dd HH:mm:ss"));
                long currentTemp = System.currentTimeMillis() / 1000;
                // Three cases: before the start the not-yet-valid dialog shows, after the end the
                // expired dialog shows, and inside the window, bounds included, the detail screen
                // opens directly. For begin 1000, end 2000 and now 1500 it opens at once; now 2001
                // shows the expired dialog.
                if (currentTemp < beginTemp) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(TicketCenterActivity.this);
                    confirmDialog.setMessage("您选择的优惠券尚未生效，请耐心等待!");
                    // Even for a coupon that is not yet valid, the positive button still opens the
                    // same detail screen.
                    confirmDialog.setPositiveButton("去看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TicketCenterActivity.this, UseTicketActivity.class);
                            // The extra names are keys and are kept exactly as written, including
                            // the counpon spelling; counponAmount is filled from amountBench.
                            intent.putExtra("couponId", items.get(i).couponId);
                            intent.putExtra("counponValue", items.get(i).counponValue);
                            intent.putExtra("counponAmount", items.get(i).amountBench);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();

                } else if (currentTemp > endTemp) {

                    ConfirmDialog confirmDialog = new ConfirmDialog(TicketCenterActivity.this);
                    confirmDialog.setMessage("您选择的优惠券已过期!");
                    // As in the not-yet-valid case, an expired coupon can still be opened from the
                    // dialog.
                    confirmDialog.setPositiveButton("进场看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TicketCenterActivity.this, UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(i).couponId);
                            intent.putExtra("counponValue", items.get(i).counponValue);
                            intent.putExtra("counponAmount", items.get(i).amountBench);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {

                    Intent intent = new Intent(TicketCenterActivity.this, UseTicketActivity.class);
                    intent.putExtra("couponId", items.get(i).couponId);
                    intent.putExtra("counponValue", items.get(i).counponValue);
                    intent.putExtra("counponAmount", items.get(i).amountBench);
                    startActivity(intent);
                }
            }
        });
        mTicketLv.setAdapter(ticketAdapter);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging: page 1, load-more enabled again, and the list cleared
                // first so the results replace it rather than extend it.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                ticketAdapter.notifyDataSetChanged();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a short page no request is sent, but finishLoadmore is still needed to
                // stop the footer indicator.
                if (!isRefresh) {
                    ToastUtil.show(TicketCenterActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                    return;
                }
                // pageNum is advanced before the request and is set back if the request fails.
                pageNum++;
                requestItems();
            }
        });
        // First load, using the initial state of page 1 with load-more enabled.
        requestItems();
    }

    @OnClick({R.id.back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        // The right icon needs login and opens the user's own coupon list; back closes this
        // screen.
        switch (view.getId()) {
            case R.id.m_right_iv:
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, TicketActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * 领取优惠券
     */
    private void requestTicket(int i) {
        // An empty userId is sent when there is no session; chooseTime only reaches this method
        // with a session.
        if (Utils.isEmpty(Api.sessid)) {
            userId = "";
        } else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        // The claim sends back the listed coupon's id, pickNumber and receive window, taken from
        // the row at position i.
        params.addFormDataPart("couponId", items.get(i).couponId);
        params.addFormDataPart("pickNumber", items.get(i).pickNumber);
        params.addFormDataPart("timeBeginReceived", items.get(i).timeBeginReceived);
        params.addFormDataPart("timeExpireReceived", items.get(i).timeExpireReceived);

        HttpRequestUtil.httpRequest(2, Api.couponUsed, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(TicketCenterActivity.this, "领取成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-reported errors are handed to CommonUtils.onFailure together with their
                // code and message.
                CommonUtils.onFailure(TicketCenterActivity.this, code, msg);
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void requestItems() {
        if (Utils.isEmpty(Api.sessid)) {
            userId = "";
        } else {
            // The userId comes from the stored account only when a session exists; otherwise the
            // list is requested with an empty userId.
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        // The page size of 10 is also the threshold that onSuccess uses to detect the last page.
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(2, Api.couponList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page shorter than pageSize means no more data; for example, 7 items on page 3
                // clears isRefresh. A final page of exactly 10 leaves it set, and the next
                // load-more then fetches an empty page.
                if (response.responseData.receiveCouponList.size() < 10) {

                    isRefresh = false;
                }
                items.addAll(response.responseData.receiveCouponList);
                // Emptiness is checked on the accumulated list, so an empty later page keeps the
                // existing rows; only an empty result from page 1 swaps in the empty-text view.
                if (items.size() == 0) {

                    mTicketLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                } else {

                    mTicketLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    // The adapter is given the same items list object on every load.
                    ticketAdapter.setItems(items);
                    ticketAdapter.notifyDataSetChanged();
                }
                // Both indicators are finished because this callback serves refresh and load-more
                // alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.show(TicketCenterActivity.this, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(TicketCenterActivity.this, code, msg);
            }
        });
    }
}
