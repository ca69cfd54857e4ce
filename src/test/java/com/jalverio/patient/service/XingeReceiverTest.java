package com.jalverio.patient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.jalverio.patient.model.AccountInfo;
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
import org.robolectric.shadows.ShadowLooper;

/** A push notification reaches the app through the TAC glue that the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class XingeReceiverTest {
    private Context context;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        UserInfos user = new UserInfos();
        user.userId = "7";
        user.mobile = "13800000007";
        user.token = "session-7";
        AccountInfo.getInstance().saveAccount(user);
        Api.sessid = user.token;
    }

    private void notify(String type) {
        XGLocalMessage message = new XGLocalMessage();
        message.setTitle("通知");
        message.setContent("内容");
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("type", type);
        message.setCustomContent(custom);
        XGPushManager.addLocalNotification(context, message);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRegistrationNoticeSignsTheUserOut() {
        notify("10");
        assertNull(AccountInfo.getInstance().loadAccount());
        assertNull(Api.sessid);
    }

    @Test
    public void otherNoticesKeepTheUserSignedIn() {
        notify("3");
        assertNotNull(AccountInfo.getInstance().loadAccount());
        assertEquals("session-7", Api.sessid);
    }
}
