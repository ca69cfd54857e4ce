/*
 * Shows one shared recommendation. onCreate reads the share, start and sharing-user ids from the
 * launching Intent, logs a view event, wires the form controls and then fetches the share detail.
 * That response fills the title and creation time, then either requests the linked product (type
 * "1") or reveals the sign-up form (type "2"). It renders the body as a stack of image and text
 * views, or as HTML in the web view when there is no item list. The buy button hands the product
 * and ids to GoodsDetailsActivity; the sign-up button validates the form and posts it with sexId
 * and birthdayString.
 */
package com.jalverio.patient.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.dialog.ChooseDataDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.StartkitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * The bound fields below are filled by ButterKnife.bind in onCreate, so none of them may be
 * touched before that call.
 */
public class RecommendDetailActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chanpin)
    LinearLayout chanpin;
    @BindView(R.id.baoming)
    LinearLayout baoming;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.goods_max_money)
    TextView goodsMaxMoney;
    @BindView(R.id.goods_min_money)
    TextView goodsMinMoney;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_price_show)
    LinearLayout mPriceShow;
    @BindView(R.id.wbContent)
    X5WebView wbContent;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.man_check)
    RadioButton manCheck;
    @BindView(R.id.woman_check)
    RadioButton womanCheck;
    @BindView(R.id.time)
    TextView time;

    /**
     * Set only by the detail response; the buy and sign-up handlers read productId, shareId and
     * startId from it, so both depend on getDetail having returned a share.
     */
    private StartkitInfo startkitInfo;
    /**
     * Assigned only when the product's belongTo is empty or contains "1"; otherwise it stays unset
     * and the product card is hidden.
     */
    private ProductInfo productInfo;
    /**
     * Taken from the launching Intent: shareId keys the detail request, startId goes to tracking
     * and the goods page, and shareUserId is forwarded to the goods page only when non-empty.
     */
    private String shareId;
    private String startId;
    private String shareUserId;
    private ChooseDataDialog dataDialog;
    /**
     * Null until a date is picked in dataDialog; the sign-up check treats null or empty as missing
     * and asks for a birth date.
     */
    private String birthdayString;
    /**
     * Posted as "gender"; starts as "1", the same code the radio listener assigns for man_check,
     * and becomes "0" when woman_check is chosen.
     */
    private String sexId=new String("1");
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind so the bound views exist, and the Intent
        // ids must be read before startKitTrack, which sends startId.
        super.onCreate(savedInstanceState);
        // Resizes the layout when the keyboard opens and keeps the keyboard hidden when the screen
        // first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_recommended_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        shareId=getIntent().getStringExtra("shareId");
        startId=getIntent().getStringExtra("startId");
        shareUserId=getIntent().getStringExtra("shareUserId");
        // Uses the stored account name in the tracked action text when one is present, otherwise a
        // generic label; both cases are logged with status 8.
        if(AccountInfo.getInstance().loadAccount()!=null&&!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().name)){
            startKitTrack(AccountInfo.getInstance().loadAccount().name+" 已浏览",8);
        }else {
            startKitTrack("浏览",8);
        }

        initView();
        getDetail();
        mBackgroudLl.setFocusable(true);

    }


    /**
     * Posts shareId to the startkit detail endpoint; every part of the page except the sign-up
     * form and tracking is driven from this one response.
     */
    private void getDetail() {
        RequestParams params=new RequestParams();
        params.addFormDataPart("shareId",shareId);
        HttpRequestUtil.httpRequest(2, Api.startkitDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess( LoginResponse loginResponse) {
                startkitInfo = loginResponse.responseData.startkitShare;
                if (startkitInfo != null) {
                    title.setText(startkitInfo.title);
                    // timeCreate is divided by 1000 and passed as a string, so convertDate
                    // receives seconds; e.g. 12345000 becomes "12345".
                    time.setText(Utils.convertDate(startkitInfo.timeCreate / 1000 + "", "yyyy年MM月dd日 HH:mm:ss"));
                    // productType "1" with a non-empty productId triggers a second request for the
                    // product card, "2" reveals the sign-up form, and any other value shows
                    // neither.
                    if (startkitInfo.productType != null && startkitInfo.productType.equals("1")) {
                        if (startkitInfo != null && !TextUtils.isEmpty(startkitInfo.productId)) {
                            getGoodsDetail(startkitInfo.productId);
                        }
                    } else if (startkitInfo.productType != null && startkitInfo.productType.equals("2")) {
                        baoming.setVisibility(View.VISIBLE);
                    }
                    // Each item becomes one view appended to content: an image when descImg is
                    // set, otherwise a text view when descText is set; an item with neither adds
                    // nothing. The web view is used only when the list is null or empty.
                    if (startkitInfo.startkitShareListList != null && startkitInfo.startkitShareListList.size() > 0) {
                        for (int i = 0; i < startkitInfo.startkitShareListList.size(); i++) {
                            if (!TextUtils.isEmpty(startkitInfo.startkitShareListList.get(i).descImg)) {
                                ImageView imageView = new ImageView(RecommendDetailActivity.this);
                                Utils.LoadPicUrl(RecommendDetailActivity.this, startkitInfo.startkitShareListList.get(i).descImg, imageView, "", "pic");
                                // Full width with height following the image, and adjustViewBounds
                                // lets the view size track the picture's ratio.
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                content.addView(imageView);
                            } else if (!TextUtils.isEmpty(startkitInfo.startkitShareListList.get(i).descText)) {
                                TextView textView = new TextView(RecommendDetailActivity.this);
                                textView.setText(startkitInfo.startkitShareListList.get(i).descText);
                                textView.setTextColor(getResources().getColor(R.color.title_color));
                                textView.setTextSize(14);
                                textView.setLineSpacing(10, 1);
                                // 15dp padding on every side, converted to pixels for the current
                                // screen density.
                                textView.setPadding(Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15));
                                content.addView(textView);
                            }
                            // Runs after each append so the scroll position returns to the top
                            // while the list grows.
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }else if (startkitInfo.detailedDesc != null) {
                        wbContent.setVisibility(View.VISIBLE);
                        setWebView(startkitInfo.detailedDesc);
                    }
                }
            }

            // Both failure callbacks show the error message; the page stays unfilled.
            @Override
            public void onFailure(int errorCode,  String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, errorCode+"", msg);
            }

            @Override
            public void onDefeat( String code,  String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, code, msg);
            }
        });
    }

    /**
     * Requests the product by id with the app id and belongTo 1; the card is filled only on a
     * matching product, and a reported error shows a message and hides the card.
     */
    private void getGoodsDetail( String id) {
        RequestParams params=new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId", id);
        params.addFormDataPart("belongTo", 1);
        HttpRequestUtil.httpRequest(2, Api.storeDetail, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess( LoginResponse loginResponse) {
                if(loginResponse.responseData.productInfo!=null){
                    // A non-empty belongTo without "1" hides the card, while an empty one is
                    // treated as a match; e.g. "2" hides, "1,2" and "" show.
                    if(!TextUtils.isEmpty(loginResponse.responseData.productInfo.belongTo)&&!loginResponse.responseData.productInfo.belongTo.contains("1")){
                        chanpin.setVisibility(View.GONE);
                    }else {
                        chanpin.setVisibility(View.VISIBLE);
                        productInfo=loginResponse.responseData.productInfo;
                        Utils.LoadPicUrl(RecommendDetailActivity.this,productInfo.productLogo,goodsImage,"","pic");
                        goodsTitle.setText(productInfo.productName);
                        goodsMinMoney.setText("¥"+productInfo.minPriceDiscount);
                        goodsMaxMoney.setText("¥"+productInfo.maxPriceMarket);
                        // When the discount minimum equals the market maximum, e.g. both "99", the
                        // price block is hidden; if either is empty it stays visible.
                        if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.maxPriceMarket) && productInfo.minPriceDiscount.equals(productInfo.maxPriceMarket)) {
                            mPriceShow.setVisibility(View.GONE);
                        }
                    }
                }else {
                    chanpin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDefeat( String code,  String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, code, msg);
                chanpin.setVisibility(View.GONE);
            }

            // Left empty, so on this path the card keeps whatever visibility the layout gave it.
            @Override
            public void onFailure(int errorCode,  String msg) {

            }
        });

    }

    /**
     * Sets the title and wires the sex and birthday inputs; their listeners write sexId and
     * birthdayString, which inJoin reads later.
     */
    private void initView() {

        mTitleTv.setText("推荐详情");
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves sexId unchanged.
                switch (i) {
                    case R.id.man_check:
                        sexId = "1";
                        break;
                    case R.id.woman_check:
                        sexId = "0";
                        break;
                }
            }
        });
        dataDialog = new ChooseDataDialog(RecommendDetailActivity.this);
        dataDialog.setTitle("选择生日");
        dataDialog.setIssetdata(true);
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick( String year,  String month,  String day) {
                // Joined as year-month-day with the parts exactly as the dialog supplies them, so
                // no padding is added before it is posted as birthDayStr.
                birthdayString = year + "-" + month + "-" + day;
                birthday.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.birthday, R.id.buy,R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.birthday:
                // Opens the date dialog anchored to the background layout.
                dataDialog.showAsDropDown(mBackgroudLl);
                break;
            case R.id.buy:
                // Sends productId from the loaded share, startId and sourceType 1 to the goods
                // page; shareUserId is added only when present.
                Intent intent=new Intent(RecommendDetailActivity.this,GoodsDetailsActivity.class);
                intent.putExtra("productId",startkitInfo.productId);
                intent.putExtra("startId",startId);
                intent.putExtra("sourceType",1);
                if(!TextUtils.isEmpty(shareUserId)){
                    intent.putExtra("shareUserId",shareUserId);
                }
                startActivity(intent);
                break;
            case R.id.sure:
                // Checks run in the order name, phone, birthday and stop at the first empty one
                // with a toast; the phone text is only checked for being non-empty.
                if(TextUtils.isEmpty(name.getText().toString())){
                    ToastUtil.show(RecommendDetailActivity.this,"请输入姓名");
                }else if(TextUtils.isEmpty(phone.getText().toString())){
                    ToastUtil.show(RecommendDetailActivity.this,"请输入手机号");
                }else if(TextUtils.isEmpty(birthdayString)){
                    ToastUtil.show(RecommendDetailActivity.this,"请选择出生日期");
                }else {
                    inJoin();
                }
                break;
        }
    }

    /**
     * Posts the form with shareId and startId taken from the loaded share rather than the Intent,
     * plus the current account's userId. On success it shows the server message, logs a status 2
     * track with the entered name, and closes the screen.
     */
    private void inJoin() {
        if(AccountInfo.getInstance().loadAccount()==null){
            CommonUtils.goLogin(this);
            return;
        }
        RequestParams params=new RequestParams();
        params.addFormDataPart("shareId",startkitInfo.shareId);
        params.addFormDataPart("startId",startkitInfo.startId);
        params.addFormDataPart("name",name.getText().toString());
        params.addFormDataPart("mobile",phone.getText().toString());
        params.addFormDataPart("birthDayStr",birthdayString);
        params.addFormDataPart("gender",sexId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.inJoinStartkit, params, new LoginRequestCallback() {
            @Override
            public void onSuccess( LoginResponse loginResponse) {
                ToastUtil.show(RecommendDetailActivity.this,loginResponse.message);
                startKitTrack(name.getText().toString()+" 报名成功",2);
                finish();
            }

            @Override
            public void onFailure(int errorCode,  String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, errorCode+"", msg);
            }

            @Override
            public void onDefeat( String code,  String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, code+"", msg);
            }
        });
    }

    /**
     * Posts a tracking record with the Intent's startId, the current userId, the action text and a
     * numeric status when an account is stored; every outcome is ignored, so tracking never
     * affects the page.
     */
    private void startKitTrack( String startAct,int startStatus) {
        if(AccountInfo.getInstance().loadAccount()==null){
            return;
        }
        RequestParams params=new RequestParams();
        params.addFormDataPart("startId",startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct",startAct);
        params.addFormDataPart("startStatus",startStatus);
        HttpRequestUtil.httpRequest(2, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {

            }

            @Override
            public void onFailure(int errorCode,  String msg) {

            }

            @Override
            public void onDefeat( String code,  String msg) {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so its share callbacks receive them.
        UMShareAPI.get( RecommendDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 配置webview
     */
    private void setWebView( String content) {
        // Enables JavaScript and pinch zoom without on-screen buttons, and the default
        // WebViewClient keeps link navigation inside this web view.
        wbContent.getSettings().setJavaScriptEnabled(true);
        // 支持缩放，是下面那个的前提。
        wbContent.getSettings().setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        wbContent.getSettings().setDisplayZoomControls(false);
        wbContent.setWebChromeClient(new WebChromeClient());
        wbContent.setWebViewClient(new WebViewClient());
        wbContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wbContent.getSettings().setDefaultTextEncodingName("UTF-8");

        wbContent.getSettings().setBlockNetworkImage(false);
        // Mixed content mode exists only from Lollipop on; here it lets http resources load inside
        // the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wbContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }



        // Loaded with a null base URL, so relative links in the HTML have no base to resolve
        // against.
        wbContent.loadDataWithBaseURL(null, getHtmlData(content), "text/html",  "UTF-8", null);
    }

    /**
     * 为带 class 的图片设置自适应宽高属性
     */
    private String getNewContent( String htmltext) {
        // Only img tags with a non-empty class get the sizing attributes; others are left as they
        // are. The whole parsed document is re-serialized, so jsoup adds html, head and body
        // wrappers.
        org.jsoup.nodes.Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (org.jsoup.nodes.Element element : elements) {
            if (element.className() != null && element.className().length() > 0) {
                element.attr("max-width", "100%").attr("width", "auto").attr("height", "auto");
            }
        }
        return doc.toString();
    }

    /**
     * 把内容包装成完整的html
     */
    private String getHtmlData( String bodyHTML) {
        // The viewport fixes the width to the device and blocks user scaling, and the style caps
        // every image at the page width while keeping its ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        // bodyHTML is inserted as is, with no escaping.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
