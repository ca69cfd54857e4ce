/*
 * Base screen whose pay() creates one AppPay on first use, keeping that call's listener, and
 * forwards every order to it.
 */
package com.jalverio.patient.activity;

import com.jalverio.patient.utils.AppPay;

public class PayActivity extends BaseActivity {
    private AppPay pay;

    public void pay(String ids, String orderName, float money, int business, AppPay.OnPayListener listener) {
        if (pay == null) {
            pay = new AppPay(this, listener);
        }
        pay.pay(ids, orderName, money, business);
    }
}
