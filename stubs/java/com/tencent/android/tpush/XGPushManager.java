/*
 * Stand-in for the XG push SDK's com.tencent.android.tpush.XGPushManager. There is no push server:
 * registering gives the device a token, made once and kept in the app's preferences, and the
 * stand-in keeps the account and tags it is given. A local notification is posted through the
 * NotificationManager at its time; tapping it opens its activity (or the launcher activity), and
 * onActivityStarted in that activity hands back the click. Each result, shown notification and
 * click also reaches the app's XGPushBaseReceiver subclasses as a broadcast (see there).
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class XGPushManager {
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    private static final String EXTRA_CLICKED = "com.tencent.android.tpush.clicked";
    private static final String PREFERENCES = "com.tencent.android.tpush";
    private static final String CHANNEL_ID = "xg_push";

    private static String account;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final Map<Integer, XGCustomPushNotificationBuilder> builders = new HashMap<>();
    private static final AtomicLong lastLocalId = new AtomicLong(System.currentTimeMillis());

    public static void registerPush(Context context, XGIOperateCallback callback) {
        register(context, callback);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        register(context, callback);
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        register(context, callback);
    }

    public static void unregisterPush(Context context, final XGIOperateCallback callback) {
        final String token = token(context);
        account = null;
        tags.clear();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
        feedback(context, "unregister");
    }

    public static void delAccount(Context context, String account) {
        if (account != null && account.equals(XGPushManager.account)) {
            XGPushManager.account = null;
        }
    }

    public static void delAccount(Context context, String account, final XGIOperateCallback callback) {
        delAccount(context, account);
        final String token = token(context);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
    }

    /**
     * The tag is only kept in this process and announced by a local broadcast, whereas the XG SDK
     * sends it to its push server.
     */
    public static void setTag(Context context, String tag) {
        tags.add(tag);
        Intent intent = feedbackIntent(context, "set_tag");
        intent.putExtra("tag", tag);
        context.sendBroadcast(intent);
    }

    public static void deleteTag(Context context, String tag) {
        tags.remove(tag);
        Intent intent = feedbackIntent(context, "delete_tag");
        intent.putExtra("tag", tag);
        context.sendBroadcast(intent);
    }

    public static void setPushNotificationBuilder(Context context, int notificationBuilderId, XGCustomPushNotificationBuilder builder) {
        builders.put(notificationBuilderId, builder);
    }

    public static boolean isNotificationOpened(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /**
     * Schedules the message and returns its id, a negative number as the SDK gives local messages.
     */
    public static long addLocalNotification(final Context context, final XGLocalMessage message) {
        if (message.getMsgId() == 0) {
            message.setMsgId(-lastLocalId.incrementAndGet());
        }
        long delay = Math.max(0L, showTime(message) - System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(context.getApplicationContext(), message);
            }
        }, delay);
        return message.getMsgId();
    }

    /**
     * The click that opened this activity from a notification of the stand-in, told once, or null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            return null;
        }
        intent.removeExtra(EXTRA_CLICKED);
        XGPushClickedResult result = clickedResult(intent);
        Intent feedback = feedbackIntent(activity, "clicked");
        for (String key : new String[]{"title", "content", "custom_content", "activity"}) {
            feedback.putExtra(key, intent.getStringExtra(key));
        }
        feedback.putExtra("msgId", result.getMsgId());
        feedback.putExtra("notificationActionType", result.getNotificationActionType());
        activity.sendBroadcast(feedback);
        return result;
    }

    static XGPushClickedResult clickedResult(Intent intent) {
        return new XGPushClickedResult(intent.getStringExtra("title"), intent.getStringExtra("content"),
                intent.getStringExtra("custom_content"), intent.getLongExtra("msgId", 0L),
                intent.getStringExtra("activity"), intent.getIntExtra("notificationActionType", 0), 0L);
    }

    static String channel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return CHANNEL_ID;
    }

    private static void register(Context context, final XGIOperateCallback callback) {
        final String token = token(context);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
        Intent intent = feedbackIntent(context, "register");
        intent.putExtra("token", token);
        intent.putExtra("account", account);
        intent.putExtra("accessId", XGPushConfig.getAccessId(context));
        intent.putExtra("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        context.sendBroadcast(intent);
    }

    /**
     * The device token, made on the first registration.
     */
    private static synchronized String token(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[20];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            token = hex.toString();
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }

    /**
     * When the message is due, from its date, hour and minute; parts left unset are taken from now.
     */
    private static long showTime(XGLocalMessage message) {
        Calendar time = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(message.getDate())) {
                Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(message.getDate());
                Calendar day = Calendar.getInstance();
                day.setTime(date);
                time.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            }
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(message.getHour())) {
            time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(message.getHour()));
        }
        if (!TextUtils.isEmpty(message.getMin())) {
            time.set(Calendar.MINUTE, Integer.parseInt(message.getMin()));
        }
        return time.getTimeInMillis();
    }

    private static void show(Context context, XGLocalMessage message) {
        Intent open;
        if (!TextUtils.isEmpty(message.getActivity())) {
            open = new Intent().setClassName(context, message.getActivity());
        } else {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        Notification.Builder builder = new Notification.Builder(context, channel(context))
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true);
        XGCustomPushNotificationBuilder look = builders.get((int) message.getBuilderId());
        if (look != null) {
            look.apply(context, builder);
        } else {
            builder.setSmallIcon(context.getApplicationInfo().icon);
            int defaults = 0;
            if (message.getRing() == 1) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (message.getVibrate() == 1) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (message.getLights() == 1) {
                defaults |= Notification.DEFAULT_LIGHTS;
            }
            builder.setDefaults(defaults);
        }
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            open.putExtra(EXTRA_CLICKED, true);
            open.putExtra("title", message.getTitle());
            open.putExtra("content", message.getContent());
            open.putExtra("custom_content", message.getCustom_content());
            open.putExtra("msgId", message.getMsgId());
            open.putExtra("activity", open.getComponent() != null ? open.getComponent().getClassName() : message.getActivity());
            open.putExtra("notificationActionType", message.getAction_type());
            builder.setContentIntent(PendingIntent.getActivity(context, (int) message.getMsgId(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = look != null ? look.finish(builder) : builder.build();
        int id = message.getNotificationId() != 0 ? message.getNotificationId() : (int) message.getMsgId();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);

        Intent feedback = feedbackIntent(context, "showed");
        feedback.putExtra("title", message.getTitle());
        feedback.putExtra("content", message.getContent());
        feedback.putExtra("custom_content", message.getCustom_content());
        feedback.putExtra("msgId", message.getMsgId());
        feedback.putExtra("activity", message.getActivity());
        feedback.putExtra("notificationActionType", message.getAction_type());
        context.sendBroadcast(feedback);
    }

    private static void feedback(Context context, String type) {
        context.sendBroadcast(feedbackIntent(context, type));
    }

    private static Intent feedbackIntent(Context context, String type) {
        Intent intent = new Intent(ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("code", 0);
        return intent;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
