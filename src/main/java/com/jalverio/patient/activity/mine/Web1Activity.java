/*
 * Shows a web page in an X5WebView and links it to native features. onCreate adds a fromuid query
 * to the URL, sets up a WebViewClient that routes tel:, payment, other-scheme and http links, and
 * loads the page. Page scripts call the jsObj bridge methods. Most of these post a Message with a
 * code from 1 to 5 to mHandler, which then drives the WebView or the activity on the main thread.
 * Login data reaches the page's localStorage through handler code 3, or through LoginStatus on
 * resume when Global.isBack is set. The address picker's result comes back through
 * onActivityResult as a JSON string handed to callJS.
 */
package com.jalverio.patient.activity.mine;

import android.content.ActivityNotFoundException;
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
import android.widget.ProgressBar;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.home.QuestionerActivity;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Result;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.DESUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

public class Web1Activity extends BaseActivity {
    ProgressBar progressBar;
    X5WebView mWebView;
    ImageView back_iv, m_right_iv;
    View mStatusBar;
    /**
     * url holds the intent's URL with the fromuid query appended. The share button and handler
     * case 2 read it in that form.
     */
    String url, title, content, thumb, from;
    String data;
    String json;
    String jsonStr;
    /**
     * isRefresh starts false and nothing in this class assigns it again. While false, the refresh
     * block in shouldOverrideUrlLoading is skipped.
     */
    boolean isRefresh = false;
    boolean isFirst = true;
    boolean isClear = false;
    JavaScriptInterface myJavaScriptInterface;
    /**
     * cacheUrl is the last URL starting with Api.BASE_URL + "order.html" that was loaded through
     * shouldOverrideUrlLoading. It is reloaded when an Alipay link is not taken over by the SDK.
     */
    private String cacheUrl = "";

