/*
 * Loads one order from the server and renders its address, goods, invoice, timeline and totals,
 * then offers cancel, pay or confirm-receipt actions that depend on the order's status code.
 * onCreate reads the order ids, type and status from the launching Intent and shows or hides the
 * header sections by type, then initView attaches the adapters and starts requestDetails. The
 * success callback of requestDetails stores orderInfo and fills every section, so each later click
 * path reads that shared field. Cancel and confirm post to the server and call requestDetails
 * again, while pay runs through the inherited pay method and ends on PayStatusActivity.
 */
package com.jalverio.patient.activity.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.PayActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.adapter.LogisticsAdapter;
import com.jalverio.patient.adapter.MyOrderAdapter;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends PayActivity to reuse its pay(...) method and the inherited context field. orderInfo
 * stays null until the first detail response arrives, so every handler that reads it depends on
 * that response.
 */
public class OrderDetailsActivity extends PayActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_userinfo_tv)
    TextView mUserinfoTv;
    @BindView(R.id.m_store_name_tv)
    TextView mStoreNameTv;
    @BindView(R.id.m_goods_lv)
    ListViewForScrollView mGoodsLv;
    @BindView(R.id.m_freight_tv)
    TextView mFreightTv;
    @BindView(R.id.m_point_discount_tv)
    TextView mPointDiscountTv;
    @BindView(R.id.m_coupon_discount_tv)
    TextView mCouponDiscountTv;
    @BindView(R.id.m_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.m_order_code_tv)
    TextView mOrderCodeTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_pay_time_tv)
    TextView mPayTimeTv;
    @BindView(R.id.m_send_time_tv)
    TextView mSendTimeTv;
    @BindView(R.id.m_complete_time_tv)
    TextView mCompleteTimeTv;
    @BindView(R.id.m_third_ll)
    LinearLayout mThirdLl;
    @BindView(R.id.m_first_tv)
    TextView mFirstTv;
    @BindView(R.id.m_second_tv)
    TextView mSecondTv;
    @BindView(R.id.m_message_ll)
    LinearLayout mMessageLl;
    @BindView(R.id.m_message_tv)
    TextView mMessageTv;
    @BindView(R.id.m_coupon_ll)
    LinearLayout mCouponLl;
    @BindView(R.id.m_addr_ll)
    LinearLayout mAddrLl;
    @BindView(R.id.m_tip_ll)
    LinearLayout mTipLl;
    @BindView(R.id.m_logistics_ll)
    LinearLayout mLogisticsLl;
    @BindView(R.id.m_logistics_lv)
    ListViewForScrollView mLogisticsLv;
    @BindView(R.id.m_paid_tv)
    TextView mPaidTv;

    /**
     * Either id may be empty; the request builders add only the ids that are non-empty, so the
     * server sees whichever identifier the caller passed.
     */
    String orderId;
    String compoundOrderId;
    /**
     * Must be non-null, because onCreate calls equals on it straight away.
     */
    String orderType;
    /**
     * Replaced by each successful requestDetails response and read by the action buttons, Pay and
     * onRefreshEvent.
     */
    OrderInfo orderInfo;
    /**
     * Holds the delivery entries from the last logistics response; a null or empty list hides the
     * logistics section.
     */
    List<OrderInfo> items;
    MyOrderAdapter goodsAdapter;
    LogisticsAdapter logisticsAdapter;
    @BindView(R.id.tvInvoiceShowBottom)
    TextView tvInvoiceShowBottom;
    @BindView(R.id.tvInvoiceShowUp)
    TextView tvInvoiceShowUp;
    @BindView(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @BindView(R.id.tvInvoiceRise)
    TextView tvInvoiceRise;
    @BindView(R.id.tvContentsType)
    TextView tvContentsType;
    @BindView(R.id.tvDutyParagraph)
    TextView tvDutyParagraph;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankAccount)
    TextView tvBankAccount;
    @BindView(R.id.tvCompanyPhone)
    TextView tvCompanyPhone;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.tvInvoiceNothing)
    TextView tvInvoiceNothing;
    @BindView(R.id.tvInvoicePhone)
    TextView tvInvoicePhone;
    @BindView(R.id.tvInvoiceEmail)
    TextView tvInvoiceEmail;
    @BindView(R.id.clytInvoiceInfo)
    ConstraintLayout clytInvoiceInfo;
    @BindView(R.id.m_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;
    @BindView(R.id.kuaidi)
    TextView kuaidi;
    @BindView(R.id.kuaidi_id)
    TextView kuaidiId;
    @BindView(R.id.kuaidi_show)
    LinearLayout kuaidiShow;
    /**
     * Status as passed in the Intent, used only by the goods adapter; the buttons are chosen from
     * orderInfo.orderStatus instead.
     */
    private String orderStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the @BindView lookups would find no
        // views.
        setContentView(R.layout.activity_order_details);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        compoundOrderId = getIntent().getStringExtra("compoundOrderId");
        orderType = getIntent().getStringExtra("orderType");
        orderStatus = getIntent().getStringExtra("orderStatus");
        // Type codes choose the store label and decide whether the address and tip sections show;
        // "10", "12" and "51" show both, "30"/"31" and "40"/"41" hide both, and "20" or any other
        // code keeps the layout defaults.
        if (orderType.equals("10") || orderType.equals("12") || orderType.equals("51")) {
            mAddrLl.setVisibility(View.VISIBLE);
            mTipLl.setVisibility(View.VISIBLE);
            mStoreNameTv.setText("官方店");
        } else if (orderType.equals("30") || orderType.equals("31")) {
            mAddrLl.setVisibility(View.GONE);
            mTipLl.setVisibility(View.GONE);
            mStoreNameTv.setText("课堂");
        } else if (orderType.equals("40") || orderType.equals("41")) {
            mAddrLl.setVisibility(View.GONE);
            mTipLl.setVisibility(View.GONE);
            mStoreNameTv.setText("问答");
        } else if (orderType.equals("20")) {
        }
        // Runs last because it starts the detail request, which needs both the bound views and the
        // Intent fields set above.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The adapters are attached before requestDetails so its callback only has to set items and
     * notify.
     */
    private void initView() {
        mTitleTv.setText("订单详情");
        goodsAdapter = new MyOrderAdapter(this);
        goodsAdapter.setOrderStatus(orderStatus);
        mGoodsLv.setAdapter(goodsAdapter);
        logisticsAdapter = new LogisticsAdapter(this);
        mLogisticsLv.setAdapter(logisticsAdapter);
        requestDetails();
        requestLogistics();
    }

    /**
     * The ViewBinder routes these four views here. The m_paid_tv branch reads orderInfo.orderId,
     * so it needs a loaded order.
     */
    @OnClick({R.id.back_iv, R.id.phone, R.id.message, R.id.m_paid_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_paid_tv:
                intent.setClass(context, PaidActivity.class);
                intent.putExtra("orderId", orderInfo.orderId);
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
            // The call is not placed directly; the positive button first goes through the
            // CALL_PHONE permission check.
            case R.id.phone:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("是否拨打400-0000-000?");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissions();
                    }
                });
                dialog.show();

                break;
            // Opens a chat screen with fixed extras rather than values taken from this order.
            case R.id.message:
                intent.setClass(this, ChatFriendNewActivity.class);
                intent.putExtra("img", "res.cdn.example\\/back\\/20180117100544401.png");
                intent.putExtra("name", "官方客服");
                intent.putExtra("userId", "1");
                intent.putExtra("groupId", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Links the request made in requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    private static final String[] requestPermissions = {
            Manifest.permission.CALL_PHONE
    };

    /**
     * If CALL_PHONE is already granted, the number is dialled at once. Both refusal callbacks ask
     * again with REQUEST_CODE_PERMISSIONS, and the outcome arrives in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @SuppressLint("MissingPermission")
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-0000-000"));
                startActivity(intent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(OrderDetailsActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(OrderDetailsActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * A grant dials the same number that requestPermissions uses; a refusal opens the settings
     * dialog. Any other request code is ignored.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-0000-000"));
                    startActivity(intent);
                } else {
                    //引导用户到设置中去进行设置
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            default:
        }

    }

    /**
     * Wraps the inherited pay call. Whatever the result, it opens PayStatusActivity with a success
     * or failed status and with the amount, voucher id, name and type from orderInfo. Note that
     * the "orderId" extra carries orderVoId, not orderId.
     */
    private void Pay(String order_id, String orderName, float tmoney, int type) {

        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean b) {
                Intent intent = new Intent(OrderDetailsActivity.this, PayStatusActivity.class);
                if (b) {
                    ToastUtil.show(OrderDetailsActivity.this, "支付成功!");
                    intent.putExtra("status", "success");
                } else {
                    intent.putExtra("status", "failed");
                }
                intent.putExtra("payType", "alipay");
                intent.putExtra("totalprice", orderInfo.totalAmount);
                intent.putExtra("orderId", orderInfo.orderVoId);
                intent.putExtra("orderVoName", orderInfo.orderVoName);
                intent.putExtra("orderType", orderInfo.orderType);
                startActivity(intent);
            }
        });

    }

    /**
     * EventBus subscriber for the other payment channel's result. It builds the same
     * PayStatusActivity extras as Pay, but with its own payType value.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (orderInfo == null) {
            return;
        }
        Intent intent = new Intent(OrderDetailsActivity.this, PayStatusActivity.class);
        if (event.getType().equals("wxpaysuccess")) {
            ToastUtil.show(OrderDetailsActivity.this, "支付成功!");
            intent.putExtra("status", "success");
        } else if (event.getType().equals("wxpayfail")) {
            intent.putExtra("status", "failed");
        }
        intent.putExtra("payType", "wechat");
        intent.putExtra("totalprice", orderInfo.totalAmount);
        intent.putExtra("orderId", orderInfo.orderVoId);
        intent.putExtra("orderVoName", orderInfo.orderVoName);
        intent.putExtra("orderType", orderInfo.orderType);
        startActivity(intent);
    }

    /**
     * Sends the order's current status with its id. On success it reloads the details, so the
     * status-driven buttons redraw for the new state. onFailure does nothing, and onDefeat hands
     * the code and message to CommonUtils.
     */
    private void requestConfirm() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", orderInfo.orderStatus);
        params.addFormDataPart("orderId", orderInfo.orderId);
        HttpRequestUtil.httpRequest(2, Api.orderConfirm, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(OrderDetailsActivity.this, "确认成功!");
                requestDetails();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }
        });
    }

    /**
     * Uses the same id rule as requestDetails, plus appid. A response without any delivery entries
     * hides the whole logistics block.
     */
    private void requestLogistics() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(compoundOrderId)) {
            params.addFormDataPart("compoundOrderId", compoundOrderId);
        }
        if (!Utils.isEmpty(orderId)) {
            params.addFormDataPart("orderId", orderId);
        }

        HttpRequestUtil.httpRequest(2, Api.orderExpress, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.orderDelivery.expressDetails.exlist;
                if (items == null || items.size() == 0) {
                    mLogisticsLl.setVisibility(View.GONE);
                } else {
                    mLogisticsLl.setVisibility(View.VISIBLE);
                    logisticsAdapter.setItems(items);
                    logisticsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }
        });
    }

    /**
     * Opens a progress indicator, which is closed at the end of onSuccess after every section is
     * filled. Each success replaces orderInfo and re-installs all click listeners, so a reload
     * after cancel or confirm fully redraws the screen.
     */
    private void requestDetails() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(compoundOrderId)) {
            params.addFormDataPart("compoundOrderId", compoundOrderId);
        }
        if (!Utils.isEmpty(orderId)) {
            params.addFormDataPart("orderId", orderId);
        }
        HttpRequestUtil.httpRequest(2, Api.orderDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                orderInfo = response.responseData.order;
                boolean haveInvoice = false;
                // An invoice counts as present only when the object exists and has a non-empty id;
                // an empty id is treated like no invoice.
                if (null != orderInfo.orderInvoice && !TextUtils.isEmpty(orderInfo.orderInvoice.orderInvoiceId)) {
                    tvInvoiceNothing.setVisibility(View.GONE);
                    haveInvoice = true;

                    StringBuilder inVoiceType = new StringBuilder();
                    // inVoiceType "2" hides the bank and company rows, and any other value fills
                    // them. The type line is then built from two parts: for example "2" with
                    // inVoiceMode "1" yields the ordinary-invoice prefix followed by the paper
                    // suffix.
                    if (TextUtils.equals("2", orderInfo.orderInvoice.inVoiceType)) {
                        inVoiceType.append("发票类型：普通发票-");
                        tvBankName.setVisibility(View.GONE);
                        tvBankAccount.setVisibility(View.GONE);
                        tvCompanyPhone.setVisibility(View.GONE);
                        tvCompanyAddress.setVisibility(View.GONE);
                    } else {
                        inVoiceType.append("发票类型：增值税专用发票-");
                        tvBankName.setText("开户银行：" + orderInfo.orderInvoice.bankName);
                        tvBankAccount.setText("银行账号：" + orderInfo.orderInvoice.bankAccount);
                        tvCompanyPhone.setText("企业电话：" + orderInfo.orderInvoice.companyPhone);
                        tvCompanyAddress.setText("企业地址：" + orderInfo.orderInvoice.companyAddress);
                    }

                    if (TextUtils.isEmpty(orderInfo.orderInvoice.dutyParagraph)) {
                        tvDutyParagraph.setVisibility(View.GONE);
                    } else {
                        tvDutyParagraph.setText("纳税人识别号：" + orderInfo.orderInvoice.dutyParagraph);
                    }

                    if (TextUtils.equals("1", orderInfo.orderInvoice.inVoiceMode)) {
                        inVoiceType.append("纸质发票");
                    } else {
                        inVoiceType.append("电子发票");
                    }

                    tvInvoiceType.setText(inVoiceType.toString());

                    if (TextUtils.equals("1", orderInfo.orderInvoice.contentsType)) {
                        tvContentsType.setText("发票内容：商品明细");
                    } else {
                        tvContentsType.setText("发票内容：商品类别");
                    }

                    if (TextUtils.isEmpty(orderInfo.orderInvoice.phone)) {
                        tvInvoicePhone.setVisibility(View.GONE);
                    } else {
                        tvInvoicePhone.setText("收票人手机：" + orderInfo.orderInvoice.phone);
                    }

                    if (TextUtils.isEmpty(orderInfo.orderInvoice.email)) {
                        tvInvoiceEmail.setVisibility(View.GONE);
                    } else {
                        tvInvoiceEmail.setText("收票人邮箱：" + orderInfo.orderInvoice.email);
                    }

                    tvInvoiceRise.setText("发票抬头：" + (TextUtils.equals("1", orderInfo.orderInvoice.invoiceRiseType) ? "个人-" : "单位-") + orderInfo.orderInvoice.invoiceRise);
                    // The panel starts collapsed even when an invoice exists; the show-bottom
                    // toggle reveals it.
                    clytInvoiceInfo.setVisibility(View.GONE);
                } else {
                    clytInvoiceInfo.setVisibility(View.GONE);
                    tvInvoiceType.setVisibility(View.GONE);
                    tvInvoiceRise.setVisibility(View.GONE);
                }

                // The anonymous listeners below can capture only a final local, so haveInvoice is
                // copied here.
                final boolean finalHaveInvoice = haveInvoice;
                // The expand toggle hides itself and shows the collapse toggle. It then shows
                // either the invoice panel or the "nothing" text, depending on the captured flag.
                tvInvoiceShowBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.INVISIBLE);
                        tvInvoiceShowUp.setVisibility(View.VISIBLE);
                        if (finalHaveInvoice) {
                            clytInvoiceInfo.setVisibility(View.VISIBLE);
                        } else {
                            tvInvoiceNothing.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Mirror of the expand toggle: it swaps the buttons back and hides whichever
                // content view the expand toggle revealed.
                tvInvoiceShowUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.INVISIBLE);
                        tvInvoiceShowBottom.setVisibility(View.VISIBLE);
                        if (finalHaveInvoice) {
                            clytInvoiceInfo.setVisibility(View.GONE);
                        } else {
                            tvInvoiceNothing.setVisibility(View.GONE);
                        }
                    }
                });
                /* 收货地址 */
                mAddrTv.setVisibility(View.VISIBLE);
                mUserinfoTv.setVisibility(View.VISIBLE);
                mAddrTv.setText("收货地址:  " + orderInfo.address);
                mPhoneTv.setText(orderInfo.mobile);
                mUserinfoTv.setText(orderInfo.receiver);
                /* 订单信息 */
                mOrderCodeTv.setText("订单编号：" + orderInfo.orderId);
                mTimeTv.setText("创建时间：" + orderInfo.timeCreate);
                // The customer message appears only when the order has a store name and a
                // non-empty message.
                if (orderInfo.store == null || Utils.isEmpty(orderInfo.store.storeName)) {
                    mMessageLl.setVisibility(View.GONE);
                } else {
                    if (Utils.isEmpty(orderInfo.customerMessage)) {
                        mMessageLl.setVisibility(View.GONE);
                    } else {
                        mMessageLl.setVisibility(View.VISIBLE);
                        mMessageTv.setText(orderInfo.customerMessage);
                    }
                }
                if (orderInfo.paymentlog == null) {
                    mPayTimeTv.setVisibility(View.GONE);
                } else {
                    if (Utils.isEmpty(orderInfo.paymentlog.timeCreate)) {
                        mPayTimeTv.setVisibility(View.GONE);
                    } else {
                        // Statuses "1", "-1" and "-11" hide the payment time even when the payment
                        // log carries one.
                        if (orderInfo.orderStatus.equals("1") || orderInfo.orderStatus.equals("-1") || orderInfo.orderStatus.equals("-11")) {
                            mPayTimeTv.setVisibility(View.GONE);
                        } else {
                            mPayTimeTv.setVisibility(View.VISIBLE);
                            mPayTimeTv.setText("付款时间：" + orderInfo.paymentlog.timeCreate);
                        }
                    }
                }
                // The shipping time is shown only for statuses "12" and "0", and only if the
                // delivery record has a time.
                if (orderInfo.orderStatus.equals("12") || orderInfo.orderStatus.equals("0")) {
                    if (Utils.isEmpty(orderInfo.orderDelivery.timeCreate)) {
                        mSendTimeTv.setVisibility(View.GONE);
                    } else {
                        mSendTimeTv.setVisibility(View.VISIBLE);
                        mSendTimeTv.setText("发货时间：" + orderInfo.orderDelivery.timeCreate);
                    }
                } else {
                    mSendTimeTv.setVisibility(View.GONE);
                }
                // The completion time is shown only for status "0".
                if (orderInfo.orderStatus.equals("0")) {
                    if (Utils.isEmpty(orderInfo.orderStatusTime)) {
                        mCompleteTimeTv.setVisibility(View.GONE);
                    } else {
                        mCompleteTimeTv.setVisibility(View.VISIBLE);
                        mCompleteTimeTv.setText("完成时间：" + orderInfo.orderStatusTime);
                    }
                } else {
                    mCompleteTimeTv.setVisibility(View.GONE);
                }
                // The store name is passed to the goods adapter as its type before the item list
                // is replaced.
                goodsAdapter.setType(orderInfo.store == null ? "" : orderInfo.store.storeName);
                goodsAdapter.setItems(orderInfo.orderdetailsList);
                goodsAdapter.notifyDataSetChanged();

                // An empty delivery fee is shown as "0" rather than left blank.
                if (Utils.isEmpty(orderInfo.deliveryFee)) {
                    mFreightTv.setText("0");
                } else {
                    mFreightTv.setText(orderInfo.deliveryFee);
                }

                // The coupon row is hidden when the value is empty or parses to zero, so "0.00"
                // hides it; a non-numeric value would throw NumberFormatException.
                if (Utils.isEmpty(orderInfo.couponValue) || Float.parseFloat(orderInfo.couponValue) == 0) {
                    mCouponLl.setVisibility(View.GONE);
                } else {
                    mCouponLl.setVisibility(View.VISIBLE);
                    mCouponDiscountTv.setText(orderInfo.couponValue);
                }
                // Passes the index of the decimal point and the string length; for "128.50" these
                // are 3 and 6. totalAmount must be non-null here.
                mTotalPriceTv.setText(Utils.changeBig(OrderDetailsActivity.this, orderInfo.totalAmount, orderInfo.totalAmount.indexOf("."), orderInfo.totalAmount.length(), 12));
                // The status code picks the action bar. "1" and "-11" show cancel and pay, plus
                // the paid link when the store name matches. "12" shows only confirm-receipt. The
                // other listed codes hide the bar, and an unlisted code leaves the bar as it was.
                if (orderInfo.orderStatus.equals("1")) {
                    mThirdLl.setVisibility(View.VISIBLE);
                    mFirstTv.setVisibility(View.VISIBLE);
                    mSecondTv.setVisibility(View.VISIBLE);
                    mFirstTv.setText("取消订单");
                    mSecondTv.setText("付款");
                    if (orderInfo.store != null && "商城".equals(orderInfo.store.storeName)) {
                        mPaidTv.setVisibility(View.VISIBLE);
                    } else {
                        mPaidTv.setVisibility(View.GONE);
                    }
                    mFirstTv.setOnClickListener(new onMyClickListener("cancle"));
                    mSecondTv.setOnClickListener(new onMyClickListener("pay"));
                } else if (orderInfo.orderStatus.equals("32")) {
                    mThirdLl.setVisibility(View.GONE);
                    mFirstTv.setVisibility(View.GONE);
                    mSecondTv.setVisibility(View.GONE);
                    mSecondTv.setText("取消订单");
                    mSecondTv.setOnClickListener(new onMyClickListener("cancle"));
                } else if (orderInfo.orderStatus.equals("2")) {
                    mThirdLl.setVisibility(View.GONE);
                } else if (orderInfo.orderStatus.equals("-11")) {
                    mThirdLl.setVisibility(View.VISIBLE);
                    mFirstTv.setVisibility(View.VISIBLE);
                    mSecondTv.setVisibility(View.VISIBLE);
                    mFirstTv.setText("取消订单");
                    mSecondTv.setText("付款");
                    if (orderInfo.store != null && "商城".equals(orderInfo.store.storeName)) {
                        mPaidTv.setVisibility(View.VISIBLE);
                    } else {
                        mPaidTv.setVisibility(View.GONE);
                    }
                    mFirstTv.setOnClickListener(new onMyClickListener("cancle"));
                    mSecondTv.setOnClickListener(new onMyClickListener("pay"));
                } else if (orderInfo.orderStatus.equals("11")) {
                    mThirdLl.setVisibility(View.GONE);
                } else if (orderInfo.orderStatus.equals("12")) {
                    mThirdLl.setVisibility(View.VISIBLE);
                    mFirstTv.setVisibility(View.GONE);
                    mSecondTv.setVisibility(View.VISIBLE);
                    mSecondTv.setText("确定收货");
                    mSecondTv.setOnClickListener(new onMyClickListener("confirm"));
                } else if (orderInfo.orderStatus.equals("13")) {
                    mThirdLl.setVisibility(View.GONE);
                } else if (orderInfo.orderStatus.equals("0")) {
                    mThirdLl.setVisibility(View.GONE);
                } else if (orderInfo.orderStatus.equals("-1")) {
                    mThirdLl.setVisibility(View.GONE);
                }
                // The status label is shown as the server sends it, with no mapping from the code.
                mStatusTv.setText(orderInfo.orderStatusShow);
                CommonUtils.dismiss(OrderDetailsActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(OrderDetailsActivity.this);
                ToastUtil.show(OrderDetailsActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(OrderDetailsActivity.this);
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }
        });
    }

    /**
     * Same request shape as requestConfirm but sent to the cancel endpoint. On success it reloads
     * the details so the bar reflects the cancelled state.
     */
    private void requestCancle() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", orderInfo.orderStatus);
        params.addFormDataPart("orderId", orderInfo.orderId);

        HttpRequestUtil.httpRequest(2, Api.orderCancle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(OrderDetailsActivity.this, "取消成功!");
                requestDetails();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }
        });
    }

    /**
     * One listener class serves three buttons, with the action chosen by the constructor string:
     * "cancle", "pay" or "confirm". Any other string makes onClick do nothing.
     */
    public class onMyClickListener implements View.OnClickListener {
        String status;

        public onMyClickListener(String status) {
            this.status = status;
        }

        @Override
        public void onClick(View view) {
            // Cancelling needs a second confirmation; only the positive button sends
            // requestCancle.
            if (status.equals("cancle")) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(OrderDetailsActivity.this);
                confirmDialog.setCaption("提示");
                confirmDialog.setMessage("确认取消订单吗?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });

                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestCancle();
                    }
                });
                confirmDialog.show();
            } else if (status.equals("pay")) {
                // The dialog shows the order total; its chooseTime callback receives the chosen
                // channel as a status string.
                ChoosePayDialog choosePayDialog = new ChoosePayDialog(OrderDetailsActivity.this);
                choosePayDialog.setStatus("pay");
                choosePayDialog.setPayMoney(orderInfo.totalAmount);
                choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                    @Override
                    public void chooseTime(String status) {
                        // payment type code depends on the order type and the chosen channel
                        int type = 0;
                        // Each order type has its own pair of codes, and status "1" takes the
                        // first of the pair. For example, type "30" with status "1" gives 3 and
                        // with any other status gives 4, while type "41" gives 5 or 6. An unlisted
                        // type leaves type at 0.
                        if (orderInfo.orderType.equals("10")
                                || orderInfo.orderType.equals("12")
                                || orderInfo.orderType.equals("51")) {
                            if (status.equals("1")) {
                                type = 7;
                            } else {
                                type = 8;
                            }
                        } else if (orderInfo.orderType.equals("30")
                                || orderInfo.orderType.equals("31")) {
                            if (status.equals("1")) {
                                type = 3;
                            } else {
                                type = 4;
                            }
                        } else if (orderInfo.orderType.equals("40")) {
                            if (status.equals("1")) {
                                type = 1;
                            } else {
                                type = 2;
                            }

                        } else if (orderInfo.orderType.equals("41")) {
                            if (status.equals("1")) {
                                type = 5;
                            } else {
                                type = 6;
                            }
                        }
                        // Pays against the payment log's compound id and title, not the order id.
                        // The amount is parsed as a float, so "128.50" becomes 128.5f; paymentlog
                        // must be non-null here.
                        Pay(orderInfo.paymentlog.compoundOrderId, orderInfo.paymentlog.payOrderTitle, Float.parseFloat(orderInfo.totalAmount), type);
                    }

                    @Override
                    public void chooseAddress(boolean isCity, String provice, String city) {
                    }
                });
                choosePayDialog.show();
            } else if (status.equals("confirm")) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(OrderDetailsActivity.this);
                confirmDialog.setCaption("提示");
                confirmDialog.setMessage("确认收货完成吗?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });

                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestConfirm();
                    }
                });
                confirmDialog.show();
            }
        }
    }

    /**
     * A result with request code ORDERSERVERREQCODE reloads the order so the screen reflects
     * changes made elsewhere; other codes are passed to the superclass only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OrderServiceActivity.ORDERSERVERREQCODE) {
            requestDetails();
        }
    }
}
