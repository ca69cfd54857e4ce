/*
 * Singleton front over the MTA StatService and StatConfig APIs. start reads the "analytics"
 * options from TACApplication, pushes them into StatConfig, initialises the hybrid WebView handler
 * and then starts the stat service, marking itself started only when that succeeds. The tracking
 * methods reject a null event or context and call the keyed-property SDK variant when the event
 * carries properties, otherwise the plain variant. The WebView helpers forward straight to
 * StatHybridHandler.
 */
package com.tencent.tac.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.stat.hybrid.StatHybridHandler;
import com.tencent.tac.TACApplication;
import com.tencent.tac.TACBaseService;

/**
 * 统计服务相关
 */
public class TACAnalyticsService extends TACBaseService {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TACAnalyticsService instance;

    /**
     * Set only after startStatService returns normally. A start that throws leaves it false, so a
     * later start call runs the whole setup again.
     */
    private boolean started;

    /**
     * The unsynchronized first check avoids locking once the instance exists. The second check
     * inside the lock stops two racing threads from each creating one.
     */
    public static TACAnalyticsService getInstance() {
        if (instance == null) {
            synchronized (TACAnalyticsService.class) {
                if (instance == null) {
                    instance = new TACAnalyticsService();
                }
            }
        }
        return instance;
    }

    private TACAnalyticsService() {
    }

    /**
     * Passes the new user id to MTA as its custom user id. A null context makes this a no-op.
     */
    @Override
    protected void onUserIdChanged(Context context, String userId) {
        if (context != null) {
            /* 统计用户设置的userID */
            StatConfig.setCustomUserId(context, userId);
        }
    }

    /**
     * 统计初始化方法
     */
    public void start(Context context) {
        // Once a start has succeeded, later calls do nothing.
        if (!started) {
            QCloudLogger.i("tacApp", "TACAnalyticsService is starting.");
            // The cast assumes TACApplication registered a TACAnalyticsOptions object under
            // "analytics".
            TACAnalyticsOptions options =
                    (TACAnalyticsOptions) TACApplication.options().sub("analytics");

            // Configuration is applied before startStatService so the service starts with these
            // settings. The application context is passed because applyConfig casts it to
            // Application.
            applyConfig(options, context.getApplicationContext());

            initHybridHandler(context);

            // On MtaSDkException the stack trace is printed and the failure is rethrown as
            // IllegalStateException carrying the SDK message, with started still false.
            try {
                StatService.startStatService(context, options.appKey, "3.4.2");
                started = true;
            } catch (MtaSDkException e) {
                e.printStackTrace();
                throw new IllegalStateException("start mta service failed by : " + e.getMessage());
            }
        }
    }

    private void initHybridHandler(Context context) {
        StatHybridHandler.init(context);
    }

