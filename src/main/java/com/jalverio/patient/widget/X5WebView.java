package com.jalverio.patient.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The WebView that the web screens load their pages into. initWebViewSettings turns on what the
 * pages need (JavaScript, DOM storage, wide viewport), chromeClient drives the progress bar given
 * by setProgressBar and passes file choosers on to openPhotoListener, so a screen can pick a photo
 * for a page's upload field.
 */
public class X5WebView extends WebView {

    private ProgressBar progressBar;

    /**
     * Set by a screen that lets its pages upload photos; without it file choosers are refused.
     */
    public OpenPhotoListener openPhotoListener;

    public interface OpenPhotoListener {
        /** A file chooser on Android before 5.0: one Uri (or null) goes back to uploadMsg. */
        void onpenPhoto(ValueCallback uploadMsg);

        /** A file chooser on Android 5.0 and later: an array of Uris (or null) goes back. */
        void onpenPhoto5(ValueCallback<Uri[]> valueCallback);
    }

    /**
     * The screens install this with setWebChromeClient. It shows the load progress on the bar and
     * hides the bar once the page is complete.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (openPhotoListener == null) {
                return false;
            }
            openPhotoListener.onpenPhoto5(filePathCallback);
            return true;
        }

        // Called by WebViews before Android 5.0 (not part of the public API, so no @Override).
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (openPhotoListener != null) {
                openPhotoListener.onpenPhoto(uploadMsg);
            }
        }
    };

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