    /**
     * A Handler built with no Looper binds to the thread that constructs the activity. Bridge
     * methods arrive on another thread, so they post here and all WebView and activity calls run
     * on this thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            if (message.what == 1) {

                // Case 1 comes from loadProgress. obj carries the boxed boolean: true shows the
                // progress dialog and false dismisses it.
                boolean isLoading = (Boolean) message.obj;
                if (isLoading) {
                    CommonUtils.loadProgress(Web1Activity.this);
                } else {
                    CommonUtils.dismiss(Web1Activity.this);
                }

            } else if (message.what == 2) {

                // Case 2 comes from the page's goBack. It checks the field url, which includes the
                // fromuid query. If that is the height or weight change page, the shared
                // Global.isUserInfo flag is set before the activity closes.
                if (url.contains("change_height.html")
                        || url.contains("change_weight.html")) {
                    Global.isUserInfo = true;
                }

                finish();

            } else if (message.what == 3) {

                // Case 3 comes from setUserInfo. It writes five account values into the page's
                // localStorage and then calls the page's callback_new with 'native'. Each value is
                // concatenated inside a double-quoted JS string. With no stored account, nothing
                // runs.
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

            } else if (message.what == 4) {

                // Case 4 comes from OnRefreshInfo and passes the number 1 to getCollectionRecipe.
                // The refresh path in shouldOverrideUrlLoading passes a formatted date string
                // instead.
                mWebView.loadUrl("javascript:$.riwise.hand.getCollectionRecipe(" + 1
                        + ",callback_getCollectionRecipe);");

            } else if (message.what == 5) {

                // Case 5 comes from skipPage. This local url is the page path from message.obj and
                // hides the url field for the rest of this branch.
                String url = (String) message.obj;

                // With no JSON, the path is appended to Api.BASE_URL and loaded, and the history
                // is cleared. With JSON, the string is encrypted by DESUtil and sent as the data
                // query parameter. If encrypt throws, data keeps the value it held before.
                if (TextUtils.isEmpty(jsonStr)) {

                    String s = Api.BASE_URL + url;
                    mWebView.loadUrl(s);

                    isClear = true;

                    mWebView.clearHistory();
                } else {

                    try {
                        data = DESUtil.encrypt(jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This branch builds the URL on the fixed host that bridgeFor also accepts,
                    // not on Api.BASE_URL.
                    String s = "http://app.dev.example/" + url + "?data=" + data;

                    mWebView.loadUrl(s);
                }

                mWebView.copyBackForwardList();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web1);

        // The extras are read straight into fields. A missing url extra is concatenated as the
        // text "null". That value then fails both prefixes in bridgeFor, so the bridge is removed.
        url = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");
        title = getIntent().getStringExtra("title");
        thumb = getIntent().getStringExtra("thumb");
        content = getIntent().getStringExtra("content");

        // For example, with user id 42 the URL page.html becomes page.html?fromuid=42. With no
        // stored account it becomes page.html?fromuid=0.
        if (AccountInfo.getInstance().isExist()) {
            UserInfos userInfos = AccountInfo.getInstance().loadAccount();
            url = url + "?fromuid=" + userInfos.userId;
        } else {
            url = url + "?fromuid=0";
        }

        mWebView = (X5WebView) findViewById(R.id.webview);
        mStatusBar = findViewById(R.id.m_status_bar);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        m_right_iv = (ImageView) findViewById(R.id.m_right_iv);

        // Pages opened from a banner hide the share button. Any other or missing from value keeps
        // it visible.
        if (!Utils.isEmpty(from)) {
            if (from.equals("banner")) {
                m_right_iv.setVisibility(View.GONE);
            }
        }

        // The progress bar, the settings and the chrome client all come from the X5WebView, so it
        // must be set up before the page loads.
        mWebView.setProgressBar(progressBar);
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String s) {
                // For example, "tel:12345" gives substring(4) = "12345", which is passed to the
                // dialer as "tel:12345". Dialing is left to the user, and the WebView does not
                // load the link.
                if (s.startsWith("tel")) {
                    // 执行拨打电话的操作
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + s.substring(4, s.length())));
                    startActivity(intent);

                    return true;
                } else {
                    Log.e("isRefresh1111111111", "s====" + s);
                    // flag is never changed, so this method always returns true. The WebView never
                    // follows a link by itself; each navigation below is an explicit loadUrl or is
                    // handed to another app.
                    boolean flag = true;

                    if (isRefresh) {
                        Log.e("isRefresh", "loadUrl====1111111" + s);
                        view.loadUrl(s);

                        // The date is the current time in seconds, as a string, formatted by
                        // Utils.convertDate with the pattern yyyy-MM-dd.
                        mWebView.loadUrl("javascript:$.riwise.hand.getCollectionRecipe(\"" + Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd")
                                + "\",callback_getCollectionRecipe);");
                    }

                    final PayTask task = new PayTask(Web1Activity.this);
                    // The Alipay SDK's payInterceptorWithUrl decides whether the URL is a payment
                    // that the SDK takes over. If so, its callback gives a return URL. That URL is
                    // loaded through runOnUiThread so the WebView is touched only on the UI
                    // thread, and an empty return URL is ignored.
                    boolean isIntercepted = task.payInterceptorWithUrl(s, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {

                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }

                                });
                            }

                        }
                    });

                    if (!isIntercepted) {
                        // When the SDK did not take the URL, an alipays scheme or the mobile
                        // cashier page is not opened here. The last order page in cacheUrl is
                        // reloaded instead.
                        if (s.startsWith("alipays")
                                || s.startsWith("https://mclient.alipay.com/cashier/mobilepay.htm")) {
                            view.loadUrl(cacheUrl);
                        } else if (!s.startsWith("http")) {
                            // Any other non-http scheme is offered to other apps through
                            // ACTION_VIEW. If no app handles it, the exception is printed and the
                            // current page stays.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {

                            // bridgeFor runs before loadUrl so that the jsObj bridge matches the
                            // page about to load. It is added for the app's own hosts and removed
                            // for all others.
                            bridgeFor(s);
                            view.loadUrl(s);

                            if (s.startsWith(Api.BASE_URL + "order.html")) {
                                cacheUrl = s;
                            }
                        }
                    }

                    return flag;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished, onPageCommitVisible and onPageStarted only log after calling the
                // base class.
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
        // The bridge object has to exist before bridgeFor, because that method may add it to the
        // WebView.
        myJavaScriptInterface = new JavaScriptInterface(this);
        bridgeFor(url);
        mWebView.loadUrl(url);

        m_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share button sends the activity's own title, content, thumb and from extras,
                // and the URL with fromuid appended.
                Log.e("+++++++++++++++", "title == " + title + ";content=" + content + ";url" + url + ";thumb" + thumb);

                ShareDialog shareDialog = new ShareDialog(Web1Activity.this);
                shareDialog.setTitle(title);
                shareDialog.setContent(content);
                shareDialog.setFrom(from);
                shareDialog.setUrl(url);
                shareDialog.setThumb(thumb);
                shareDialog.show();
                // The animation is set after show(). The dialog width is then widened to the
                // display width by rewriting the window's attributes.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();
                WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
                p.width = d.getWidth();
                shareDialog.getWindow().setAttributes(p);
            }
        });

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Page scripts reach jsObj only on the app's own pages; it is taken away before any other page
     * loads.
     */
    private void bridgeFor(String page) {
        // The trailing slash after Api.baseServerURL stops a longer host name that merely begins
        // with the same text from matching. The second prefix is the same fixed host used by
        // handler case 5.
        if (page.startsWith(Api.baseServerURL + "/") || page.startsWith("http://app.dev.example/")) {
            mWebView.addJavascriptInterface(myJavaScriptInterface, "jsObj");
        } else {
            mWebView.removeJavascriptInterface("jsObj");
        }
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent keyEvent) {
        Log.e("+++++++++++++++", "canGoBack=====" + mWebView.canGoBack());
        // The back key is always consumed here; other keys go to the base class. If the previous
        // history entry is the Alipay mobile cashier page, MainActivity is started instead of
        // stepping back onto it, and this activity is not finished. A null item does nothing.
        if ((KeyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {

                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();

                if (mWebBackForwardList != null) {
                    if (mWebBackForwardList.getSize() != 0) {
                        // getItemAtIndex(currentIndex - 1) is the entry that goBack would show.
                        // canGoBack() above ensures the current index is at least 1.
                        int currentIndex = mWebBackForwardList.getCurrentIndex();
                        WebHistoryItem item = mWebBackForwardList
                                .getItemAtIndex(currentIndex - 1);

                        if (item != null) {
                            if (item.getUrl().startsWith("https://mclient.alipay.com/cashier/mobilepay.htm")) {

                                Intent intent = new Intent(Web1Activity.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                mWebView.goBack();
                            }
                        }
                    }
                }

            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(KeyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("+++++++++++++++", "isBack=====");

        // Global.isBack is shared across the app. It is read and reset here, so LoginStatus runs
        // only once for each time the flag is set.
        if (Global.isBack) {
            Log.e("+++++++++++++++", "isBack=====11111111");
            LoginStatus();
            Global.isBack = false;
        }
    }

    /**
     * 设置用户信息
     */
    private void LoginStatus() {
        Log.e("+++++++++++++++", "canGoBack=====1111111");
        if (AccountInfo.getInstance().isExist()) {
            Log.e("+++++++++++++++", "canGoBack=====222222");
            UserInfos userInfos = AccountInfo.getInstance().loadAccount();

            // Only pages opened with from equal to "nutrition" also get linkWay set to "0". Unlike
            // handler case 3, this method does not call callback_new afterwards.
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("nutrition")) {
                    Log.e("+++++++++++++++", "canGoBack=====nutrition");
                    mWebView.loadUrl("javascript:localStorage.setItem(\"linkWay\",\"0\");");
                }
            }

            mWebView.loadUrl("javascript:localStorage.setItem(\"local_token\",\"" + userInfos.token + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_id\",\"" + userInfos.userId + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_login_time\",\"" + userInfos.timeCreate + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_expire_time\",\"" + userInfos.timeExpire + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_name\",\"" + userInfos.userName + "\");");
        } else {
            Log.e("+++++++++++++++", "canGoBack=====333333");
            // With no stored account, the same five localStorage keys are removed, so the page
            // cannot keep a session that has ended.
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_token\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_id\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_login_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_expire_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_name\")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code that choseAddress uses. Any other request or result goes to
        // UMShareAPI so share callbacks still reach it.
        if (requestCode == 1000 && resultCode == RESULT_OK) {

            AddrInfo result = (AddrInfo) data.getSerializableExtra("result");

            // The JSON is built by string concatenation. address joins the province, city and area
            // names and the street address with no separator, and every value is placed inside
            // double quotes.
            String seach = "{\"provinceId\":" + "\"" + result.provinceId + "\"" + ",\"cityId\":" + "\"" + result.cityId + "\"" + ",\"areaId\":" + "\"" + result.areaId + "\"" + ",\"address\":" + "\"" + result.proName + result.cityName + result.areaName + result.address + "\"" + ",\"receiver\":" + "\"" + result.receiver + "\"" + ",\"mobile\":" + "\"" + result.mobile + "\"" + ",\"mapLat\":" + "\"" + result.mapLat + "\"" + ",\"mapLon\":" + "\"" + result.mapLon + "\"}"; /* json对象编写JSON格式 */

            Log.e("111111111111", "seach2222222===" + seach);

            // The JSON text is wrapped in single quotes, so the page's callJS receives it as a
            // string rather than as an object.
            mWebView.loadUrl("javascript:callJS(" + "'" + seach + "'" + ")");
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void goBack() {

            // goBack does not navigate the WebView history. It posts case 2, which closes the
            // whole activity.
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        }

        // 用于修改手机tops颜色
        @JavascriptInterface
        public void goColor(int isShow, final String color) {

            Log.e("############", "goColor");
            // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException
            // for text it cannot parse. That exception is caught here, so a bad value leaves the
            // status bar color unchanged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mStatusBar.setBackgroundColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void AskQuestion() {

            Log.e("############", "AskQuestion");

            // The question screen is started directly from the bridge thread, without going
            // through mHandler.
            Intent intent = new Intent();
            intent.setClass(Web1Activity.this, QuestionerActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void isLogin() {
            // Which login flow runs is decided by CommonUtils.goLogin. When that flow sets
            // Global.isBack, onResume copies the new account into the page.
            CommonUtils.goLogin(Web1Activity.this);
        }

        @JavascriptInterface
        public void share(final String title, final String content, final String url, final String thumb) {

            Log.e("############", "title==" + title + ",content=" + content + ",url=" + url);

            // The title, content, url and thumb come from the page, while from is the activity's
            // own extra. The dialog is built on the UI thread and sized like the one behind the
            // share button.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog shareDialog = new ShareDialog(Web1Activity.this);
                    shareDialog.setTitle(title);
                    shareDialog.setContent(content);
                    shareDialog.setUrl(url);
                    shareDialog.setThumb(thumb);
                    shareDialog.setFrom(from);
                    shareDialog.show();
                    shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
                    WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
                    p.width = d.getWidth(); // 宽度设置为屏幕宽度
                    shareDialog.getWindow().setAttributes(p);
                }
            });

        }

        /**
         * 加载进度条
         */
        @JavascriptInterface
        public void loadProgress(boolean isLoading) {

            Log.e("############", "isLoading==" + isLoading);
            // The boolean is boxed into message.obj, and handler case 1 casts it back to Boolean.
            Message message = new Message();
            message.what = 1;
            message.obj = isLoading;
            mHandler.sendMessage(message);
        }

        /**
         * 设置用户信息
         */
        @JavascriptInterface
        public void setUserInfo() {
            // Only the case code is sent. The account is read from AccountInfo when the handler
            // runs.
            Message message = new Message();
            message.what = 3;
            mHandler.sendMessage(message);
        }

        /**
         * 刷新
         */
        @JavascriptInterface
        public void OnRefreshInfo() {

            Log.e("isRefresh1111111111", "loadUrl====2222222");
            Message message = new Message();
            message.what = 4;
            mHandler.sendMessage(message);

            Log.e("isRefresh1111111111", "loadUrl====333333");
        }

        @JavascriptInterface
        public void skipPage(String url, String json) {

            // jsonStr is written before the message is posted, so handler case 5 reads this value.
            // A null or empty json makes the handler load the path from Api.BASE_URL and clear the
            // history.
            jsonStr = json;

            Message message = new Message();
            message.what = 5;
            message.obj = url;
            mHandler.sendMessage(message);
        }

        // 用于退出到主界面
        @JavascriptInterface
        public void skipIndex() {

            Intent intent = new Intent();
            intent.setClass(Web1Activity.this, MainActivity.class);
            // The shared Global.Tag is set to "Web" before MainActivity starts. This activity is
            // not finished here.
            Global.Tag = "Web";
            startActivity(intent);
        }

        /************ 微信支付 **************/
        @JavascriptInterface
        public void weChatPay(String orderId, String totalFee,
                              String orderName, String type, String userId, String token) {

            // The order id, fee, type and token are kept in static fields of BaseApplication,
            // shared across the process. The token is stored but not sent in the form below.
            BaseApplication.orderId = orderId;
            BaseApplication.totalFee = totalFee;
            BaseApplication.type = type;
            BaseApplication.token = token;

            RequestParams params = new RequestParams();
            params.addFormDataPart("orderId", orderId);
            params.addFormDataPart("totalFee", totalFee);
            params.addFormDataPart("orderName", orderName);
            params.addFormDataPart("userId", userId);
            params.addFormDataPart("type", type);

            // The server call posts the order form to Api.wx_pay. The callback gets either a
            // response carrying the payment fields or one of two error paths.
            HttpRequestUtil.httpRequest(2, Api.wx_pay, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    Result.WeixinPayInfo data = response.responseData.Result.data;
                    // The app id is registered before sendReq. Every signing field comes from the
                    // server response, and only the package value is the fixed "Sign=WXPay".
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(Web1Activity.this, null);
                    msgApi.registerApp("YOUR_WECHAT_APP_ID");

                    PayReq request = new PayReq();
                    request.appId = data.appid;
                    request.partnerId = data.partnerid;
                    request.prepayId = data.prepayid;
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = data.noncestr;
                    request.timeStamp = data.timestamp;
                    request.sign = data.sign;

                    msgApi.sendReq(request);
                }

                @Override
                public void onFailure(int statusCode, String msg) {
                    Log.d("+++", "onFailure");
                    // onFailure and onDefeat both go to CommonUtils.onFailure. The integer status
                    // code is turned into text so it matches onDefeat's string error code.
                    CommonUtils.onFailure(Web1Activity.this, statusCode + "", msg);
                }

                @Override
                public void onDefeat(String errorCode, String msg) {
                    Log.d("+++", "onDefeat");
                    CommonUtils.onFailure(Web1Activity.this, errorCode, msg);
                }
            });
        }

        @JavascriptInterface
        public void choseAddress() {
            Intent intent = new Intent();
            intent.setClass(Web1Activity.this, ChooseAddressActivity.class);
            // The result comes back through onActivityResult with request code 1000. There the
            // chosen AddrInfo is read from the "result" extra.
            startActivityForResult(intent, 1000);
        }
    }
}
