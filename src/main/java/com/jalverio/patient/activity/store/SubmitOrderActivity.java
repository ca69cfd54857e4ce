/*
 * Runs the confirm-order screen. It reads the chosen items and an optional coupon from the
 * launching intent, then totals the goods. It also builds the encoded product strings that every
 * server request reuses. Callbacks for the default address, best coupon, delivery fee and
 * product-validation requests update shared fields such as amount, deliveryAmount, couponValue and
 * the address, and each of them calls dealDiscount to recompute the payable amount from those
 * fields. Submitting posts the order; the outcome reaches the pay-status screen through the
 * inherited pay callback or an EventBus RefreshEvent. EventBus registration in onCreate is paired
 * with unregistering in onDestroy.
 */
package com.jalverio.patient.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.PayActivity;
import com.jalverio.patient.activity.mine.ChooseAddressActivity;
import com.jalverio.patient.adapter.OrderGoodsAdapter;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.dialog.InvoiceDialog;
import com.jalverio.patient.dialog.PayGoodsDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.listener.OnStatusListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends PayActivity, which supplies the pay(...) method that Pay wraps.
 */
public class SubmitOrderActivity extends PayActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_sumbit_price_tv)
    TextView mSumbitPriceTv;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.m_userinfo_tv)
    TextView mUserinfoTv;
    @BindView(R.id.m_store_name_tv)
    TextView mStoreNameTv; //商店名称
    @BindView(R.id.m_goods_lv)
    ListViewForScrollView mGoodsLv;  //商品列表
    @BindView(R.id.m_delivery_tv)
    TextView mDeliveryTv;  //配送费
    @BindView(R.id.m_delivery_ll)
    LinearLayout mDeliveryLl;
    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;  //共计几件商品
    @BindView(R.id.m_total_price_tv)
    TextView mTotalPriceTv;  //付款总金额
    @BindView(R.id.m_discount_num_tv)
    TextView mDiscountNumTv; //优惠券个数
    @BindView(R.id.m_discount_price_tv)
    TextView mDiscountPriceTv;  //优惠券价格
    @BindView(R.id.m_discount_ll)
    LinearLayout mDiscountLl;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.tvInvoiceInfo)
    TextView tvInvoiceInfo; //发票信息
    @BindView(R.id.switchButton)
    SwitchButton switchButton;

    /**
     * Filled either from the default address or from the address picker. An empty address blocks
     * submitting.
     */
    String address;
    String receiver;
    String mobile;
    List<AddrInfo> addrList;
    /**
     * totalAmount is goods plus delivery as a string. payAmount is what gets charged after the
     * coupon, and it never goes below "0".
     */
    String totalAmount;
    String payAmount;
    /**
     * Order amount taken from the commit response. It is reused as the totalprice extra on every
     * pay-status intent.
     */
    float tmoney;
    /**
     * Coupon value and coupon threshold, as strings from the launching intent. initView reads them
     * only when couponId is non-empty.
     */
    String counponValue;
    String counponAmount;
    String deliveryFee;
    /**
     * Set to true when a delivery fee request fails, and back to false on a later success. While
     * it is true, submit shows a message instead of committing.
     */
    boolean deliveryFeeFailed;
    boolean shoppingFlag;
    List<ProductInfo> items;
    String couponId;
    /**
     * Comma-joined categoryId-productId-subtotal entries. They are sent to the coupon request and
     * to the coupon picker.
     */
    String categoryId;
    CouponInfo coupon;
    /**
     * Becomes true when any validated product comes back flagged, and then submit is disabled.
     * Only a click on the address row resets it to false.
     */
    boolean isSale = false;
    /**
     * These are the three inputs to dealDiscount. Each callback that changes one of them
     * recomputes payAmount from all three.
     */
    float amount = 0f;
    float deliveryAmount = 0f;
    float couponValue = 0f;
    /**
     * productIds is a plain comma list of product IDs for validation. productIdStr carries the
     * richer per-item encoding sent with the delivery fee and commit requests.
     */
    String productIds;
    int number = 0;
    String productIdStr;
    OrderGoodsAdapter goodsAdapter;
    List<ProductInfo> flagList;
    /**
     * A null value means no invoice, and the commit is then sent with openInvoice false.
     */
    InvoiceDialog.InvoiceInfo mInvoiceInfo; //发票信息

    String message;
    String provinceId;
    String cityId;
    String areaId;

    /**
     * Kept from the commit response because the WeChat result arrives later as an event that
     * carries no order data.
     */
    String orderVoId;
    String orderVoName;
    /**
     * Set only by the pay-method dialog, to "1" or "2". On the zero-amount and switch-checked
     * paths it keeps whatever value it had before.
     */
    String payType;
    /**
     * When true, the screen finishes after a successful payment. It is also forwarded to the
     * pay-status screen.
     */
    private boolean isFinish;

    /**
     * A non-empty value makes a successful commit send a tracking record. It is also forwarded to
     * the pay-status screen.
     */
    private String mStartId = "";

    String sourceType;
    String shareUserId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(SubmitOrderActivity.this, true);
        // Registering here lets onRefreshEvent receive payment results. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initView iterates this list directly, so the intent must carry a non-null "chooseItems"
        // list.
        items = (List<ProductInfo>) getIntent().getSerializableExtra("chooseItems");
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        mStartId = getIntent().getStringExtra("startId");

        sourceType = getIntent().getStringExtra("sourceType");
        // A missing or empty source type falls back to "2" before it is sent with the commit.
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "2";
        }
        shareUserId = getIntent().getStringExtra("shareUserId");
        shoppingFlag = getIntent().getBooleanExtra("shoppingFlag", false);
        // Must run after the fields above are read, because initView uses items, couponId and the
        // coupon strings.
        initView();
    }

    /**
     * Totals the goods, builds the three encoded strings, applies the intent's coupon and then
     * starts the three startup requests. For example, item A (productId p1, sub s1, priceDiscount
     * "9.5", number "2") and item B (p2, s2, "3", "1") give amount 22.0, number 3 and productIdStr
     * "p1-s1-9.5-2-1,p2-s2-3-1-1".
     */
    private void initView() {
        mTitleTv.setText("确认订单");
        goodsAdapter = new OrderGoodsAdapter(this);
        goodsAdapter.setItems(items);
        mGoodsLv.setAdapter(goodsAdapter);
        for (int i = 0; i < items.size(); i++) {
            // number and priceDiscount are strings. A non-numeric value makes parseInt or
            // parseFloat throw and stops the screen from starting.
            amount += Integer.parseInt(items.get(i).number) * Float.parseFloat(items.get(i).priceDiscount);
            number += Integer.parseInt(items.get(i).number);
            // The first item starts the string and every later item is appended after a comma. The
            // same pattern builds categoryId and productIds below.
            if (Utils.isEmpty(productIdStr)) {
                productIdStr = items.get(i).productId + "-"
                        + items.get(i).productSubId + "-"
                        + items.get(i).priceDiscount + "-"
                        + items.get(i).number + "-" + "1";
            } else {
                productIdStr += "," + items.get(i).productId + "-"
                        + items.get(i).productSubId + "-"
                        + items.get(i).priceDiscount + "-"
                        + items.get(i).number + "-" + "1";
            }
            if (Utils.isEmpty(categoryId)) {
                // The subtotal is a float product, so item A above contributes "c1-p1-19.0".
                categoryId = items.get(i).categoryId + "-" + items.get(i).productId + "-" +
                        Float.parseFloat(items.get(i).priceDiscount) * Integer.parseInt(items.get(i).number);
            } else {
                categoryId += "," + items.get(i).categoryId + "-" + items.get(i).productId + "-" +
                        Float.parseFloat(items.get(i).priceDiscount) * Integer.parseInt(items.get(i).number);
            }
            if (Utils.isEmpty(productIds)) {
                productIds = items.get(i).productId;
            } else {
                productIds += "," + items.get(i).productId;
            }
        }

        // Holds goods only at this point. The delivery fee callback later replaces it with goods
        // plus delivery.
        totalAmount = amount + "";
        mNumberTv.setText("共" + number + "件商品");
        mTotalPriceTv.setText(Utils.setFormat("#.##", totalAmount));

        payAmount = totalAmount;
        // The intent's coupon applies only when couponId is non-empty and the goods strictly
        // exceed the threshold. The && keeps counponAmount unparsed when there is no coupon. With
        // amount 22, threshold "20" and value "5", payAmount becomes "17.0".
        if (!Utils.isEmpty(couponId) && amount > Float.parseFloat(counponAmount)) {
            couponValue = Float.parseFloat(counponValue);
            payAmount = "" + (amount - couponValue);
            mDiscountPriceTv.setText("-  ¥" + couponValue);
            // A coupon worth at least the goods clamps the payable to "0" and disables the switch.
            if (Float.parseFloat(payAmount) <= 0) {
                payAmount = "0";
                switchButton.setEnabled(false);
            } else {
                switchButton.setEnabled(true);
            }
        }

        // Shows the raw string for now. dealDiscount reformats it once any callback arrives.
        mSumbitPriceTv.setText("¥" + payAmount);

        // The three requests are issued back to back. Their callbacks may finish in any order, so
        // each one that changes a price input calls dealDiscount instead of adjusting payAmount
        // itself.
        requestScore();
        requestAddr();
        requestCoupon();
    }

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * With amount 22, deliveryAmount 6 and couponValue 5, payAmount becomes "23" after formatting.
     */
    private void dealDiscount(float amount, float couponValue, float deliveryAmount) {
        payAmount = Utils.setFormat("#.##", "" + (amount + deliveryAmount - couponValue));
        // Zero or a negative result is stored as "0". That exact value is what the submit handler
        // checks to choose the no-payment dialog.
        if (Float.parseFloat(payAmount) <= 0) {
            payAmount = "0";
            switchButton.setEnabled(false);
        } else {
            switchButton.setEnabled(true);
        }
        mSumbitPriceTv.setText("¥ " + Utils.setFormat("#.##", payAmount));

    }

    @OnClick({R.id.back_iv, R.id.m_addr_ll, R.id.m_discount_ll, R.id.m_submit_tv, R.id.m_choice_iv})
    public void onViewClicked(View view) {
        // One intent object is shared by the branches that start another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_addr_ll:
                //请选择地址
                isSale = false;
                intent.setClass(this, ChooseAddressActivity.class);
                // Request code 1000 marks the address picker. onActivityResult treats any other
                // code as a coupon result.
                startActivityForResult(intent, 1000);
                break;
            case R.id.m_discount_ll:
                //进入选择优惠券列表
                intent.setClass(this, ChooseTicketActivity.class);
                // The picker receives the current category encoding and coupon so it can offer
                // only matching coupons.
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("couponId", couponId);
                startActivityForResult(intent, 2000);
                break;
            case R.id.m_submit_tv:
                // Submit needs a chosen address and a delivery fee that did not fail. Otherwise it
                // only shows a message.
                if (Utils.isEmpty(address)) {
                    ToastUtil.show(this, "请先选择收货地址!");
                } else if (deliveryFeeFailed) {
                    ToastUtil.show(this, "配送费获取失败，请重新选择收货地址!");
                } else {
                    message = mMessageEt.getText().toString();
                    // With the switch checked, the order is committed as "pay" without asking for
                    // a method. The commit callback then opens PaidActivity instead of paying.
                    if (switchButton.isChecked()) {
                        requestCommit("pay");
                    } else {
                        message = mMessageEt.getText().toString();
                        // An exact "0" payable, produced by the clamping in initView or
                        // dealDiscount, opens a confirmation dialog that commits as "noPay".
                        if (Float.parseFloat(payAmount) == 0) {
                            PayGoodsDialog dialog = new PayGoodsDialog(this);
                            dialog.setCouponValue(couponValue + "");
                            dialog.setOnStatusListenner(new OnStatusListenner() {
                                @Override
                                public void status(String status, int number) {
                                    requestCommit("noPay");
                                }

                            });
                            dialog.show();
                        } else {
                            ChoosePayDialog payDialog = new ChoosePayDialog(this);
                            payDialog.setStatus("pay");
                            payDialog.setPayMoney(Utils.setFormat("#.##", payAmount));
                            // The chosen method is stored in payType before committing, because
                            // the commit callback reads it to pick the payment channel.
                            payDialog.setOnChooseListenner(new OnChooseListenner() {
                                @Override
                                public void chooseTime(String status) {
                                    //选择支付方式 1 支付宝 2 微信
                                    payType = status;
                                    requestCommit("pay");
                                }

                                @Override
                                public void chooseAddress(boolean isCity, String proviceStr, String cityStr) {

                                }
                            });
                            payDialog.show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Wraps the inherited pay call. Whatever the outcome, it opens the pay-status screen with the
     * order details captured in the callback.
     */
    private void Pay(final String order_id, final String orderName, final float tmoney, int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean success) {
                final Intent intent = new Intent(SubmitOrderActivity.this, PayStatusActivity.class);
                if (success) {
                    ToastUtil.show(SubmitOrderActivity.this, "支付成功!");
                    intent.putExtra("status", "success");
                } else {
                    // A failed payment drops the coupon and recomputes the price, so any retry
                    // from this screen is priced without a discount.
                    couponId = "";
                    couponValue = 0f;
                    mDiscountPriceTv.setText("");
                    dealDiscount(amount, couponValue, deliveryAmount);
                    intent.putExtra("status", "failed");
                }
                intent.putExtra("payType", "alipay");
                intent.putExtra("totalprice", tmoney + "");
                intent.putExtra("orderId", order_id);
                intent.putExtra("orderVoName", orderVoName);
                intent.putExtra("orderType", "10");
                intent.putExtra("isFinish", isFinish);
                if (!TextUtils.isEmpty(mStartId)) {
                    intent.putExtra("startId", mStartId);
                }
                startActivity(intent);

                // The screen closes only when the launching intent asked for it. Otherwise the
                // user can return to this order screen.
                if (isFinish) {
                    finish();
                }
            }
        });
    }

    /**
     * Receives RefreshEvent from EventBus. Only "wxpaysuccess" and "wxpayfail" are handled, and
     * other types are ignored. Because the event carries no order data, it relies on orderVoId,
     * orderVoName and tmoney having been stored by the commit callback.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        final Intent intent = new Intent(this, PayStatusActivity.class);
        if (event.getType().equals("wxpaysuccess")) {
            ToastUtil.show(SubmitOrderActivity.this, "支付成功!");
            intent.putExtra("status", "success");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", tmoney + "");
            intent.putExtra("orderId", orderVoId);
            intent.putExtra("orderVoName", orderVoName);
            intent.putExtra("orderType", "10");
            if (!TextUtils.isEmpty(mStartId)) {
                intent.putExtra("startId", mStartId);
            }
            intent.putExtra("isFinish", isFinish);
            startActivity(intent);
            if (isFinish) {
                finish();
            }
        } else if (event.getType().equals("wxpayfail")) {
            // This mirrors the failure branch of Pay: the coupon is cleared and the price
            // recomputed. This path never finishes the screen.
            couponId = "";
            couponValue = 0f;
            mDiscountPriceTv.setText("");
            dealDiscount(amount, couponValue, deliveryAmount);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", tmoney + "");
            intent.putExtra("orderId", orderVoId);
            intent.putExtra("orderVoName", orderVoName);
            intent.putExtra("orderType", "10");
            if (!TextUtils.isEmpty(mStartId)) {
                intent.putExtra("startId", mStartId);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                AddrInfo addrInfo = (AddrInfo) data.getSerializableExtra("result");
                mEmptyTv.setVisibility(View.GONE);
                mAddrTv.setVisibility(View.VISIBLE);
                mUserinfoTv.setVisibility(View.VISIBLE);
                receiver = addrInfo.receiver;
                mobile = addrInfo.mobile;
                // The region names and street are joined without separators to form the display
                // and commit address.
                address = addrInfo.proName + addrInfo.cityName + addrInfo.areaName + addrInfo.address;
                provinceId = addrInfo.provinceId;
                cityId = addrInfo.cityId;
                areaId = addrInfo.areaId;
                mAddrTv.setText(address);
                mUserinfoTv.setText(receiver + "      " + mobile);
                // provinceId, cityId and areaId are assigned above first, because
                // requestDeliveryFee reads cityId and areaId from the fields.
                requestDeliveryFee(addrInfo.provinceId);
                requestValidate(addrInfo.proName, addrInfo.cityName);
            } else {
                Log.e("##############", "!!!!!!!!!!!!");
                // Any result code other than 1000 lands here and is read as a coupon result, which
                // must carry a status extra. "success" applies the returned coupon; anything else
                // removes the current one.
                if (data.getStringExtra("status").equals("success")) {
                    CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("result");
                    couponId = couponInfo.couponId;
                    Log.e("##############", "couponId==" + couponId);
                    couponValue = Float.parseFloat(couponInfo.counponValue);
                    mDiscountPriceTv.setText("-  ¥" + couponInfo.counponValue);
                    dealDiscount(amount, couponValue, deliveryAmount);
                } else {
                    couponId = "";
                    couponValue = 0f;
                    mDiscountPriceTv.setText("");
                    dealDiscount(amount, couponValue, deliveryAmount);
                }
            }
        }
    }

    /**
     * Checks the products against the chosen province and city. The response flags are mapped
     * productId → flag for the adapter to show. If any flag is true, submit is disabled and
     * greyed. The failure handlers are empty, so submit keeps its previous state.
     */
    private void requestValidate(String proName, String cityName) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("productIdStr", productIds);
        params.addFormDataPart("provinceName", proName);
        params.addFormDataPart("cityName", cityName);
        HttpRequestUtil.httpRequest(2, Api.validateProduct,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        flagList = response.responseData.flagList;
                        HashMap<String, Boolean> map = new HashMap<>();
                        map.clear();
                        for (int i = 0; i < flagList.size(); i++) {
                            map.put(flagList.get(i).productId, flagList.get(i).flag);
                            if (flagList.get(i).flag) {
                                isSale = true;
                            }
                        }

                        if (isSale) {
                            mSubmitTv.setEnabled(false);
                            mSubmitTv.setBackgroundResource(R.color.backgroud_home);
                        } else {
                            mSubmitTv.setEnabled(true);
                            mSubmitTv.setBackgroundResource(R.color.pink_txt_color);
                        }
                        goodsAdapter.setHashMap(map);
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int e, String message) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    /**
     * Asks the server for a coupon matching categoryId. A returned coupon replaces any coupon
     * taken from the intent. When none is returned, couponId is cleared, and couponValue only
     * changes when an ID is present.
     */
    private void requestCoupon() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("cId", categoryId);
        HttpRequestUtil.httpRequest(2, Api.orderCoupon,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        coupon = response.responseData.coupon;
                        if (coupon == null) {
                            couponId = "";
                        } else {
                            couponId = coupon.couponId;
                        }

                        if (!Utils.isEmpty(couponId)) {
                            // The threshold check from initView is not repeated here. The server's
                            // coupon value is subtracted as is.
                            couponValue = Float.parseFloat(coupon.counponValue);
                            mDiscountPriceTv.setText("-  ¥" + coupon.counponValue);
                            dealDiscount(amount, couponValue, deliveryAmount);
                        }
                    }

                    @Override
                    public void onFailure(int e, String message) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    /**
     * Loads the user's addresses. Every entry whose beDefault is "1" fills the address fields and
     * fires the fee and validation requests. An empty list leaves the "no address" text showing
     * and address empty.
     */
    private void requestAddr() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.addrManage,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        addrList = response.responseData.deliveryAddressList;
                        for (int i = 0; i < addrList.size(); i++) {
                            if (addrList.get(i).beDefault.equals("1")) {
                                mEmptyTv.setVisibility(View.GONE);
                                mAddrTv.setVisibility(View.VISIBLE);
                                mUserinfoTv.setVisibility(View.VISIBLE);
                                receiver = addrList.get(i).receiver;
                                mobile = addrList.get(i).mobile;
                                address = addrList.get(i).proName + addrList.get(i).cityName
                                        + addrList.get(i).areaName + addrList.get(i).address;

                                provinceId = addrList.get(i).provinceId;
                                cityId = addrList.get(i).cityId;
                                areaId = addrList.get(i).areaId;
                                mAddrTv.setText(address);
                                mUserinfoTv.setText(addrList.get(i).receiver + "      " + addrList.get(i).mobile);
                                requestDeliveryFee(addrList.get(i).provinceId);
                                requestValidate(addrList.get(i).proName, addrList.get(i).cityName);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int e, String message) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    /**
     * Sends the goods amount, the productIdStr encoding and an areaGather of
     * "provinceId,cityId,areaId" built from the fields. On success it records the fee and updates
     * the total and the payable.
     */
    private void requestDeliveryFee(String provinceId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("totalAmount", amount + "");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("areaGather", provinceId + "," + cityId + "," + areaId);
        params.addFormDataPart("productIdStr", productIdStr);
        HttpRequestUtil.httpRequest(2, Api.deliveryFee,
                params, new LoginRequestCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(LoginResponse response) {
                        deliveryFeeFailed = false;
                        deliveryFee = response.responseData.deliveryFee;
                        mDeliveryTv.setText("¥ " + Utils.setFormat("#.##", deliveryFee));
                        deliveryAmount = Float.parseFloat(deliveryFee);
                        // With goods 22 and fee "6", totalAmount becomes "28.0". dealDiscount then
                        // subtracts the coupon from the same inputs.
                        totalAmount = (amount + deliveryAmount) + "";
                        mTotalPriceTv.setText(Utils.setFormat("#.##", totalAmount));
                        dealDiscount(amount, couponValue, deliveryAmount);
                    }

                    @Override
                    public void onFailure(int e, String message) {
                        // Only this transport failure sets the flag. A server-side rejection goes
                        // to onDefeat and leaves the flag unchanged.
                        deliveryFeeFailed = true;
                        ToastUtil.show(SubmitOrderActivity.this, "配送费获取失败!");
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
                    }
                });
    }

    /**
     * Its success result is ignored. Only a server-side rejection is surfaced, through
     * CommonUtils.
     */
    private void requestScore() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(2, Api.userScore,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {

                    }

                    @Override
                    public void onFailure(int e, String message) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
                    }
                });
    }

    /**
     * Builds the order form from the screen's shared fields. TotalAmount is the formatted
     * payAmount. type "noPay" or "pay" selects payMode, and optional fields are added only when
     * present. The response then decides where the user goes next.
     */
    private void requestCommit(final String type) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("storeIdStr", "1");
        params.addFormDataPart("Mobile", mobile);
        params.addFormDataPart("ItemsCount", number); //商品总数
        params.addFormDataPart("TotalAmount", Utils.setFormat("#.##", payAmount)); //总价
        params.addFormDataPart("productIdStr", productIdStr);
        params.addFormDataPart("Address", address);
        params.addFormDataPart("Receiver", receiver);
        params.addFormDataPart("shoppingFlag", shoppingFlag);
        params.addFormDataPart("jifen", "0");
        params.addFormDataPart("DeliveryTypeStr", "2");
        params.addFormDataPart("DeliveryFeeStr", deliveryFee);
        params.addFormDataPart("MapLon", "");
        params.addFormDataPart("MapLat", "");
        params.addFormDataPart("payType", payType);
        params.addFormDataPart("couponId", couponId);
        // Only the exact string "noPay" selects payMode 1; every other type sends 0.
        if (type.equals("noPay")) {
            params.addFormDataPart("payMode", "1"); //0，在线支付 1，无需在线支付
        } else {
            params.addFormDataPart("payMode", "0"); //0，在线支付 1，无需在线支付
        }
        if (!Utils.isEmpty(message)) {
            params.addFormDataPart("CustomerMessage", message);
        }
        params.addFormDataPart("sourceType", sourceType);
        if (!TextUtils.isEmpty(shareUserId)) {
            params.addFormDataPart("shareUserId", shareUserId);
        }
        // The invoice dialog's info adds its own form fields before the openInvoice flag is set.
        if (mInvoiceInfo != null) {
            mInvoiceInfo.addParas(params);
            params.addFormDataPart("openInvoice", true); //发票开关
        } else {
            params.addFormDataPart("openInvoice", false); //发票开关
        }
        HttpRequestUtil.httpRequest(2, Api.commitOrder,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        OrderInfo order = response.responseData.order;
                        // A tracking record is sent when the screen was launched with a startId.
                        // The account nickname is used when set, with a generic user label
                        // otherwise.
                        if (!TextUtils.isEmpty(mStartId)) {
                            if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                                startKitTrack("用户 已经下单", 12);
                            } else {
                                startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 已经下单", 12);
                            }

                        }

                        // The switch is read when the response arrives, not when submit was
                        // pressed. A checked switch skips payment and goes to PaidActivity with
                        // the compound order ID.
                        if (switchButton.isChecked()) {
                            Intent intent = new Intent();
                            intent.setClass(SubmitOrderActivity.this, PaidActivity.class);
                            intent.putExtra("compoundOrderId", order.orderVoId);
                            startActivity(intent);
                            finish();
                        } else {
                            orderVoId = order.orderVoId;
                            orderVoName = order.orderVoName;
                            // The order amount is stored rounded through the #.## format, so the
                            // pay-status screens show the server's amount rather than payAmount.
                            tmoney = Utils.toFloat(Utils.setFormat("#.##", order.orderVoAmount));

                            if (type.equals("pay")) {
                                // Method "1" pays with type 7 and "2" with type 8. Any other
                                // payType starts no payment.
                                if (payType.equals("1")) {
                                    Pay(order.orderVoId, order.orderVoName, tmoney, 7);
                                } else if (payType.equals("2")) {
                                    Pay(order.orderVoId, order.orderVoName, tmoney, 8);
                                }
                            } else {
                                // The "noPay" path goes straight to a successful status with
                                // payType "nopay", and it does not finish this screen.
                                Intent intent = new Intent();
                                intent.setClass(SubmitOrderActivity.this, PayStatusActivity.class);
                                intent.putExtra("payType", "nopay");
                                intent.putExtra("status", "success");
                                intent.putExtra("totalprice", tmoney + "");
                                intent.putExtra("orderType", "10");
                                intent.putExtra("orderId", orderVoId);
                                intent.putExtra("isFinish", isFinish);
                                startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int e, String message) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
                    }
                });
    }

    /**
     * Records a step for the startId context. The server's reply is ignored in all three
     * callbacks.
     */
    private void startKitTrack(String startAct, int startStatus) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", mStartId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus); //12. 已经下单
        HttpRequestUtil.httpRequest(2, Api.addStartKitTrack,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {

                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }

                    @Override
                    public void onDefeat(String s, String s1) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no payment events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Opens the invoice dialog below the title. It is seeded with the current invoice, or when
     * there is none, with the account's name and mobile. Choosing not to use an invoice sets
     * mInvoiceInfo to null; otherwise the returned info is stored and its summary shown.
     */
    @OnClick(R.id.tvInvoiceInfo)
    public void onViewClicked() {
        InvoiceDialog.InvoiceInfo info = mInvoiceInfo;
        if (info == null) {
            String name = AccountInfo.getInstance().loadAccount().name;
            String phone = AccountInfo.getInstance().loadAccount().mobile;
            info = new InvoiceDialog.InvoiceInfo(name, phone);
        }
        new InvoiceDialog(this, new InvoiceDialog.InvoiceListener() {
            @Override
            public void onFinish(boolean isUsing, InvoiceDialog.InvoiceInfo info) {
                if (!isUsing) {
                    tvInvoiceInfo.setText("无需发票");
                    mInvoiceInfo = null;
                } else {
                    tvInvoiceInfo.setText(info.getInfo());
                    mInvoiceInfo = info;
                }
            }
        }, info).showAsDropDown(mTitleTv);
    }
}
