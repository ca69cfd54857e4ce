/*
 * Shows a store home screen for a province and city: a rotating banner, a category grid, three
 * horizontal product rows and a grid of featured products, each opening another screen on tap.
 * onCreateView binds views, registers with EventBus, and sets up adapters and the city dialog. It
 * then loads store content either for the city held in Global or for a fixed default, after
 * posting a location-permission request. Global.shopprovince and Global.shopcity are written by
 * the city dialog and by onRefreshEvent and read by the reload paths. requestInfo replaces the
 * item lists with the server's lists and pushes them into the adapters, while banner data is
 * fetched separately through requestBannerData.
 */
package com.jalverio.patient.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baidu.location.LocationClient;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.TypeActivity;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.activity.store.SearchActivity;
import com.jalverio.patient.activity.store.ShopCartActivity;
import com.jalverio.patient.activity.store.TicketCenterActivity;
import com.jalverio.patient.adapter.HotGoodsAdapter;
import com.jalverio.patient.adapter.SelectedAdapter;
import com.jalverio.patient.adapter.ToolAdapter;
import com.jalverio.patient.dialog.ShopSelectCityDialog;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.PermissionEvent;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("WrongConstant")
public class StoreFragment extends Fragment{

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_status_ll)
    LinearLayout mTopLl;
    @BindView(R.id.m_message_iv)
    TextView mMessageIv;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.m_type_gv)
    GridViewForScrollView mTypeGv;
    @BindView(R.id.m_love_rv)
    RecyclerView mLoveRv;
    @BindView(R.id.m_hotsale_rv)
    RecyclerView mHotsaleRv;
    @BindView(R.id.m_promotion_rv)
    RecyclerView mPromotionRv;
    @BindView(R.id.m_selected_gv)
    GridViewForScrollView mSelecteGv;
    @BindView(R.id.m_cart_iv)
    ImageView mCartIv;
    SelectedAdapter selectedAdapter;
    @BindView(R.id.m_love_ll)
    LinearLayout mLoveLl;
    @BindView(R.id.m_hotsale_ll)
    LinearLayout mHotsaleLl;
    @BindView(R.id.m_promotion_ll)
    LinearLayout mPromotionLl;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.m_ticket_ll)
    LinearLayout mTicketLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * These lists start empty and are replaced wholesale by the network callbacks. Item click
     * handlers look up the tapped position in the current list, so a position is valid only while
     * the adapter shows that same list.
     */
    List<TypeInfo> bannerImages = new ArrayList<>();
    List<TypeInfo> typeItems = new ArrayList<>();
    List<TypeInfo> mumLoveItems = new ArrayList<>();
    List<GoodsInfo> hotSaleItems = new ArrayList<>();
    List<GoodsInfo> panicSaleItems = new ArrayList<>();
    List<TypeInfo> selecteSaleItems = new ArrayList<>();
    ToolAdapter typeAdapter;
    HotGoodsAdapter loveAdapter, hotsaleAdapter, promotionAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.fragment_store, null);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView; onRefreshEvent is delivered only between the
        // two.
        EventBus.getDefault().register(this);
        initView();
        initChooseCity();

        // With a saved city, the label and content load for it directly. Otherwise a type-4
        // PermissionEvent asks for fine location, and content meanwhile loads for a fixed default
        // province and city without writing them into Global.
        if (!Utils.isEmpty(Global.shopcity)) {
            mMessageIv.setText(Global.shopcity);
            requestInfo(Global.shopprovince, Global.shopcity);
        } else {
            PermissionEvent event = new PermissionEvent();
            event.setType(4);
            event.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            EventBus.getDefault().post(event);

            requestInfo("北京", "北京市");
        }
        return view;
    }

    /**
     * Created once per view in initChooseCity; onViewClicked shows it as a drop-down under mTopLl.
     */
    private ShopSelectCityDialog dialog;
    /**
     * Copies of the last dialog choice; the Global fields hold the same values and are what later
     * reloads read.
     */
    String priviceStr, cityStr;


    private void initChooseCity() {
        dialog = new ShopSelectCityDialog(getActivity());
        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                // The choice is written to Global before loading, so a later pull-to-refresh or
                // storeRefresh event reloads the same city. Only the province and city names are
                // sent; the ids and area are not used.
                priviceStr = privice;
                cityStr = city;
                Global.shopprovince = privice;
                Global.shopcity = city;
                mMessageIv.setText(city);
                requestInfo(privice, city);
            }
        });
    }

    /**
     * A message whose what equals 1 refreshes the city label from Global.shopcity; other codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mMessageIv.setText(Global.shopcity);
            }
        }
    };

    private void initView() {
        mBackIv.setVisibility(View.GONE);
        Utils.setImage(getActivity(), banner, 1, 0.4);
        mSelecteGv.setFocusable(false);
        for (int i = 0; i < 10; i++) {
            infos.add("奶粉");
            images.add(R.mipmap.book);
        }
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is enabled; there is no load-more paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no city in Global, refresh hands over to the location client when one is
                // set instead of requesting data. With a city, it reloads that city, and
                // requestInfo's callbacks end the refresh animation.
                if (Utils.isEmpty(Global.shopcity)) {
                    if (mLocationClient != null) {
                        mLocationClient.start();
                    }
                } else {
                    requestInfo(Global.shopprovince, Global.shopcity);
                }
            }
        });
        Log.e("################", "111111shopcity==" + Global.shopcity);

        // Adapters are attached before any request is sent, so the success callbacks find them
        // set.
        setAdapter();
        // Banner content is fetched once per view creation; pull-to-refresh does not reload it.
        requestBannerData();

    }

    /**
     * Handles two event types by string, and event.getType() must be non-null. "location" reloads
     * for whatever city is now in Global. "storeRefresh" reloads the saved city or, when none is
     * saved, stores the fixed default in Global, reposts the same event and asks for location
     * permission. The reposted event reaches this handler again, where Global.shopcity is now
     * non-empty, so that pass takes the first branch and calls requestInfo. Any other type is
     * ignored.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("location")) {
            Log.e("################", "onRefreshEvent shopcity==" + Global.shopcity);
            mMessageIv.setText(Global.shopcity);
            requestInfo(Global.shopprovince, Global.shopcity);
        } else if (event.getType().equals("storeRefresh")) {
            if (!Utils.isEmpty(Global.shopcity)) {
                mMessageIv.setText(Global.shopcity);
                requestInfo(Global.shopprovince, Global.shopcity);
            } else {
                Global.shopprovince = "北京";
                Global.shopcity = "北京市";
                EventBus.getDefault().post(event);
                PermissionEvent permissionEvent = new PermissionEvent();
                permissionEvent.setType(4);
                permissionEvent.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                EventBus.getDefault().post(permissionEvent);
            }
        }

    }

    private void setAdapter() {
        typeAdapter = new ToolAdapter(getActivity());
        typeAdapter.setSize(36);
        typeAdapter.setType(3);
        mTypeGv.setAdapter(typeAdapter);

        loveAdapter = new HotGoodsAdapter(getActivity());
        loveAdapter.setType(1);
        // Each horizontal row gets its own LinearLayoutManager because a layout manager can serve
        // only one RecyclerView.
        LinearLayoutManager layout1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mLoveRv.setLayoutManager(layout1);
        // The listener reads mumLoveItems at click time, so it follows the list later assigned by
        // requestInfo, not the empty one present now.
        loveAdapter.setOnItemsClickListener(new HotGoodsAdapter.OnItemsClickListener() {
            @Override
            public void OnItemsClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("productId", mumLoveItems.get(position).productId);
                startActivity(intent);
            }
        });
        mLoveRv.setAdapter(loveAdapter);
        mLoveRv.setItemAnimator(new DefaultItemAnimator());


        // The hot-sale and promotion rows share adapter type 2 and differ only in the list each
        // click handler indexes.
        hotsaleAdapter = new HotGoodsAdapter(getActivity());
        hotsaleAdapter.setType(2);
        LinearLayoutManager layout2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mHotsaleRv.setLayoutManager(layout2);
        hotsaleAdapter.setOnItemsClickListener(new HotGoodsAdapter.OnItemsClickListener() {
            @Override
            public void OnItemsClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("productId", hotSaleItems.get(position).productId);
                startActivity(intent);
            }
        });
        mHotsaleRv.setAdapter(hotsaleAdapter);
        mHotsaleRv.setItemAnimator(new DefaultItemAnimator());


        promotionAdapter = new HotGoodsAdapter(getActivity());
        promotionAdapter.setType(2);
        LinearLayoutManager layout3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mPromotionRv.setLayoutManager(layout3);
        promotionAdapter.setOnItemsClickListener(new HotGoodsAdapter.OnItemsClickListener() {
            @Override
            public void OnItemsClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("productId", panicSaleItems.get(position).productId);
                startActivity(intent);
            }
        });
        mPromotionRv.setAdapter(promotionAdapter);
        mPromotionRv.setItemAnimator(new DefaultItemAnimator());

        selectedAdapter = new SelectedAdapter(getActivity());
        selectedAdapter.setType(1);
        selectedAdapter.setSize(150);
        mSelecteGv.setAdapter(selectedAdapter);
    }

    /**
     * Bound by the view binder to category grid item clicks. position indexes typeItems, which
     * must be the list last handed to typeAdapter, and both the category id and name are passed to
     * TypeActivity.
     */
    @OnItemClick(R.id.m_type_gv)
    public void OnItemsClick(int position) {
        Intent intent = new Intent(getActivity(), TypeActivity.class);
        intent.putExtra("categoryId", typeItems.get(position).categoryId);
        intent.putExtra("categoryName", typeItems.get(position).categoryName);
        startActivity(intent);
    }

    /**
     * position indexes selecteSaleItems, the list last given to selectedAdapter.
     */
    @OnItemClick(R.id.m_selected_gv)
    public void OnGoodsItemsClick(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("productId", selecteSaleItems.get(position).productId);
        startActivity(intent);
    }

    /**
     * In this class it is read only by the pull-to-refresh handler, which skips it when null.
     */
    public LocationClient mLocationClient = null;

    /**
     * One handler serves four views and branches on the clicked view's id. The shared Intent is
     * started only in the branches that give it a target class.
     */
    @OnClick({R.id.m_cart_iv, R.id.m_message_iv, R.id.m_search_ll, R.id.m_ticket_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_cart_iv://购物车
                // Without a session id the cart does not open: the user is sent to login and the
                // method returns before startActivity.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                    return;
                }
                intent.setClass(getActivity(), ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.m_message_iv:
                // The city label opens the city picker as a drop-down anchored under the top row
                // rather than starting an activity.
                dialog.showAsDropDown(mTopLl);
                break;

            case R.id.m_search_ll://搜索
                intent.setClass(getActivity(), SearchActivity.class);
                // Tags the search with from=product for SearchActivity.
                intent.putExtra("from", "product");
                startActivity(intent);
                break;

            case R.id.m_ticket_ll://领券中心
                intent.setClass(getActivity(), TicketCenterActivity.class);
                startActivity(intent);
                break;

        }
    }

    List<String> infos = new ArrayList<>();
    List<Integer> images = new ArrayList<>();

    /**
     * Must run after bannerImages is replaced, because setPages is given the list instance current
     * at this call. The banner turns every 3000 ms and loops.
     */
    private void requestBanner() {
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, bannerImages).setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Banners without a target URL are display-only, so a click on them does
                        // nothing.
                        if (bannerImages.get(position).targetUrl == null || TextUtils.isEmpty(bannerImages.get(position).targetUrl)) {
                            return;
                        }
                        CommonUtils.BannerIntent(bannerImages.get(position).targetUrl, getActivity());
                    }
                }).startTurning(3000).setCanLoop(true);
        // Starts the pager at the first banner after the pages are set.
        banner.setcurrentitem(0);
    }

    /**
     * An inner, non-static class, so UpdateUI can read bannerImages. It looks the URL up by
     * position in the fragment's current list rather than using the data argument, so the two must
     * be the same list.
     */
    public class LocalImageHolderView implements Holder<TypeInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the banner, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, TypeInfo data) {
            // Utils.UrlWithHttp is applied to the stored materialUrl before Glide loads it into
            // this holder's view.
            String url = Utils.UrlWithHttp(bannerImages.get(position).materialUrl);
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here stops onRefreshEvent from reaching views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts store id 1, the given province and city names, and belongTo 1 to Api.store_info. On
     * success it swaps in the server's lists for categories and the four product sections. Each of
     * the three callbacks ends the pull-to-refresh animation.
     */
    private void requestInfo(String province, String city) {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("provinceName", province);
        params.addFormDataPart("cityName", city);
        params.addFormDataPart("belongTo", "1");
        HttpRequestUtil.httpRequest(2, Api.store_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // This first pass works from the previous lists. A section that had items is shown
                // and its old range reported as removed; an empty one is hidden. All of this
                // happens before the new lists are assigned.
                if (mumLoveItems.size() == 0) {
                    mLoveLl.setVisibility(View.GONE);
                } else {
                    mLoveLl.setVisibility(View.VISIBLE);
                    loveAdapter.notifyItemRangeRemoved(0, mumLoveItems.size());
                }

                if (hotSaleItems.size() == 0) {
                    mHotsaleLl.setVisibility(View.GONE);
                } else {
                    mHotsaleLl.setVisibility(View.VISIBLE);
                    hotsaleAdapter.notifyItemRangeRemoved(0, hotSaleItems.size());
                }

                if (panicSaleItems.size() == 0) {
                    mPromotionLl.setVisibility(View.GONE);
                } else {
                    mPromotionLl.setVisibility(View.VISIBLE);
                    promotionAdapter.notifyItemRangeRemoved(0, panicSaleItems.size());
                }

                // The fields are pointed at the response lists themselves, so from here on the
                // adapters and click handlers share these instances.
                typeItems = response.responseData.categorylist;
                mumLoveItems = response.responseData.productMmdaList;
                hotSaleItems = response.responseData.productRxlist;
                panicSaleItems = response.responseData.productCxlist;
                selecteSaleItems = response.responseData.productJxList;

                // A section becomes visible only when the new list has items; a section whose new
                // list is empty is hidden and its adapter emptied.
                if (mumLoveItems.size() > 0) {
                    mLoveLl.setVisibility(View.VISIBLE);
                    loveAdapter.setItems(mumLoveItems);
                    // For example, with 8 new items, positions 0 to 7 are reported changed and the
                    // row stays visible.
                    loveAdapter.notifyItemRangeChanged(0, mumLoveItems.size());
                } else {
                    mLoveLl.setVisibility(View.GONE);
                    loveAdapter.setItems(mumLoveItems);
                }
                if (hotSaleItems.size() > 0) {
                    mHotsaleLl.setVisibility(View.VISIBLE);
                    hotsaleAdapter.setGoodsItems(hotSaleItems);
                    hotsaleAdapter.notifyItemRangeChanged(0, hotSaleItems.size());
                } else {
                    mHotsaleLl.setVisibility(View.GONE);
                    hotsaleAdapter.setGoodsItems(hotSaleItems);
                }
                if (panicSaleItems.size() > 0) {
                    mPromotionLl.setVisibility(View.VISIBLE);
                    promotionAdapter.setGoodsItems(panicSaleItems);
                    promotionAdapter.notifyItemRangeChanged(0, panicSaleItems.size());
                } else {
                    mPromotionLl.setVisibility(View.GONE);
                    promotionAdapter.setGoodsItems(panicSaleItems);
                }
                // The featured grid is refreshed whole and its visibility is never toggled, so it
                // keeps the layout's visibility even when its list is empty.
                selectedAdapter.setItems(selecteSaleItems);
                selectedAdapter.notifyDataSetChanged();

                Log.e("@@@@!@!!##@#$$$@@##3", "typeItems==" + typeItems.size());

                typeAdapter.setSubItems(typeItems);
                typeAdapter.notifyDataSetChanged();
                Log.e("@@@@!@!!##@#$$$@@##3", "Count==" + typeAdapter.getCount());
                // The category grid is made visible only after its adapter holds the new list.
                mTypeGv.setVisibility(View.VISIBLE);
                // Called even when the load came from onCreateView or the city dialog rather than
                // a pull.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                // The toast is skipped when the fragment is detached, because getActivity then
                // returns null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    /**
     * Posts adsId 1 to Api.storeBanner. On success, bannerImages is replaced and the banner
     * rebuilt from it.
     */
    private void requestBannerData() {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("adsId", "1");
        HttpRequestUtil.httpRequest(2, Api.storeBanner, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                bannerImages = response.responseData.adsMaterialsList;
                requestBanner();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure still sets the loading layout to Success, leaving the banner without
                // pages.
                loading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onDefeat(String code, String msg) {
                loading.setStatus(LoadingLayout.Success);
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    /**
     * Only logs the current city; nothing reloads on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("################", "onResume shopcity==" + Global.shopcity);
    }

}
