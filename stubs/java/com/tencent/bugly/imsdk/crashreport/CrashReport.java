/*
 * Stand-in for the Bugly crash reporting SDK's com.tencent.bugly.imsdk.crashreport.CrashReport.
 * There is no crash server: starting it sets up the app information that the rest of the SDK reads
 * and reports nothing.
 */
package com.tencent.bugly.imsdk.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.imsdk.crashreport.common.info.a;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        a.a(context);
        if (isDebug) {
            Log.d("CrashReport", "initialised for app " + appId);
        }
    }
}
