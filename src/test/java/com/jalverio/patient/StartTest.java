/*
 * Robolectric tests that start the app from its launcher intent and check what it shows: the
 * splash advert, the home feed's paging and refresh, the doctor card, and how tabs route guests
 * and signed-in users. The last four tests call HttpRequestUtil directly and check where each kind
 * of answer lands: a callback method, a toast, or the login screen. Each test gets its server from
 * AppDriver.server() in setUp, and some tests edit that server's rows before any screen asks for
 * them. Screens are reached through AppDriver.open, follow and launch, and AppDriver.waitFor polls
 * a condition until it holds.
 */
package com.jalverio.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.SplashActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.support.AppDriver;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The start, the main screen's tabs, and the rules of HttpRequestUtil that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application, used to build intents, to write settings and to get system
     * services.
     */
    private Context context;
    /**
     * The server the app talks to. Its rows are live JsonObjects, so changing them changes what
     * later requests return.
     */
    private StandInServer server;

    /**
     * Runs before every test, so each test starts with AppDriver's server and the current
     * application.
     */
    @Before
    public void setUp() {
        server = AppDriver.server();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a waitFor condition that holds once the text is one whole entry of the activity's
     * visible text. It is evaluated again on each poll, so it can turn true after a response
     * arrives.
     */
    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleText(activity).contains(text);
            }
        };
    }

    /**
     * The launcher must open SplashActivity first. Whatever the splash starts next is cast to
     * MainActivity, so the cast throws if the splash goes anywhere else.
     */
    private MainActivity startFromLauncher() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = AppDriver.open(launcher);
        assertTrue(splash instanceof SplashActivity);
        return (MainActivity) AppDriver.follow(splash);
    }

    /** From the launcher to the home screen, its questions and its first five articles shown. */
    private MainActivity homeWithItsFirstArticles() {
        // a device always has its ANDROID_ID, which the feed sends as guid
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        MainActivity main = startFromLauncher();
        // Waiting for the question text first and then for the article count means both parts of
        // the home screen have loaded before the caller acts.
        AppDriver.waitFor("the home questions", shows(main, "宝宝夜里总是哭闹怎么办？"));
        // Five is the size of the feed's first page. The paging test below grows it to 10 and then
        // 12.
        AppDriver.waitFor("the first articles", () -> ((ListView) main.findViewById(R.id.knowledge_list)).getAdapter().getCount() == 5);
        return main;
    }

    /**
     * Starts login with the extra table=main, fills in the test account, taps login and returns
     * the next activity, which is expected to be MainActivity.
     */
    private MainActivity signIn() {
        Intent intent = new Intent(context, LoginActivity.class).putExtra("table", "main");
        LoginActivity login = AppDriver.launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        AppDriver.click(login.findViewById(R.id.m_login_btn));
        return (MainActivity) AppDriver.follow(login);
    }

    /**
     * Runs with no sign-in, so it covers the guest path from splash to home.
     */
    @Test
    public void aNewUserGetsFromTheLauncherPastTheAdvertToTheHomeRows() {
        MainActivity main = startFromLauncher();
        AppDriver.waitFor("the home questions", shows(main, "宝宝夜里总是哭闹怎么办？"));
        // The main screen's tab label has to be among the visible texts, which shows the tab bar
        // is in place.
        assertTrue(AppDriver.visibleText(main).contains("首页"));
    }

    /**
     * Traces the load-more paging over the feed's 12 articles.
     */
    @Test
    public void pullingUpPastTheEndOfTheHomeArticlesClosesTheFooter() {
        // The test starts with 5 articles shown.
        MainActivity main = homeWithItsFirstArticles();
        ListView articles = main.findViewById(R.id.knowledge_list);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // the feed hands out the column's 12 articles five at a time, then an empty page ends it
        for (int count : new int[]{10, 12, 12}) {
            // autoLoadmore runs the same load-more path as a user's pull-up.
            refresh.autoLoadmore();
            // With count as 10, 12 and 12, the list goes 5 → 10 → 12, and then stays at 12 because
            // the third page is empty.
            AppDriver.waitFor(count + " articles, the footer closed", () -> articles.getAdapter().getCount() == count
                    && !AppDriver.visibleText(main).contains("正在加载..."));
        }
        // No waitFor follows this call, so the assertions below see the state right after it
        // returns, including the toast and the footer.
        refresh.autoLoadmore();
        assertEquals("没有数据啦!", ShadowToast.getTextOfLatestToast());
        assertFalse("the load-more footer still shows", AppDriver.visibleText(main).contains("正在加载..."));
    }

    /**
     * Covers a tap on a question while the home list is refreshing.
     */
    @Test
    public void tappingAQuestionWhileTheHomeRefreshesWaitsForTheNewRows() {
        MainActivity main = homeWithItsFirstArticles();
        // The articles list is looked up before the refresh starts, so the same ListView is
        // checked after the new rows come in.
        ListView articles = main.findViewById(R.id.knowledge_list);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        // a quick tap on a row makes the list lay out its rows again, here before the answers come
        View question = ((ListView) main.findViewById(R.id.question_list)).getChildAt(0);
        // The row's window position plus 10 px puts the touch inside the first question row.
        int[] at = new int[2];
        question.getLocationInWindow(at);
        // DOWN and UP share one timestamp, so the pair reads as a quick tap and not a long press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The events go to the decor view, so they pass through the whole view hierarchy as a
            // real touch would.
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + 10, 0));
        }
        // After the refresh and the re-layout caused by the tap, the list must again hold the
        // first page of five.
        AppDriver.waitFor("the articles again", () -> articles.getAdapter().getCount() == 5);
    }

    /**
     * Checks the doctor card for a signed-in user whose doctor has no gender.
     */
    @Test
    public void aSignedInUsersDoctorWithNoGenderShowsOnTheHomeCardAsAMan() {
        // Removing gender from every doctor row makes the server send doctors without that field.
        for (JsonObject doctor : server.rows("doctors")) {
            doctor.remove("gender");
        }
        // Signing in goes through the login screen, which returns MainActivity.
        MainActivity main = signIn();
        AppDriver.waitFor("the doctor's card", shows(main, "陈医生"));
        ImageView sex = main.findViewById(R.id.m_sex_iv);
        // getCreatedFromResId names the resource the drawable came from, so this checks that a
        // missing gender falls back to the boy_blue icon.
        assertEquals(R.mipmap.boy_blue, Shadows.shadowOf(sex.getDrawable()).getCreatedFromResId());
        // The doctor card must still open its detail screen, and that screen must show the same
        // doctor.
        AppDriver.click(main.findViewById(R.id.m_doctor_ll));
        Activity detail = AppDriver.follow(main);
        AppDriver.waitFor("the doctor's detail", shows(detail, "陈医生"));
    }

    /**
     * Checks that a screen destroyed before its doctor response arrives stays quiet.
     */
    @Test
    public void leavingTheHomeScreenBeforeTheDoctorArrivesIsQuiet() {
        // AppDriver.signIn stores a session without any screen, so MainActivity can be built
        // directly with an empty intent.
        AppDriver.signIn("13800000001", "test1234");
        // not setup(): it runs the main looper at its end, which could hand over the doctor already
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).create().start().resume();
        // The activity is destroyed before the looper runs, so the doctor request is still
        // pending. settle then delivers its answer to a destroyed screen, and the test passes if
        // nothing throws.
        controller.pause().stop().destroy();
        AppDriver.settle(1500);
    }

    /**
     * Checks that tapping the splash advert opens the advert's product.
     */
    @Test
    public void tappingTheAdvertOpensItsTarget() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = AppDriver.open(launcher);
        // tvInfo becoming visible marks the advert as shown. A tap before that would land on the
        // splash with no advert target.
        AppDriver.waitFor("the advert", () -> splash.findViewById(R.id.tvInfo).getVisibility() == View.VISIBLE);
        AppDriver.click(splash.findViewById(R.id.splash_img));
        // The first follow returns the activity the tap started, and the second returns what that
        // activity starts in turn, which must be the product detail.
        Activity target = AppDriver.follow(AppDriver.follow(splash));
        assertTrue(target instanceof GoodsDetailsActivity);
        AppDriver.waitFor("the advert's product", shows(target, "孕妇叶酸片"));
    }

    /**
     * Checks that an advert with a zero countdown still lets the splash move on.
     */
    @Test
    public void anAdvertWithNoSecondsLeftStillLeavesTheSplash() {
        // A second value of 0 gives every advert a countdown that has already run out.
        for (JsonObject advert : server.rows("adverts")) {
            advert.addProperty("second", 0);
        }
        // startFromLauncher's cast to MainActivity throws unless the splash still moves on, so
        // reaching this assertion is the real check.
        assertTrue(startFromLauncher() != null);
    }

    /**
     * Checks that finishing the splash during the advert stops it from starting anything.
     */
    @Test
    public void leavingTheSplashDuringTheAdvertOpensNothing() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = AppDriver.open(launcher);
        AppDriver.waitFor("the advert", () -> splash.findViewById(R.id.tvInfo).getVisibility() == View.VISIBLE);
        // Back closes it on the Android versions that finish a task's root activity
        splash.finish();
        // 4000 ms of settling lets any countdown the advert started run out. Nothing may be
        // started afterwards.
        AppDriver.settle(4000);
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Checks that an advert's web address reaches the web screen whole.
     */
    @Test
    public void anAdvertNamingAWebPageOpensItsWholeAddress() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("targetUrl", "https://example.org/h5/exam.html");
        // A targetUrl extra makes MainActivity start another activity as soon as it launches.
        MainActivity main = AppDriver.launch(MainActivity.class, intent);
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        // The url extra must carry the whole address, scheme and path included, exactly as it was
        // given.
        assertEquals("https://example.org/h5/exam.html", web.getStringExtra("url"));
    }

    /**
     * Checks the tab that lists the store's products.
     */
    @Test
    public void theStoreTabShowsTheServersProducts() {
        MainActivity main = startFromLauncher();
        // The tab tapped here is home_ll, and its content is expected to show the server's product
        // name.
        AppDriver.click(main.findViewById(R.id.home_ll));
        AppDriver.waitFor("the store's products", shows(main, "孕妇叶酸片"));
    }

    /**
     * Checks that each login-only tab sends a guest to the login screen.
     */
    @Test
    public void tabsThatNeedALoginSendAGuestToLogin() {
        MainActivity main = startFromLauncher();
        for (int tab : new int[]{R.id.diary_ll, R.id.store_ll, R.id.mine_ll}) {
            // getNextStartedActivity removes the intent it returns, so looping until it returns
            // null empties the queue of intents started earlier.
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
                // only what this tab starts counts
            }
            AppDriver.click(main.findViewById(tab));
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            // The next intent started must target LoginActivity for each of the three tabs.
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Each tab shows server data that belongs to the signed-in user: the newest blood-pressure
     * reading, the nickname and the helper conversation.
     */
    @Test
    public void signedInTheRecordMessageAndMineTabsShowTheUsersRows() {
        MainActivity main = signIn();
        AppDriver.click(main.findViewById(R.id.diary_ll));
        AppDriver.waitFor("the newest blood pressure", shows(main, "121"));
        AppDriver.click(main.findViewById(R.id.mine_ll));
        AppDriver.waitFor("the user's nickname", shows(main, "测试妈妈"));
        AppDriver.click(main.findViewById(R.id.store_ll));
        AppDriver.waitFor("the helper's conversation", shows(main, "小助手"));
    }

    /** Records what HttpRequestUtil hands to the screen's callback. */
    private static class Recorder implements LoginRequestCallback {
        /**
         * Each callback appends one line, so the joined list shows which methods ran and in what
         * order. An empty list means no method ran.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(LoginResponse response) {
            calls.add("success");
        }

        @Override
        public void onFailure(int code, String reason) {
            calls.add("failure " + code + " " + reason);
        }

        @Override
        public void onDefeat(String code, String message) {
            calls.add("defeat " + code + " " + message);
        }
    }

    /**
     * Calls HttpRequestUtil with from as its first argument, then settles 1500 ms so the response
     * has been handled before the recorded calls are read.
     */
    private Recorder request(int from, String api, RequestParams params) {
        final Recorder recorder = new Recorder();
        HttpRequestUtil.httpRequest(from, api, params, recorder);
        AppDriver.settle(1500);
        return recorder;
    }

    /**
     * Checks how a business error from the login service reaches the callback.
     */
    @Test
    public void theBusinessServiceHandsItsMessageToOnDefeat() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", "13800000001");
        // The password is MD5-encrypted as the login screen sends it. Only its value is wrong.
        params.addFormDataPart("passwd", MD5Util.encrypt("wrong"));
        params.addFormDataPart("appid", Api.appid);
        // With from 2, the server's code 1002 and its message arrive through onDefeat alone, and
        // neither onSuccess nor onFailure is recorded.
        assertEquals("[defeat 1002 密码错误]", request(2, Api.hf_login, params).calls.toString());
    }

    /**
     * Checks what happens when the session is no longer valid.
     */
    @Test
    public void aStaleSessionSendsTheUserToLogInWithoutACallback() {
        // Api.sessid is a static token that requests carry. The server rejects this value.
        Api.sessid = "stale";
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", "101");
        Recorder recorder = request(2, Api.userinfos, params);
        // No callback method runs. HttpRequestUtil starts LoginActivity from the application
        // context instead, which is why the shadow of the application is read and not the shadow
        // of a screen.
        assertTrue(recorder.calls.isEmpty());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Checks how a failure from the record service is handled.
     */
    @Test
    public void theRecordServiceOnlyToastsAFailure() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "wrong");
        // With from 1 and a bad token, the failing answer produces a toast and nothing reaches the
        // callback.
        Recorder recorder = request(1, "get-device-list", params);
        assertTrue(recorder.calls.isEmpty());
        assertTrue(ShadowToast.getLatestToast() != null);
    }

    /**
     * Checks that nothing is sent when there is no network.
     */
    @Test
    public void withoutANetworkNothingIsSentAndTheCallbackFails() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes HttpRequestUtil fail before sending.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        // onFailure gets code -1 with the same text that is shown as a toast.
        assertEquals("[failure -1 无网络]", request(2, Api.hf_login, new RequestParams()).calls.toString());
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
    }
}
