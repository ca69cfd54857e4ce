/*
 * Runs a keyword search over health-knowledge articles and shows the results in a pull-to-refresh
 * list, ten per request. The keyword comes from the launching Intent, and a search runs at start.
 * The search button or a pull-down restarts from page zero, while a pull-up asks for the next
 * page. Every response is appended to the shared items list that the adapter shows, and isFirst,
 * isRefresh and pageNum carry the paging state between those triggers and requestSearth's
 * callback. Sharing starts from the adapter's status callback, which records the row, checks a
 * permission, then opens a ShareDialog whose in-app choice hands the article to
 * SharePatientActivity as JSON.
 */
package com.jalverio.patient.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.adapter.KnowledgeAdapter;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.listener.OnStatusListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.KnowledgeCallback;
import com.personal.baseutils.model.Article;
import com.personal.baseutils.model.KnowledgeResp;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康知识搜索页面
 */

public class KnowledgeSearchActivity extends BaseActivity implements ShareDialog
        .OnShareInAppListener {

    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_news_lv)
    ListView mNewsLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    /**
     * The one list handed to the adapter: it is cleared on a new search or pull-down and appended
     * to on each page, so the positions used by OnItemClick, showDialog and onShareInApp all index
     * into it.
     */
    List<Article> items = new ArrayList<>();
    String keyword;
    KnowledgeAdapter knowledgeAdapter;
    /**
     * True while more pages may exist; the success callback sets it false once a page brings fewer
     * than 10 items, after which a pull-up only shows a toast.
     */
    boolean isRefresh = true;
    /**
     * True until the first page of a search arrives, so the result-count tip is written once per
     * search and not overwritten by later pages.
     */
    boolean isFirst = true;
    int sharePos = 1; //分享到应用的位置
    /**
     * Sent as "st"; it starts at 0, goes up by 1 for each load-more, and is reset to 0 by a
     * pull-down or a new search.
     */
    int pageNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_search);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);
        keyword = getIntent().getStringExtra("keyword");
        initView();
    }

    private void initView() {
        mSearchEt.setText(keyword);
        knowledgeAdapter = new KnowledgeAdapter(this);
        // The adapter reports a share request with its row position, which is stored first because
        // showDialog and onShareInApp read items at sharePos later, possibly after the permission
        // result returns.
        knowledgeAdapter.setStatusListenner(new OnStatusListenner() {
            @Override
            public void status(String status, int position) {
                sharePos = position;
                requestPermissions();
            }
        });
        mNewsLv.setAdapter(knowledgeAdapter);
        // onRefresh only configures the pull-to-refresh layout; the request that follows loads
        // page 0 for the keyword from the Intent.
        onRefresh();
        requestSearth();
    }

    /**
     * Builds the query from the current pageNum and keyword and issues a GET. Every callback path
     * ends with refreshComplete, so the pull indicator closes on success, failure or defeat.
     */
    private void requestSearth() {
        // The device's ANDROID_ID is sent as guid with each search.
        String guid = Settings.Secure.getString(KnowledgeSearchActivity.this
                .getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        RequestParams params = new RequestParams();
        params.addFormDataPart("st", pageNum);
        // The page size of 10 is the same number onSuccess uses to decide whether this was the
        // last page.
        params.addFormDataPart("ct", "10");
        params.addFormDataPart("plt", "android");
        params.addFormDataPart("guid", guid);
        params.addFormDataPart("keyword", keyword);
        HttpRequestUtil.httpGetRequest(4, "rec/v1/YOUR_APP_ID/search/", params, new KnowledgeCallback() {
            @Override
            public void onSuccess(KnowledgeResp response) {
                // A short page marks the end: for example 7 items set isRefresh false, so the next
                // pull-up toasts instead of requesting. A full page of 10 keeps paging on.
                if (response.data.items.size() < 10) {
                    isRefresh = false;
                }
                if (isFirst) {
                    String tip = "";
                    // With fewer than 10 results the exact count is shown, e.g. 3 gives "…的结果有3条";
                    // with 10 it shows "10+". The keyword is wrapped in a font tag, so
                    // Html.fromHtml renders it in the highlight colour.
                    if (response.data.items.size() < 10) {
                        tip = "包含\"<font color='#86c2fb'>" + keyword + "</font>\"的结果有" + response
                                .data.items.size() + "条";
                    } else {
                        tip = "包含\"<font color='#86c2fb'>" + keyword + "</font>\"的结果有10+条";
                    }
                    mTipTv.setText(Html.fromHtml(tip));
                    isFirst = false;
                }
                // Results are appended, so the list grows across pages; anything that starts a new
                // search must clear items before requesting.
                items.addAll(response.data.items);
                knowledgeAdapter.setItems(items);
                knowledgeAdapter.notifyDataSetChanged();
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 0) {
                    pageNum -= 1;
                }
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 0) {
                    pageNum -= 1;
                }
                refreshPtr.refreshComplete();
            }
        });
    }

    /**
     * Uses a MaterialHeader both as the header view and as a UI handler, so it is placed and also
     * animates with the pull. The PtrDefaultHandler2 then maps pull-down to refresh and pull-up to
     * load-more.
     */
    private void onRefresh() {
        //刷新
        final MaterialHeader header = new MaterialHeader(this);
        //下拉刷新颜色设置
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When the last page is already known, refreshComplete closes the footer at once
                // without a request.
                if (!isRefresh) {
                    ToastUtil.show(KnowledgeSearchActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    //加载更多数据的网络请求
                    pageNum += 1;
                    requestSearth();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新数据的网络请求
                isFirst = true;
                isRefresh = true;
                pageNum = 0;
                items.clear();
                knowledgeAdapter.setItems(items);
                knowledgeAdapter.notifyDataSetChanged();
                requestSearth();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // The keyword field is updated from the box, so later load-more pages query the
                // new text too.
                keyword = mSearchEt.getText().toString();
                // Empty input only shows a toast; the current list and paging state stay as they
                // were.
                if (Utils.isEmpty(keyword)) {
                    ToastUtil.show(this, "请输入搜索内容");
                } else {
                    // The same reset as a pull-down, applied to the newly entered keyword.
                    isFirst = true;
                    isRefresh = true;
                    pageNum = 0;
                    items.clear();
                    knowledgeAdapter.setItems(items);
                    knowledgeAdapter.notifyDataSetChanged();
                    requestSearth();
                }
                break;
            default:
                break;
        }
    }


    @OnItemClick(R.id.m_news_lv)
    public void OnItemClick(int position) {
        // Rows without a view_url only show a toast; otherwise the details screen gets the row's
        // iid and title.
        if (Utils.isEmpty(items.get(position).view_url)) {
            ToastUtil.show(this, "暂无详情页");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ArticleDetailsActivity.class);
            intent.putExtra("iid", items.get(position).iid);
            intent.putExtra("title", items.get(position).title);
            startActivity(intent);
        }
    }

    /**
     * The permission checked is WRITE_EXTERNAL_STORAGE; REQUEST_WRITE_EXTERNAL_STORAGE ties the
     * request to the branch in onRequestPermissionsResult.
     */
    private final String PERMISSION_WRITE_EXTERNAL = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 0x01;

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Only the granted path opens the dialog directly; both refusal paths request the
        // permission again, and the dialog then opens only from onRequestPermissionsResult.
        PermissionUtils.checkPermission(this, PERMISSION_WRITE_EXTERNAL, new PermissionUtils
                .PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestPermission(KnowledgeSearchActivity.this, PERMISSION_WRITE_EXTERNAL,
                        REQUEST_WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(KnowledgeSearchActivity.this, PERMISSION_WRITE_EXTERNAL,
                        REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * Builds the share dialog for the item at sharePos, using its title as content and view_url as
     * link. This activity is set as the listener for the in-app choice, and the animation and
     * full-screen settings are applied after show().
     */
    private void showDialog() {
        ShareDialog shareDialog = new ShareDialog(KnowledgeSearchActivity.this);
        shareDialog.setTitle("健康知识");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(items.get(sharePos).title);
        shareDialog.setUrl(items.get(sharePos).view_url);
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(KnowledgeSearchActivity.this, shareDialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                // Granted opens the share dialog; refused sends the user to a dialog that leads to
                // the app settings.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    showDialog();
                } else {
                    PermissionUtils.showToAppSettingDialog(KnowledgeSearchActivity.this);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the Umeng share flows started from the dialog can
        // complete.
        UMShareAPI.get(KnowledgeSearchActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(KnowledgeSearchActivity.this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        // The article is packed with its view_url as id, the logged-in userId and stype "6", then
        // serialised with Gson under the "text" extra.
        shareInfo.id = items.get(sharePos).view_url;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "健康知识";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL+Api.shareLogo;
        shareInfo.brief = items.get(sharePos).title;
        shareInfo.stype = "6";
        Gson gson = new Gson();
        intent.putExtra("text", gson.toJson(shareInfo));
        startActivity(intent);
    }

    @Override
    public void onCancelOutApp() {

    }
}
