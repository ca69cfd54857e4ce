/*
 * Runs push registration for the app as one shared instance. start configures the XG push library
 * from the messaging options and from vendor keys in the manifest metadata, then registers for the
 * current user; onUserIdChanged registers again when the user changes. The registered, registering
 * and currentUserId fields are shared between the synchronized register and stop paths and the
 * asynchronous callbacks, which update them once the library answers. While a request is in
 * flight, later register or stop calls are dropped rather than queued. The remaining methods pass
 * notification builders, local notifications and the notification check through to the library.
 */
package com.tencent.tac.messaging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.TACApplication;
import com.tencent.tac.TACBaseService;

public class TACMessagingService extends TACBaseService {
    private static final TACMessagingService instance = new TACMessagingService();

    /**
     * Set true by a successful registration and cleared by a successful unregistration; volatile
     * so writes made inside the callbacks are visible to the synchronized methods.
     */
    private volatile boolean registered = false;
    /**
     * True from the moment a register or unregister request is sent until its callback reports
     * success or failure; while true, both registerPushForUser and stop do nothing.
     */
    private volatile boolean registering = false;
    /**
     * User id of the last successful registration; null before any registration and after a
     * successful unregistration.
     */
    private String currentUserId;

    private TACMessagingService() {
        super();
    }

    public static TACMessagingService getInstance() {
        return instance;
    }

    public void start(@NonNull Context context) {
        // Every library call below receives the application context rather than the caller's
        // context.
        context = context.getApplicationContext();

        TACMessagingOptions options = ((TACMessagingOptions) TACApplication.options()
                .sub("messaging"));
        String accessId = options.getAppId();
        String accessKey = options.getAppKey();

        // Blank options leave the library's access id and key as they were; a non-numeric access
        // id makes Long.parseLong throw NumberFormatException here.
        if (!TextUtils.isEmpty(accessId)) {
            XGPushConfig.setAccessId(context, Long.parseLong(accessId));
        }

        if (!TextUtils.isEmpty(accessKey)) {
            XGPushConfig.setAccessKey(context, accessKey);
        }

        configurePush(context);

        if (TACApplication.options().isEnableLogging()) {
            XGPushConfig.enableDebug(context, true);
        }

        QCloudLogger.d("tacApp", "current user id is " + TACApplication.getCurrentUserId());

        // Registration comes last, after the ids, keys, vendor channels and debug flag are all
        // set.
        registerPushForUser(context, TACApplication.getCurrentUserId());
    }

