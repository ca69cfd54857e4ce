/*
 * Shows the store products a coupon can be used on, fetched page by page from Api.couponGoodsList
 * using the coupon id, an optional keyword and a sort picked from the tab row. The items list
 * holds every page loaded so far, and both adapters are handed that same list. pageNum, isRefresh
 * and tag are the paging and sort state that requestItems reads. Every refresh, tab change or new
 * intent sets pageNum to 1 and clears items before requesting, so the reply replaces the list
 * instead of appending to it. moreStatus decides whether the list or the grid shows results, and
 * item taps open GoodsDetailsActivity with the coupon extras passed on.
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
 * 使用优惠券进入
 */
public class UseTicketActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_general_tv)
    TextView mGeneralTv;
    @BindView(R.id.m_new_tv)
    TextView mNewTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_sales_tv)
    TextView mSalesTv;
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
    @BindView(R.id.m_input_et)
    TextView mInputEt;

    @BindView(R.id.m_empty_iv)
    ImageView mEmptyIv;

    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;

    /**
     * Backs the ListView (mGoodsLv), which shows results while moreStatus is false.
     */
    TicketGoodsAdapter goodsAdapter;
    /**
     * Backs the GridView (mGoodsGv), which shows results while moreStatus is true.
     */
    SelectedAdapter selectedAdapter;


    /**
     * One-based page index, sent as curPage, that load-more increments.
     */
    int pageNum = 1;
    /**
     * Holds every product loaded so far, in order. Positions from either view index into it
     * directly.
     */
    List<ProductInfo> items = new ArrayList<>();

    /**
     * Stays true until a page returns fewer than 10 products. Load-more only requests another page
     * while it is true.
     */
    boolean isRefresh = true;
    /**
     * Search keyword from the "keyWord" extra. When it is non-empty it is sent as productName and
     * shown as the title.
     */
    String productName;

    /**
     * At most one of generalStatus, salesStatus and newStatus is true. Tapping an already-selected
     * tab returns early, so no request is repeated.
     */
    boolean generalStatus = true;
    boolean salesStatus = false;
    boolean newStatus = false;
    /**
     * Price sort direction. True sends priceSort 1 with the up icon, false sends -1 with the down
     * icon. It is only read while tag is "price".
     */
    boolean priceStatus = false;

    /**
     * True while the grid is shown instead of the list.
     */
    boolean moreStatus = false;

    /**
     * Chooses the sort parameters in requestItems: "general", "sale", "new", "price" or "more".
     * "general" and "more" add no sort parameter.
     */
    String tag = "general";

    // 优惠券 id
    String couponId;
    // 优惠券的值
    String counponValue;
    // 满多少
    String counponAmount;

    /**
     * Reads the extras before initView, because initView uses them for the tip text, the title and
     * the first request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        productName = getIntent().getStringExtra("keyWord");
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");
        initView();
    }

    private void initView() {
        mInputEt.setHintTextColor(ContextCompat.getColor(this, R.color.third_txt_color));
        mGeneralTv.setTextColor(ContextCompat.getColor(this, R.color.themecolor));

        // A missing extra is concatenated as the text "null".
        mTipTv.setText("以下商品可以使用满" + counponAmount + "减" + counponValue + "的优惠券");

        goodsAdapter = new TicketGoodsAdapter(this);
        goodsAdapter.setType(1);
        mGoodsLv.setAdapter(goodsAdapter);

        selectedAdapter = new SelectedAdapter(this);
        selectedAdapter.setType(2);
        selectedAdapter.setSize(150);
        mGoodsGv.setAdapter(selectedAdapter);


        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Pull-to-refresh starts again from page 1. Clearing items first makes the reply replace
        // the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });

        // Load-more fetches the next page only while more pages may exist. Otherwise it shows a
        // toast and ends the footer animation itself, because no request will call finishLoadmore.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (isRefresh) {
                    pageNum++;
                    requestItems();
                } else {
                    ToastUtil.show(UseTicketActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                }
            }
        });

        // A keyword shows it as the title with a search icon. Without one, the search bar is shown
        // instead.
        if (!Utils.isEmpty(productName)) {
            mSearchIv.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
            mSearchLl.setVisibility(View.GONE);
            mTitleTv.setText(productName);
        } else {
            mSearchLl.setVisibility(View.VISIBLE);
            mSearchIv.setVisibility(View.INVISIBLE);
            mTitleTv.setVisibility(View.GONE);
        }
        // First load for page 1 with the default "general" sort.
        requestItems();
    }

    /**
     * Uses the position as an index into items. That works because the adapters are handed that
     * same list. The coupon extras are forwarded to the detail screen.
     */
    @OnItemClick(R.id.m_goods_lv)
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(position).productId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("counponValue", counponValue);
        intent.putExtra("counponAmount", counponAmount);
        startActivity(intent);
    }

    /**
     * Grid version of OnItemClick, with the same lookup and extras.
     */
    @OnItemClick(R.id.m_goods_gv)
    public void OnGvItemClick(int position) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(position).productId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("counponValue", counponValue);
        intent.putExtra("counponAmount", counponAmount);
        startActivity(intent);
    }

    /**
     * Handles every click in the header and the sort row.
     */
    @OnClick({R.id.m_back_iv, R.id.m_search_iv, R.id.m_search_ll, R.id.m_more_iv, R.id.m_sales_tv, R.id.m_general_tv, R.id.m_new_tv, R.id.m_price_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            // Only swaps the title for the search bar. productName is kept and nothing is
            // reloaded.
            case R.id.m_search_iv:
                mTitleTv.setVisibility(View.GONE);
                mSearchLl.setVisibility(View.VISIBLE);
                mSearchIv.setVisibility(View.INVISIBLE);
                break;
            // Opens SearchActivity with from="ticket" and the coupon extras.
            case R.id.m_search_ll:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("from", "ticket");
                intent.putExtra("couponId", couponId);
                intent.putExtra("counponValue", counponValue);
                intent.putExtra("counponAmount", counponAmount);
                startActivity(intent);
                break;
            case R.id.m_general_tv:
                // Each sort tab resets the other flags, highlights itself, resets the price icon
                // and reloads from page 1.
                if (generalStatus) {
                    break;
                }
                generalStatus = true;
                salesStatus = false;
                newStatus = false;
                priceStatus = false;
                tag = "general";
                mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                showView(0);
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
                break;
            case R.id.m_sales_tv:
                if (salesStatus) {
                    break;
                }
                salesStatus = true;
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
                break;
            case R.id.m_new_tv:
                if (newStatus) {
                    break;
                }
                generalStatus = false;
                salesStatus = false;
                newStatus = true;
                priceStatus = false;
                tag = "new";
                pageNum = 1;
                isRefresh = true;
                items.clear();
                showView(2);
                mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                requestItems();
                break;
            // While price is already the active sort, each tap flips the direction and reloads.
            // For example, from general the first tap sets priceStatus true (priceSort 1, up
            // icon), and the second tap sets it false (priceSort -1, down icon).
            case R.id.m_price_ll:
                if (tag.equals("price")) {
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
                    break;
                }
                // tag is set before the check. If priceStatus is still true from an earlier price
                // sort (for example, when tag has since become "more"), only tag changes and no
                // request is made.
                tag = "price";
                if (priceStatus) {
                    break;
                }
                generalStatus = false;
                newStatus = false;
                salesStatus = false;
                priceStatus = true;
                mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                // Index 3 matches no branch in showView, so all three text tabs are drawn in the
                // title colour.
                showView(3);
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
                break;
            // Switches between list and grid without fetching, handing the current items to the
            // adapter being shown. Setting tag to "more" drops the sort parameters from later
            // requests.
            case R.id.m_more_iv:
                tag = "more";
                if (moreStatus) {
                    mMoreIv.setImageResource(R.mipmap.icon_store_more);
                    moreStatus = false;
                    mGoodsLv.setVisibility(View.VISIBLE);
                    mGoodsGv.setVisibility(View.GONE);
                    goodsAdapter.setItems(items);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    mMoreIv.setImageResource(R.mipmap.icon_sort_second);
                    moreStatus = true;
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.VISIBLE);
                    selectedAdapter.setProductItems(items);
                    selectedAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Colours the tab whose index is 0, 1 or 2 with the theme colour and the rest with the title
     * colour. Any other index leaves all three in the title colour.
     */
    private void showView(int index) {
        mGeneralTv.setTextColor(ContextCompat.getColor(this, index == 0 ? R.color.themecolor : R.color.title_color));
        mSalesTv.setTextColor(ContextCompat.getColor(this, index == 1 ? R.color.themecolor : R.color.title_color));
        mNewTv.setTextColor(ContextCompat.getColor(this, index == 2 ? R.color.themecolor : R.color.title_color));
    }

    /**
     * Builds the form for the current page. couponId is always sent, and the other fields depend
     * on productName, tag and priceStatus.
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        // 满足优惠券的商品
        params.addFormDataPart("couponId", couponId);
        if (!Utils.isEmpty(productName)) {
            params.addFormDataPart("productName", productName);
        }

        if (tag.equals("new")) {
            params.addFormDataPart("newProduct", 1);
        }

        if (tag.equals("sale")) {
            params.addFormDataPart("saleVolume", 1);
            params.addFormDataPart("sort", "1");
        }

        if (tag.equals("price") && priceStatus) {
            params.addFormDataPart("priceSort", 1);
        } else if (tag.equals("price") && !priceStatus) {
            params.addFormDataPart("priceSort", -1);
        }

        // The page size of 10 must match the size check in onSuccess that detects the last page.
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("curPage", pageNum);
        HttpRequestUtil.httpRequest(2, Api.couponGoodsList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A short page is treated as the last one. With 23 products, the pages return 10,
                // 10 and 3, and the third page turns further loading off.
                if (response.responseData.productList.size() < 10) {
                    isRefresh = false;
                }

                // Appends the page. The empty check tests the whole list, so an empty later page
                // leaves already loaded items visible.
                items.addAll(response.responseData.productList);
                if (items.size() == 0) {
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.GONE);
                    mEmptyIv.setVisibility(View.VISIBLE);
                } else {
                    mEmptyIv.setVisibility(View.GONE);
                    // Only the view matching moreStatus is made visible and updated.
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

                // Ends both indicators, because either a refresh or a load-more may have started
                // this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                goodsAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                ToastUtil.show(UseTicketActivity.this, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            // Passes the server's code and message to CommonUtils.onFailure.
            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(UseTicketActivity.this, code, msg);
            }
        });
    }

    /**
     * Replaces the search and coupon extras and updates the header, then reloads from page 1. The
     * current sort tag and layout are kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        productName = intent.getStringExtra("keyWord");
        couponId = intent.getStringExtra("couponId");
        counponValue = intent.getStringExtra("counponValue");
        counponAmount = intent.getStringExtra("counponAmount");
        if (!Utils.isEmpty(productName)) {
            mSearchIv.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
            mSearchLl.setVisibility(View.GONE);
            mTitleTv.setText(productName);
        } else {
            mSearchLl.setVisibility(View.VISIBLE);
            mSearchIv.setVisibility(View.INVISIBLE);
            mTitleTv.setVisibility(View.GONE);
        }
        pageNum = 1;
        isRefresh = true;
        items.clear();

        requestItems();
    }
}
