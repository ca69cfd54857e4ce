/*
 * Shows a paged product list filtered by category, keyword and a province/city pair. It can sort
 * the list by one of several modes and show it either as a list or as a grid. Every change of sort
 * mode, city or keyword resets the page to 1, marks more pages as available, clears the shared
 * items list and calls requestItems. requestItems posts form data and appends the returned page to
 * that list, which both adapters display. Pull-to-refresh restarts at page one. Load-more advances
 * pageNum until a page comes back with fewer than 10 rows. ButterKnife must bind the views before
 * initView runs, because initView touches them immediately.
 */
package com.jalverio.patient.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.SelectedAdapter;
import com.jalverio.patient.adapter.TicketGoodsAdapter;
import com.jalverio.patient.dialog.ShopSelectCityDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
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
import java.util.List;

/**
 * Holds all list state in plain fields, so every handler that starts a new query must reset
 * pageNum, isRefresh and items together before calling requestItems.
 */
public class ProductListActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_input_et)
    TextView mInputEt;
    @BindView(R.id.m_message_tv)
    TextView mMessageTv;
    @BindView(R.id.m_general_tv)
    TextView mGeneralTv;
    @BindView(R.id.m_sales_tv)
    TextView mSalesTv;
    @BindView(R.id.m_new_tv)
    TextView mNewTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_price_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.m_more_iv)
    ImageView mMoreIv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_tip_ll)
    LinearLayout mTipLl;
    @BindView(R.id.m_goods_lv)
    ListView mGoodsLv;
    @BindView(R.id.m_goods_gv)
    GridView mGoodsGv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_price_status_iv)
    ImageView mPriceStatusIv;
    @BindView(R.id.m_empty_iv)
    ImageView mEmptyIv;
    /**
     * Empty when there is no session; otherwise the stored account's id. It is sent with every
     * request.
     */
    String userId;
    String productName;
    /**
     * One-based page number sent as curPage, with a fixed page size of 10.
     */
    int pageNum = 1;
    /**
     * The single list behind both the ListView and GridView adapters. A successful request appends
     * to it, and a reset clears it, so a missing clear would duplicate rows.
     */
    List<ProductInfo> items = new ArrayList<>();
    TicketGoodsAdapter goodsAdapter;
    SelectedAdapter selectedAdapter;
    /**
     * Despite its name, this is true while further pages may exist. It turns false after a page
     * shorter than 10 rows and is set back to true by every reset.
     */
    boolean isRefresh = true;
    boolean isSearch = false;
    String categoryId, categoryName;
    /**
     * At most one of these four sort flags is true after a tab click. priceStatus also doubles as
     * the price direction, choosing sortId 3 or 4.
     */
    boolean generalStatus = true;
    boolean saleStatus = false;
    boolean newStatus = false;
    boolean priceStatus = false;
    /**
     * True while the grid is shown instead of the list. It decides which adapter requestItems
     * refreshes.
     */
    boolean moreStatus = false;
    /**
     * Selects the sort parameters in requestItems: "new", "price", "sale", and anything else,
     * including "general" and "more", sends sortId 1.
     */
    String tag = "general";
    /**
     * Incremented by every requestItems; only the response of the latest request is applied.
     */
    private int requestSeq;
    String counponValue, couponId, counponAmount;

    /**
     * Start from the Global shop location and are sent as provinceName and cityName. A city picked
     * in the dialog replaces both.
     */
    String province, city;
    private ShopSelectCityDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks its views up by id
        // and throws if a required one is absent.
        setContentView(R.layout.activity_product);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Any of these extras may be null. Utils.isEmpty checks guard the title and the keyword
        // parameter.
        productName = getIntent().getStringExtra("keyWord");
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");
        initView();
    }

    private void initView() {
        province = Global.shopprovince;
        city = Global.shopcity;
        mMessageTv.setText(city);
        if (Utils.isEmpty(Api.sessid)) {
            userId = "";
        } else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        // productName is applied second, so a keyword overrides the category name in the title
        // when both are given.
        if (!Utils.isEmpty(categoryName)) {
            mTitleTv.setText(categoryName);
        }
        if (!Utils.isEmpty(productName)) {
            mTitleTv.setText(productName);
        }

        mInputEt.setHintTextColor(ContextCompat.getColor(this, R.color.third_txt_color));
        mGeneralTv.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
        mTipLl.setVisibility(View.GONE);
        // Both adapters are created up front, but only the one matching moreStatus is fed items
        // after each request.
        goodsAdapter = new TicketGoodsAdapter(this);
        goodsAdapter.setType(2);
        mGoodsLv.setAdapter(goodsAdapter);
        selectedAdapter = new SelectedAdapter(this);
        selectedAdapter.setType(3);
        selectedAdapter.setSize(150);
        mGoodsGv.setAdapter(selectedAdapter);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request makes page one replace the old rows rather than
                // append to them.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a short page, load-more only shows a toast and stops the spinner, so
                // pageNum never runs past the last page.
                if (!isRefresh) {
                    ToastUtil.show(ProductListActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestItems();
                }
            }
        });
        // The dialog is built before the first request, so the city label is clickable as soon as
        // the screen opens.
        initChooseCity();
        requestItems();
    }

    private void initChooseCity() {
        dialog = new ShopSelectCityDialog(this);
        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {
            @Override
            public void onClick(String privices, String priviceId, String citys, String cityId, String area, String areaId) {
                province = privices;
                city = citys;
                Global.shopcity = city;
                Global.shopprovince = province;
                mMessageTv.setText(city);
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
    }

    /**
     * position indexes items directly. This works because both adapters are handed that same list.
     */
    @OnItemClick(R.id.m_goods_lv)
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(position).productId);
        startActivity(intent);
    }

    @OnItemClick(R.id.m_goods_gv)
    public void OnGvItemClick(int position) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(position).productId);
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv, R.id.m_new_tv, R.id.m_price_ll, R.id.m_sales_tv, R.id.m_general_tv, R.id.m_more_iv, R.id.m_message_tv, R.id.m_search_iv, R.id.m_search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_new_tv:
                // The guard skips a reload when the tab is already active.
                if (!newStatus) {
                    generalStatus = false;
                    saleStatus = false;
                    newStatus = true;
                    priceStatus = false;
                    tag = "new";
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    showView(2);
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    requestItems();
                }
                break;
            case R.id.m_price_ll:
                if (tag.equals("price")) {
                    // Already sorting by price: toggle ascending/descending
                    if (priceStatus) {
                        priceStatus = false;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_down);
                    } else {
                        priceStatus = true;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                    }
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                } else {
                    // Entering price mode from another tab finds priceStatus false, because every
                    // other tab clears it. So it becomes true, shows the up icon, requests with
                    // sortId 3, and showView(3) removes the highlight from all three text tabs.
                    tag = "price";
                    if (!priceStatus) {
                        generalStatus = false;
                        saleStatus = false;
                        newStatus = false;
                        priceStatus = true;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                        showView(3);
                        pageNum = 1;
                        isRefresh = true;
                        items.clear();
                        requestItems();
                    }
                }
                break;
            case R.id.m_sales_tv:
                if (!saleStatus) {
                    saleStatus = true;
                    generalStatus = false;
                    newStatus = false;
                    priceStatus = false;
                    tag = "sale";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    showView(1);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_general_tv:
                if (!generalStatus) {
                    generalStatus = true;
                    saleStatus = false;
                    newStatus = false;
                    priceStatus = false;
                    tag = "general";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    showView(0);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_more_iv:
                // Only swaps list and grid and reuses the loaded items; no request is sent.
                // The sort tag is kept, so later pages use the same sort mode.
                if (!moreStatus) {
                    mMoreIv.setImageResource(R.mipmap.icon_sort_second);
                    moreStatus = true;
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.VISIBLE);
                    selectedAdapter.setProductItems(items);
                    selectedAdapter.notifyDataSetChanged();
                } else {
                    mMoreIv.setImageResource(R.mipmap.icon_store_more);
                    moreStatus = false;
                    mGoodsLv.setVisibility(View.VISIBLE);
                    mGoodsGv.setVisibility(View.GONE);
                    goodsAdapter.setItems(items);
                    goodsAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_iv:
                // Hides the title and the search icon and reveals the search box; tapping that box
                // opens SearchActivity.
                mTitleTv.setVisibility(View.GONE);
                mSearchLl.setVisibility(View.VISIBLE);
                mSearchIv.setVisibility(View.GONE);
                break;
            case R.id.m_search_ll:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("from", "product");
                startActivity(intent);
                break;
            case R.id.m_message_tv:
                // Opens the city picker anchored below the city label; its listener at
                // initChooseCity reloads the list.
                dialog.showAsDropDown(mMessageTv);
                break;
        }
    }

    /**
     * Highlights one tab: 0 for general, 1 for sales, 2 for new. Any other value, such as the 3
     * used for price, leaves all three in the normal title color.
     */
    private void showView(int i) {
        mGeneralTv.setTextColor(ContextCompat.getColor(this, i == 0 ? R.color.themecolor : R.color.title_color));
        mSalesTv.setTextColor(ContextCompat.getColor(this, i == 1 ? R.color.themecolor : R.color.title_color));
        mNewTv.setTextColor(ContextCompat.getColor(this, i == 2 ? R.color.themecolor : R.color.title_color));
    }

    /**
     * The sort branch order matters: price checks priceStatus, so sortId 3 is sent when it is true
     * and 4 when it is false.
     */
    private void requestItems() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", userId);
        if (!Utils.isEmpty(productName)) {
            params.addFormDataPart("productKeyWord", productName);
        }
        if (tag.equals("new")) {
            params.addFormDataPart("sortId", "2");
        } else if (tag.equals("price") && priceStatus) {
            params.addFormDataPart("sortId", "3");
        } else if (tag.equals("price") && !priceStatus) {
            params.addFormDataPart("sortId", "4");
        } else if (tag.equals("sale")) {
            // Sales sorting sends saleVolume and sort instead of sortId.
            params.addFormDataPart("saleVolume", "1");
            params.addFormDataPart("sort", "1");
        } else {
            params.addFormDataPart("sortId", "1");
        }
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("categoryId", categoryId);
        params.addFormDataPart("OnLine", "1");
        // The page size must stay equal to the 10 tested in onSuccess, or the end-of-data
        // detection breaks.
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("provinceName", province);
        params.addFormDataPart("cityName", city);
        params.addFormDataPart("belongTo", "1");


        final int seq = ++requestSeq;
        HttpRequestUtil.httpRequest(2, Api.productList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // Runs only when the response carries a list. Example: if a page returns 7 rows,
                // isRefresh becomes false and the next load-more just toasts.
                if (response.responseData.productInfoList != null) {
                    if (response.responseData.productInfoList.size() < 10) {
                        isRefresh = false;
                    }
                    items.addAll(response.responseData.productInfoList);
                    // This counts all accumulated rows, so the empty image appears only when page
                    // one itself returned nothing.
                    if (items.size() == 0) {
                        mGoodsLv.setVisibility(View.GONE);
                        mGoodsGv.setVisibility(View.GONE);
                        mEmptyIv.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyIv.setVisibility(View.GONE);
                        // Only the visible layout's adapter is refreshed; the other receives items
                        // when the grid toggle switches to it.
                        if (!moreStatus) {
                            mGoodsLv.setVisibility(View.VISIBLE);
                            goodsAdapter.setItems(items);
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            mGoodsGv.setVisibility(View.VISIBLE);
                            selectedAdapter.setProductItems(items);
                            selectedAdapter.notifyDataSetChanged();
                        }
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-reported errors go to CommonUtils.onFailure; the refresh indicators are
                // finished and a failed load-more page is rolled back.
                if (seq != requestSeq) {
                    return;
                }
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(ProductListActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(ProductListActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the keyword is replaced; sort mode, category and city carry over. An empty new
        // keyword leaves the old title text, but the request then omits productKeyWord.
        productName = intent.getStringExtra("keyWord");
        if (!Utils.isEmpty(productName)) {
            mTitleTv.setText(productName);
        }
        pageNum = 1;
        isRefresh = true;
        items.clear();
        requestItems();
    }
}
