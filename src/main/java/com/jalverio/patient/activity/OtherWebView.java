/*
 * Shows a web page, given by the "url" intent extra, inside an X5WebView with a back arrow, a
 * title bar and a progress bar. onCreate binds the views and picks the title mode. initView then
 * sets a chrome client that feeds load progress into the bar and, optionally, feeds the page's own
 * title into the title bar, and finally loads the address. The back key and the back arrow both
 * step back through the web history and close the screen only when no earlier page remains.
 */
package com.jalverio.patient.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.widget.X5WebView;
import com.personal.baseutils.utils.Utils;

public class OtherWebView extends BaseActivity {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    X5WebView webview;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private String url;
    /**
     * Set from the "hidetitle" extra; when true, titles reported by the page replace the title bar
     * text.
     */
    private boolean showWebTitle = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_score_main);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A true "hidetitle" extra turns page titles on; otherwise the title bar keeps a fixed
        // questionnaire label.
        if(getIntent().getBooleanExtra("hidetitle",false)){
            showWebTitle = true;
        }else {
            titleTv.setText("问卷调查");
        }
        initView();
    }

    private void initView(){
        url = getIntent().getStringExtra("url");
        webview.setProgressBar(progressBar);
        webview.initWebViewSettings();
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                // The update goes through runOnUiThread so the TextView is only touched on the UI
                // thread.
                if(showWebTitle){
                    OtherWebView.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleTv.setText(title);
                        }
                    });
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 45, for example, moves the bar to 45, while 100 hides the bar instead
                // of filling it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);// 设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.loadUrl(Utils.UrlWithHttp(url));
    }
    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }
}
