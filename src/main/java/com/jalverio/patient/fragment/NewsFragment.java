/*
 * Shows a paged feed of articles for one column id in a pull-to-refresh list, opens an article's
 * details on tap, and lets the user share an article. After the views are bound in onCreateView,
 * initView wires the adapter, the scroll-to-bottom trigger and the refresh listeners, then fires
 * the first request. requestItems appends each returned page to the shared items list, which the
 * adapter, the click handler and the share path all index by position. A share first records the
 * row in sharePos, then passes a storage permission check before a ShareDialog opens; its in-app
 * option sends the article to SharePatientActivity as JSON.
 */
package com.jalverio.patient.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.home.ArticleDetailsActivity;
import com.jalverio.patient.adapter.KnowledgeAdapter;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.listener.OnStatusListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.KnowledgeCallback;
import com.personal.baseutils.model.Article;
import com.personal.baseutils.model.KnowledgeResp;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsFragment extends Fragment implements ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_news_lv)
    ListViewForScrollView mNewsLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.scrollview)
    com.personal.baseutils.widget.ListenerScrollView scrollview;
    //页码
    int pageNum = 1;
    KnowledgeAdapter knowledgeAdapter;
    /**
     * This is the single list the adapter shows, and positions from clicks and from the share
     * callback index into it, so it is cleared only together with notifyDataSetChanged.
     */
    List<Article> items = new ArrayList<>();
    //是否刷新
    boolean isRefresh = true;
    /**
     * Stays true until the first successful response after creation or after a pull-to-refresh;
     * while it is true, each request also carries widen=3.
     */
    boolean isFirst = true;
    /**
     * Row index set by the adapter's status callback, and read later by showDialog and
     * onShareInApp, which may run only after the permission round-trip.
     */
    int sharePos;
    private final String PERMISSION_WRITE_EXTERNAL = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    String labelId;

    /** The system re-creates the tab through this one; labelId comes back from the arguments. */
    public NewsFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewsFragment(String labelId) {
        this.labelId = labelId;
        // labelId is also stored in the arguments because onCreateView reads it from there rather
        // than from the field.
        Bundle arguments = new Bundle();
        arguments.putString("labelId", labelId);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        labelId = getArguments().getString("labelId");
        View view = inflater.inflate(R.layout.fragment_news, null);
        // This must run before initView, which dereferences the bound view fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        loading.setLoadingPage(R.layout.define_loading_page);
        knowledgeAdapter = new KnowledgeAdapter(getActivity());
        // The adapter reports a share action together with the row position; the status string is
        // ignored.
        knowledgeAdapter.setStatusListenner(new OnStatusListenner() {
            @Override
            public void status(String status, int position) {
                sharePos = position;
                requestPermissions();
            }
        });
        mNewsLv.setAdapter(knowledgeAdapter);
        // Reaching the bottom of the outer scroll view starts load-more, which in turn calls the
        // load-more listener set up in onRefresh.
        scrollview.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                refreshLayout.autoLoadmore();
            }
        });
        // onRefresh only installs the listeners and starts no request; the first page comes from
        // the requestItems call that follows.
        onRefresh();
        requestItems();
    }

    private void onRefresh() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both flags are reset so the next response is treated as a first page and paging
                // is enabled again; the list is emptied before the request returns.
                isRefresh = true;
                isFirst = true;
                items.clear();
                knowledgeAdapter.notifyDataSetChanged();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page came back short, no request is sent, a toast is shown, and
                // finishLoadmore stops the load-more indicator.
                if (isRefresh) {
                    requestItems();
                } else {
                    ToastUtil.show(getActivity(), "没有数据啦!");
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void requestItems() {
        String guid = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        RequestParams params = new RequestParams();
        params.addFormDataPart("column_id", labelId);
        params.addFormDataPart("plt", "android");
        params.addFormDataPart("guid", guid);
        // widen is sent only with the first request after creation or refresh.
        if (isFirst) {
            params.addFormDataPart("widen", "3");
        }
        // ct asks for 10 items, the same number onSuccess compares against to decide whether more
        // pages exist.
        params.addFormDataPart("ct", "10");
        HttpRequestUtil.httpGetRequest(4, "rec/v1/YOUR_APP_ID/feed/", params, new KnowledgeCallback() {
            @Override
            public void onSuccess(KnowledgeResp response) {
                isFirst = false;
                // Example: a page of 10 items keeps paging on, but a page of 7 sets isRefresh to
                // false, so the next bottom scroll shows the toast instead of requesting.
                if (response.data.items.size() < 10) {
                    isRefresh = false;
                }
                // Pages are appended, never replaced; clearing happens only in the refresh
                // listener.
                items.addAll(response.data.items);
                knowledgeAdapter.setItems(items);
                knowledgeAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                loading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure callbacks stop the indicators and dismiss the loading page just as
                // success does, leaving items and the flags unchanged, so a later load-more sends
                // the same request again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                loading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                loading.setStatus(LoadingLayout.Success);
            }
        });
    }

    @OnItemClick(R.id.m_news_lv)
    public void OnItemClick(int position) {
        // The position indexes items directly; rows without a view_url get a toast instead of the
        // details screen.
        if (Utils.isEmpty(items.get(position).view_url)){
            ToastUtil.show(getActivity(), "暂无详情页");
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ArticleDetailsActivity.class);
            // The details screen receives the article's iid and title, not its URL.
            intent.putExtra("iid", items.get(position).iid);
            intent.putExtra("title", items.get(position).title);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 请求必要权限
     */
    private void requestPermissions() {
        // If the permission is already granted, the dialog opens at once; otherwise a system
        // request with code 1 is made and answered in onRequestPermissionsResult.
        PermissionUtils.checkPermission(getActivity(),
                PERMISSION_WRITE_EXTERNAL,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        showDialog();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        requestPermissions(new String[]{PERMISSION_WRITE_EXTERNAL}, REQUEST_WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        requestPermissions(new String[]{PERMISSION_WRITE_EXTERNAL}, REQUEST_WRITE_EXTERNAL_STORAGE);
                    }
                });
    }

    private void showDialog() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setTitle("健康知识");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        // Uses the sharePos recorded by the adapter callback before the permission check.
        shareDialog.setContent(items.get(sharePos).title);
        shareDialog.setUrl(items.get(sharePos).view_url);
        shareDialog.show();
        //设置弹出的动画效果
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(getActivity(), shareDialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                // A grant leads to the same dialog as the already-granted path; a denial offers
                // the app settings dialog instead.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    showDialog();
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareInApp() {
        // The article is packaged as a ShareInfo, serialized with Gson, and passed under the
        // "text" extra.
        Intent intent = new Intent(getActivity(),SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        // The id field carries the article's view_url, not its iid.
        shareInfo.id=items.get(sharePos).view_url;
        shareInfo.userId=AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title="健康知识";
        shareInfo.startId="";
        shareInfo.logo=Api.PIC_URL+Api.shareLogo;
        shareInfo.brief=items.get(sharePos).title;
        shareInfo.stype="6";
        Gson gson = new Gson();
        String text = gson.toJson(shareInfo);
        intent.putExtra("text",text);
        startActivity(intent);
    }

    /**
     * Out-of-app sharing and cancelling need no handling in this fragment.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
