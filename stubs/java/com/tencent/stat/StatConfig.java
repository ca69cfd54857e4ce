/*
 * Stand-in for the MTA analytics SDK's com.tencent.stat.StatConfig: keeps the settings it is given
 * for the process. The stand-in sends no report, so none of them changes what it does.
 */
package com.tencent.stat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StatConfig {
    private static final Map<String, Object> settings = new HashMap<>();

    private static void set(String name, Object value) {
        synchronized (settings) {
            settings.put(name, value);
        }
    }

    public static void setAppKey(Context context, String appKey) {
        set("appKey", appKey);
    }

    public static void setInstallChannel(Context context, String channel) {
        set("installChannel", channel);
    }

    public static void setCustomUserId(Context context, String userId) {
        set("customUserId", userId);
    }

    public static void setDebugEnable(boolean enable) {
        set("debug", enable);
    }

    public static void setSessionTimoutMillis(int millis) {
        set("sessionTimeoutMillis", millis);
    }

    public static void setMaxSendRetryCount(int count) {
        set("maxSendRetryCount", count);
    }

    public static void setEnableConcurrentProcess(boolean enable) {
        set("concurrentProcess", enable);
    }

    public static void setEnableSmartReporting(boolean enable) {
        set("smartReporting", enable);
    }

    public static void setMaxReportEventLength(int length) {
        set("maxReportEventLength", length);
    }

    public static void setSendPeriodMinutes(int minutes) {
        set("sendPeriodMinutes", minutes);
    }

    public static void setMaxBatchReportCount(int count) {
        set("maxBatchReportCount", count);
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        set("sendStrategy", strategy);
    }

    public static void setMaxParallelTimmingEvents(int count) {
        set("maxParallelTimingEvents", count);
    }

    public static void setMaxSessionStatReportCount(int count) {
        set("maxSessionStatReportCount", count);
    }

    public static void setMaxDaySessionNumbers(int count) {
        set("maxDaySessionNumbers", count);
    }

    public static void setMaxStoreEventCount(int count) {
        set("maxStoreEventCount", count);
    }

    public static void setTLinkStatus(boolean enable) {
        set("tLink", enable);
    }

    public static void setEnableAutoMonitorActivityCycle(boolean enable) {
        set("autoMonitorActivityCycle", enable);
    }

    public static void invokeTBSSdkOnUiThread(Context context) {
        set("tbsOnUiThread", true);
    }
}
