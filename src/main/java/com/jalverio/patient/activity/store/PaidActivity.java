/*
 * Starts a pay-on-behalf request for an order and shares it to WeChat. onCreate reads the
 * "compoundOrderId" and "orderId" extras, then getOrderDetail fetches the order. On success it
 * shows the amount and first product name and fills the share url, title, content and thumbnail.
 * Tapping the WeChat entry shares that link through ShareAction only after url has been set.
 * umShareListener reports the outcome, and a successful share closes the screen.
 */
package com.jalverio.patient.activity.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class PaidActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.name)
    TextView name;


    private String orderId;
    private String orderVoId;
    private OrderInfo orderInfo;
    /**
     * Sharing starts only while this is true; every share callback sets it back to true.
     */
    private boolean isTouch = true;
    /**
     * image, url, title and content stay null until the order detail loads, and url being empty
     * keeps the WeChat tap inert.
     */
    private UMImage image;
    private String url;
    private String title;
    private String content;

    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(PaidActivity.this, platform + " 分享成功啦");
            isTouch = true;
            // Only a successful share closes the screen; error and cancel leave it open so the
            // user can try again.
            finish();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(PaidActivity.this, platform + " 分享失败啦");
            isTouch = true;
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(PaidActivity.this, platform + " 分享取消了");
            isTouch = true;

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid);
        BarTextColorUtils.StatusBarLightMode(PaidActivity.this, true);
        ButterKnife.bind(this);
        // Either id may be missing; getOrderDetail sends only the ones that are non-empty.
        orderVoId = getIntent().getStringExtra("compoundOrderId");
        orderId = getIntent().getStringExtra("orderId");
        initView();
        getOrderDetail();

    }

    /**
     * Posts the current userId plus any present order ids to Api.orderDetail. onDefeat and
     * onFailure do nothing, so on an error the amount stays blank and sharing stays disabled.
     */
    private void getOrderDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(orderVoId)) {
            params.addFormDataPart("compoundOrderId", orderVoId);
        }
        if (!Utils.isEmpty(orderId)) {
            params.addFormDataPart("orderId", orderId);
        }
        HttpRequestUtil.httpRequest(2, Api.orderDetail, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                orderInfo = response.responseData.order;
                // totalAmount is shown as received, only prefixed with the yuan sign.
                money.setText("¥" + orderInfo.totalAmount);
                // Only the first detail line supplies the name, description and thumbnail. With an
                // empty list these stay unset, while title and url are still built.
                if (orderInfo.orderdetailsList != null&&orderInfo.orderdetailsList.size()>0) {
                    name.setText(orderInfo.orderdetailsList.get(0).productInfo.productName);
                    content = orderInfo.orderdetailsList.get(0).productInfo.productName;
                    image = new UMImage(PaidActivity.this, Api.PIC_URL + orderInfo.orderdetailsList.get(0).productInfo.productLogo);
                }
                title = "购物代付";
                // With orderId "A1" and userId "u9" this gives SHARE_URL + paidUrl +
                // "?oderId=A1&typeFlag=3&fromuid=u9". The receiver parses this query, so its key
                // names must be kept as they are.
                url = Api.SHARE_URL + Api.paidUrl + "?oderId=" + orderInfo.orderId + "&typeFlag=3&fromuid=" + AccountInfo.getInstance().loadAccount().userId;
                Log.e("############", "paidurl===" + url);

            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void initView() {
        titleTv.setText("发起代付");
    }

    @OnClick({R.id.back_iv, R.id.m_wechat_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_wechat_ll:
                // Both checks are needed: url is empty until getOrderDetail succeeds.
                if (!TextUtils.isEmpty(url) && isTouch) {
                    isTouch = false;
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setDescription(content);//描述
                    web.setThumb(image);  //缩略图
                    new ShareAction(PaidActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withText("微信分享")
                            .withMedia(web)
                            .share();

                }
                break;
        }
    }
}
