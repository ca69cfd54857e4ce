/*
 * Holds the analytics settings, read from a JSON sub-object and the app manifest and then adjusted
 * through chained setters that each return this. TACAnalyticsService copies every field into
 * StatConfig when it starts, converting units and types as it goes.
 */
package com.tencent.tac.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONObject;

public final class TACAnalyticsOptions {

    // 分析组件配置参数
    String appKey;
    String channel;

    /**
     * Milliseconds. applyConfig passes it on as an int, so a value above Integer.MAX_VALUE
     * saturates rather than wrapping.
     */
    long sessionTimeoutMillis = 30000L;
    boolean multiProcess = true;
    boolean wifiInstantSendEnabled = false;
    int minBatchReportCount = 30;
    /**
     * 3 h is 10,800,000 ms. applyConfig turns it into 180 whole minutes.
     */
    long sendPeriodMillis = 3 * 60 * 60 * 1000L;
    /**
     * Mapped at start to the StatReportStrategy constant with the same name.
     */
    TACAnalyticsStrategy strategy = TACAnalyticsStrategy.BATCH;
    boolean tLinkEnabled = false;
    boolean autoTrackPageViewEnabled = true;
    /**
     * This field and the limits below it have no setter in this class. They reach StatConfig with
     * the values assigned here unless other code changes them.
     */
    int maxSendRetryCount = 3;
    long maxReportEventLength = 4096L;
    int maxParallelTimmingEvents = 4096;
    int maxSessionStatReportCount = 0;
    int maxDaySessionNumbers = 100;
    int maxStoreEventCount = 500000;

    /**
     * optString returns an empty string, not null, when appKey is absent. The channel comes from
     * manifest meta-data and can be replaced later through setChannel.
     */
    private TACAnalyticsOptions(Context appContext, JSONObject sub) {
        this.appKey = sub.optString("appKey");
        this.channel = readChannel(appContext);
    }

    /**
     * Returns the manifest meta-data value under com.tencent.tac.channel when it is present and
     * non-empty. It falls back to "TAC" when there is no meta-data, the value is empty, or the
     * package lookup throws NameNotFoundException.
     */
    private String readChannel(Context appContext) {
        try {
            ApplicationInfo applicationInfo = appContext.getPackageManager().getApplicationInfo(
                    appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                String channel = (String) applicationInfo.metaData.get("com.tencent.tac.channel");
                if (!TextUtils.isEmpty(channel)) {
                    return channel;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "TAC";
    }

    /**
     * 设置会话超时时间，单位 ms <p> 默认 30 秒
     */
    public TACAnalyticsOptions sessionTimeoutMillis(long sessionTimeoutMillis) {
        this.sessionTimeoutMillis = sessionTimeoutMillis;
        return this;
    }

    /**
     * 当前未生效，调用不会改变配置
     */
    public TACAnalyticsOptions tLinkStatus(boolean tLinkStatus) {
        return this;
    }

    /**
     * A null channel makes applyConfig skip setInstallChannel entirely.
     */
    public TACAnalyticsOptions setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * 是否采集多个进程中的数据, 默认开启
     */
    public TACAnalyticsOptions multiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
        return this;
    }

    /**
     * 开启Activity页面跟踪
     */
    public TACAnalyticsOptions setAutoTrackPageViewEnabled(boolean enableAutoTrackPageView) {
        this.autoTrackPageViewEnabled = enableAutoTrackPageView;
        return this;
    }

    /**
     * 检测到wifi网络就立即发送，其他网络下将在条件允许下发送。<p> 默认 false
     */
    public TACAnalyticsOptions setWifiInstantSendEnabled(boolean instantSendEnabled) {
        this.wifiInstantSendEnabled = instantSendEnabled;
        return this;
    }

    /**
     * 当日志数量达到此设置值后批量上报日志。
     * <p/>
     * 默认 30 条
     */
    public TACAnalyticsOptions minBatchReportCount(int minBatchReportCount) {
        this.minBatchReportCount = minBatchReportCount;
        return this;
    }

    /**
     * 设置自动发送的时间间隔。<p/>
     * 默认 3 小时
     *
     * @see #strategy(TACAnalyticsStrategy)
     */
    public TACAnalyticsOptions sendPeriodMillis(long sendPeriodMillis) {
        // applyConfig divides by 60,000 with integer division, so anything under one minute
        // becomes 0 minutes and 90,000 ms becomes 1.
        this.sendPeriodMillis = sendPeriodMillis;
        return this;
    }

    /**
     * 设置数据发送策略，默认为 BATCH
     */
    public TACAnalyticsOptions strategy(TACAnalyticsStrategy strategy) {
        this.strategy = strategy;
        return this;
    }
}
