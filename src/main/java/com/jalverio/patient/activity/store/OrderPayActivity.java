/*
 * Opens the order payment screen by reusing PayActivity and calling super.onCreate first. It then
 * sets the activity_order_pay layout, so any content view the parent had set is replaced.
 */
package com.jalverio.patient.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.PayActivity;

public class OrderPayActivity extends PayActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
    }
}
