/*
 * Shows the details of one coupon, chosen by the couponId extra, and lets the user share it.
 * onCreate reads the id, and initView starts a detail request. The request's success callback
 * fills the price, threshold, tip and range views, and stores the coupon value and threshold
 * strings in fields. The share dialog, the in-app share payload and the range screen all read
 * those fields later, so they stay null until that response arrives. Sharing needs a login session
 * and the write-storage permission. After the dialog appears, choosing in-app sharing comes back
 * through onShareInApp.
 */
package com.jalverio.patient.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.dialog.ShareDialog;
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
import com.personal.baseutils.utils.Utils;

public class ShareTicketActivity extends BaseActivity implements ShareDialog.OnShareInAppListener {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_amount_tv)
    TextView mAmountTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_range_tv)
    TextView mRangeTv;

    /**
     * Coupon id from the launching intent. It is sent with the detail request and passed on to the
     * range screen, the share URL and the in-app share payload.
     */
    String couponId;
    /**
     * Ties the storage permission request made in requestPermissions to the matching branch in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
    /**
     * The spending threshold, copied from the response's amountBench. Like counponValue, it is set
     * only by a successful detail response.
     */
    String counponAmount;
    String counponValue;
    String endtime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_ticket);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // request's couponId.
        couponId = getIntent().getStringExtra("couponId");
        // Must run after ButterKnife.bind, because initView and the request callback write
        // straight into the bound views.
        initView();
    }

    private void initView() {
        mTitleTv.setText("优惠券");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share_white);
        requestCouponDetail();
    }

    /**
     * 获取优惠券详情
     */
    private void requestCouponDetail() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("couponId", couponId);
        // Only onSuccess changes anything. Both failure callbacks are empty, so the layout's
        // default text stays and the coupon fields stay null.
        HttpRequestUtil.httpRequest(2, Api.couponDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                CouponInfo couponBean = loginResponse.responseData.coupon;
                counponValue = couponBean.counponValue;
                counponAmount = couponBean.amountBench;
                mPriceTv.setText("¥" + counponValue);
                // Worked example: with counponAmount "100" and counponValue "10", the price reads
                // "¥10" and this line reads the type followed by "满100元可用".
                mAmountTv.setText(couponBean.type + "满" + counponAmount + "元可用");
                mTipTv.setText("1.凡禾安平台用户，在禾安客户端领券都可在商城使用；\n" +
                        "2.此优惠券满" + counponAmount + "元减" + counponValue + "元；\n" +
                        "3.此优惠券有效截止日期为" + couponBean.timeExpireReceived.substring(0, 10) + "；\n" +
                        "4.禾安拥有此优惠券的最终解释权；");
                // The range link is hidden only when the type is exactly "全场商品". A null, empty or
                // any other type shows it. The isEmpty check runs first, so equals is never called
                // on null.
                if(!TextUtils.isEmpty(couponBean.type)&&couponBean.type.equals("全场商品")){
                    mRangeTv.setVisibility(View.GONE);
                }else{
                    mRangeTv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });

    }

    /**
     * Back closes the screen. The share icon sends a user with an empty Api.sessid to login, and
     * only a logged-in user reaches the permission check. The range text opens UseTicketActivity
     * with the id, value and threshold as extras.
     */
    @OnClick({R.id.back_iv, R.id.m_right_iv,R.id.m_range_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                } else {
                    requestPermissions();
                }
                break;
            case R.id.m_range_tv:
                Intent intent = new Intent();
                intent.setClass(ShareTicketActivity.this, UseTicketActivity.class);
                intent.putExtra("couponId", couponId);
                intent.putExtra("counponValue", counponValue);
                intent.putExtra("counponAmount", counponAmount);
                startActivity(intent);
                break;
        }
    }

    /**
     * If the permission is already held, the dialog opens at once. Both denial callbacks ask again
     * with REQUEST_CODE_WRITE_EXTERNAL_STORAGE, so the dialog then opens from
     * onRequestPermissionsResult.
     */
    public void requestPermissions() {
        PermissionUtils.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showDialog();

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                //拒绝过了
                PermissionUtils.requestPermission(ShareTicketActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //拒绝过了,并且不再提示
                PermissionUtils.requestPermission(ShareTicketActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * Any other request code is ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                showDialog();
                break;
            default:
                break;
        }
    }


    /**
     * The share text and URL use counponAmount and couponId as they stand when the dialog is
     * built.
     */
    private void showDialog() {
        //分享弹窗
        ShareDialog shareDialog = new ShareDialog(ShareTicketActivity.this);
        shareDialog.setTitle("优惠券分享");
        shareDialog.setMore(true);
        shareDialog.setFrom("ticket");
        shareDialog.setListener(this);
        shareDialog.setContent("优惠券满" + counponAmount + "元可用");
        // Worked example: couponId "7" and account userId "u1" give SHARE_URL +
        // "coupon?couponId=7&typeFlag=3&fromuid=u1".
        shareDialog.setUrl(Api.SHARE_URL + "coupon?couponId="+couponId+"&typeFlag=3&fromuid="+ AccountInfo.getInstance().loadAccount().userId);
        shareDialog.show();
        // The window animation and full-screen setting are applied after show().
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, shareDialog);
    }

    /**
     * Packs the coupon into a ShareInfo with stype "8" and an empty startId. It serialises that
     * object with Gson and hands SharePatientActivity the JSON string under the "text" extra.
     */
    @Override
    public void onShareInApp() {

        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareBean = new ShareInfo();
        String userId = AccountInfo.getInstance().loadAccount().userId;
        shareBean.id = couponId;
        shareBean.userId = userId;
        shareBean.title = "优惠券分享";
        shareBean.startId = "";
        shareBean.logo = Api.PIC_URL + Api.shareLogo;
        shareBean.brief = "优惠券满" + counponAmount + "元可用";
        shareBean.stype = "8";
        Gson gson = new Gson();
        String text = gson.toJson(shareBean);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    /**
     * Out-of-app sharing and its cancellation need no follow-up on this screen.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
