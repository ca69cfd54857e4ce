package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.listener.OnChooseListenner;

/**
 * Bottom sheet for paying an order: shows the amount and offers Alipay or WeChat Pay. Confirm
 * tells the OnChooseListenner's chooseTime the chosen way as a code, "1" for Alipay and "2" for
 * WeChat Pay (the codes the order requests send as payType), and closes the sheet.
 * setPayMoney and setStatus must come before show().
 */
public class ChoosePayDialog extends Dialog implements View.OnClickListener {

    public static final String PAY_ALIPAY = "1";
    public static final String PAY_WECHAT = "2";

    Context context;
    TextView mMoneyTv;
    TextView mSureTv;
    RadioGroup mPayRg;
    String payMoney;
    /**
     * What the sheet is for; "pay" (the only use) labels the button as a payment.
     */
    String status;
    OnChooseListenner onChooseListenner;

    public ChoosePayDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_pay);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMoneyTv = (TextView) findViewById(R.id.m_money_tv);
        mSureTv = (TextView) findViewById(R.id.m_sure_tv);
        mPayRg = (RadioGroup) findViewById(R.id.m_pay_rg);
        mMoneyTv.setText("¥" + (payMoney == null ? "0" : payMoney));
        mSureTv.setText("pay".equals(status) ? "确认支付" : "确定");
        mSureTv.setOnClickListener(this);
        findViewById(R.id.m_cancle_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_sure_tv:
                dismiss();
                if (onChooseListenner != null) {
                    onChooseListenner.chooseTime(mPayRg.getCheckedRadioButtonId() == R.id.m_wechat_rb
                            ? PAY_WECHAT : PAY_ALIPAY);
                }
                break;
            case R.id.m_cancle_tv:
                dismiss();
                break;
        }
    }
}
