/*
 * Shows a web page, passed in by intent, inside an X5WebView. A progress bar is attached, and tel:
 * links are redirected to the dialer. The title extra selects the mode: when it is empty, the
 * header reads 知识详情 and a share icon appears; otherwise the header reads 健康视频 and sharing is
 * hidden. Tapping share first checks external-storage write permission, then opens ShareDialog.
 * Choosing in-app sharing sends the page URL and sub text as JSON to SharePatientActivity.
 */
package com.jalverio.patient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.PermissionUtils;
import com.jalverio.patient.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.Utils;

public class KnowledgeWebActivity extends BaseActivity implements ShareDialog.OnShareInAppListener {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    String title;
    String sub;
    String url;
    /**
     * The request code 2 is what onRequestPermissionsResult matches to resume the share flow.
     */
    private final String PERMISSION_WRITE_EXTERNAL = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_web);
        //设置状态栏黑字
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // url is the page to load and doubles as the shared link. title only selects the mode, and
        // its text is never shown. sub becomes the share content and brief.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        sub = getIntent().getStringExtra("sub");
        initView();
    }

    private void initView() {
        if (Utils.isEmpty(title)) {
            mTitleTv.setText("知识详情");
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_share_white);
        } else {
            mTitleTv.setText("健康视频");
            mRightIv.setVisibility(View.GONE);
        }
        // The progress bar is attached before the settings and chrome client are applied.
        // chromeClient is a field that X5WebView exposes.
        mWebView.setProgressBar(progressBar);
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = false;
                // substring(4) drops the scheme and its colon, so tel:12345 becomes 12345 and is
                // re-prefixed for ACTION_DIAL. Returning true stops the WebView from loading the
                // link itself.
                if (url.startsWith("tel")) {
                    String num = url.substring(4, url.length());
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
                    startActivity(intent);
                    ret = true;
                } else {
                    // Every other link is loaded into this same view instead of leaving the app.
                    view.loadUrl(url);
                }
                return ret;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("+++++++++++++++", "url===" + url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                Log.e("+++++++++++++++", "onPageCommitVisible===");

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("+++++++++++++++", "onPageStarted");
            }
        });
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // Sharing always goes through the permission check, and the dialog opens only once
                // permission is held or granted.
                requestPermissions(PERMISSION_WRITE_EXTERNAL, REQUEST_WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    private void requestPermissions(String requestPermission, final int requestCode) {
        // With permission already held the dialog opens at once. Both refusal cases ask again, and
        // the answer arrives in onRequestPermissionsResult.
        PermissionUtils.checkPermission(this, requestPermission, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestPermission(KnowledgeWebActivity.this, requestPermission, requestCode);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(KnowledgeWebActivity.this, requestPermission, requestCode);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE: {
                // A grant opens the share dialog. A denial instead offers a route to the app
                // settings screen.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    showDialog();
                } else {
                    PermissionUtils.showToAppSettingDialog(KnowledgeWebActivity.this);
                }
                break;
            }
            default:
                break;
        }
    }

    private void showDialog() {
        // The dialog is configured with the page url and the sub text. Its window animation and
        // full-screen size are applied after show().
        ShareDialog dialog = new ShareDialog(this);
        dialog.setTitle("健康知识");
        dialog.setMore(true);
        dialog.setListener(this);
        dialog.setContent(sub);
        dialog.setUrl(url);
        dialog.show();
        dialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, dialog);
    }

    @Override
    public void onShareInApp() {
        //跳转到分享--选择分享给谁的页面
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        // id carries the page URL, and stype 6 tags this share. The object is serialized with Gson
        // and passed under the text extra.
        shareInfo.id = url;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "健康知识";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + Api.shareLogo;
        shareInfo.brief = sub;
        shareInfo.stype = "6";
        Gson gson = new Gson();
        intent.putExtra("text", gson.toJson(shareInfo));
        startActivity(intent);
    }

    /**
     * Sharing outside the app and cancelling need no follow-up here.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
