/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served by any
 * registry). Payment is billing and cannot happen here, so every payment comes back unpaid:
 * status 6001, the SDK's answer when the user leaves the payment before paying.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers with the keys the SDK uses: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /**
     * Takes over the addresses that lead to an Alipay payment (the alipays: scheme or an
     * alipay.com page) and answers them unpaid, with no address to go on to; any other address is
     * left to the page.
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        boolean alipay = "alipays".equals(uri.getScheme()) || (host != null && host.endsWith("alipay.com"));
        if (alipay) {
            callback.onPayResult(new H5PayResultModel(CANCELLED, ""));
        }
        return alipay;
    }
}
