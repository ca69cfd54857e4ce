/*
 * Shows a paged list of orders filtered by the status passed to setOrderStatus, and lets the user
 * cancel, pay for, open or confirm receipt of each row. onCreateView binds the views, registers on
 * EventBus and calls initView, which sets up pull-to-refresh, load-more and the adapter's row
 * actions before it requests the first page. requestItems posts the filter and page number, then
 * appends each page to items, the list the adapter shows. pageNum and isRefresh track the next
 * page and whether more pages may exist. A successful cancel, confirm or payment, or a
 * "wxpaysuccess" event, resets to page 1, clears items and reloads.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.OrderDetailsActivity;
import com.jalverio.patient.adapter.OrderAdapter;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.listener.OnStatusListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.AppPay;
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
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends Fragment {

    @BindView(R.id.m_order_lv)
    ListView mOrderLv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    /**
     * One-based page sent as curPage: load-more increments it, every reload resets it to 1, and a
     * failed request steps it back by one.
     */
    int pageNum = 1;
    /**
     * Stays true while each page comes back full (10 rows); once a page is shorter it turns false
     * and load-more only shows a toast, until a reload sets it true again.
     */
    boolean isRefresh = true;
    OrderAdapter orderAdapter;
    String orderStatus;

    /**
     * Rows gathered across all loaded pages; the adapter receives this same list, and every
     * position passed to a row action indexes into it.
     */
    List<ProductInfo> items = new ArrayList<>();
    /**
     * Created on the first Pay call and reused for later payments.
     */
    private AppPay pay;

    /**
     * Sent as the orderStatus filter with every list request, and the first request already goes
     * out while the view is being created.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, and the adapter is notified after clearing so the old rows
                // disappear before the new response arrives.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                orderAdapter.notifyDataSetChanged();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pages of 10: if page 1 returns 10 rows, isRefresh stays true and this asks
                // for page 2; if page 2 returns 4, isRefresh turns false and the next pull only
                // shows the toast.
                if (isRefresh) {
                    pageNum++;
                    requestItems();
                } else {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    // No request is sent on this branch, so the load-more animation has to be
                    // stopped here.
                    refreshLayout.finishLoadmore();
                }
            }
        });
        orderAdapter = new OrderAdapter(getActivity());
        // The adapter passes an action key and the row position. Only "cancle", "pay", "details"
        // and "confirm" are handled, and any other key does nothing.
        orderAdapter.setOnStatusListenner(new OnStatusListenner() {
            @Override
            public void status(String status, final int position) {
                if (status.equals("cancle")) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setCaption("提示");
                    confirmDialog.setMessage("确认取消订单吗?");
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The order is cancelled only from the positive button; the negative
                            // button just closes the dialog.
                            requestCancle(position);
                        }
                    });
                    confirmDialog.show();
                } else if (status.equals("pay")) {
                    final ChoosePayDialog choosePayDialog = new ChoosePayDialog(getActivity());
                    choosePayDialog.setStatus("pay");
                    // The dialog shows the row's totalAmount string as is.
                    choosePayDialog.setPayMoney(items.get(position).totalAmount);
                    choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                        @Override
                        public void chooseAddress(boolean isCity, String provice, String city) {
                        }

                        @Override
                        public void chooseTime(String time) {

                            // For example, orderType "30" with time "1" gives 3, and with "2"
                            // gives 4. An orderType that matches no branch leaves productType 0
                            // and orderName empty.
                            int productType = 0;
                            String orderName = "";
                            if (items.get(position).orderType.equals("10") || items.get(position).orderType.equals("12") || items.get(position).orderType.equals("51")) {
                                if (time.equals("1")) {
                                    productType = 7;
                                } else {
                                    productType = 8;
                                }

                                // Types 10, 12 and 51 take the name from productInfo, while the
                                // other types read orderBriefJsonVo. Either way get(0) throws if
                                // the row has no detail entries.
                                orderName = items.get(position).orderdetailsList.get(0).productInfo.productName;
                            } else if (items.get(position).orderType.equals("30") || items.get(position).orderType.equals("31")) {
                                if (time.equals("1")) {
                                    productType = 3;
                                } else {
                                    productType = 4;
                                }

                                orderName = items.get(position).orderdetailsList.get(0).orderBriefJsonVo.productName;
                            } else if (items.get(position).orderType.equals("40")) {
                                if (time.equals("1")) {
                                    productType = 1;
                                } else {
                                    productType = 2;
                                }
                                orderName = items.get(position).orderdetailsList.get(0).orderBriefJsonVo.productName;
                            } else if (items.get(position).orderType.equals("41")) {
                                if (time.equals("1")) {
                                    productType = 5;
                                } else {
                                    productType = 6;
                                }

                                orderName = items.get(position).orderdetailsList.get(0).orderBriefJsonVo.productName;
                            }
                            // totalAmount is parsed as a float here, so a non-numeric amount
                            // throws NumberFormatException. On a successful result the list
                            // reloads from page 1.
                            Pay(items.get(position).compoundOrderId, orderName, Float.parseFloat(items.get(position).totalAmount), productType, new AppPay.OnPayListener() {
                                        @Override
                                        public void onFinish(boolean code) {
                                            if (code) {
                                                ToastUtil.show(getActivity(), "支付成功!");
                                                pageNum = 1;
                                                isRefresh = true;
                                                items.clear();
                                                requestItems();
                                            } else {
                                                ToastUtil.show(getActivity(), "支付失败，请重试!");
                                            }
                                        }
                                    }
                            );
                        }
                    });
                    choosePayDialog.show();
                } else if (status.equals("details")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderDetailsActivity.class);
                    // The details screen receives the row's id, type and status as extras.
                    intent.putExtra("orderId", items.get(position).orderId);
                    intent.putExtra("orderType", items.get(position).orderType);
                    intent.putExtra("orderStatus", items.get(position).orderStatus);
                    startActivity(intent);
                } else if (status.equals("confirm")) {
                    // Same confirmation pattern as cancel, but the positive button sends
                    // requestConfirm.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setCaption("提示");
                    confirmDialog.setMessage("确认收货完成吗?");
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestConfirm(position);
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
        mOrderLv.setAdapter(orderAdapter);
        // The first page is requested as soon as the views and listeners are set up.
        requestItems();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        // A "wxpaysuccess" event is handled like a successful payment callback, "wxpayfail" only
        // shows a toast, and other types are ignored. A null type throws here.
        if (refreshEvent.getType().equals("wxpaysuccess")) {
            ToastUtil.show(getActivity(), "支付成功!");
            pageNum = 1;
            isRefresh = true;
            items.clear();
            requestItems();
        } else if (refreshEvent.getType().equals("wxpayfail")) {
            ToastUtil.show(getActivity(), "支付失败，请重试!");
        }
    }

    public void Pay(String orderId, String orderName, float money, int productType, AppPay.OnPayListener onPayListener) {
        if (pay == null) {
            pay = new AppPay(getActivity(), onPayListener);
        }
        // Each call passes the chosen order id, name, amount and productType to the shared AppPay
        // instance.
        pay.pay(orderId, orderName, money, productType);
    }

    /**
     * 取消订单
     */
    private void requestCancle(int position) {
        // Sends the row's orderStatus and orderId along with appid and the stored userId. Success
        // reloads the list from page 1, onDefeat hands the code and message to
        // CommonUtils.onFailure, and onFailure does nothing.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", items.get(position).orderStatus);
        params.addFormDataPart("orderId", items.get(position).orderId);
        HttpRequestUtil.httpRequest(2, Api.orderCancle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(getActivity(), "取消成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * 确认收货
     */
    private void requestConfirm(int position) {
        // Sends the same form fields as requestCancle, but to Api.orderConfirm, and handles the
        // result the same way.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", items.get(position).orderStatus);
        params.addFormDataPart("orderId", items.get(position).orderId);
        HttpRequestUtil.httpRequest(2, Api.orderConfirm, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(getActivity(), "确认成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void requestItems() {
        // The progress indicator is dismissed in onSuccess, onDefeat and onFailure.
        CommonUtils.loadProgress(getActivity());
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", orderStatus);
        // pageSize is fixed at "10", and the short-page check in onSuccess depends on that number.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.orderList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A page shorter than pageSize is taken as the last page, so later load-more
                // requests stop.
                if (loginResponse.responseData.storeList.size() < 10) {
                    isRefresh = false;
                }
                // Rows are appended rather than replaced, so load-more extends the list. Every
                // reload clears items first.
                items.addAll(loginResponse.responseData.storeList);
                // The check runs after appending, so it counts every loaded page. Only an empty
                // first page shows the empty text, and that branch leaves the adapter unchanged.
                if (items.size() == 0) {
                    mOrderLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    mOrderLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    orderAdapter.setItems(items);
                    orderAdapter.notifyDataSetChanged();
                }
                // Both finish calls run whichever gesture started the request, so neither
                // animation is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Undoes the load-more increment so a retry asks for the same page again, and page
                // 1 is never stepped below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
                // The fragment may already be detached when the callback arrives, and in that case
                // the toast is skipped.
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }
}
