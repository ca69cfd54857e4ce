/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.H5PayCallback (the SDK is not served by any
 * registry): gets the outcome of a payment taken over from a web page.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
