/*
 * Stand-in for the Bugly SDK's com.tencent.bugly.imsdk.proguard.w, its own logger: a(th) writes a
 * throwable to the Android log and says that it did.
 */
package com.tencent.bugly.imsdk.proguard;

import android.util.Log;

public class w {
    public static boolean a(Throwable th) {
        Log.w("CrashReport", th);
        return true;
    }
}
