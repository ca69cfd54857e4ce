/*
 * Stand-in for the XG push SDK's com.tencent.android.tpush.XGPushConfig: keeps the settings it is
 * given for the process. Vendor channels and debug output do not exist in the stand-in.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static long accessId;
    private static String accessKey;
    private static String miPushAppId;
    private static String miPushAppKey;
    private static String mzPushAppId;
    private static String mzPushAppKey;
    private static boolean otherPushEnabled;
    private static boolean debug;

    public static void setAccessId(Context context, long id) {
        accessId = id;
    }

    /**
     * Gives 0 until setAccessId has run in this process, and the context is not used.
     */
    public static long getAccessId(Context context) {
        return accessId;
    }

    public static void setAccessKey(Context context, String key) {
        accessKey = key;
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void setMzPushAppId(Context context, String appId) {
        mzPushAppId = appId;
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        mzPushAppKey = appKey;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPushEnabled = enable;
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
