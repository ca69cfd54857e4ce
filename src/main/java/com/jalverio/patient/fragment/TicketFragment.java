/*
 * Lists the user's coupons for one tab chosen by tag. Tag 0 fetches with consumed=-1 and shows a
 * count tip, tag 2 fetches the expired list, and any other value fetches with consumed=1.
 * onCreateView binds the views, and initView builds the adapter and issues the first request;
 * pull-to-refresh clears items and repeats the same request. Each successful reply replaces items,
 * fills the adapter and posts a CouponEvent with the tag and count on the default EventBus.
 * Tapping a coupon compares the current time with the coupon's start and expiry times, then either
 * opens UseTicketActivity directly or first shows a confirm dialog.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.UseTicketActivity;
import com.jalverio.patient.adapter.TicketAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.CouponEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券界面
 */
public class TicketFragment extends Fragment {
    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    List<CouponInfo> items;
    TicketAdapter ticketAdapter;
    private Unbinder unbinder;

    int tag = 0;

    /**
     * Read by initView and by every request, so set it before onCreateView for the first load to
     * use the right tab.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket, null);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is enabled; each request fetches the whole list, with no paging
        // parameters.
        refreshLayout.setEnableLoadmore(false);
        // The refresh header keeps showing until one of the request's callbacks calls
        // finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // items is null until the first reply.
                if (items != null) {
                    items.clear();
                    ticketAdapter.notifyDataSetChanged();
                }
                // The expired tab (tag 2) reloads its own list.
                if (tag == 2) {
                    requestOverDueItems();
                } else {
                    requestItems();
                }
            }
        });

        ticketAdapter = new TicketAdapter(getActivity());
        ticketAdapter.setStatus(2);
        ticketAdapter.setOnStatusListenner(new TicketAdapter.OnStatusListenner() {
            @Override
            public void chooseStatus(int status, final int position) {
                // position indexes items, the list that the last successful reply handed to the
                // adapter.
                String timeBegin = items.get(position).timeBeginReceived;
                String timeEnd = items.get(position).timeExpireReceived;
                // Both times are cut to their first 19 characters, the length of yyyy-MM-dd
                // HH:mm:ss; a shorter string throws StringIndexOutOfBoundsException here.
                timeBegin = timeBegin.substring(0, 19);
                timeEnd = timeEnd.substring(0, 19);
                long useTemp = Long.parseLong(Utils.convertTime(timeBegin, "yyyy-MM-dd HH:mm:ss"));
                long overTemp = Long.parseLong(Utils.convertTime(timeEnd, "yyyy-MM-dd HH:mm:ss"));
                // The current time is taken in seconds, so the converted start and expiry values
                // are compared as seconds. A time exactly equal to the start or the expiry matches
                // neither strict test and falls to the last branch, which opens the coupon
                // directly.
                long curTemp = System.currentTimeMillis() / 1000;
                // Not yet valid: the dialog still lets the user open UseTicketActivity with the
                // same extras as a valid coupon.
                if (curTemp < useTemp) { //优惠券未生效
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setMessage("您选择的优惠券尚未生效，请耐心等待!");
                    confirmDialog.setPositiveButton("去看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(position).couponId);
                            intent.putExtra("counponValue", items.get(position).counponValue);
                            intent.putExtra("counponAmount", items.get(position).amountBench);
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
                } else if (curTemp > overTemp) { //优惠券已过期
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setMessage("您选择的优惠券已过期!");
                    confirmDialog.setPositiveButton("进场看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(position).couponId);
                            intent.putExtra("counponValue", items.get(position).counponValue);
                            intent.putExtra("counponAmount", items.get(position).amountBench);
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
                    // Within the window start <= now <= expiry, the coupon opens with no dialog.
                    Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                    intent.putExtra("couponId", items.get(position).couponId);
                    intent.putExtra("counponValue", items.get(position).counponValue);
                    intent.putExtra("counponAmount", items.get(position).amountBench);
                    startActivity(intent);
                }
            }
        });
        mTicketLv.setAdapter(ticketAdapter);

        // The first load uses the same tag dispatch as the refresh listener.
        if (tag == 2) {
            requestOverDueItems();
        } else {
            requestItems();
        }
        // The count tip belongs only to tab 0; requestItems fills its text when tag is 0.
        if (tag == 0) {
            mTipTv.setVisibility(View.VISIBLE);
        } else {
            mTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠券
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        // Tab 0 sends consumed=-1 and any other tab that reaches here sends consumed=1; tag 2
        // never reaches here, because both callers route it to requestOverDueItems.
        if (tag == 0) {
            params.addFormDataPart("consumed", "-1");
        } else {
            params.addFormDataPart("consumed", "1");
        }
        params.addFormDataPart("flag", "1");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId); //用户id

        HttpRequestUtil.httpRequest(2, Api.couponUseList, params, new
                LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // After onDestroyView, the unbinder has nulled mTicketLv, so a late reply,
                        // or one arriving with no activity, is dropped before it touches any view.
                        if (getActivity() == null || mTicketLv == null) {
                            return;
                        }
                        items = response.responseData.couponList;
                        // An empty list hides the ListView and shows mEmptyTv; the adapter is
                        // updated only when there are entries.
                        if (items.size() == 0) {
                            mTicketLv.setVisibility(View.GONE);
                            mEmptyTv.setVisibility(View.VISIBLE);
                        } else {
                            mTicketLv.setVisibility(View.VISIBLE);
                            mEmptyTv.setVisibility(View.GONE);
                            ticketAdapter.setType(tag);
                            ticketAdapter.setItems(items);
                            ticketAdapter.notifyDataSetChanged();
                        }

                        if (tag == 0) {
                            // The span covers the count digits that follow the two-character
                            // prefix 您有. With 12 coupons, len is "12", so indices 2 to 4 take the
                            // theme colour.
                            String len = items.size() + "";
                            String tipStr = "您有" + items.size() + "张待使用的优惠券哦";
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder
                                    ("" + tipStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor
                                    (getActivity(), R.color.themecolor));
                            spannableStringBuilder.setSpan(redSpan, 2, 2 + len.length(), Spanned
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTipTv.setText(spannableStringBuilder);
                        }

                        // The event carries this tab's tag and the count, zero included, so
                        // subscribers always receive the latest count for the tab.
                        CouponEvent couponEvent = new CouponEvent(tag);
                        couponEvent.setNumber(items.size());
                        EventBus.getDefault().post(couponEvent);

                        // The refresh header is also finished on onDefeat and onFailure.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDefeat(String errorCode, String errorMsg) {
                        // Guarded like onSuccess, but by refreshLayout, since that and the
                        // activity are all this callback uses.
                        if (getActivity() == null || refreshLayout == null) {
                            return;
                        }
                        CommonUtils.onFailure(getActivity(), errorCode, errorMsg);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (getActivity() == null || refreshLayout == null) {
                            return;
                        }
                        // Transport failures show the message as a short Toast instead of going
                        // through CommonUtils.onFailure.
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 过期优惠券
     */
    private void requestOverDueItems() {
        RequestParams params = new RequestParams();
        // Only userId is sent; the expired list gets no consumed or flag fields.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId); //用户id

        HttpRequestUtil.httpRequest(2, Api.couponOverdueList, params, new
                LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (getActivity() == null || mTicketLv == null) {
                            return;
                        }
                        // Unlike requestItems, an empty reply still goes to the adapter, and
                        // neither the ListView nor mEmptyTv changes visibility.
                        items = response.responseData.couponList;
                        // The type and the event tag are fixed at 2 here rather than read from
                        // tag.
                        ticketAdapter.setType(2);
                        ticketAdapter.setItems(items);
                        ticketAdapter.notifyDataSetChanged();

                        CouponEvent couponEvent = new CouponEvent(2);
                        couponEvent.setNumber(items.size());
                        EventBus.getDefault().post(couponEvent);

                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDefeat(String errorCode, String errorMsg) {
                        if (getActivity() == null || refreshLayout == null) {
                            return;
                        }
                        CommonUtils.onFailure(getActivity(), errorCode, errorMsg);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (getActivity() == null || refreshLayout == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the reply callbacks test to skip their work after this
        // point. The unbinder clears itself, so a second call would throw.
        unbinder.unbind();
    }
}
