/*
 * Shows one store product and drives its purchase actions. onCreate reads the product id, any
 * carried-in coupon and source data from the launching Intent. initView picks the user id from the
 * session, and requestDetails fetches the product, its variants, description blocks and coupons,
 * then fills the views and the fields the click handlers read. onViewClicked routes taps to login,
 * history, cart, share, variant choice, coupon choice, add-to-cart, buy and the favourite toggle;
 * most branches wait until productInfo or tagList has loaded, and many also need a non-empty
 * Api.sessid. The variant dialog's callback stores the chosen index, quantity and tags, and the
 * buy branch later turns these into the order list for SubmitOrderActivity. Products with a
 * linkoutUrl bypass the in-app cart and buy flow and open a tracked link in the browser instead.
 */
package com.jalverio.patient.activity.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.mine.CollectionRecordsActivity;
import com.jalverio.patient.dialog.ChooseParamsDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.dialog.TicketDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Base64DES;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ShareDialog.OnShareInAppListener so that the share dialog can call back into
 * onShareInApp when the user shares inside the app.
 */
public class GoodsDetailsActivity extends BaseActivity implements
        ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_ticket_ll)
    LinearLayout mTicketLl;
    @BindView(R.id.m_ticket_tv)
    TextView mTicketTv;
    @BindView(R.id.m_old_price_tv)
    TextView mOldPriceTv;
    @BindView(R.id.m_collect_tv)
    ImageView mCollectTv;
    @BindView(R.id.m_historys_iv)
    ImageView mHistorysIv;
    @BindView(R.id.m_choose_tv)
    TextView mChooseTv;
    @BindView(R.id.m_pic_ll)
    LinearLayout mPicLl;
    @BindView(R.id.m_cart_tv)
    TextView mCartTv;
    String productId;
    /**
     * Coupon id, face value and threshold. They come from the Intent, or default to the first
     * coupon in the details response, and are forwarded to SubmitOrderActivity when buying.
     */
    String couponId;
    String counponValue;
    String counponAmount;
    /**
     * When true, the buy flow closes this screen after opening the order screen. The flag is also
     * passed to the variant dialog in "buy" mode.
     */
    private boolean isFinish;
    List<ProductInfo> descList;
    List<CouponInfo> couponList;
    /**
     * Purchasable variants from the details response. choice indexes into this list, and the cart
     * branch uses a non-empty list as its sign that details have loaded.
     */
    List<ProductInfo> tagList;
    ProductInfo productInfo;
    String userId;
    /**
     * Favourite flag copied from the details response, where "1" means collected. It stays null
     * until details load, and the collect button does nothing while it is empty.
     */
    String collectState;
    List<ProductInfo> chooseItems;
    /**
     * Stays -1 until the variant dialog reports a selection. It is only read when isChoose is
     * true.
     */
    int choice = -1;
    /**
     * Dash-joined variant key, for example productId 12, productSubId 3, priceDiscount 9.9 and
     * quantity 2 give "12-3-9.9-2-1".
     */
    String productIdStr;
    boolean isChoose = false;
    /**
     * Set to the position of the last non-empty attribute title, so it ranges from 0 to 3, and
     * passed to the variant dialog.
     */
    int tagNum = 0;
    /**
     * Overwritten in onCreate by getStringExtra, so it can be null. The dialogs receive it only
     * when it is non-empty.
     */
    private String startId = "";
    /**
     * The three selected attribute values are handed back to each new variant dialog so that it
     * can show the previous choice.
     */
    private String selectTag1 = "";
    private String selectTag2 = "";
    private String selectTag3 = "";
    /**
     * Holds the last tracked outbound URL built by openUrl or onShareInApp.
     */
    private String linkOutUrl;
    /**
     * Comma-joined attribute titles built in requestDetails and passed to every variant dialog.
     */
    String choiceStr;
    String buyNumber;
    /**
     * String form of the int "sourceType" extra. When the extra is absent it becomes "2".
     */
    String sourceType;
    String shareUserId;
    /**
     * Permission checked before the share dialog opens. The same constant is requested again after
     * a refusal.
     */
    private final String PERMISSION_WRITE_EXTERNAL = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code matched in onRequestPermissionsResult to reopen the share dialog.
     */
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must happen before initView, because initView and the request callbacks write to
        // the bound views.
        ButterKnife.bind(this);
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        productId = getIntent().getStringExtra("productId");
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");
        int type=getIntent().getIntExtra("sourceType",2);
        sourceType=type+"";
        shareUserId=getIntent().getStringExtra("shareUserId");
        startId=getIntent().getStringExtra("startId");
        // Missing coupon extras become "" so that later string concatenation and isEmpty checks
        // never see null.
        if (Utils.isEmpty(couponId)) {
            couponId = "";
        }
        if (Utils.isEmpty(counponValue)) {
            counponValue = "";
        }
        if (Utils.isEmpty(counponAmount)) {
            counponAmount = "";
        }
        initView();
    }

    /**
     * Runs once from onCreate and starts the only details request.
     */
    private void initView() {
        Utils.setImage(this, mPicIv, 1.0, 1.0);
        // With no session, an empty userId is sent to the details request. Otherwise the stored
        // account's id is used.
        if (Utils.isEmpty(Api.sessid)) {
            userId = "";
        } else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        requestDetails();
    }

    /**
     * One handler serves all nine bound click targets. It builds a single Intent that only the
     * navigating branches fill in.
     */
    @OnClick({R.id.m_back_iv, R.id.m_historys_iv,
            R.id.m_shopcar_iv, R.id.m_share_iv,
            R.id.m_choose_ll, R.id.m_ticket_ll,
            R.id.m_cart_tv, R.id.m_buy_tv, R.id.m_collect_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_historys_iv:
                // Branches that need an account send the user to login and return before doing
                // anything else.
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                intent.setClass(GoodsDetailsActivity.this, CollectionRecordsActivity.class);
                // Opens CollectionRecordsActivity with extra "index" set to 1.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.m_shopcar_iv:
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                intent.setClass(GoodsDetailsActivity.this, ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.m_share_iv:
                // Sharing starts only after details have loaded, and it always passes through the
                // permission check before showDialog.
                if (productInfo != null) {
                    requestPermissions();
                }
                break;
            case R.id.m_choose_ll:
                if (productInfo != null) {
                    if (Utils.isEmpty(Api.sessid)) {
                        CommonUtils.goLogin(this);
                        return;
                    }
                    ChooseParamsDialog paramsDialog = new ChooseParamsDialog(GoodsDetailsActivity.this);
                    paramsDialog.setGoodsName(productInfo.productName);
                    paramsDialog.setCategoryId(productInfo.categoryId);
                    paramsDialog.setAttr1(productInfo.attr1Title);
                    paramsDialog.setAttr2(productInfo.attr2Title);
                    paramsDialog.setAttr3(productInfo.attr3Title);
                    if(!Utils.isEmpty(couponId)) {
                        paramsDialog.setCouponId(couponId);
                        paramsDialog.setCouponValue(counponValue);
                        paramsDialog.setCouponAmount(counponAmount);
                    }
                    paramsDialog.setSelectTag1(selectTag1);
                    paramsDialog.setSelectTag2(selectTag2);
                    paramsDialog.setSelectTag3(selectTag3);
                    paramsDialog.setTagList(tagList);
                    paramsDialog.setTagNum(tagNum);
                    paramsDialog.setChoiceStr(choiceStr);
                    paramsDialog.setFrom("params");
                    paramsDialog.setLogo(productInfo.productLogo);
                    // The callback records the choice so that a later tap on buy can skip the
                    // dialog and go straight to the order screen.
                    paramsDialog.setOnChoiceResultListenner(new ChooseParamsDialog.OnChoiceResultListenner() {
                        @Override
                        public void choiceResult(String content1, String content2, String conten3,
                                                 int i, String number) {
                            isChoose = true;
                            choice = i;
                            buyNumber = number;
                            // Built from the chosen variant, for example "12-3-9.9-2-1" for
                            // productId 12, sub id 3, price 9.9 and quantity 2.
                            productIdStr = tagList.get(i).productId + "-" + tagList.get(i).productSubId + "-" +
                                    tagList.get(i).priceDiscount + "-" + number + "-1";
                            mChooseTv.setText("选择 " + content1 + " " + content2 + " " + conten3);
                            selectTag1 = content1;
                            selectTag2 = content2;
                            selectTag3 = conten3;
                            // Replaces the min-max price range with the chosen variant's
                            // discounted price.
                            mPriceTv.setText(tagList.get(i).priceDiscount);
                        }
                    });
                    paramsDialog.show();
                    paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    Utils.setDialogFullScreen(this, paramsDialog);
                }
                break;
            case R.id.m_ticket_ll:
                if (productInfo != null) {
                    TicketDialog ticketDialog = new TicketDialog(GoodsDetailsActivity.this);
                    ticketDialog.setCategoryId(productInfo.categoryId);
                    ticketDialog.setProductId(productInfo.productId);
                    ticketDialog.setOnChooseListenner(new TicketDialog.OnChooseListenner() {
                        @Override
                        public void onChoose(String id, String value, String amount) {
                            // A coupon picked here overrides the one from the Intent or the first
                            // listed coupon, and it is what the buy branch forwards.
                            couponId = id;
                            counponAmount = amount;
                            counponValue = value;
                            mTicketTv.setText("¥" + value + "元优惠券  满" + amount + "元可用");
                        }
                    });
                    ticketDialog.show();
                    Utils.setDialogFullScreen(this, ticketDialog);
                }
                break;
            case R.id.m_cart_tv:
                // details may not be loaded yet
                if(tagList != null && tagList.size()>0){
                    if (Utils.isEmpty(Api.sessid)) {
                        CommonUtils.goLogin(this);
                        return;
                    }
                    // Link-out products open the tracked external URL instead of the in-app cart.
                    if(!TextUtils.isEmpty(productInfo.linkoutUrl)){
                        openUrl();
                        return;
                    }
                    ChooseParamsDialog paramsDialog = new ChooseParamsDialog(GoodsDetailsActivity.this);
                    paramsDialog.setGoodsName(productInfo.productName);
                    if (!TextUtils.isEmpty(startId)) {
                        paramsDialog.setStartId(startId);
                    }
                    paramsDialog.setSelectTag1(selectTag1);
                    paramsDialog.setSelectTag2(selectTag2);
                    paramsDialog.setSelectTag3(selectTag3);
                    paramsDialog.setTagList(tagList);
                    paramsDialog.setTagNum(tagNum);
                    paramsDialog.setChoiceStr(choiceStr);
                    // The "cart" mode dialog has no result listener set, so choosing a variant
                    // here does not update isChoose, choice or the price.
                    paramsDialog.setFrom("cart");
                    paramsDialog.setSourceType(sourceType);
                    paramsDialog.setShareUserId(shareUserId);
                    paramsDialog.setLogo(productInfo.productLogo);
                    paramsDialog.show();
                    paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    Utils.setDialogFullScreen(this, paramsDialog);
                }
                break;
            case R.id.m_buy_tv:
                if (productInfo != null) {
                    if (Utils.isEmpty(Api.sessid)) {
                        CommonUtils.goLogin(this);
                        return;
                    }
                    if(!TextUtils.isEmpty(productInfo.linkoutUrl)){
                        openUrl();
                        return;
                    }
                    // After a variant has been chosen through the spec row, buying goes straight
                    // to the order screen. Otherwise a "buy" mode dialog is shown.
                    if (isChoose) {
                        chooseItems = new ArrayList<>();
                        ProductInfo product = new ProductInfo();
                        // The new ProductInfo is replaced by the tagList element, so the name,
                        // category, titles and quantity below are written onto that shared list
                        // entry.
                        product = tagList.get(choice);
                        product.productName = productInfo.productName;
                        product.categoryId = productInfo.categoryId;
                        product.attr1Title = productInfo.attr1Title;
                        product.attr2Title = productInfo.attr2Title;
                        product.attr3Title = productInfo.attr3Title;
                        product.number = buyNumber;
                        chooseItems.add(product);
                        intent.setClass(GoodsDetailsActivity.this, SubmitOrderActivity.class);
                        // ArrayList is Serializable, so the whole list can travel as a single
                        // extra.
                        intent.putExtra("chooseItems", (Serializable) chooseItems);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("counponValue", counponValue);
                        intent.putExtra("counponAmount", counponAmount);
                        intent.putExtra("isFinish", isFinish);
                        intent.putExtra("sourceType",sourceType);
                        if(!TextUtils.isEmpty(shareUserId)){
                            intent.putExtra("shareUserId",shareUserId);
                        }
                        startActivity(intent);
                        // The order screen is started before this one finishes, so the user lands
                        // on it rather than on the previous screen.
                        if (isFinish) {
                            finish();
                        }
                    } else {
                        ChooseParamsDialog paramsDialog = new ChooseParamsDialog(GoodsDetailsActivity.this);
                        paramsDialog.setTagList(tagList);
                        paramsDialog.setTagNum(tagNum);
                        paramsDialog.setChoiceStr(choiceStr);
                        paramsDialog.setFinish(isFinish);
                        paramsDialog.setGoodsName(productInfo.productName);
                        paramsDialog.setCategoryId(productInfo.categoryId);
                        paramsDialog.setAttr1(productInfo.attr1Title);
                        paramsDialog.setAttr2(productInfo.attr2Title);
                        paramsDialog.setAttr3(productInfo.attr3Title);
                        paramsDialog.setSourceType(sourceType);
                        paramsDialog.setShareUserId(shareUserId);
                        if (!TextUtils.isEmpty(startId)) {
                            paramsDialog.setStartId(startId);
                        }
                        paramsDialog.setFrom("buy");
                        paramsDialog.setLogo(productInfo.productLogo);
                        paramsDialog.show();
                        paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                        Utils.setDialogFullScreen(this, paramsDialog);
                    }

                }
                break;
            case R.id.m_collect_tv:
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                // Before details load, collectState is null and the tap does nothing. "1" means
                // the product is collected and the tap removes it; any other value adds it.
                if (!Utils.isEmpty(collectState)) {
                    if (collectState.equals("1")) {
                        requestCancleCollect();
                    } else {
                        requestCollect();
                    }

                }
                break;
        }
    }

    /**
     * Removes the product from the user's favourites. On success it flips collectState to "0" and
     * shows the plain icon. onDefeat reports the server message, and onFailure leaves the state
     * unchanged.
     */
    private void requestCancleCollect() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(2, Api.storeCancleCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(GoodsDetailsActivity.this, "取消收藏成功!");
                collectState = "0";
                mCollectTv.setImageResource(R.mipmap.icon_mine_collect);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(GoodsDetailsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Mirror of requestCancleCollect. On success it sets collectState to "1" and shows the red
     * icon.
     */
    private void requestCollect() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(2, Api.storeCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(GoodsDetailsActivity.this, "收藏成功!");
                collectState = "1";
                mCollectTv.setImageResource(R.mipmap.icon_mine_collect_red);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(GoodsDetailsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Loads the product, description blocks, variants and coupons, then derives the price text,
     * the attribute summary, tagNum, the default coupon and the favourite state.
     */
    private void requestDetails() {
        // The progress indicator is dismissed by onDefeat, by onFailure and in both branches of
        // onSuccess.
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("belongTo", 1);
        HttpRequestUtil.httpRequest(2, Api.storeDetail, params, new LoginRequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(LoginResponse response) {
                productInfo = response.responseData.productInfo;
                // A null product shows a non-cancelable alert. Dismissing it through the button
                // finishes the activity, and none of the fields below are set.
                if(productInfo==null){
                    CommonUtils.dismiss(GoodsDetailsActivity.this);
                    AlertDialog.Builder alertDialog=new AlertDialog.Builder(GoodsDetailsActivity.this);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("该商品已下架");
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            GoodsDetailsActivity.this.finish();
                        }
                    });
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }else {
                    descList = response.responseData.productDescList;
                    tagList = response.responseData.productattrList;
                    couponList = response.responseData.couponList;
                    Utils.LoadPicUrl(GoodsDetailsActivity.this, Utils.UrlWithHttp(productInfo.productLogo),
                            mPicIv, "", "head");
                    mTitleTv.setText(productInfo.productName);
                    // Shows a range only when both bounds exist and differ, for example "9.9" and
                    // "19.9" give "9.9-19.9". Otherwise only the minimum is shown.
                    if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.maxPriceDiscount)
                            && !productInfo.minPriceDiscount.equals(productInfo.maxPriceDiscount)) {
                        mPriceTv.setText(productInfo.minPriceDiscount + "-" +
                                productInfo.maxPriceDiscount);
                    } else {
                        mPriceTv.setText(productInfo.minPriceDiscount);
                    }
                    mOldPriceTv.setText("¥" + productInfo.maxPriceMarket);
                    // Strikes through the market price so that it reads as the old price.
                    mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // Both strings are parsed as doubles, so "10" and "10.00" count as equal and
                    // the old price is hidden.
                    if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.minPriceMarket) &&
                            Double.parseDouble(productInfo.minPriceDiscount) == Double.parseDouble(productInfo.minPriceMarket)) {
                        mOldPriceTv.setVisibility(View.INVISIBLE);
                    } else {
                        mOldPriceTv.setVisibility(View.VISIBLE);
                    }
                    // With titles "Color" and "Size" this builds "Color,Size" and sets tagNum to
                    // 2.
                    StringBuilder chooseStr = new StringBuilder();
                    if (!Utils.isEmpty(productInfo.attr1Title)) {
                        chooseStr.append(productInfo.attr1Title);
                        tagNum = 1;
                    }
                    if (!Utils.isEmpty(productInfo.attr2Title)) {
                        chooseStr.append("," + productInfo.attr2Title);
                        tagNum = 2;
                    }
                    if (!Utils.isEmpty(productInfo.attr3Title)) {
                        chooseStr.append("," + productInfo.attr3Title);
                        tagNum = 3;
                    }
                    choiceStr=chooseStr.toString();
                    mChooseTv.setText("选择  " + chooseStr.toString());
                    // Clears earlier description views so that the image and text blocks are not
                    // duplicated if they are rebuilt.
                    mPicLl.removeAllViews();
                    // Each entry shows its image if it has one, otherwise its text. Entries with
                    // neither are skipped.
                    for (int i = 0; i < descList.size(); i++) {
                        if(!TextUtils.isEmpty(descList.get(i).descImg)) {
                            View itemView=LayoutInflater.from(GoodsDetailsActivity.this).inflate(R.layout.layout_image_adjust,null);
                            ImageView imageView=(ImageView) itemView.findViewById(R.id.image);
                            Utils.LoadPicUrl(GoodsDetailsActivity.this, descList.get(i).descImg,
                                    imageView, "", "drawable");
                            mPicLl.addView(itemView);
                        }else if (!TextUtils.isEmpty(descList.get(i).descText)){
                            TextView textView=new TextView(GoodsDetailsActivity.this);
                            textView.setText(descList.get(i).descText);
                            textView.setTextColor(getResources().getColor(R.color.title_color));
                            textView.setTextSize(14);
                            textView.setLineSpacing(10,1);
                            // The same value is applied to all four sides, so the text gets 15dp
                            // of padding on every side.
                            textView.setPadding(Utils.dip2px(GoodsDetailsActivity.this,15),
                                    Utils.dip2px(GoodsDetailsActivity.this,15),
                                    Utils.dip2px(GoodsDetailsActivity.this,15),
                                    Utils.dip2px(GoodsDetailsActivity.this,15));
                            mPicLl.addView(textView);
                        }
                    }

                    // A coupon passed in through the Intent wins. Otherwise the first listed
                    // coupon becomes the default, and with no coupons the whole coupon row is
                    // hidden.
                    if(!Utils.isEmpty(counponValue)&&!Utils.isEmpty(counponAmount)){
                        mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
                    }else {
                        if(couponList.size()>0) {
                            couponId = couponList.get(0).couponId;
                            counponValue = couponList.get(0).counponValue;
                            counponAmount = couponList.get(0).amountBench;
                            mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
                        }else {
                            mTicketLl.setVisibility(View.GONE);
                        }
                    }
                    // Stored so that the collect button knows whether the next tap removes or adds
                    // the favourite.
                    collectState = productInfo.collectState;
                    if (productInfo.collectState.equals("1")) {
                        mCollectTv.setImageResource(R.mipmap.icon_mine_collect_red);
                    } else {
                        mCollectTv.setImageResource(R.mipmap.icon_mine_collect);
                    }
                    // Link-out products get a greyed, disabled cart button, since their purchase
                    // happens outside the app.
                    if(!TextUtils.isEmpty(productInfo.linkoutUrl)){
                        mCartTv.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                        mCartTv.setEnabled(false);
                    }
                    CommonUtils.dismiss(GoodsDetailsActivity.this);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(GoodsDetailsActivity.this);
                CommonUtils.onFailure(GoodsDetailsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(GoodsDetailsActivity.this);
            }
        });
    }

    /**
     * Both refusal callbacks request the permission again. The user's answer arrives in
     * onRequestPermissionsResult, which opens the share dialog only on success.
     */
    private void requestPermissions() {
        PermissionUtils.checkPermission(this, PERMISSION_WRITE_EXTERNAL, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestPermission(GoodsDetailsActivity.this, PERMISSION_WRITE_EXTERNAL,
                        REQUEST_WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(GoodsDetailsActivity.this, PERMISSION_WRITE_EXTERNAL,
                        REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * Needs productInfo to be loaded, which the share click checks. Link-out products share the
     * tracking page with the external URL Base64DES-encoded into the url parameter; other products
     * share goods_details.html. Without a user id, the sharer is sent as fromUserId=0 or
     * fromuid=1.
     */
    private void showDialog() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(productInfo.productName);
        if(!TextUtils.isEmpty(productInfo.linkoutUrl)){
            if (CommonUtils.haveUserId()) {
                shareDialog.setUrl(Api.SHARE_URL + "share?fromUserId=" +  AccountInfo.getInstance().loadAccount().userId + "&trackType=1&trackAct=浏览&productId=" +
                        productInfo.productId +"&url="+Base64DES.encode(productInfo.linkoutUrl.getBytes()));
            } else {
                shareDialog.setUrl(Api.SHARE_URL + "share?fromUserId=0&trackType=1&trackAct=浏览&productId=" + productInfo.productId +
                        "&url="+Base64DES.encode(productInfo.linkoutUrl.getBytes()));
            }
        }else {
            if (CommonUtils.haveUserId()) {
                shareDialog.setUrl(Api.SHARE_URL + "goods_details.html?productId=" + productInfo.productId + "&typeFlag=3&appid="
                        + Api.appid + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId);
            } else {
                shareDialog.setUrl(Api.SHARE_URL + "goods_details.html?productId=" + productInfo.productId + "&typeFlag=3&appid="
                        + Api.appid + "&fromuid=1");
            }
        }
        shareDialog.setThumb(Utils.UrlWithHttp(productInfo.productLogo));
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // Makes the share dialog as wide as the default display.
        lp.width = display.getWidth(); //设置宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    showDialog();
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }

    /**
     * Forwards activity results to UMShareAPI so that the share SDK receives the results of the
     * screens it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens SharePatientActivity with the ShareInfo serialized to JSON in the "text" extra.
     * Link-out products get stype "10" plus the tracked URL, and other products get stype "5".
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(GoodsDetailsActivity.this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = productId;
        // Reads the stored account's userId without checking the session first.
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(productInfo.productLogo);
        shareInfo.brief = productInfo.productName;
        shareInfo.belongTo = productInfo.belongTo;
        if(!TextUtils.isEmpty(productInfo.linkoutUrl)){
            if (CommonUtils.haveUserId()) {
                linkOutUrl = Api.SHARE_URL + "share?fromUserId=" +  AccountInfo.getInstance().loadAccount().userId + "&trackType=1&productId=" +
                        productInfo.productId +"&url="+Base64DES.encode(productInfo.linkoutUrl.getBytes());
            } else {
                linkOutUrl = Api.SHARE_URL + "share?fromUserId=0&trackType=1&productId=" + productInfo.productId +
                        "&url="+Base64DES.encode(productInfo.linkoutUrl.getBytes());
            }
            shareInfo.stype = "10";
            shareInfo.linkoutUrl = linkOutUrl;
        }else {
            shareInfo.stype = "5";
        }
        String json = new Gson().toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }

    /**
     * Callers invoke this only when productInfo.linkoutUrl is non-empty. It builds the tracked
     * share URL, using fromUserId=0 when there is no user id, and hands it to ACTION_VIEW so that
     * another app opens it.
     */
    private void openUrl(){
        if (CommonUtils.haveUserId()) {
            linkOutUrl = Api.SHARE_URL + "share?fromUserId=" +  AccountInfo.getInstance().loadAccount().userId + "&trackType=1&trackAct=浏览&productId=" +
                    productInfo.productId +"&url="+Base64DES.encode(productInfo.linkoutUrl.getBytes());
        } else {
            linkOutUrl = Api.SHARE_URL + "share?fromUserId=0&trackType=1&trackAct=浏览&productId=" + productInfo.productId +
                    "&url="+Base64DES.encode(productInfo.linkoutUrl.getBytes());
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(linkOutUrl));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }
}
