/*
 * Checks the push setup the app runs at start: the TAC services boot, register for push and store
 * the token they receive. A pass-through message and a local notification must then reach the
 * app's receiver, which the test sees only through its log lines in ShadowLog. The TAC and XG
 * classes keep their state in static fields, so forgetPush clears that state by reflection both
 * before the setup and after every test. Setup then creates the app's providers and waits until
 * the messaging service has a token, so every test starts registered.
 */
package com.jalverio.patient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalverio.patient.R;
import com.jalverio.patient.support.AppDriver;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tac.TACApplication;
import com.tencent.tac.analytics.TACAnalyticsService;
import com.tencent.tac.messaging.TACMessagingLocalMessage;
import com.tencent.tac.messaging.TACMessagingNotificationBuilder;
import com.tencent.tac.messaging.TACMessagingService;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The TAC glue as the manifest starts it: the services boot with the app and register with the XG
 * stand-in; a pass-through message and a local notification reach XingeReceiver through it.
 */
@RunWith(RobolectricTestRunner.class)
public class TACMessagingTest {
    /**
     * The Robolectric application, used for broadcasts, preferences and the notification manager.
     */
    private Context context;

    @Before
    public void setUp() {
        AppDriver.server();
        context = RuntimeEnvironment.getApplication();
        // Clearing first matters when an earlier test class left registration state behind, since
        // the wait below would otherwise pass on an old token.
        forgetPush();
        AppDriver.createProviders();
        // The token string is only set once registration completes, so this wait is what makes
        // every test start registered.
        AppDriver.waitFor("the push registration", () -> TACMessagingService.getInstance().getToken().getTokenString() != null);
    }

    /** The TAC services and the XG stand-in keep their state in static fields: later tests start without it. */
    @After
    public void forgetPush() {
        set(TACApplication.class, null, "appOptions", null);
        set(TACApplication.class, null, "appContext", null);
        set(TACApplication.class, null, "deviceIdTask", null);
        set(TACApplication.class, null, "deviceId", null);
        set(TACMessagingService.class, TACMessagingService.getInstance(), "registered", false);
        set(TACMessagingService.class, TACMessagingService.getInstance(), "currentUserId", null);
        set(TACAnalyticsService.class, TACAnalyticsService.getInstance(), "started", false);
        set(TACMessagingService.getInstance().getToken().getClass(), TACMessagingService.getInstance().getToken(), "tokenString", null);
        set(com.tencent.mid.b.g.class, null, "instance", null);
        set(XGPushManager.class, null, "account", null);
        ((Map<?, ?>) get(XGPushManager.class, "builders")).clear();
        // Resetting the access id to 0 lets the first test prove that startup sets it again.
        XGPushConfig.setAccessId(context, 0);
    }

    @Test
    public void theServicesStartWithTheAppAndRegisterWithPush() {
        assertTrue(logged("MtaSDK", "start, app key YOUR_MTA_APP_KEY"));
        // The app's start-up has written this access id into the XG config.
        assertEquals(2100000000L, XGPushConfig.getAccessId(context));
        // The XG library keeps the token it was given in this preferences file; the service must
        // report the same one.
        String token = context.getSharedPreferences("com.tencent.android.tpush", Context.MODE_PRIVATE).getString("token", null);
        assertEquals(token, TACMessagingService.getInstance().getToken().getTokenString());
        assertTrue(logged("messaging", "OnRegisterResult : code is 0, token is " + token));
    }

    @Test
    public void aPassThroughMessageReachesTheReceiver() {
        // setPackage limits the broadcast to receivers in this app; the extras are the title,
        // content and custom JSON that the receiver logs.
        Intent message = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(context.getPackageName())
                .putExtra("title", "标题").putExtra("content", "正文").putExtra("custom_content", "{\"type\":\"3\"}");
        context.sendBroadcast(message);
        // The receiver runs on the main looper, so it has to be idled before the log is read.
        ShadowLooper.idleMainLooper();
        assertTrue(logged("messaging", "onMessageArrived :title =标题;content=正文"));
    }

    @Test
    public void aLocalNotificationShowsWithItsBuildersLook() {
        TACMessagingService push = TACMessagingService.getInstance();
        // Builder 7 gives a custom icon and the no-clear flag, so the posted notification can be
        // told apart from the default look.
        push.addNotificationBuilder(context, 7, new TACMessagingNotificationBuilder().setIcon(R.mipmap.book).setFlags(Notification.FLAG_NO_CLEAR));
        TACMessagingLocalMessage message = new TACMessagingLocalMessage();
        message.setTitle("复查提醒");
        message.setContent("明天上午复查血压");
        // The message picks that builder by its id; without it the defaults would apply.
        message.setBuilderId(7);
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("type", "3");
        message.setCustomContent(custom);
        long id = push.addLocalNotification(context, message);
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the negated id that addLocalNotification returned, cast
        // to int.
        Notification shown = Shadows.shadowOf(manager).getNotification((int) -id);
        assertEquals("复查提醒", Shadows.shadowOf(shown).getContentTitle());
        assertEquals(R.mipmap.book, shown.getSmallIcon().getResId());
        assertTrue((shown.flags & Notification.FLAG_NO_CLEAR) != 0);
        // The custom content map reaches the receiver as a JSON string.
        assertTrue(logged("messaging", "onNotificationArrived :Extra = {\"type\":\"3\"}"));
    }

    private static boolean logged(String tag, String text) {
        // Matches on a substring of each message, so the check does not depend on any prefix the
        // logger adds.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            // getDeclaredField only finds fields declared on that exact class, which is why the
            // token is set through its runtime class above.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A null target sets a static field.
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test with the cause attached, instead of leaving
            // stale state behind.
            throw new AssertionError(e);
        }
    }

    private static Object get(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // Reads a static field only; the target is always null.
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
