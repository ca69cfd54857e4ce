/*
 * Lists a user's coupons page by page and lets the user pick one. initView sets up pull-to-refresh
 * and load-more, installs the adapter with a shared selection map, and loads the first page.
 * requestItems appends each server page to items and marks the coupon whose id equals couponId as
 * selected. The adapter reports taps back through chooseAddress, which sets choose and isChoose.
 * The confirm button posts a CouponEvent carrying the chosen coupon, or code 4 when none is
 * validly chosen. setcId, setTag and setCouponId must be called before the view is created,
 * because initView and the first request read them.
 */
package com.jalverio.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.ChooseTickctAdapter;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.CouponEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceTickectFragment extends BaseFragment {

    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_sure_tv)
    TextView mSureTv;
    /**
     * Both arrive through setters: cId goes into every list request, and couponId names the coupon
     * to preselect.
     */
    String cId, couponId;
    /**
     * tag 1 hides the confirm button and requests flag 2; any other value requests flag 3.
     */
    int tag = 0;
    List<CouponInfo> items = new ArrayList<>();
    /**
     * isRefresh here means more pages may exist: it turns false once a page brings fewer than 10
     * coupons, and a pull-to-refresh sets it back to true.
     */
    boolean isRefresh = true;
    int pageNum = 1, choose = 0;
    ChooseTickctAdapter chooseTickctAdapter;
    /**
     * Maps list position to selected state; the same map is handed to the adapter, so both read
     * and write one selection.
     */
    HashMap<Integer, Boolean> hashMap = new HashMap<>();
    boolean isChoose = false;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    public void setcId(String cId) {
        this.cId = cId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_ticket, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (tag == 1) {
            mSureTv.setVisibility(View.GONE);
        }
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and clears items first, so the new first page
                // replaces the list instead of being appended.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a short last page, load-more only shows a notice and ends the spinner
                // without sending a request.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum += 1;
                    requestItems();
                }
            }
        });
        chooseTickctAdapter = new ChooseTickctAdapter(getActivity());
        chooseTickctAdapter.setHashMap(hashMap);
        chooseTickctAdapter.setStatus(tag);
        chooseTickctAdapter.setOnChooseListenner(new OnChooseListenner() {
            @Override
            public void chooseTime(String status) {

            }

            @Override
            public void chooseAddress(boolean isCity, String status, String position) {
                // position arrives as text and is parsed into an index, and a non-numeric value
                // throws NumberFormatException; status "choose" marks a selection, and any other
                // status clears it.
                choose = Integer.parseInt(position);
                if (status.equals("choose")) {
                    isChoose = true;
                } else {
                    isChoose = false;
                }
            }
        });
        mTicketLv.setAdapter(chooseTickctAdapter);
        requestItems();
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("consumed", "-1");
        // Flag 3 lists usable coupons and 2 the other set; pageNum picks the server page.
        if (tag == 0) {//可以使用
            params.addFormDataPart("flag", "3");
        } else {
            params.addFormDataPart("flag", "2");
        }
        params.addFormDataPart("cId", cId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.couponUseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // 10 is taken as the page size: a page of 7 coupons ends paging, while exactly 10
                // allows another load-more, which may then bring 0.
                if (response.responseData.couponList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.couponList);
                if (items.size() == 0) {
                    mTicketLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    mTicketLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    // The map is filled only while position 0 has no entry, that is, on the first
                    // non-empty load; after that, loads and refreshes leave the map and the user's
                    // choice as they are.
                    if (hashMap.get(0) == null) {
                        for (int i = 0; i < items.size(); i++) {
                            // equals is called with couponId as its argument, so when couponId is
                            // null no coupon matches and all start unselected.
                            if (items.get(i).couponId.equals(couponId)) {
                                hashMap.put(i, true);
                                isChoose = true;
                                choose = i;
                            } else {
                                hashMap.put(i, false);
                            }
                        }
                    }
                    chooseTickctAdapter.setItems(items);
                    chooseTickctAdapter.notifyDataSetChanged();
                }
                // Both spinners are ended whichever action started the request, because the
                // callback does not track which one did.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The activity may already be gone when the error arrives, so the toast is skipped
                // then; the spinners are still stopped.
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), msg);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @OnClick(R.id.m_sure_tv)
    public void onViewClicked() {
        // Event 3 carries the chosen coupon; event 4 is posted without one when nothing valid is
        // selected.
        if (isChoose && choose >= 0 && choose < items.size()) {
            CouponEvent couponEvent = new CouponEvent(3);
            // choose is an index into items; if the list was cleared and refilled shorter, it may
            // fall outside it, and then no coupon is reported as chosen.
            couponEvent.setCouponInfo(items.get(choose));
            EventBus.getDefault().post(couponEvent);
        } else {
            EventBus.getDefault().post(new CouponEvent(4));
        }
    }
}
