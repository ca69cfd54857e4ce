/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.util.H5PayResultModel (the SDK is not served by
 * any registry): the outcome of a payment taken over from a web page, with the address the page
 * goes on to (empty when none).
 */
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
