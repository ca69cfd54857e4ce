/*
 * Shows a one-button dialog whose text is set through setTip; the button closes it. setTip must be
 * called before the dialog is first shown, since onCreate copies tip into the text view only once.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jalverio.patient.R;

public class TipDialog extends Dialog implements View.OnClickListener {
    TextView mTipTv;
    TextView mPositiveTv;

    String tip;
    Context context;
    public TipDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        mTipTv=(TextView)findViewById(R.id.m_tip_tv);
        mPositiveTv=(TextView)findViewById(R.id.positive);
        mTipTv.setText(tip);
        // The dialog itself is the button's click listener.
        mPositiveTv.setOnClickListener(this);
    }

    public void setTip(String tip){
        this.tip=tip;
    }
    @Override
    public void onClick(View view) {
        this.dismiss();

    }
}
