/*
 * Checks what the app's push receiver does with a notice, keyed on the "type" in its custom
 * content. Each test first saves a signed-in account and session so it can see whether the notice
 * clears them. notify posts a local XG notification and idles the main looper, so the notification
 * is shown and the receiver has run before the assertions. Tapping is simulated by opening the
 * intent saved in the shown notification's pending intent.
 */
package com.jalverio.patient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.SplashActivity;
import com.jalverio.patient.activity.home.InterlocutionDetailsActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.UserInfos;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push notification reaches the app through the TAC glue that the manifest registers, and a
 * tapped one opens its screen through the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class XingeReceiverTest {
    private Context context;

    @Before
    public void signIn() {
        // The account is saved after AppDriver.server() so it is present for every test.
        AppDriver.server();
        context = RuntimeEnvironment.getApplication();
        UserInfos user = new UserInfos();
        user.userId = "7";
        user.mobile = "13800000007";
        user.token = "session-7";
        AccountInfo.getInstance().saveAccount(user);
        // The session id is set to the account's token, the same value the sign-out checks expect
        // to see cleared.
        Api.sessid = user.token;
    }

    private void notify(String type) {
        notify(type, null);
    }

    private void notify(String type, String topicId) {
        XGLocalMessage message = new XGLocalMessage();
        message.setTitle("通知");
        message.setContent("内容");
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("type", type);
        // Only notices that point at a topic carry a topicId; the rest send the type alone.
        if (topicId != null) {
            custom.put("topicId", topicId);
        }
        message.setCustomContent(custom);
        XGPushManager.addLocalNotification(context, message);
        // Idling runs the posting and the receiver's handling, so callers can assert right after.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRegistrationNoticeSignsTheUserOut() {
        // Type "10" is the notice that signs the user out.
        notify("10");
        assertNull(AccountInfo.getInstance().loadAccount());
        // Both the stored account and the static session id are cleared.
        assertNull(Api.sessid);
    }

    @Test
    public void aTappedNoticeOpensItsScreenThroughTheSplash() {
        notify("2", "311");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each test posts one notice, so it is the first and only notification.
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        // The saved intent is what tapping the notification would send.
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        Activity splash = AppDriver.open(tap);
        assertEquals(SplashActivity.class, splash.getClass());
        // the splash may start MainActivity under it first, and requests may start others
        Intent screen;
        do {
            screen = Shadows.shadowOf(splash).getNextStartedActivity();
        } while (screen != null && !screen.getComponent().getClassName().equals(InterlocutionDetailsActivity.class.getName()));
        assertNotNull(screen);
        // The topicId from the notice's custom content reaches the opened screen.
        assertEquals("311", screen.getStringExtra("topicId"));
    }

    @Test
    public void aNoticeCarriesTheAppsIconAsItsSmallIcon() {
        notify("2", "311");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(R.mipmap.logo, Shadows.shadowOf(manager).getAllNotifications().get(0).getSmallIcon().getResId());
    }

    @Test
    public void otherNoticesKeepTheUserSignedIn() {
        // Type "3" is not a sign-out notice, so account and session stay as saved.
        notify("3");
        assertNotNull(AccountInfo.getInstance().loadAccount());
        assertEquals("session-7", Api.sessid);
    }
}
