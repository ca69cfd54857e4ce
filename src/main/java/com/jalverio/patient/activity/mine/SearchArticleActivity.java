/*
 * Searches articles by keyword and lists them with paged pull-to-refresh and load-more. A search
 * tap or a pull-down resets paging and clears the list, and load-more moves to the next page; all
 * three go through requestItems. requestItems posts the keyword and page and appends the returned
 * articles to items, which backs the adapter. A page shorter than ten entries ends paging until
 * the next reset. Tapping a row opens the article in Web1Activity, and the adapter's share
 * callback opens a full-width ShareDialog for that article.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.NewsAdapter1;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ArticlesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_search_tv)
    TextView mSearchTv;
    @BindView(R.id.m_news_lv)
    ListView mNewsLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    /**
     * pageNum is 1-based and is sent as curPage. isRefresh means more pages may exist; the request
     * callback clears it, and only a reset sets it again.
     */
    int pageNum = 1;
    NewsAdapter1 newsAdapter;
    boolean isRefresh = true;
    /**
     * items holds every page loaded since the last reset, and the adapter is handed this same list
     * each time.
     */
    List<ArticlesInfo> items = new ArrayList<>();
    String keyWord; //搜索关键词

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        newsAdapter = new NewsAdapter1(this);
        newsAdapter.setOnShareListener(new NewsAdapter1.OnShareListener() {
            @Override
            public void share(String title, String articleId, String ImageUrl) {
                // If no account is loaded, or it has no userId, userId stays empty, and the link
                // ends in "fromuid=" with no value.
                String userId = "";
                if (AccountInfo.getInstance().loadAccount() != null) {
                    if (AccountInfo.getInstance().loadAccount().userId != null) {
                        userId = AccountInfo.getInstance().loadAccount().userId;
                    }
                }
                // For articleId 42 and userId u7 the link becomes SHARE_URL +
                // "articleDetails/42?typeFlag=3&fromuid=u7".
                String url = Api.SHARE_URL + "articleDetails/" + articleId
                        + "?typeFlag=3"
                        + "&fromuid="
                        + userId;
                ShareDialog shareDialog = new ShareDialog(SearchArticleActivity.this);
                shareDialog.setTitle(title);
                shareDialog.setContent(title);
                shareDialog.setUrl(url);
                shareDialog.setThumb(ImageUrl);
                shareDialog.show();
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle); //设置窗口弹出动画
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                // The window attributes are changed after show(). The width is set to the display
                // width so the dialog spans the whole screen.
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = display.getWidth(); //设置宽度
                shareDialog.getWindow().setAttributes(lp);
            }
        });
        mNewsLv.setAdapter(newsAdapter);
        // onRefresh only sets up the refresh control. Nothing is requested here, so the list stays
        // empty until a search is run or the list is pulled.
        onRefresh();
    }

    private void onRefresh() {
        // 设置刷新控件
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        //material的颜色数组
        header.setColorSchemeColors(colors);
        // 配置下拉刷新
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);

        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When the last page came back short, load-more shows a toast and ends the refresh
                // animation without making a request.
                if (!isRefresh) {
                    ToastUtil.show(SearchArticleActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    pageNum++;
                    requestItems();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down starts over from page 1 and clears the list before the request, so
                // the new results replace the old ones instead of being added after them.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });

    }

    private void requestItems() {
        // The progress dialog opened here is dismissed on all three callback paths, so every
        // request ends up closing it.
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", "");
        params.addFormDataPart("keyWord", keyWord);
        params.addFormDataPart("curPage", pageNum);
        // The short-page check in onSuccess compares against this page size of 10.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.articleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Example: with 10 per page, a page that returns 4 articles clears isRefresh, and
                // the next load-more is refused. A page of exactly 10 keeps paging on, even if it
                // was the last page.
                if (response.responseData.articlesList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.articlesList);
                newsAdapter.setItems(items);
                newsAdapter.notifyDataSetChanged();
                CommonUtils.dismiss(SearchArticleActivity.this);
                // refreshComplete is called on every outcome, so the pull header or footer never
                // stays open after a request finishes.
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(SearchArticleActivity.this, msg);
                if (pageNum > 1) {
                    pageNum--;
                }
                CommonUtils.dismiss(SearchArticleActivity.this);
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                CommonUtils.dismiss(SearchArticleActivity.this);
                refreshPtr.refreshComplete();
            }
        });
    }

    @OnItemClick(R.id.m_news_lv)
    public void OnItemClick(int position) {
        String userinfo = CommonUtils.getUserInfo();
        // The JSON is built by joining strings: the articleId entry, then the fragment from
        // getUserInfo placed unchanged before the closing brace. The whole string is passed to
        // CommonUtils.encrypt, and the result goes into the URL's data parameter.
        String json = "{\"articleId\":\"" + items.get(position).articleId + "\"," +
                userinfo + "}";
        String data = CommonUtils.encrypt(json);
        Intent intent = new Intent(this, Web1Activity.class);
        // position indexes items directly, which matches the adapter's rows because the adapter is
        // always given this list.
        intent.putExtra("url", Api.SHARE_URL + "articleDetails/" + items.get(position).articleId + "?typeFlag=3&data=" + data);
        intent.putExtra("title", "知识文章");
        intent.putExtra("thumb", Utils.UrlWithHttp(items.get(position).snapPicture));
        intent.putExtra("content", items.get(position).title);
        intent.putExtra("from", "knowledge");
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv, R.id.m_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_tv:
                keyWord = mSearchEt.getText().toString();
                // An empty keyword does nothing, so the current results and paging state are kept.
                // Any other keyword resets to page 1 and clears the list before requesting.
                if (!Utils.isEmpty(keyWord)) {
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the UMShareAPI instance for this activity, so
        // share flows that return here can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