    /**
     * Reads Xiaomi, Meizu and Huawei keys from the manifest metadata, logs them masked, hands the
     * Xiaomi and Meizu pairs to the library and turns vendor push on only when at least one vendor
     * is fully configured. If the package info cannot be read, every value stays an empty string.
     */
    private void configurePush(@NonNull Context context) {
        String huaweiAppId = "";
        String xiaomiAppId = "";
        String xiaomiAppKey = "";
        String meizuAppId = "";
        String meizuAppKey = "";

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        if (packageManager != null) {
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (applicationInfo != null) {
            Bundle data = applicationInfo.metaData;

            // A key absent from the metadata comes back as null from Bundle.getString, and a
            // missing metadata bundle gives an empty string; both count as empty in the checks
            // below.
            xiaomiAppId = getMetaDataString(data, "com.message.xiaomi.appid");
            xiaomiAppKey = getMetaDataString(data, "com.message.xiaomi.appkey");

            meizuAppId = getMetaDataString(data, "com.message.meizu.appid");
            meizuAppKey = getMetaDataString(data, "com.message.meizu.appkey");

            huaweiAppId = getMetaDataString(data, "com.huawei.hms.client.appid");
        }

        QCloudLogger.d("tacApp", "huawei appid is " + maskString(huaweiAppId));
        QCloudLogger.d("tacApp", "xiaomi appid is " + maskString(xiaomiAppId));
        QCloudLogger.d("tacApp", "xiaomi appkey is " + maskString(xiaomiAppKey));
        QCloudLogger.d("tacApp", "meizu appid is " + maskString(meizuAppId));
        QCloudLogger.d("tacApp", "meizu appkey is " + maskString(meizuAppKey));

        XGPushConfig.setMiPushAppId(context, xiaomiAppId);
        XGPushConfig.setMiPushAppKey(context, xiaomiAppKey);
        XGPushConfig.setMzPushAppId(context, meizuAppId);
        XGPushConfig.setMzPushAppKey(context, meizuAppKey);

        boolean enable = isOtherPushAvailable(huaweiAppId, xiaomiAppId, xiaomiAppKey, meizuAppId, meizuAppKey);
        QCloudLogger.i("tacApp", "enable other push " + enable);
        XGPushConfig.enableOtherPush(context, enable);
    }

    /**
     * Keeps the first three and last three characters and stars the middle, so the 10-character
     * "abcdefghij" becomes "abc****hij"; null or any value of six characters or fewer is returned
     * unchanged.
     */
    private String maskString(String sensitiveString) {
        if (sensitiveString != null && sensitiveString.length() > 6) {
            char[] mask = new char[sensitiveString.length() - 6];
            for (int i = 0; i < mask.length; i++) {
                mask[i] = '*';
            }

            sensitiveString = sensitiveString.substring(0, 3) + String.copyValueOf(mask)
                    + sensitiveString.substring(sensitiveString.length() - 3, sensitiveString.length());
        }
        return sensitiveString;
    }

    /**
     * True when the Huawei app id alone is set, or both Xiaomi values, or both Meizu values; a
     * Xiaomi id without its key does not count.
     */
    private boolean isOtherPushAvailable(String huaweiAppId, String xiaomiAppId, String xiaomiAppKey,
            String meizuAppId, String meizuAppKey) {
        boolean result;
        result = allNotEmpty(huaweiAppId);
        if (result) {
            return true;
        }

        result = allNotEmpty(xiaomiAppId, xiaomiAppKey);
        if (result) {
            return true;
        }

        result = allNotEmpty(meizuAppId, meizuAppKey);
        return result;
    }

    /**
     * Returns true when called with no arguments; any null or empty string makes it false.
     */
    private boolean allNotEmpty(String... value) {
        for (String temp : value) {
            if (TextUtils.isEmpty(temp)) {
                return false;
            }
        }

        return true;
    }

    private String getMetaDataString(Bundle data, String key) {
        return data != null ? data.getString(key) : "";
    }


    @Override
    protected void onUserIdChanged(@NonNull Context appContext, @NonNull String userId) {
        registerPushForUser(appContext, userId);
    }

    /**
     * Sends a request only when nothing is in flight and either no registration has succeeded yet
     * or the requested user differs from the registered one. For example, registered as "alice"
     * and called with null, the middle clause holds and a request goes out; registered with null
     * and called with null, nothing happens.
     */
    private synchronized void registerPushForUser(final Context context, final String userId) {
        if (!registering && (!registered || currentUserId != null && !currentUserId.equals(userId) ||
                (userId != null && !userId.equals(currentUserId)))) {

            // Going from a bound user to no user registers with the "*" account.
            final String account;
            if (currentUserId != null && userId == null) {
                account = "*";
            } else {
                account = userId;
            }

            XGIOperateCallback operateCallback = new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {
                    QCloudLogger.i("tacApp", "TACMessagingService register success, code is %d, token is %s", i, o);

                    // Bookkeeping changes only on success, so a failed attempt keeps the previous
                    // user and flag and the next call tries again.
                    currentUserId = userId;
                    registered = true;
                    registering = false;

                }

                @Override
                public void onFail(Object o, int i, String s) {
                    QCloudLogger.w("tacApp", "TACMessagingService register failed, code is %d, message is %s", i, s);

                    registering = false;
                }
            };

            // Set before the request is sent so that a call arriving before the callback is turned
            // away by the guard above.
            this.registering = true;

            // An empty account, including null on a first registration with no user, registers the
            // device without binding an account.
            if (TextUtils.isEmpty(account)) {
                QCloudLogger.i("tacApp", "TACMessagingService is registering.");
                XGPushManager.registerPush(context, operateCallback);
            } else {
                QCloudLogger.i("tacApp", "TACMessagingService is registering with account: " + account);
                XGPushManager.registerPush(context, account, operateCallback);
            }
        }
    }

    /**
     * Unregisters only after a successful registration with nothing in flight; success clears the
     * user, so the next registerPushForUser call registers again.
     */
    public synchronized void stop(@NonNull Context context) {
        context = context.getApplicationContext();
        if (!registering && registered) {
            XGIOperateCallback operateCallback = new XGIOperateCallback() {
                @Override
                public void onSuccess(Object object, int i) {
                    QCloudLogger.i("tacApp", "TACMessagingService unregister success, code is %d, token is %s", i, object);

                    registered = false;
                    currentUserId = null;
                    registering = false;
                }

                @Override
                public void onFail(Object object, int i, String s) {
                    QCloudLogger.w("tacApp", "TACMessagingService unregister failed, code is %d, message is %s", i, s);

                    registering = false;
                }
            };

            registering = true;
            XGPushManager.unregisterPush(context, operateCallback);
        }
    }

    public void addNotificationBuilder(@NonNull Context context, int notificationBuilderId, @NonNull TACMessagingNotificationBuilder builder) {
        context = context.getApplicationContext();

        // Ids outside 1 to 4096 inclusive are rejected with a RuntimeException before reaching the
        // library.
        if (notificationBuilderId < 1 || notificationBuilderId > 4096) {
            throw new RuntimeException("notificationBuilderId must between 1 ~ 4096");
        }

        XGPushManager.setPushNotificationBuilder(context, notificationBuilderId, builder.getXgBuilder());
    }

    public long addLocalNotification(@NonNull Context context, @NonNull TACMessagingLocalMessage localMessage) {
        long notificationId = XGPushManager.addLocalNotification(context.getApplicationContext(), localMessage.getXgMessage());
        // Results below -100 are negated, so -150 becomes 150, while values from -100 upward, such
        // as -1, are returned as they are.
        if (notificationId < -100L) {
            return -notificationId;
        }
        return notificationId;
    }

    public boolean isNotificationEnable(@NonNull Context context) {
        return XGPushManager.isNotificationOpened(context.getApplicationContext());
    }

    /**
     * Returns the single shared token object held by TACMessagingToken.
     */
    public TACMessagingToken getToken() {
        return TACMessagingToken.getInstance();
    }
}
