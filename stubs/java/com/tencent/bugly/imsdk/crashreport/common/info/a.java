/*
 * Stand-in for the Bugly SDK's com.tencent.bugly.imsdk.crashreport.common.info.a, its information
 * about the app: d is the app's package, C the native log that logs may also be written to, which
 * the stand-in lacks (null).
 */
package com.tencent.bugly.imsdk.crashreport.common.info;

import android.content.Context;

public class a {
    public interface NativeLog {
        boolean appendLogToNative(String tag, String level, String log);
    }

    private static a instance;

    public final String d;
    public NativeLog C;

    private a(Context context) {
        d = context.getPackageName();
    }

    public static synchronized a a(Context context) {
        if (instance == null) {
            instance = new a(context);
        }
        return instance;
    }

    public static synchronized a b() {
        return instance;
    }
}
