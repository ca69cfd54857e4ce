/*
 * Shows the signed-in user's product browsing history as a paged pull-to-refresh list, and lets
 * the user delete one record, delete a selected batch, or share a product. Views and the adapter
 * are set up once per created view, then requestRecord loads pages of ten into items, which the
 * adapter renders. Other screens drive it over EventBus: StatusEvent and RefreshEvent messages
 * open a confirm dialog, reload, toggle selection mode or confirm a batch delete, and the fragment
 * posts RefreshEvents back to report whether the list has content and to ask for share permission.
 * The id field is shared by the delete and in-app share paths, and each sends whatever value it
 * last held.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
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
import com.jalverio.patient.adapter.RecordsTimeAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrowseRecordsFragment extends Fragment implements RecordsTimeAdapter.ShareGoodsListener
,ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_empty_tv)
    TextView nullView;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page that requestRecord asks for: refresh and successful deletes reset it to 1,
     * load-more increments it, and a failed request steps it back so a retry asks for the same
     * page.
     */
    int pageNum = 1;
    /**
     * Holds every page loaded since the last reset; the same list is handed to the adapter through
     * setItems.
     */
    List<ProductInfo> items = new ArrayList<>();
    RecordsTimeAdapter recordsTimeAdapter;
    /**
     * Holds one record id, a comma-joined batch of ids, or the product ids from shareGoods,
     * depending on which path wrote it last.
     */
    String id;
    private String shareContent,shareImage,shareUrl;
    private boolean isDelete = false;
    /**
     * Maps selected record ids to a flag; it is given to the adapter through setHashMap and is
     * replaced by the adapter's map when a batch delete is confirmed.
     */
    private HashMap<String,Boolean> idHashMap = new HashMap<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection,null);
        // Views must be bound before initView reads them; the EventBus registration here is undone
        // in onDestroyView, so each created view registers once.
        ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }
    private void initView(){
        mBackgroudLl.setVisibility(View.GONE);
        nullView.setText("您还没有浏览商品");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a page returns a full ten items.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear while the first page reloads.
                pageNum = 1;
                items.clear();
                recordsTimeAdapter.notifyDataSetChanged();
                requestRecord();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (refreshlayout.isEnableLoadmore()){
                    pageNum++;
                    requestRecord();
                }else {
                    ToastUtil.show(getActivity(),"没有更多数据了");
                    refreshLayout.finishLoadmore();
                }
            }
        });
        // The adapter shares idHashMap with this fragment and calls back into shareGoods through
        // the listener set below.
        recordsTimeAdapter = new RecordsTimeAdapter(getActivity());
        recordsTimeAdapter.setFrom(2);
        recordsTimeAdapter.setType("deleteRecords");
        recordsTimeAdapter.setHashMap(idHashMap);
        recordsTimeAdapter.setListener(this);
        recordsTimeAdapter.setDelete(isDelete);
        mCollectLv.setAdapter(recordsTimeAdapter);
        // nullView, with the text set above, is shown whenever the adapter has no rows.
        mCollectLv.setEmptyView(nullView);
        requestRecord();
    }
    @Subscribe
    public void onStatusEvent(StatusEvent event){
        // Only the "deleteRecords" status acts; position selects a group in items and choose
        // selects an entry in that group's productViewedTimeList.
        if (event.getStatus().equals("deleteRecords")){
            final int position = event.getPosition();
            final int choose = event.getChoose();
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该足迹?");
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record id is read only when the user confirms, from the group at
                    // position and the entry at choose. If the list was cleared or reloaded
                    // while the dialog was open, these indexes may no longer match.
                    id = items.get(position).productViewedTimeList.get(choose).id;
                    requestDelete();
                }
            });
            confirmDialog.show();
        }
    }
    @Subscribe
    public void onRefresh(RefreshEvent event){

        // onRefresh and onShare both receive every RefreshEvent and each ignores the types it does
        // not handle. Here "deleteRecords" reloads from page 1.
        if (event.getType().equals("deleteRecords")){
            pageNum=1;
            items.clear();
            requestRecord();
        }else if (event.getType().equals("deleteSelectRecords")){
            // Flips selection mode on or off and redraws the rows in the new mode.
            if (isDelete){
                isDelete = false;
            }else {
                isDelete = true;
            }
            recordsTimeAdapter.setDelete(isDelete);
            recordsTimeAdapter.notifyDataSetChanged();
        }else if (event.getType().equals("deleteSelectRecordsSure")){
            idHashMap= recordsTimeAdapter.getHashMap();
            if (isDelete){
                isDelete = false;
            }else {
                isDelete = true;
            }
            id="";
            // Join the selected ids into a comma-separated list
            for (Map.Entry<String,Boolean> entry : idHashMap.entrySet()){
                id += entry.getKey()+",";
            }
            // For example, keys "7" and "9" build "7,9,", and the trailing comma is cut to give
            // "7,9"; an empty map leaves id empty and skips the server call.
            if (!TextUtils.isEmpty(id)){
                id = id.substring(0,id.length()-1);
                Log.e("##################",id);
                requestDelete();
            }else {
                // Nothing was selected, so selection mode is left, the selection is cleared and
                // the rows are redrawn without a request.
                recordsTimeAdapter.setDelete(isDelete);
                idHashMap.clear();
                recordsTimeAdapter.setHashMap(idHashMap);
                recordsTimeAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Sends id, either a single id or a comma list, for the current user; on success it resets to
     * page 1, clears items and the selection and reloads, and onDefeat shows the server's message.
     */
    private void requestDelete(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("id",id);
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.browseDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(),"我的足迹删除成功!");
                pageNum = 1;
                items.clear();
                // For a batch delete isDelete was already flipped by the caller; for a single
                // delete it is unchanged.
                recordsTimeAdapter.setDelete(isDelete);
                idHashMap.clear();
                requestRecord();
            }

            @Override
            public void onFailure(int typeId, String message) {

            }

            @Override
            public void onDefeat(String errorSting, String message) {
                CommonUtils.onFailure(getActivity(),errorSting,message);
            }
        });
    }
    /**
     * Posts userId, curPage, a page size of 10 and belongTo "1", then appends the returned groups
     * to items.
     */
    private void requestRecord(){
        // The progress dialog is dismissed on success, on failure or in onPause.
        CommonUtils.loadProgress(getActivity());
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage",pageNum);
        params.addFormDataPart("pageSize","10");
        params.addFormDataPart("belongTo","1");
        HttpRequestUtil.httpRequest(2, Api.browseRecords, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A short page marks the end. For example, a page of 7 turns load-more off, while
                // a full page of 10 keeps it on, so a later page of 0 turns it off.
                if (response.responseData.productViewedList.size()<10){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    refreshLayout.setEnableLoadmore(true);
                }
                // Appending is correct because every path that starts again from page 1 has
                // already cleared items.
                items.addAll(response.responseData.productViewedList);
                recordsTimeAdapter.setItems(items);
                recordsTimeAdapter.notifyDataSetChanged();
                // The posted event reports whether any records exist in total, not only on this
                // page.
                if (items.size()>0){
                    EventBus.getDefault().post(new RefreshEvent("refreshShow1"));
                }else {
                    EventBus.getDefault().post(new RefreshEvent("refreshUnShow1"));
                }
                // Both the refresh and the load-more indicators are finished, since either gesture
                // may have started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
            }

            @Override
            public void onFailure(int typeId, String message) {
                // For example, if page 3 fails, pageNum goes back to 2 and the next load-more asks
                // for page 3 again; page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
            }

            @Override
            public void onDefeat(String errorSting, String message) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
                CommonUtils.onFailure(getActivity(),errorSting,message);
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress dialog left by a request that is still pending when the fragment
        // pauses.
        CommonUtils.dismiss(getActivity());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so the subscribers stop receiving events once
        // the view is gone.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onShare(RefreshEvent event){
        if (event.getType().equals("recordsCheckPermission")){
            share();
        }
    }
    /**
     * Builds the share dialog from the content, url and image stored by shareGoods; this fragment
     * receives its in-app share callback.
     */
    private void share(){
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(shareContent);
        shareDialog.setUrl(shareUrl);
        shareDialog.setThumb(shareImage);
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(getActivity(),shareDialog);
    }
    @Override
    public void shareGoods(String productIds, String shareContent, String shareUrl, String shareImage) {
        // Stores the share data and asks for permission; the dialog opens only when a
        // "recordsCheckPermission" event arrives in onShare.
        id = productIds;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        EventBus.getDefault().post(new RefreshEvent("recordsPermission"));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so its share flows receive the outcome.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onShareInApp() {
        // Packs the share as ShareInfo JSON under the "text" extra for SharePatientActivity; id is
        // the product ids from shareGoods unless a delete has written it since, and the logo is
        // passed through Utils.UrlWithHttp.
        Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = id;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(shareImage);
        shareInfo.brief = shareContent;
        shareInfo.stype = "5";
        String text = new Gson().toJson(shareInfo);
        intent.putExtra("text", text);
        startActivity(intent);
    }
    @Override
    public void onShareOutApp() {

    }
    @Override
    public void onCancelOutApp() {

    }
}
