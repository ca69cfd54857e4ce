/*
 * Shows a shopping cart that another user shared and lets the viewer copy selected items into
 * their own cart. Pages of the sharer's cart are fetched by getShopList, which keeps only items
 * that are on sale and have an active attribute, and marks each one selected. Selection lives in
 * hashMap, keyed by list position and handed to the adapter. changeStatus, select-all and the
 * adapter callback all recompute the count, total price and button states from that map. Commit
 * sends one add-to-cart request per selected item and counts replies until every request has
 * answered.
 */
package com.jalverio.patient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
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
import com.jalverio.patient.adapter.ShareShopCartAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareShopCartActivity extends BaseActivity implements ShareShopCartAdapter.OnChangeStatusListenner {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_all_choice_top_iv)
    ImageView mAllChoiceTopIv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_commit_tv)
    TextView mCommitTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter whose rows report selection changes back through changeStatus.
     */
    private ShareShopCartAdapter adapter;
    /**
     * Page number sent as curPage; a pull-to-refresh resets it to 1 and load-more increments it.
     */
    private int page = 1;
    private List<ProductInfo> items = new ArrayList<>();
    /**
     * Selection flags keyed by position in items; each appended item gets key hashMap.size(), so
     * keys stay equal to list indexes as long as both grow together from empty.
     */
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();
    /**
     * Sum of priceDiscount × quantity over selected items, rebuilt from zero on every recount.
     */
    private float totalprice = 0;
    private boolean isAll = false;
    /**
     * Receives message 1 once per finished add-to-cart request and only reports when every
     * selected request has answered.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Example: with 3 items selected, hashSize is 3; replies one and two do
                    // nothing and the third shows the toast and unlocks commit.
                    if (backSize == hashSize) {
                        isTouch = true;
                        // Any failed item leaves text in errorMsg, so a single failure turns the
                        // whole batch into a failure toast listing the shortened names and
                        // errorNum.
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtil.show(ShareShopCartActivity.this, errorMsg + "等" + errorNum + "件商品添加购物车失败");
                        else
                            ToastUtil.show(ShareShopCartActivity.this, "添加购物车成功!");

                    }
                    break;
                }
            }
        }
    };
    /**
     * Replies counted for the current commit batch, success or failure.
     */
    private int backSize = 0;
    /**
     * False while a commit batch is in flight, so a second tap cannot start overlapping requests.
     */
    private boolean isTouch = true;
    private String userId, userName;
    /**
     * Number of selected items, used both as the batch size for commit and to detect "all
     * selected".
     */
    private int hashSize = 0;
    boolean fromDoctor;
    private String errorMsg = "";
    private int errorNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shop_cart);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);

        initView();
        getShopList();
        // Read after the first request is started; it is only needed later, when commit builds
        // add-to-cart requests.
        fromDoctor = getIntent().getBooleanExtra("fromDoctor", false);
    }

    private void initView() {
        // userId here is the sharer whose cart is listed, not the logged-in viewer.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        mCommitTv.setEnabled(false);
        mTitleTv.setText("由" + userName + "分享");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a page comes back full.
        refreshLayout.setEnableLoadmore(false);
        adapter = new ShareShopCartAdapter(ShareShopCartActivity.this);
        adapter.setOnChangeStatusListenner(this);
        // The adapter gets this same map, so selections made in rows and here act on one set of
        // flags.
        adapter.setHashMap(hashMap);
        listView.setEmptyView(nullView);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新监听
                page = 1;
                getShopList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {//加载监听
                page++;
                getShopList();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row becomes visible, turning reaching the bottom into an
                // automatic load-more.
                if ((firstVisibleItem + visibleItemCount >= totalItemCount)) {//触发bottom

                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();//加载更多
                    }
                }

            }
        });
    }

    /**
     * Fetches one page of the sharer's cart, 10 per page, and appends its usable items.
     */
    private void getShopList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", page);
        int pageSize = 10;
        params.addFormDataPart("pageSize", pageSize);
        HttpRequestUtil.httpRequest(2, Api.getShopList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A first page replaces the list instead of appending to it.
                if (page == 1) {
                    items.clear();
                    // selection flags are keyed by item position, so they restart with the list
                    hashMap.clear();
                    changeStatus(true);
                }
                // The outer list size is compared with pageSize: a full page of 10 turns load-more
                // on, while anything shorter marks the end.
                if (response.responseData.shoppingCartList == null || response.responseData.shoppingCartList.size() < pageSize) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                if (response.responseData.shoppingCartList != null && response.responseData.shoppingCartList.size() > 0) {
                    // Only the first group of the response is read; its inner list holds the
                    // items.
                    for (int i = 0; i < response.responseData.shoppingCartList.get(0).shoppingCartList.size(); i++) {
                        // Items are kept only when productIsOn is "1" and attrStatus is "1";
                        // others are dropped and get no selection key.
                        if (!TextUtils.isEmpty(response.responseData.shoppingCartList.get(0).shoppingCartList.get(i).productInfo.productIsOn) &&
                                response.responseData.shoppingCartList.get(0).shoppingCartList.get(i).productInfo.productIsOn.equals("1") &&
                                response.responseData.shoppingCartList.get(0).shoppingCartList.get(i).productattr.attrStatus.equals("1")) {
                            items.add(response.responseData.shoppingCartList.get(0).shoppingCartList.get(i));
                            hashMap.put(hashMap.size(), true);
                            // Recounting after each append keeps the price, the commit button and
                            // the select-all icon in step with the growing list.
                            changeStatus(true);
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onListFailed(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onListFailed(msg);
            }
        });
    }

    private void onListFailed(String msg) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(ShareShopCartActivity.this, msg);
        }
    }

    @OnClick({R.id.back_iv, R.id.m_all_choice_top_iv, R.id.m_commit_tv, R.id.m_shopcar_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Toggles every on-sale, active item between selected and unselected.
            case R.id.m_all_choice_top_iv: {
                if (isAll) {
                    isAll = false;
                    totalprice = 0;
                    hashSize = 0;
                    for (int i = 0; i < items.size(); i++) {
                        // Unselecting clears flags for eligible items and zeroes the count and
                        // price.
                        if (items.get(i).productInfo.productIsOn.equals("1") &&
                                items.get(i).productattr.attrStatus.equals("1")) {
                            hashMap.put(i, false);
                        }
                    }
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                } else {
                    isAll = true;
                    totalprice = 0;
                    hashSize = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).productInfo.productIsOn.equals("1") &&
                                items.get(i).productattr.attrStatus.equals("1")) {
                            hashMap.put(i, true);
                            hashSize++;
                            // Example: priceDiscount "12.5" with quantity "2" adds 25.0 to the
                            // total.
                            totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) *
                                    Integer.parseInt(items.get(i).quantity);
                        }
                    }
                    mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
                    mCommitTv.setEnabled(true);
                    mCommitTv.setBackgroundResource(R.color.red);
                }
                // The total is shown with the pattern "#.##" after a currency sign.
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", "" + totalprice));
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.m_commit_tv: {
                if (isTouch) {
                    isTouch = false;
                    // num counts selected items in list order, so the one where num reaches
                    // hashSize is passed as the last of the batch.
                    int num = 0;
                    // The error text, error count and reply count are reset so the handler
                    // compares against this batch only.
                    errorMsg = "";
                    errorNum = 0;
                    backSize = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (hashMap.get(i)) {
                            num++;
                            if (num == hashSize) {
                                //进入最后一个执行
                                requestAddCar(items.get(i), true);
                            } else {
                                //进入其他
                                requestAddCar(items.get(i), false);
                            }
                        }
                    }
                }
                break;
            }
            case R.id.m_shopcar_iv: {
                // The viewer's own cart needs a session; without one they are sent to log in
                // instead.
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, ShopCartActivity.class);
                startActivity(intent);
            }
            default:
                break;
        }
    }

    @Override
    public void changeStatus(boolean clickStatus) {
        mCommitTv.setEnabled(false);
        mCommitTv.setBackgroundResource(R.color.backgroud_home);
        totalprice = 0;
        hashSize = 0;
        for (int i = 0; i < items.size(); i++) {
            if (hashMap.get(i)) {
                hashSize++;
                // The commit button is enabled only if at least one flag is true, because the
                // disabled state is set before the loop.
                mCommitTv.setEnabled(true);
                mCommitTv.setBackgroundResource(R.color.red);
                totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * Integer.parseInt(items.get(i).quantity);
            }
        }
        // All-selected means every key in the map is true. Example: 4 keys with 4 true turns the
        // icon on, and 3 of 4 turns it off.
        if (hashSize == hashMap.size()) {
            isAll = true;
            mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
        } else {
            isAll = false;
            mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
        }
        mPriceTv.setText("¥ " + Utils.setFormat("#.##", "" + totalprice));
    }

    /**
     * Adds one shared item to the logged-in viewer's own cart.
     */
    private void requestAddCar(final ProductInfo productInfo, final boolean isEnd) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        // The account owner's id is used here, while the sharer's id goes only into shareUserId.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", "2");
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("productId", productInfo.productInfo.productId);
        params.addFormDataPart("quantity", "" + productInfo.quantity);
        params.addFormDataPart("productSubId", productInfo.productattr.productSubId);
        params.addFormDataPart("belongTo", "1");
        // The shareUserId field is attached only when the item has a sourceType and the screen was
        // opened with fromDoctor.
        if (productInfo.sourceType != null) {
            params.addFormDataPart("sourceType", productInfo.sourceType);
            if (fromDoctor) {
                params.addFormDataPart("shareUserId", userId);
            }
        }
        HttpRequestUtil.httpRequest(2, Api.addCart, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Every reply, success or failure, advances backSize and posts message 1, so the
                // handler can tell when the batch is done.
                backSize++;
                handler.sendEmptyMessage(1);
            }
                @Override
                public void onDefeat(String code, String msg){
                errorNum++;
                // The first up to 5 characters of the product name are kept and masked. Example:
                // "Vitamin C" adds "Vitam*****," and a 3-letter name is kept whole.
                errorMsg=errorMsg+productInfo.productInfo.productName.substring(0,Math.min(5,productInfo.productInfo.productName.length()))+"*****,";
                backSize++;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode,String error_msg){
                errorNum++;
                errorMsg=errorMsg+productInfo.productInfo.productName.substring(0,Math.min(5,productInfo.productInfo.productName.length()))+"*****,";
                backSize++;
                handler.sendEmptyMessage(1);
            }
        });
    }
}
