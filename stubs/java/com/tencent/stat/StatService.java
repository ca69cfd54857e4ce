/*
 * Stand-in for the MTA analytics SDK's com.tencent.stat.StatService. There is no analytics server:
 * the stand-in writes each session, page and event it is told of to the log under the tag
 * "MtaSDK" and sends nothing.
 */
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Properties;

public class StatService {
    private static final String TAG = "MtaSDK";
    private static Context context;

    /**
     * An empty or null app key throws before the context is kept; any other key always gives true.
     */
    public static boolean startStatService(Context context, String appKey, String version) throws MtaSDkException {
        if (TextUtils.isEmpty(appKey)) {
            throw new MtaSDkException("appkey is empty");
        }
        setContext(context);
        Log.d(TAG, "start, app key " + appKey + ", sdk version " + version);
        return true;
    }

    public static void setContext(Context context) {
        StatService.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            // Page begin is logged on resume and page end on pause, both under the activity's
            // class name.
            @Override
            public void onActivityResumed(Activity activity) {
                trackBeginPage(activity, activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                trackEndPage(activity, activity.getClass().getName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void startNewSession(Context context) {
        Log.d(TAG, "new session");
    }

    public static void trackBeginPage(Context context, String pageName) {
        Log.d(TAG, "page begin " + pageName);
    }

    public static void trackEndPage(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        Log.d(TAG, "event " + eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, "event " + eventId + " " + properties);
    }

    public static void trackCustomBeginEvent(Context context, String eventId, String... args) {
        Log.d(TAG, "event begin " + eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, "event begin " + eventId + " " + properties);
    }

    public static void trackCustomEndEvent(Context context, String eventId, String... args) {
        Log.d(TAG, "event end " + eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, "event end " + eventId + " " + properties);
    }

    public static void trackCustomKVTimeIntervalEvent(Context context, int seconds, String eventId, Properties properties) {
        Log.d(TAG, "event " + eventId + " lasting " + seconds + " s " + properties);
    }

    public static void commitEvents(Context context, int maxNumber) {
        Log.d(TAG, "commit up to " + maxNumber + " events");
    }
}
