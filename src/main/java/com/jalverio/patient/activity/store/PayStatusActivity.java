/*
 * Shows the outcome of a payment for one order and lets the user leave, open the order, or pay
 * again. onCreate copies the order and its outcome from the launching Intent into fields, and
 * initView draws them. From then on the status field decides what every button does. A retry goes
 * through ChoosePayDialog into the inherited pay flow in Pay, and Pay's callback (or an EventBus
 * RefreshEvent for WeChat results) redraws the page and rewrites status. Each outcome it draws is
 * also reported through startKitTrack when a startId was supplied.
 */
package com.jalverio.patient.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.PayActivity;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends PayActivity so that the pay(...) call wrapped by Pay is available here.
 */
public class PayStatusActivity extends PayActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_type_tv)
    TextView mTypeTv;
    @BindView(R.id.m_order_id_tv)
    TextView mOrderIdTv;
    @BindView(R.id.m_goback_tv)
    TextView mGobackTv;
    @BindView(R.id.m_detail_tv)
    TextView mDetailTv;

    /**
     * Read as "nopay" or "alipay", and any other value is labelled as WeChat; equals is called on
     * it directly, so the caller must supply it.
     */
    String payType;
    /**
     * "success" means paid and any other value means not paid; the click handler and onBackPressed
     * call equals on it, so it must be non-null, and Pay and onRefreshEvent overwrite it after a
     * retry.
     */
    String status;
    /**
     * Kept as text because it is both shown with a currency suffix and parsed by Float.parseFloat
     * on retry, so it must hold a number such as "12.5" or the retry throws NumberFormatException.
     */
    String totalprice;
    String orderId;
    String orderVoName;
    /**
     * The "" default is replaced in onCreate by getStringExtra, which returns null when the extra
     * is absent, and initView calls equals on it, so callers must pass it.
     */
    String orderType = "";
    /**
     * When true, the go-back button finishes this page instead of opening MainActivity for orders
     * outside types 30, 31, 40 and 41.
     */
    private boolean isFinish;
    /**
     * An empty or null value turns off every startKitTrack report.
     */
    private String startId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_status);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        payType = getIntent().getStringExtra("payType");
        status = getIntent().getStringExtra("status");
        totalprice = getIntent().getStringExtra("totalprice");
        orderId = getIntent().getStringExtra("orderId");
        orderVoName = getIntent().getStringExtra("orderVoName");
        orderType = getIntent().getStringExtra("orderType");
        // The field's own initial value, false, serves as the default when the extra is missing.
        isFinish = getIntent().getBooleanExtra("isFinish", isFinish);
        startId = getIntent().getStringExtra("startId");
        // Must come after ButterKnife.bind and after every extra is read, because it writes into
        // the bound views and reads all the fields.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Only the exact text "success" selects the success look; anything else, such as "failed",
        // gets the failure look with a pay-again button.
        if (status.equals("success")) {
            mPicIv.setImageResource(R.mipmap.icon_pay_success);
            mStatusTv.setText("支付成功");
            mTitleTv.setText("支付成功");
            mDetailTv.setText("查看订单");
            mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
            mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            // A report is sent only when a startId came with the Intent, and an empty nickname
            // falls back to a generic user label; code 4 goes with success texts and 5 with
            // failure texts throughout.
            if (!TextUtils.isEmpty(startId)) {
                if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                    startKitTrack("用户 支付成功", 4);
                } else {
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
                }
            }
        } else {
            mTitleTv.setText("支付失败");
            mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
            mStatusTv.setText("支付失败,请重新支付");
            mDetailTv.setBackgroundResource(R.drawable.round_theme_15);
            mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mDetailTv.setText("重新支付");
            if (!TextUtils.isEmpty(startId)) {
                if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                    startKitTrack("用户 支付失败", 5);
                } else {
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
                }
            }
        }
        // For example, a totalprice of "12.5" is shown as "12.5元".
        mPriceTv.setText(totalprice + "元");
        if (payType.equals("nopay")) {
            mTypeTv.setText("优惠券");
        } else if (payType.equals("alipay")) {
            mTypeTv.setText("支付宝");
        } else {
            mTypeTv.setText("微信");
        }
        mOrderIdTv.setText(orderId);
        // Types 30/31 label the button as a return to the classroom and 40/41 as a return to Q&A;
        // these same four codes make the button finish the page in onViewClicked.
        if (orderType.equals("30") || orderType.equals("31")) {
            mGobackTv.setText("返回课堂");
        } else if (orderType.equals("40") || orderType.equals("41")) {
            mGobackTv.setText("返回问答");
        } else {
            mGobackTv.setText("返回首页");
        }
    }

    /**
     * One handler serves three views and branches on the clicked view's id.
     */
    @OnClick({R.id.m_goback_tv, R.id.m_detail_tv, R.id.back_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Result 200 is set only after a successful payment, so otherwise the caller receives
            // the default result.
            case R.id.back_iv:
                if (status.equals("success")) {
                    setResult(200);
                }
                finish();
                break;
            case R.id.m_goback_tv:
                // For class and Q&A orders this behaves like the back icon. Other orders finish
                // only when isFinish is true; otherwise they open MainActivity with Global.Tag set
                // to "Web" first, and this page is not finished.
                if (orderType.equals("30") || orderType.equals("31") || orderType.equals("40") || orderType.equals("41")) {
                    if (status.equals("success")) {
                        setResult(200);
                    }
                    finish();
                } else {
                    if (isFinish) {
                        finish();
                    } else {
                        intent.setClass(this, MainActivity.class);
                        Global.Tag = "Web";
                        startActivity(intent);
                    }
                }
                break;
            case R.id.m_detail_tv:
                // After success the button opens the order details, passing orderId as
                // "compoundOrderId". Before success it offers a pay-again dialog preset with the
                // amount.
                if (status.equals("success")) {
                    intent.setClass(this, OrderDetailsActivity.class);
                    intent.putExtra("compoundOrderId", orderId);
                    intent.putExtra("orderType", orderType);
                    startActivity(intent);
                } else {
                    ChoosePayDialog choosePayDialog = new ChoosePayDialog(this);
                    choosePayDialog.setStatus("pay");
                    choosePayDialog.setPayMoney(totalprice);
                    choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                        @Override
                        public void chooseTime(String status) {
                            int type = 0;
                            if (orderType.equals("10") || orderType.equals("12") || orderType.equals("51")) {
                                if (status.equals("1")) {
                                    type = 7;
                                } else {
                                    type = 8;
                                }
                            } else if (orderType.equals("30") || orderType.equals("31")) {//课堂
                                if (status.equals("1")) {
                                    type = 3;
                                } else {
                                    type = 4;
                                }
                            } else if (orderType.equals("40")) {
                                if (status.equals("1")) {
                                    type = 1;
                                } else {
                                    type = 2;
                                }
                            } else if (orderType.equals("41")) {
                                if (status.equals("1")) {
                                    type = 5;
                                } else {
                                    type = 6;
                                }
                            }
                            Pay(orderId, orderVoName, Float.parseFloat(totalprice), type);
                        }

                        @Override
                        public void chooseAddress(boolean isCity, String provice, String city) {

                        }
                    });
                    choosePayDialog.show();

                }
                break;
        }
    }

    /**
     * Runs the inherited pay flow and redraws the page from its callback. On success it sets
     * status to "success", so later clicks open the details and Back returns 200, and it posts
     * RefreshEvent "paySuccess" for other subscribers.
     */
    private void Pay(String order_id, String orderName, float tmoney, int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean success) {
                if (success) {
                    ToastUtil.show(PayStatusActivity.this, "支付成功!");
                    mTitleTv.setText("支付成功");
                    mPicIv.setImageResource(R.mipmap.icon_pay_success);
                    mStatusTv.setText("支付成功");
                    // Set here so that onViewClicked and onBackPressed follow the new outcome
                    // rather than the one from the Intent.
                    status = "success";
                    mDetailTv.setText("查看订单");
                    mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
                    mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.title_color));
                    EventBus.getDefault().post(new RefreshEvent("paySuccess"));
                    if (!TextUtils.isEmpty(startId)) {
                        if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                            startKitTrack("用户 支付成功", 4);
                        } else {
                            startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
                        }
                    }
                } else {
                    ToastUtil.show(PayStatusActivity.this, "支付失败!");
                    mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
                    mStatusTv.setText("支付失败,请重新支付");
                    mDetailTv.setBackgroundResource(R.drawable.round_theme_15);
                    mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.white));
                    mDetailTv.setText("重新支付");
                    // "failed" keeps the detail button in pay-again mode for another attempt.
                    status = "failed";
                    mDetailTv.setBackgroundResource(R.drawable.round_theme_15);
                    if (!TextUtils.isEmpty(startId)) {
                        if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                            startKitTrack("用户 支付失败", 5);
                        } else {
                            startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
                        }
                    }
                }
                mTypeTv.setText("支付宝");
                mPriceTv.setText(totalprice + "元");
            }
        });
    }

    /**
     * EventBus subscriber for WeChat results: "wxpaysuccess" redraws the page like Pay's success
     * path and marks status as "success", while "wxpayfail" redraws the failure look and leaves
     * status unchanged.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("wxpaysuccess")) {
            ToastUtil.show(this, "支付成功!");
            mTitleTv.setText("支付成功");
            mPicIv.setImageResource(R.mipmap.icon_pay_success);
            mStatusTv.setText("支付成功");
            mDetailTv.setText("查看订单");
            mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
            mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            if (!TextUtils.isEmpty(startId)) {
                if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                    startKitTrack("用户 支付成功", 4);
                } else {
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
                }
            }
            status = "success";
        } else if (event.getType().equals("wxpayfail")) {
            ToastUtil.show(this, "支付失败!");
            mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
            mStatusTv.setText("支付失败,请重新支付");
            mDetailTv.setBackgroundResource(R.drawable.round_theme_15);
            mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mDetailTv.setText("重新支付");
            if (!TextUtils.isEmpty(startId)) {
                if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                    startKitTrack("用户 支付失败", 5);
                } else {
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
                }
            }
        }
        if (event.getType().equals("wxpaysuccess") || event.getType().equals("wxpayfail")) {
            mTypeTv.setText("微信");
        }
        mPriceTv.setText(totalprice + "元");
    }

    /**
     * Posts a form with startId, the current userId, the action text and the status code to
     * Api.addStartKitTrack through HttpRequestUtil; all three callbacks are empty, so the outcome
     * never reaches the page.
     */
    private void startKitTrack(String startAct, int startStatus) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(2, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed() finishes the activity.
        if (status.equals("success")) {
            setResult(200);
        }
        // The activity still returns 200 only when status is "success" at the moment Back is
        // pressed.
        super.onBackPressed();
        finish();
    }
}
