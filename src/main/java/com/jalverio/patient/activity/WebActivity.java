/*
 * Hosts one web page in an X5WebView and links the page's scripts to native screens, login data
 * and payments. onCreate reads the start address from the intent and sets up a client that sends
 * phone links to the dialer and calls bridgeFor before every other navigation. Page scripts call
 * JavaScriptInterface methods, which run off the UI thread. Most of them post a numbered Message
 * to mHandler, whose handleMessage runs the matching UI work on the main thread. Native results go
 * back into the page by loading "javascript:" addresses, for example login fields written to
 * localStorage and a chosen address passed to callJS.
 */
package com.jalverio.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.home.QuestionerActivity;
import com.jalverio.patient.activity.mine.ChooseAddressActivity;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.jalverio.patient.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Result;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.DESUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;

/**
 * Payment is done through the inherited pay method of PayActivity. Address picking returns through
 * onActivityResult, and share results are forwarded to UMShareAPI.
 */
public class WebActivity extends PayActivity implements PermissionUtils.PermissionGrant {
    ProgressBar progressBar;
    String shareEontent;
    String shareThumb;
    String shareTitle;
    String shareUrl;
    /**
     * Start address from the intent. handleMessage case 2 reads this field, not the local of the
     * same name declared in case 5.
     */
    String url;
    String from;
    X5WebView mWebView;
    String title;
    protected ImageView mBackIv;
    boolean isRefresh=false;
    boolean isFirst = true;
    boolean isClear = false;
    protected LinearLayout m_backgroud_ll;
    JavaScriptInterface myJavaScriptInterface;
    private String cacheUrl = "";
    View mStatusBar;
    /**
     * Set by skipPage on the script's thread and read by handleMessage case 5. An empty or null
     * value selects the plain-page branch there.
     */
    String jsonStr;
    String json;
    /**
     * DES-encrypted form of jsonStr built in case 5. If encryption throws, it keeps its previous
     * value, which is null on first use.
     */
    String data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        m_backgroud_ll = (LinearLayout) findViewById(R.id.m_backgroud_ll);
        m_backgroud_ll.setVisibility(View.GONE);
        // The "url" extra must be present: Log.d at the next lines and bridgeFor both dereference
        // it and would throw on null.
        url = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");
        Log.d("*****", url);
        mWebView = (X5WebView) findViewById(R.id.webview);
        mStatusBar = findViewById(R.id.m_status_bar);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView.setProgressBar(progressBar);
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        // The client decides, for each navigation the page starts, whether native code handles it
        // or the WebView loads it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Any address starting with "tel" goes to the dialer. substring(4) drops the first
                // four characters, so "tel:12345" becomes "12345" and is prefixed again as
                // "tel:12345".
                if (s.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + s.substring(4, s.length())));
                    startActivity(intent);
                } else {
                    Log.e("isRefresh1111111111", "s====" + s);
                    // When isRefresh is set, the address is also loaded explicitly and the recipe
                    // script is queued with today's date in the yyyy-MM-dd pattern. The date is
                    // built from the current time in seconds.
                    if (isRefresh) {
                        Log.e("isRefresh", "loadUrl====1111111" + s);
                        webView.loadUrl(s);
                        mWebView.loadUrl("javascript:$.riwise.hand.getCollectionRecipe("
                                + "\"" + Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd") + "\"" + ",callback_getCollectionRecipe);");
                    }
                    // Runs before the WebView loads s, so the bridges are already added or removed
                    // when the new page starts.
                    bridgeFor(s);
                    // False lets the WebView load s itself.
                    return false;
                }
                // Reached only for phone links. True stops the WebView from trying to load the
                // "tel" address.
                return true;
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
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Log.e("+++++++++++++++", "onPageStarted");
            }
        });

        // Created once and reused, so every later call to bridgeFor adds the same object under
        // "jsObj".
        myJavaScriptInterface = new JavaScriptInterface(WebActivity.this);
        //与js交互
        bridgeFor(url);
        mWebView.loadUrl(url);
    }

    /**
     * Hook for subclasses. It is called from bridgeFor each time an app page is about to load, so
     * it can run many times per activity.
     */
    protected void onWebInited(X5WebView x5WebView) {
    }

    /**
     * Page scripts reach jsObj, and the "android" bridge that a screen's onWebInited adds, only on
     * the app's own pages; both are taken away before any other page loads.
     */
    private void bridgeFor(String page) {
        if (page.startsWith(Api.baseServerURL + "/") || page.startsWith("http://app.dev.example/")) {
            onWebInited(mWebView);
            mWebView.addJavascriptInterface(myJavaScriptInterface, "jsObj");
        } else {
            // Removing a name that was never added is allowed, so this branch can run on every
            // outside navigation.
            mWebView.removeJavascriptInterface("jsObj");
            mWebView.removeJavascriptInterface("android");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("+++++++++++++++", "canGoBack=====" + mWebView.canGoBack());
        // A back press with page history steps back inside the WebView. Without history it closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
                int currentIndex = mWebBackForwardList.getCurrentIndex();
                // Looks at the entry that goBack would reveal, one before the current index.
                WebHistoryItem item = mWebBackForwardList.getItemAtIndex(currentIndex - 1);
                if (item != null) {
                    // If that previous entry is the payment cashier page checked here, the
                    // activity finishes instead, so the user does not land back on the cashier
                    // page.
                    if (item.getUrl().startsWith("https://mclient.alipay.com/cashier/mobilepay.htm")) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Every back press is consumed here. Only other keys reach the default handling.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("+++++++++++++++", "isBack=====");
        // Global.isBack is a shared flag set outside this class. The page's login data is synced
        // once per setting, and the flag is then cleared so later resumes skip it.
        if (Global.isBack) {
            Log.e("+++++++++++++++", "isBack=====11111111");
            LoginStatus();
            Global.isBack = false;
        }
    }

    /**
     * Writes the stored account into the page's localStorage, or removes those keys when no
     * account exists. Each loadUrl call runs one script statement in the current page.
     */
    private void LoginStatus() {
        Log.e("+++++++++++++++", "canGoBack=====1111111");
        if (AccountInfo.getInstance().isExist()) {
            Log.e("+++++++++++++++", "canGoBack=====222222");
            UserInfos userInfos = AccountInfo.getInstance().loadAccount();
            // Only screens opened with from equal to "nutrition" also get linkWay set to "0". The
            // check is done before the login keys are written.
            if (!TextUtils.isEmpty(from) && from.equals("nutrition")) {
                Log.e("+++++++++++++++", "canGoBack=====nutrition");
                mWebView.loadUrl("javascript:localStorage.setItem(\"linkWay\",\"" + "0" + "\");");
            }

            // Each value is placed inside a double-quoted script string literal as it is, with no
            // escaping.
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_token\",\"" + userInfos.token + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_id\",\"" + userInfos.userId + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_login_time\",\"" + userInfos.timeCreate + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_expire_time\",\"" + userInfos.timeExpire + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_name\",\"" + userInfos.userName + "\");");
        } else {
            Log.e("+++++++++++++++", "canGoBack=====333333");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_token\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_id\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_login_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_expire_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_name\")");
        }
    }

    /**
     * Passes the order to the inherited pay method and shows a success or failure toast when its
     * listener reports back.
     */
    private void Pay(String id, String content, float orderCost, int type) {
        pay(id, content, orderCost, type, new AppPay.OnPayListener() {

            @Override
            public void onFinish(boolean success) {
                if (success) {
                    ToastUtil.show(WebActivity.this, "支付成功!");
                } else {
                    ToastUtil.show(WebActivity.this, "支付失败，请重试!");
                }
            }
        });
    }

    /**
     * Event-bus subscriber for WeChat pay results sent as RefreshEvent. Only the types
     * "wxpaysuccess" and "wxpayfail" show a toast; any other type is ignored.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("wxpaysuccess")) {
            ToastUtil.show(WebActivity.this, "支付成功!");
        } else if (event.getType().equals("wxpayfail")) {
            ToastUtil.show(WebActivity.this, "支付失败，请重试!");
        }
    }

    /**
     * 请求微信支付参数并调起微信支付
     */
    private void requestWechatPay(String order_id, String orderCost, String tips, String userId, String userType) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("orderId", order_id);
        requestParams.addFormDataPart("totalFee", orderCost);
        requestParams.addFormDataPart("orderName", tips);
        requestParams.addFormDataPart("userId", userId);
        requestParams.addFormDataPart("type", userType);
        HttpRequestUtil.httpRequest(2, Api.wx_pay, requestParams, new LoginRequestCallback() {


            @Override
            public void onSuccess(LoginResponse response) {
                Result.WeixinPayInfo weixinPayResult = response.responseData.Result.data;
                IWXAPI api = WXAPIFactory.createWXAPI(WebActivity.this, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq req = new PayReq();
                req.appId = weixinPayResult.appid;
                req.partnerId = weixinPayResult.partnerid;
                req.prepayId = weixinPayResult.prepayid;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = weixinPayResult.noncestr;
                req.timeStamp = weixinPayResult.timestamp;
                req.sign = weixinPayResult.sign;

                api.sendReq(req);

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.d("+++", "onFailure");
                CommonUtils.onFailure(WebActivity.this, statusCode + "", error_msg);
            }

            @Override
            public void onDefeat(String code, String errMsg) {
                Log.d("+++", "onDefeat");
                CommonUtils.onFailure(WebActivity.this, code, errMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 equals the 0x3e8 request code that choseAddress uses. A cancelled pick, or any
        // other code, falls to the share handler below.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            AddrInfo addr = (AddrInfo) data.getSerializableExtra("result");
            // Builds a JSON object by hand. The "address" field joins province, city, area and
            // street with no separators: "A", "B", "C" and "12 Road" give "ABC12 Road".
            String search = "{\"provinceId\":\"" + addr.provinceId + "\",\"cityId\":\"" + addr.cityId + "\",\"areaId\":\"" +
                    addr.areaId + "\",\"address\":\"" + addr.proName + addr.cityName + addr.areaName + addr.address + "\",\"receiver\":\"" +
                    addr.receiver + "\",\"mobile\":\"" + addr.mobile + "\",\"mapLat\":\"" + addr.mapLat + "\",\"mapLon\":\"" + addr.mapLon + "\"}";
            Log.e("111111111111", "seach2222222===" + search);
            // The JSON is passed to the page's callJS inside single quotes, so a value containing
            // a single quote would end the string early.
            mWebView.loadUrl("javascript:callJS" + "('" + search + "')");
        } else {
            // Lets the share SDK finish share or login flows that it started with its own request
            // codes.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }
    /**
     * The object exposed to page scripts as "jsObj". Its annotated methods are called on a WebView
     * background thread, so UI work is posted to mHandler or runOnUiThread. startActivity and
     * finish are called directly.
     */
    private class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void goBack() {
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void goColor(int colorNavigation, final String colorStatusBar) {
            Log.e("############", "goColor");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Color.parseColor throws IllegalArgumentException for an unknown string
                        // such as "#12". The exception is caught, so the bar keeps its old color.
                        mStatusBar.setBackgroundColor(Color.parseColor(colorStatusBar));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void AskQuestion() {
            Log.e("############", "AskQuestion");
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, QuestionerActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void isLogin() {
            CommonUtils.goLogin(WebActivity.this);
        }

        @JavascriptInterface
        public void share(String title, String content, String linkUrl, String pic) {
            Log.e("############", "title==" + title + "thumb==" + pic + ";content=" + content + ",url=" + linkUrl);
            // The title argument is only logged. The dialog always gets this fixed title, while
            // content, link and thumbnail come from the page.
            shareTitle = "产品";
            shareEontent = content;
            shareUrl = linkUrl;
            shareThumb = pic;
            Log.e("############", "shareTitle==" + shareTitle + "shareEontent==" + shareEontent + ";shareUrl=" + shareUrl + ",shareThumb=" + shareThumb);
            Message message = new Message();
            message.what = 6;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void loadProgress(boolean progress) {
            Log.e("############", "isLoading==" + progress);
            Message message = new Message();
            message.what = 1;
            // The boolean is boxed into obj here and unboxed in case 1 of handleMessage.
            message.obj = progress;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void setUserInfo() {
            Message message = new Message();
            message.what = 3;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void OnRefreshInfo() {
            Log.e("isRefresh1111111111", "loadUrl====2222222");
            Message message = new Message();
            message.what = 4;
            mHandler.sendMessage(message);
            Log.e("isRefresh1111111111", "loadUrl====333333");
        }


        @JavascriptInterface
        public void skipPage(String page, String json) {
            // Stored before the message is sent, so case 5 sees this page's JSON when it runs.
            jsonStr = json;
            Message message = new Message();
            message.what = 5;
            message.obj = page;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void skipIndex() {
            finish();
        }

        @JavascriptInterface
        public void weChatPay(String out_trade_no, String orderCost, String name, String userId, String userType) {
            Log.e("###########", "weChatPay----trade_no=" + out_trade_no + ";total_amount=" + orderCost + ";subject=" + name + ";type=" + userId + ";sourceType=" + userType);
            // Maps userType "1"–"4" to pay types 2, 6, 4 and 8, always even numbers. Any other
            // userType does nothing. A non-numeric orderCost makes Float.parseFloat throw
            // NumberFormatException.
            if (userType.equals("4")) {
                Pay(out_trade_no, name, Float.parseFloat(orderCost), 8);
            } else if (userType.equals("3")) {
                Pay(out_trade_no, name, Float.parseFloat(orderCost), 4);
            } else if (userType.equals("2")) {
                Pay(out_trade_no, name, Float.parseFloat(orderCost), 6);
            } else if (userType.equals("1")) {
                Pay(out_trade_no, name, Float.parseFloat(orderCost), 2);
            }
        }

        @JavascriptInterface
        public void aliPay(String out_trade_no, String orderCost, String name, String userId, String userType) {
            Log.e("###########", "aliPay-----trade_no=" + out_trade_no + ";total_amount=" + orderCost + ";subject=" + name + ";type=" + userId + ";sourceType=" + userType);
            // Same userType values as weChatPay, mapped to 1, 5, 3 and 7: always the WeChat number
            // minus one, so odd numbers select this method.
            if (userType.equals("4")) {
                Pay(out_trade_no, name, Float.parseFloat(orderCost), 7);
            } else if (userType.equals("3")) {
                Pay(out_trade_no, name, Float.parseFloat(orderCost), 3);
            } else if (userType.equals("2")) {
                Pay(out_trade_no, name, Float.parseFloat(orderCost), 5);
            } else if (userType.equals("1")) {
                Pay(out_trade_no, name, Float.parseFloat(orderCost), 1);
            }
        }

        @JavascriptInterface
        public void choseAddress() {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, ChooseAddressActivity.class);
            // 0x3e8 is 1000, the code that onActivityResult checks before reading the "result"
            // extra.
            startActivityForResult(intent, 0x3e8);
        }
    }

    /**
     * Built during field initialization on the main thread, so the no-argument constructor ties it
     * to the main looper. handleMessage therefore runs on the UI thread even when the script
     * thread sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                // Case 1 shows or hides the shared loading dialog, depending on the flag from
                // loadProgress.
                boolean isLoading = (boolean) msg.obj;
                if (isLoading) {
                    CommonUtils.loadProgress(WebActivity.this);
                } else {
                    CommonUtils.dismiss(WebActivity.this);
                }

            } else if (msg.what == 2) {
                // Case 2, the page's goBack: the screens for changing height or weight set
                // Global.isUserInfo before closing.
                if (url.contains("change_height.html") || url.contains("change_weight.html")) {
                    Global.isUserInfo = true;
                }
                finish();
            } else if (msg.what == 3) {
                // Case 3 writes the same login keys as LoginStatus, without the linkWay key, and
                // then calls the page's callback_new with "native". With no stored account,
                // nothing is written and the callback is not called.
                if (AccountInfo.getInstance().isExist()) {
                    Log.e("+++++++++++++++", "canGoBack=====222222");
                    UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                    mWebView.loadUrl("javascript:localStorage.setItem(\"local_token\",\"" + userInfos.token + "\");");
                    mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_id\",\"" + userInfos.userId + "\");");
                    mWebView.loadUrl("javascript:localStorage.setItem(\"local_login_time\",\"" + userInfos.timeCreate + "\");");
                    mWebView.loadUrl("javascript:localStorage.setItem(\"local_expire_time\",\"" + userInfos.timeExpire + "\");");
                    mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_name\",\"" + userInfos.userName + "\");");
                    mWebView.loadUrl("javascript:callback_new('native')");
                }
            } else if (msg.what == 4) {
                // Case 4 asks the page to reload collected recipes, passing 1 where
                // shouldOverrideUrlLoading passes a date.
                mWebView.loadUrl("javascript:$.riwise.hand.getCollectionRecipe(1,callback_getCollectionRecipe);");
            } else if (msg.what == 5) {
                String page = (String) msg.obj;
                String url;
                // Case 5, skipPage: with no JSON, the page is loaded from Api.BASE_URL. The
                // history is then cleared so Back does not return to earlier pages.
                if (TextUtils.isEmpty(jsonStr)) {
                    url = Api.BASE_URL + page;
                    mWebView.loadUrl(url);
                    isClear = true;
                    mWebView.clearHistory();
                } else {
                    try {
                        // With JSON, the text is DES-encrypted and sent as the data query
                        // parameter. This address does not pass through shouldOverrideUrlLoading,
                        // so bridgeFor is not called for it.
                        data = DESUtil.encrypt(jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    url = "http://app.dev.example/" + page + "?data=" + data;
                    mWebView.loadUrl(url);//加载url
                }
                mWebView.copyBackForwardList();
            } else if (msg.what == 6) {
                ShareDialog shareDialog = new ShareDialog(WebActivity.this);
                shareDialog.setTitle(shareTitle);
                shareDialog.setContent(shareEontent);
                // Case 6 opens the share dialog. The page's link is relative and is appended to
                // Api.SHARE_URL.
                shareDialog.setUrl(Api.SHARE_URL + shareUrl);
                shareDialog.setThumb(shareThumb);
                shareDialog.setFrom("shop");
                shareDialog.show();
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager manager = getWindowManager();
                Display d = manager.getDefaultDisplay();
                WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
                // Sets the dialog width to the full display width. The attributes must be applied
                // after show(), once the dialog has a window to set them on.
                p.width = d.getWidth();
                shareDialog.getWindow().setAttributes(p);
                Log.e("+++++++++++++++", "msg.what == 6");
            }
        }
    };

}
