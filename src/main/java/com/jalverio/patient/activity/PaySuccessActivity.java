/*
 * Displays the payment-success layout; onCreate only sets the content view and adds no behaviour
 * of its own.
 */
package com.jalverio.patient.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalverio.patient.R;

public class PaySuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
    }
}
