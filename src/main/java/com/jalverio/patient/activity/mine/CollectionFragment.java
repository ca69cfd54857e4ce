/*
 * Shows the user's favorited products in a ListView with pull-to-refresh and load-more, fetching
 * pages of 10 from the server and appending them to items, which backs the adapter. pageNum,
 * isRefresh and items are shared by refresh, load-more, delete and EventBus handlers, and every
 * reload resets them (page 1, more allowed, list cleared) before requesting. A "delete"
 * StatusEvent opens a confirm dialog that deletes one product and reloads. shareGoods stores share
 * data and posts an event, and a later "collectionCheckPermission" event opens the share dialog.
 * EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.adapter.CollectTimeAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.model.StatusEvent;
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
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionFragment extends Fragment implements ShareDialog.OnShareInAppListener,CollectTimeAdapter.ShareGoodsListener{

    @BindView(R.id.m_empty_tv)
    TextView nullView;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    /**
     * One-based page sent as curPage: load-more raises it, and failed requests roll it back.
     */
    int pageNum = 1;
    /**
     * Despite its name, this means more pages may exist: it becomes false when a page returns
     * fewer than 10 items and true again on any reload.
     */
    boolean isRefresh = true;
    /**
     * Holds every page loaded so far. The adapter receives this same list, and the delete dialog
     * indexes into it by position.
     */
    List<ProductInfo> items = new ArrayList<>();
    /**
     * Written by both the delete confirmation and shareGoods, so whichever ran last decides the
     * value.
     */
    String productId;

    private String shareImage, shareContent, shareUrl;

    CollectTimeAdapter collectTimeAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection,null);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView(){
        mBackgroudLl.setVisibility(View.GONE);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 with a cleared list makes the response replace the list
                // rather than add to it.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No request runs on this branch, so finishLoadmore is needed to stop the footer's
                // loading state.
                if (!isRefresh){
                    ToastUtil.show(getActivity(),"没有更多数据了");
                    refreshLayout.finishLoadmore();
                }else {
                    // For example, after a full first page pageNum becomes 2; if that request
                    // fails, the failure callbacks set it back to 1.
                    pageNum++;
                    requestCollect();
                }
            }
        });

        collectTimeAdapter = new CollectTimeAdapter(getActivity());
        collectTimeAdapter.setFrom(1);
        collectTimeAdapter.setType("delete");
        collectTimeAdapter.setListener(this);
        mCollectLv.setAdapter(collectTimeAdapter);
        // Initial load of page 1.
        requestCollect();
    }

    @Subscribe
    public void onStatusEvent(StatusEvent statusEvent){
        // position indexes items and choose indexes that item's productFavoriteTimeList.
        if (statusEvent.getStatus().equals("delete")){
            final int position = statusEvent.getPosition();
            final int choose = statusEvent.getChoose();

            final ConfirmDialog confirmDialog =  new ConfirmDialog(getActivity());
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该收藏?");
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });

            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The indices are resolved against items only when the user confirms, not when
                    // the event arrived.
                    productId = items.get(position).productFavoriteTimeList.get(choose).productId;
                    requestSingleDelete();
                }
            });
            confirmDialog.show();
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent){
        // Both this handler and onShare receive every RefreshEvent, and each acts only on its own
        // type string.
        if (refreshEvent.getType().equals("delete")){
            pageNum = 1;
            isRefresh = true;
            items.clear();
            requestCollect();
        }
    }

    private void requestSingleDelete(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId",productId);
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        // On success it reloads from page 1. onFailure does nothing, and onDefeat passes the error
        // to CommonUtils.
        HttpRequestUtil.httpRequest(2,Api.orderSingleDelete,params,new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(),"收藏商品删除成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(getActivity(),errorCode,msg);
            }
        });
    }

    private void requestCollect(){

        // Each of the three callbacks dismisses this progress indicator.
        CommonUtils.loadProgress(getActivity());
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid",Api.appid);
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage",pageNum);
        // This size must match the "< 10" test in onSuccess that detects the last page.
        params.addFormDataPart("pageSize","10");
        params.addFormDataPart("belongTo","1");
        HttpRequestUtil.httpRequest(2, Api.orderCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // With 23 favorites, pages return 10, 10 and 3, so after the third isRefresh is
                // false and load-more only shows a toast. With exactly 20, page 3 returns 0 and
                // ends paging the same way.
                if (response.responseData.myCollectionList.size() < 10){
                    isRefresh = false;
                }

                // Every reset path clears items before requesting, so after a reload only the new
                // page remains.
                items.addAll(response.responseData.myCollectionList) ;

                if (items.size() > 0) {
                    // Tells other subscribers whether any favorites exist.
                    EventBus.getDefault().post(new RefreshEvent("refreshShow"));
                } else {
                    EventBus.getDefault().post(new RefreshEvent("refreshUnShow"));
                }

                // The same list reference is passed each time, so notifyDataSetChanged redraws the
                // accumulated pages.
                collectTimeAdapter.setItems(items);
                collectTimeAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Setting the empty view only after a response keeps the empty text hidden while
                // the first request is still pending.
                mCollectLv.setEmptyView(nullView);
                CommonUtils.dismiss(getActivity());
            }

            // This path dismisses the progress shown in requestCollect and the refresh or
            // load-more indicators, and shows the error message.
            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes load-more's increment so the next attempt asks for the same page. Page 1
                // is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
                // The fragment may no longer be attached when the response arrives.
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(),msg);
                }
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                // Same rollback as onFailure, but the error is reported through
                // CommonUtils.onFailure.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
                CommonUtils.onFailure(getActivity(),errorCode,msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so events stop once the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onShare(RefreshEvent refreshEvent){
        // shareGoods posts "collectionPermission" and does not open the dialog itself, so sharing
        // waits for this separate event.
        if (refreshEvent.getType().equals("collectionCheckPermission")){
            share();
        }
    }

    @Override
    public void shareGoods(String productId,String shareContent, String shareUrl, String shareImage){
        // The share values are stored before posting because share() and onShareInApp read them
        // later. This also overwrites the productId used by delete.
        this.productId = productId;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        EventBus.getDefault().post(new RefreshEvent("collectionPermission"));
    }

    private void share(){
        ShareDialog shareDialogLock = new ShareDialog(getActivity());
        shareDialogLock.setTitle("产品");
        shareDialogLock.setMore(true);
        // Routes the in-app share choice back to onShareInApp.
        shareDialogLock.setListener(this);
        shareDialogLock.setContent(shareContent);
        shareDialogLock.setUrl(shareUrl);
        shareDialogLock.setThumb(shareImage);
        shareDialogLock.setFrom("shop");
        shareDialogLock.show();
        // The animation style is applied after show, on the dialog's window.
        shareDialogLock.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(getActivity(),shareDialogLock);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so it receives results of screens it
        // launched.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onShareInApp() {
        // Packs the stored share data into a ShareInfo, serialized with Gson under the "text"
        // extra. The logo URL is passed through Utils.UrlWithHttp first.
        Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo info = new ShareInfo();
        info.id = productId;
        info.userId = AccountInfo.getInstance().loadAccount().userId;
        info.title = "产品";
        info.startId = "";
        info.logo = Utils.UrlWithHttp(shareImage);
        info.brief = shareContent;
        info.stype = "5";
        Gson gson = new Gson();
        String toJson = gson.toJson(info);
        intent.putExtra("text",toJson);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
