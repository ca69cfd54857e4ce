package com.jalverio.patient.support;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import cn.finalteam.okhttpfinal.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.model.AccountInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.realm.Realm;

import standin.server.StandInServer;

/**
 * Drives the app as its host would: starts the stand-in server, launches activities, lets the main
 * looper run the callbacks that the requests post to it, and follows the activities that each
 * screen starts.
 */
public final class AppDriver {
    private static final long WAIT_MS = 10000;

    private AppDriver() {
    }

    /**
     * The stand-in server, started once per JVM, with its seeded state restored; the app starts
     * signed out, as the session id outlives a test in its static field. Also lets clicks
     * through again: ButterKnife's listeners ignore clicks until a runnable that the last click
     * posted has run, and Robolectric drops the main looper's queue between tests; and the app's
     * double-tap guard forgets the last tap, whose time came from the clock of an earlier test.
     */
    public static StandInServer server() {
        finishEarlierRequests();
        StandInServer server = StandInServer.start();
        server.reset();
        Api.sessid = "";
        resetMessaging();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClick = Utils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * The IM, live and Realm stand-ins and the app's message feed live as long as the JVM: signs
     * out, forgets every conversation, group and stored row and the contacts picked for a share, and
     * drops the screens of earlier tests that still observe the feed or the app's event bus.
     */
    private static void resetMessaging() {
        MessageEvent.getInstance().deleteObservers();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (ILiveLoginManager.getInstance().isLogin()) {
            ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
            ShadowLooper.idleMainLooper();
        }
        TIMManager.getInstance().reset();
        Realm.deleteAllFiles();
        SharePatientActivity.hashMap.clear();
    }

    /**
     * Lets the requests of an earlier test end here rather than in this one's screens: waits for
     * them, runs their callbacks, and forgets what those started and showed.
     */
    public static void finishEarlierRequests() {
        try {
            Field field = HttpRequest.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            long end = System.currentTimeMillis() + 5000;
            while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (int tries = 0; tries < 20; tries++) {
            try {
                ShadowLooper.idleMainLooper();
                break;
            } catch (RuntimeException e) {
                // an earlier test's callback, reading the signed-in state that this test has reset
            }
        }
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started by an earlier test's answers
        }
        ShadowToast.reset();
    }

    /**
     * Signs in as the app keeps a login: the server's answer to hf_login saved as the account,
     * its token as the session.
     */
    public static void signIn(String mobile, String password) {
        JsonObject answer = call("hf_login", "mobile", mobile, "passwd", MD5Util.encrypt(password), "appid", Api.appid);
        LoginResponse result = new Gson().fromJson(answer, LoginResponse.class);
        UserInfos user = result.responseData.userSecondary;
        user.token = result.responseData.token.token;
        user.timeCreate = result.responseData.token.timeCreate;
        user.timeExpire = result.responseData.token.timeExpire;
        AccountInfo.getInstance().saveAccount(user);
        Api.sessid = user.token;
    }

    /** Posts a form to the stand-in server's /hf/<name> and answers the whole reply. */
    public static JsonObject call(String name, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(StandInServer.start().url() + "/hf/" + name).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view as a person would: its listener runs, then what the tap posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds; fails
     * after ten seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
                }
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run for a while, for work that posts no visible result. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Creates the content providers that the manifest registers, as Android does when the app's
     * process starts; Robolectric creates none by itself.
     */
    @SuppressWarnings("unchecked")
    public static void createProviders() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent with which WeChat hands its answer to the app's entry screen: the answer's extras, checksummed as the SDK checks them. */
    public static Intent weChatAnswer(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://answer";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start another one and brings that one up. */
    public static Activity follow(Activity from) {
        final Activity source = from;
        final Intent[] next = new Intent[1];
        waitFor("an activity started by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Shadows.shadowOf(source).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return open(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the activity shows now, in view order. */
    public static List<String> visibleText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