    private void applyConfig(TACAnalyticsOptions options, Context context) {
        // Going through Double means a long above Integer.MAX_VALUE becomes Integer.MAX_VALUE
        // instead of wrapping. The default 30000 passes as 30000.
        StatConfig.setSessionTimoutMillis(Double.valueOf(options.sessionTimeoutMillis).intValue());
        StatConfig.setMaxSendRetryCount(options.maxSendRetryCount);
        StatConfig.setEnableConcurrentProcess(options.multiProcess);
        StatConfig.setDebugEnable(TACApplication.options().isEnableLogging());
        StatConfig.setEnableSmartReporting(options.wifiInstantSendEnabled);
        StatConfig.setMaxReportEventLength(Double.valueOf(options.maxReportEventLength).intValue());
        // Converts to whole minutes by integer division: the default 10,800,000 ms gives 180, and
        // anything under 60,000 ms gives 0.
        StatConfig.setSendPeriodMinutes((int) (options.sendPeriodMillis / 60000L));
        // The option named as a minimum count is the value that sets the SDK's batch report count.
        StatConfig.setMaxBatchReportCount(options.minBatchReportCount);
        // Mapping is by constant name, so every TACAnalyticsStrategy constant needs a
        // StatReportStrategy constant of the same name, or valueOf throws
        // IllegalArgumentException.
        StatConfig.setStatSendStrategy(StatReportStrategy.valueOf(options.strategy.name()));
        StatConfig.setMaxParallelTimmingEvents(options.maxParallelTimmingEvents);
        StatConfig.setMaxSessionStatReportCount(options.maxSessionStatReportCount);
        StatConfig.setMaxDaySessionNumbers(options.maxDaySessionNumbers);
        StatConfig.setMaxStoreEventCount(options.maxStoreEventCount);
        StatConfig.setAppKey(context, options.appKey);
        QCloudLogger.i("tacApp", "Analytics set app key : %s and channel : %s", options.appKey, options.channel);
        // A null channel, possible only after setChannel(null), skips setting the install channel.
        if (options.channel != null) {
            StatConfig.setInstallChannel(context, options.channel);
        }
        StatConfig.setTLinkStatus(options.tLinkEnabled);
        StatConfig.setEnableAutoMonitorActivityCycle(options.autoTrackPageViewEnabled);
        // 设置 Mta 自定义 UserId
        if (!TextUtils.isEmpty(TACApplication.getCurrentUserId())) {
            StatConfig.setCustomUserId(context, TACApplication.getCurrentUserId());
        }
        // MTA gets the application context, never an Activity context.
        StatService.setContext(context.getApplicationContext());

        if (options.autoTrackPageViewEnabled) {
            // The cast needs the context to be the Application object. start passes
            // getApplicationContext() here.
            StatService.registerActivityLifecycleCallbacks((Application) context);
        }
    }

    /**
     * 启用前端事件自动监控功能（WebView内的点击事件、hash变化、页面刷新等行为） 请在调用 loadUrl 前调用此方法 使用场景：当WebView加载并一直显示同个网页时（点击不会刷新网页），MTA
     * 会根据前端事件去尝试虚拟PV（默认是根据URL）
     *
     * @param webView 参数为WebView 对象
     */
    public void monitorWebViewEvent(WebView webView) {
        if (webView == null) {
            throw new IllegalArgumentException("WebView is null");
        }
        StatHybridHandler.initWebSettings(webView.getSettings());
    }

    /**
     * 自动监测WebView被跳转的url请添加WebViewClient ,然后在WebViewClient中的
     * shouldOverrideUrlLoading(WebView view,String url)方法中调用此方法
     *
     * @param webView WebView
     * @param url     url
     */
    public boolean handleWebViewUrl(WebView webView, String url) {
        // Returns StatHybridHandler's boolean unchanged.
        return StatHybridHandler.handleWebViewUrl(webView, url);
    }

    /**
     * x5内核下使用该方法回调开启统计
     * 请在BrowserClient的onPageFinished方法中调用该方法。
     */
    public void invokeTBSSdkOnUiThread(Context context) {
        StatConfig.invokeTBSSdkOnUiThread(context);
    }

    /**
     * 新建会话
     *
     * @param context context
     */
    public void exchangeNewSession(Context context) {
        StatService.startNewSession(context);
    }

    /**
     * 设置用户页面访问轨迹。在应用进入某个页面时可调用此方法记录页面访问轨迹<p/> 需要和 {@link #trackPageDisappear(Context, String)} 成对使用<p/> 状态说明： 通过调用这对方法，可以获得您在应用中的页面访问轨迹。
     *
     * @param context  应用上下文
     * @param pageName 自定义页面名称
     */
    public void trackPageAppear(Context context, String pageName) {
        StatService.trackBeginPage(context, pageName);
    }

    /**
     * 设置用户页面访问轨迹。在应用退出某个页面时可调用此方法记录页面访问轨迹。<p/> 需要和 {@link #trackPageAppear(Context, String)} 成对使用<p/> 状态说明： 通过调用这对方法，可以获得您在应用中的页面访问轨迹。
     *
     * @param context  应用上下文
     * @param pageName 自定义页面名称
     */
    public void trackPageDisappear(Context context, String pageName) {
        StatService.trackEndPage(context, pageName);
    }

