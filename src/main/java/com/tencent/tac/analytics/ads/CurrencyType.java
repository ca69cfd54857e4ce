package com.tencent.tac.analytics.ads;

/**
 * Currency of a payment; the app is paid in yuan through WeChat and Alipay.
 */
public enum CurrencyType {
    CNY
}
