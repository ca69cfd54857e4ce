/*
 * Shows an invoice web page full-screen in a popup and passes the page's result back to the
 * caller. The constructor inflates and binds the layout and sets up the X5WebView. It exposes this
 * object to page scripts under the name "android", then loads either the bare page with the user
 * id or a URL built from an earlier InvoiceInfo. The page replies through webloadManager, which
 * parses its JSON, calls InvoiceListener.onFinish and then closes the popup on the handler's
 * thread. InvoiceInfo carries the page's "data" object so it can be reused for a later page load
 * or an HTTP form.
 */
package com.jalverio.patient.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.widget.X5WebView;
import com.personal.baseutils.Api;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDialog extends PopupWindow  {
    @BindView(R.id.webInvoice)
    X5WebView webInvoice;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private InvoiceListener invoiceListener;

    Context context;

    /**
     * Computed once when the class is loaded, so a later change to Api.baseServerURL does not
     * reach it.
     */
    public static String InvoiceURL = Api.baseServerURL + "/mall/#/invoicePage";
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the dialog;
     * webloadManager relies on this to dismiss from there.
     */
    Handler handler;
    InvoiceInfo invoiceInfo;

    @SuppressLint("JavascriptInterface")
    public InvoiceDialog(@NonNull Context context, InvoiceListener invoiceListener, InvoiceInfo invoiceInfo) {
        super(context);

        this.context = context;
        this.invoiceListener = invoiceListener;
        handler = new Handler();
        this.invoiceInfo = invoiceInfo;
        View contentView = View.inflate(context, R.layout.dialog_invoice, null);
        setContentView(contentView);
        // Binding must come before the next lines, which use webInvoice and progressBar.
        ButterKnife.bind(this, contentView);
        webInvoice.initWebViewSettings();
        webInvoice.setProgressBar(progressBar);
        webInvoice.setWebChromeClient(webInvoice.chromeClient);
        webInvoice.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view load every link itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

        });
        // Page scripts can then call the @JavascriptInterface methods below as android.name(...).
        webInvoice.addJavascriptInterface(this, "android");
        // With no earlier invoice, only the user id is sent. Otherwise addParas appends the saved
        // parameters and the user id.
        if (invoiceInfo == null)
            webInvoice.loadUrl(InvoiceURL + "?userId=" + AccountInfo.getInstance().loadAccount().userId);
        else webInvoice.loadUrl(invoiceInfo.addParas(InvoiceURL));
        // Full size and focusable, so the popup covers the screen, backed by a partly transparent
        // black drawable, and takes key events from the window beneath.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
    }


    /**
     * Called by page scripts; this method and goAppPage below only log whether the argument is
     * null.
     */
    @JavascriptInterface
    public void getOrderInvoice(String pars) {
        Log.d("Xing", "参数是否为空：" + (pars == null));
    }

    @JavascriptInterface
    public void goAppPage(String pars) {
        Log.d("Xing", "参数是否为空：" + (pars == null));
    }

    /**
     * Runs on a WebView script thread, not the UI thread. Empty input, or JSON without a non-empty
     * "data" object, reports false with null. Otherwise "data" becomes InvoiceInfo.paras and is
     * reported as true. On a JSON parse error nothing is reported, yet the popup is still closed
     * below.
     */
    @JavascriptInterface
    public void webloadManager(String pageInfo) {
        if (TextUtils.isEmpty(pageInfo)) invoiceListener.onFinish(false, null);
        else {
            try {
                JSONObject jsonObject = new JSONObject(pageInfo);
                if (!jsonObject.has("data") || jsonObject.getJSONObject("data").length() < 1)
                    invoiceListener.onFinish(false, null);
                else {
                    InvoiceInfo invoiceInfo = new InvoiceInfo();
                    invoiceInfo.paras = jsonObject.getJSONObject("data");
                    invoiceListener.onFinish(true, invoiceInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // dismiss touches views, so it is posted to the handler's thread rather than run on the
        // script thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }


    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        dismiss();
    }

    /**
     * Receives the page's result: true with an InvoiceInfo holding "data", or false with null.
     */
    public interface InvoiceListener {
        void onFinish(boolean resultState, InvoiceInfo resultInfo);
    }

    /**
     * Holds an invoice choice either as fields set by the two-argument constructor or as the
     * page's JSON in paras. addParas(String) prefers paras when it has "submit" and otherwise uses
     * invoiceRise and phone. The other two builders read only paras.
     */
    public static class InvoiceInfo {
        private String invoiceRise;
        /**
         * 税务名称
         */
        private String taxpayerName;
        /**
         * 纳税人识别号
         */
        private String taxpayerNo;
        /**
         * 手机号
         */
        private String phone;
        /**
         * 是否电子发票(无纸化)
         */
        private boolean isElectronic;
        private boolean isPeople;
        /**
         * 邮箱
         */
        private String email;
        private boolean isNor;
        private boolean isDetail;
        /**
         * 公司地址
         */
        private String mCompanyAddress;
        /**
         * 公司电话
         */
        private String mCompanyPhone;
        /**
         * 开户行
         */
        private String bankName;
        /**
         * 开户账号
         */
        private String mBankAccount;

        private JSONObject paras;



        public InvoiceInfo() {
        }

        public InvoiceInfo(String invoiceRise, String phone) {
            // A null title is stored as an empty string; phone is stored as given.
            this.invoiceRise = invoiceRise == null ? "" : invoiceRise;

            this.phone = phone;
        }

        /**
         * Appends a query to the base URL param and always ends with the user id. With no paras,
         * invoiceRise "A" and phone "1", it gives base?invoiceRise=A&phone=1&userId=<id>. With
         * paras holding "submit", it gives base?param=<encoded submit>&userId=<id>. Any exception
         * is printed and the text built so far is returned.
         */
        public String addParas(String param) {
            StringBuilder stringBuilder = new StringBuilder(param);
            try {
                if (paras != null && paras.has("submit")) {
                    // Uri.encode percent-escapes the JSON text so it travels as a single query
                    // value.
                    stringBuilder.append("?param=").append(Uri.encode(paras.getString("submit")));
                }
                else {
                    if (!TextUtils.isEmpty(invoiceRise)) stringBuilder.append("?invoiceRise=").append(Uri.encode(invoiceRise)).append("&");
                    else stringBuilder.append("?");
                    if (!TextUtils.isEmpty(phone))
                        stringBuilder.append("phone=").append(Uri.encode(phone));
                }
                if (stringBuilder.indexOf("?")>=0) stringBuilder.append("&userId=" + AccountInfo.getInstance().loadAccount().userId);
                else stringBuilder.append("?userId=" + AccountInfo.getInstance().loadAccount().userId);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }

        /**
         * Puts paras' "submit" string into the form as orderInvoiceStr, so paras must already be
         * set, as webloadManager does.
         */
        public void addParas(RequestParams requestParams) {
            try {
                requestParams.addFormDataPart("orderInvoiceStr", paras.getString("submit"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns paras' "show" string, or an empty string when that key is missing and getString
         * throws.
         */
        public String getInfo() {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                stringBuilder.append(paras.getString("show"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }
    }
}