    /**
     * 用于数量、状态等一些自定义数目的统计。<p> 例如：您的应用中会员注册、论坛评论、商品添加收藏、提交订单等数量
     *
     * @param context      应用上下文
     * @param analyticsEvent 事件对象
     */
    public void trackEvent(Context context, TACAnalyticsEvent analyticsEvent) {
        // Both arguments are checked first, so the SDK never receives a null event or context from
        // this method.
        if (analyticsEvent == null || context == null) {
            throw new IllegalArgumentException("event or context is null");
        }

        // Events built with properties go to the keyed call. Otherwise the id and the params array
        // go to the plain call.
        if (analyticsEvent.getProperties() != null) {
            StatService.trackCustomKVEvent(context, analyticsEvent.getEventId(), analyticsEvent.getProperties());
        } else {
            StatService.trackCustomEvent(context, analyticsEvent.getEventId(), analyticsEvent.getParams());
        }
    }

    /**
     * 用于统计事件时长。<p> 例如：您应用中涉及的音乐播放，可创建自定义事件观察用户播放时长 需要和 {@link #trackEventDurationEnd(Context, TACAnalyticsEvent)} 成对使用
     *
     * @param context    应用上下文
     * @param analyticsEvent 与结束方法相同id的事件对象
     */
    public void trackEventDurationBegin(Context context, TACAnalyticsEvent analyticsEvent) {
        if (analyticsEvent == null || context == null) {
            throw new IllegalArgumentException("event or context is null");
        }

        // Same keyed-or-plain routing as trackEvent, chosen separately for the begin call.
        if (analyticsEvent.getProperties() != null) {
            StatService.trackCustomBeginKVEvent(context, analyticsEvent.getEventId(), analyticsEvent.getProperties());
        } else {
            StatService.trackCustomBeginEvent(context, analyticsEvent.getEventId(), analyticsEvent.getParams());
        }
    }

    /**
     * 用于统计事件时长。<p> 例如：您应用中涉及的音乐播放，可创建自定义事件观察用户播放时长 需要和 {@link #trackEventDurationBegin(Context, TACAnalyticsEvent)} 成对使用
     *
     * @param context    应用上下文
     * @param analyticsEvent 与开始方法相同id的事件对象
     */
    public void trackEventDurationEnd(Context context, TACAnalyticsEvent analyticsEvent) {
        if (analyticsEvent == null || context == null) {
            throw new IllegalArgumentException("event or context is null");
        }

        // Same keyed-or-plain routing as trackEvent, chosen separately for the end call.
        if (analyticsEvent.getProperties() != null) {
            StatService.trackCustomEndKVEvent(context, analyticsEvent.getEventId(), analyticsEvent.getProperties());
        } else {
            StatService.trackCustomEndEvent(context, analyticsEvent.getEventId(), analyticsEvent.getParams());
        }
    }

    /**
     * 便捷方法：统计某一个操作或过程的耗时。耗时以秒为单位上报。
     *
     * @param context    应用上下文
     * @param analyticsEvent 事件对象
     * @param durationMs 耗时
     */
    public void trackEventDuration(Context context, TACAnalyticsEvent analyticsEvent, long durationMs) {
        if (analyticsEvent == null || context == null) {
            throw new IllegalArgumentException("event or context is null");
        }

        // The duration is truncated to whole seconds: 2500 ms reports 2, and anything under 1000
        // ms reports 0. This always uses the keyed call and passes the event's properties as they
        // are, null included.
        StatService.trackCustomKVTimeIntervalEvent(context, (int) (durationMs / 1000L), analyticsEvent.getEventId(), analyticsEvent.getProperties());
    }

    /**
     * 如果不使用自动发送策略，需要调用此方法发送数据到腾讯分析端
     *
     * @param numOfEvents 发送的事件数目
     */
    public void sendEvents(Context context, int numOfEvents) {
        // Forwards the context and the count to commitEvents unchanged.
        StatService.commitEvents(context, numOfEvents);
    }
}
