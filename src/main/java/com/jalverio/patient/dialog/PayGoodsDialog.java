/*
 * Shows a payment confirmation dialog with a coupon discount line. Pay reports "onclick" with 0 to
 * OnStatusListenner and closes the dialog; cancel only closes it. setCouponValue must be called
 * before the first show, since onCreate reads it once. setOnStatusListenner must be called before
 * pay is tapped.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.listener.OnStatusListenner;
import com.personal.baseutils.utils.Utils;

public class PayGoodsDialog extends Dialog {
    @BindView(R.id.m_point_tv)
    TextView mPointTv;
    @BindView(R.id.m_point_amount_tv)
    TextView mPointAmountTv;
    @BindView(R.id.m_coupon_value_tv)
    TextView mCouponValueTv;
    @BindView(R.id.m_pay_tv)
    TextView mPayTv;
    @BindView(R.id.m_cancle_iv)
    ImageView mCancleIv;

    Context context;
    /**
     * Shown as given after "- ¥"; null or empty shows "- ¥0".
     */
    String couponValue;
    OnStatusListenner onStatusListenner;

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    public void setCouponValue(String couponValue){
        this.couponValue = couponValue;
    }

    public PayGoodsDialog(Context context){
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_goods);
        //设置窗口大小
        Window dialogWindow = this.getWindow();
        // Width is the screen minus 240/1080 of it, e.g. 1080 px wide gives 840 px; height wraps
        // the content.
        dialogWindow.setLayout(Utils.getScreenW(context)-Utils.getScreenW(context)*240/1080, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Comes after setContentView so the views exist to be found.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Only onCreate runs this, so a later setCouponValue call does not change the text.
        if (Utils.isEmpty(couponValue)){
            mCouponValueTv.setText("- ¥0");
        }else {
            mCouponValueTv.setText("- ¥" + couponValue);
        }
    }

    @OnClick({R.id.m_pay_tv, R.id.m_cancle_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_iv:
                dismiss();
                break;
            case R.id.m_pay_tv:
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                onStatusListenner.status("onclick", 0);
                dismiss();
                break;
        }
    }
}
