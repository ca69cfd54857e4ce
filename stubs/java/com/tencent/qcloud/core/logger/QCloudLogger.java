/*
 * Stand-in for the Tencent Cloud core library's com.tencent.qcloud.core.logger.QCloudLogger:
 * writes to the Android log, formatting the message with its arguments when there are any.
 */
package com.tencent.qcloud.core.logger;

import android.util.Log;

public class QCloudLogger {

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static boolean isTagLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }
}
