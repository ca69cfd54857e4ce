/*
 * Stand-in for the MTA analytics SDK's com.tencent.stat.hybrid.StatHybridHandler, which lets web
 * pages report through the app. The stand-in has no bridge for pages to call, so it takes no URL
 * as its own.
 */
package com.tencent.stat.hybrid;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class StatHybridHandler {
    public static void init(Context context) {
    }

    public static void initWebSettings(WebSettings settings) {
    }

    public static boolean handleWebViewUrl(WebView webView, String url) {
        return false;
    }
}
