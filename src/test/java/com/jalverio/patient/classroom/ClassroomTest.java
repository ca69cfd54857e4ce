/*
 * Robolectric tests of the classroom screens against the server returned by AppDriver.server():
 * course browsing and label filters, course detail, enrolment and payment, live and chat rooms,
 * recordings, and the class question dialogs. A test signs in through the real login screen, which
 * also signs in to the IM and live services, and then walks screens with AppDriver.follow and the
 * local tap and wait helpers. The post helper asks the server directly, so results are checked on
 * the server as well as on screen. The IM and live SDK state, Api.sessid and
 * BaseApplication.courseUserInfo are static, so setUp and tearDown reset them, and tearDown
 * destroys every activity the test created so none of them reacts to a later test.
 */
package com.jalverio.patient.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.classroom.CourseSeriesDetailActivity;
import com.jalverio.patient.activity.classroom.CourseSeriesDetailFragment;
import com.jalverio.patient.activity.classroom.CourseTagActivity;
import com.jalverio.patient.activity.classroom.IMLiveRoomActivity;
import com.jalverio.patient.activity.classroom.LiveRoomActivity;
import com.jalverio.patient.activity.classroom.LiveRoomVideo;
import com.jalverio.patient.activity.classroom.MotherClassActivity;
import com.jalverio.patient.activity.classroom.MyJoinActivity;
import com.jalverio.patient.activity.classroom.PlayCourseFragment;
import com.jalverio.patient.activity.classroom.SeriseCourseDetail;
import com.jalverio.patient.activity.classroom.SeriseCourseFragment;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.GoodsInfo;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.livesdk.ILVLiveManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/** The classroom: browsing, course detail and enrolment, live rooms, recordings, class questions. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {
    /**
     * The mobile numbers of the two accounts on the server. signIn pairs either one with the
     * shared password.
     */
    private static final String MOTHER = "13800000001";
    private static final String TEACHER = "13700000001";

    /**
     * The server for this test. Its rows can be edited before a screen loads them.
     */
    private StandInServer server;
    /**
     * Every activity created during the test, collected by the lifecycle callback that setUp
     * registers, so tearDown can destroy the ones still alive.
     */
    private final List<Activity> started = new ArrayList<>();

    /**
     * Resets state an earlier test may have left behind before anything signs in.
     */
    @Before
    public void setUp() {
        server = AppDriver.server();
        // Api.sessid is static, so clearing it keeps one test's session out of the next.
        Api.sessid = null;
        leaveLiveService();
        // The callback is registered on the application, so it also records activities the app
        // starts by itself, such as rooms and detail screens.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle state) {
                // Only creation is recorded; the other lifecycle hooks exist because the interface
                // requires them.
                started.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Closes every screen of the test, so none of them hears the next test's sign-in. */
    @After
    public void tearDown() {
        AppDriver.finishEarlierRequests(); // before the screens that wait for them are destroyed
        // Shown dialogs are dismissed first, while the activities that own them still exist.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.dismiss();
        }
        for (Activity activity : started) {
            // Activities already destroyed, for example through a controller's destroy, are
            // skipped.
            if (activity.isDestroyed()) continue;
            View decor = activity.getWindow().peekDecorView();
            // The decor view is removed only when it is attached, because removeViewImmediate on a
            // view that is not attached throws IllegalArgumentException.
            if (decor != null && decor.isAttachedToWindow()) activity.getWindowManager().removeViewImmediate(decor);
            // performDestroy is called by reflection to run the activity's destroy path directly.
            ReflectionHelpers.callInstanceMethod(activity, "performDestroy");
        }
        // Leaves any room and logs out of IM again, so the next test's setUp finds no user signed
        // in.
        leaveLiveService();
        // seriesInfo stores the speaker in this static field, so it is cleared here.
        BaseApplication.courseUserInfo = null;
    }

    /* browse */

    @Test
    public void browseCoursesFilterByLabelAndOpenUpcomingAndAired() {
        MotherClassActivity home = AppDriver.launch(MotherClassActivity.class, new Intent());
        // No sign-in: browsing works as a guest.
        waitText(home, "孕期饮食答疑");
        List<String> shown = AppDriver.visibleText(home);
        assertTrue(shown.contains("孕期体重管理"));
        assertTrue(shown.contains("直播中"));

        // right_tv opens the label filter as a popup window. The application shadow hands back the
        // latest one.
        home.findViewById(R.id.right_tv).performClick();
        PopupWindow filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitView(filter.getContentView(), "分娩准备");
        // Picking a label reloads the list with that label's courses only. The assertFalse below
        // shows the earlier course is gone.
        tap(filter.getContentView(), "分娩准备");
        waitText(home, "分娩前的准备");
        assertFalse(AppDriver.visibleText(home).contains("孕期饮食答疑"));

        // no_play_ll opens the upcoming list. It must hold the course not yet aired and leave out
        // the aired one.
        home.findViewById(R.id.no_play_ll).performClick();
        Activity upcoming = AppDriver.follow(home);
        waitText(upcoming, "孕期饮食答疑");
        assertTrue(AppDriver.visibleText(upcoming).contains("待播课程"));
        assertFalse(AppDriver.visibleText(upcoming).contains("孕期运动指导"));

        // play_ll opens the aired list, which is the reverse case.
        home.findViewById(R.id.play_ll).performClick();
        Activity aired = AppDriver.follow(home);
        waitText(aired, "孕期运动指导");
        assertFalse(AppDriver.visibleText(aired).contains("孕期饮食答疑"));

        // class_ll opens the series list. Each row shows the series with its lesson count.
        home.findViewById(R.id.class_ll).performClick();
        Activity courses = AppDriver.follow(home);
        waitText(courses, "孕期营养公开课");
        assertTrue(AppDriver.visibleText(courses).contains("共3节"));
        tap(courses, "孕期营养公开课");
        // Tapping a series opens SeriseCourseDetail, which must show the title and the ended
        // status.
        Activity detail = AppDriver.follow(courses);
        assertTrue(detail instanceof SeriseCourseDetail);
        waitText(detail, "孕期营养公开课");
        waitText(detail, "直播结束");
    }

    /**
     * Checks what the two course fragments show when hosted on their own.
     */
    @Test
    public void courseFragmentsShowTheBannerAndTheLabelsCourses() {
        // Each fragment is hosted alone in a bare FragmentActivity. commitNow attaches it at once,
        // so getView is not null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayCourseFragment play = new PlayCourseFragment();
        android.os.Bundle args = new android.os.Bundle();
        // courseStatus 1 with label 4301 limits the list to that label, so the 4302 course must
        // not appear.
        args.putString("courseStatus", "1");
        args.putString("courseLabelId", "4301");
        play.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, play).commitNow();
        waitView(play.getView(), "孕期饮食答疑");
        assertNull(find(play.getView(), "分娩前的准备"));
        com.bigkoo.convenientbanner.ConvenientBanner banner = play.getView().findViewById(R.id.convenientBanner);
        // The banner keeps its pages in a ViewPager, found by walking the banner's children.
        android.support.v4.view.ViewPager pages = descendant(banner, android.support.v4.view.ViewPager.class);
        // The banner must end up with two pages, which shows the banner data arrived.
        AppDriver.waitFor("the two banner pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        // A second host holds the series fragment, filtered to label 4302: that label's series
        // shows and the 4301 series does not.
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SeriseCourseFragment series = new SeriseCourseFragment();
        android.os.Bundle label = new android.os.Bundle();
        label.putString("courseLabelId", "4302");
        series.setArguments(label);
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, series).commitNow();
        waitView(series.getView(), "分娩准备精品课");
        assertNull(find(series.getView(), "孕期营养公开课"));
    }


    /**
     * Checks that the label screen hands back the label that was picked.
     */
    @Test
    public void courseTagScreenReturnsTheLabelPicked() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code is 7.
        CourseTagActivity.startForResult(from, 7);
        Activity tags = AppDriver.follow(from);
        waitText(tags, "孕期营养");
        // Tapping a label must finish the screen with RESULT_OK and a GoodsInfo extra whose
        // labelId is 4302.
        tap(tags, "分娩准备");
        assertTrue(tags.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(tags).getResultCode());
        assertEquals("4302", ((GoodsInfo) Shadows.shadowOf(tags).getResultIntent().getSerializableExtra("CourseTagInfo")).labelId);
    }

    /* detail and enrolment */

    @Test
    public void freeCourseEnrolledShowsInMyCourses() {
        signIn(MOTHER);
        MotherClassActivity home = AppDriver.launch(MotherClassActivity.class, new Intent());
        waitText(home, "孕期饮食答疑");
        tap(home, "孕期饮食答疑");
        Activity detail = AppDriver.follow(home);
        assertTrue(detail instanceof CourseSeriesDetailActivity);
        // The enrol button is shown only to a user who has not joined.
        waitText(detail, "立即报名");
        List<String> shown = AppDriver.visibleText(detail);
        // The detail screen shows the sign-up count, other recommended courses and the numbered
        // lessons.
        assertTrue(shown.contains("报名人数:1"));
        assertTrue("other courses are recommended", shown.contains("分娩前的准备"));
        waitText(detail, "第2节 孕期体重管理");

        // After enrolling, the button must change to the enter button.
        tap(detail, "立即报名");
        waitText(detail, "立即进入");
        // A checkCourseStatus flag of 1 confirms the enrolment on the server as well as on screen.
        assertEquals("1", post("checkCourseStatus", "courseId", "3").get("flag").getAsString());

        // My Courses must list the enrolled courses and leave out the unjoined paid one.
        home.findViewById(R.id.my_class_ll).performClick();
        Activity mine = AppDriver.follow(home);
        waitText(mine, "孕期饮食答疑");
        assertTrue(AppDriver.visibleText(mine).contains("孕期体重管理"));
        assertFalse(AppDriver.visibleText(mine).contains("分娩前的准备"));
    }

    /**
     * Checks a paid course ordered through ChoosePayDialog that stays unpaid.
     */
    @Test
    public void paidCourseOrderedThroughChoosePayDialogStaysUnpaid() {
        signIn(MOTHER);
        MotherClassActivity home = AppDriver.launch(MotherClassActivity.class, new Intent());
        waitText(home, "分娩前的准备");
        tap(home, "分娩前的准备");
        Activity detail = AppDriver.follow(home);
        waitText(detail, "立即支付");
        tap(detail, "立即支付");
        // shownDialog polls until a ChoosePayDialog is showing, and the price must appear among
        // its texts.
        Dialog choose = shownDialog(com.jalverio.patient.dialog.ChoosePayDialog.class);
        assertTrue(textOf(choose).contains("¥19.9"));
        tap(choose.getWindow().getDecorView(), "确认支付");
        // orderInfo is a private field of the detail activity, read by reflection. It is set once
        // the order request returns.
        AppDriver.waitFor("the course order", () -> ReflectionHelpers.getField(detail, "orderInfo") != null);
        com.personal.baseutils.model.OrderInfo order = ReflectionHelpers.getField(detail, "orderInfo");
        // The order carries the series name and the same amount the dialog showed.
        assertEquals("分娩准备精品课", order.orderVoName);
        assertEquals("19.9", order.orderVoAmount);
        Activity status = AppDriver.follow(detail); // Alipay's answer
        assertTrue(AppDriver.visibleText(status).contains("支付失败,请重新支付"));
        // A flag of 0 means the failed payment left the course unpaid, and the detail screen still
        // offers the pay button.
        assertEquals("0", post("checkCourseStatus", "courseId", "4").get("flag").getAsString());
        assertTrue(AppDriver.visibleText(detail).contains("立即支付"));
    }

    /**
     * Checks a paid course ordered through PayCourseDialog that stays unpaid.
     */
    @Test
    public void paidCourseOrderedThroughPayCourseDialogStaysUnpaid() {
        signIn(MOTHER);
        MotherClassActivity home = AppDriver.launch(MotherClassActivity.class, new Intent());
        // Here the paid course is reached through the series list, which opens PayCourseDialog
        // instead of ChoosePayDialog.
        home.findViewById(R.id.class_ll).performClick();
        Activity courses = AppDriver.follow(home);
        waitText(courses, "分娩准备精品课");
        tap(courses, "分娩准备精品课");
        Activity detail = AppDriver.follow(courses);
        waitText(detail, "立即支付");
        tap(detail, "立即支付");
        Dialog pay = shownDialog(com.jalverio.patient.dialog.PayCourseDialog.class);
        // The dialog fills in its speaker and lesson rows after a request, so the test waits for
        // them before checking the price.
        AppDriver.waitFor("the course in the pay dialog", () -> textOf(pay).contains("主讲老师：陈医生") && textOf(pay).contains("1 分娩前的准备"));
        assertTrue(textOf(pay).contains("¥19.9"));
        // The other pay option stores a prepayId on the course order on the server. Only that
        // record is waited for, and the course stays unpaid.
        pay.findViewById(R.id.m_wechat_ll).performClick();
        AppDriver.waitFor("the request handed to WeChat", () -> server.rows("courseOrders").stream().anyMatch(o -> o.has("prepayId")));
        assertEquals("0", post("checkCourseStatus", "courseId", "4").get("flag").getAsString());
    }

    /**
     * A course with no price shows its early-booking price tiers and its speaker, and a guest can
     * see them without signing in.
     */
    @Test
    public void courseWithoutAPriceShowsItsDiscountTiers() {
        MotherClassActivity home = AppDriver.launch(MotherClassActivity.class, new Intent());
        waitText(home, "孕期瑜伽入门");
        tap(home, "孕期瑜伽入门");
        Activity detail = AppDriver.follow(home);
        assertTrue(detail instanceof CourseSeriesDetailActivity);
        waitText(detail, "提前30天9.9元");
        assertTrue(AppDriver.visibleText(detail).contains("提前7天19.9元"));
        assertTrue(AppDriver.visibleText(detail).contains("陈医生"));
    }

    /**
     * Checks that a joined series whose speaker is missing opens nothing.
     */
    @Test
    public void joinedSeriesWithoutItsSpeakerOpensNothing() {
        signIn(MOTHER);
        // The enrolment happens before the course is edited, so My Courses still lists the course.
        post("enroll", "courseId", "5");
        // no such doctor: the course's series come without courseUserInfo
        server.rows("courses").stream().filter(c -> "5".equals(c.get("courseId").getAsString())).findFirst().get().addProperty("userId", "299");
        Activity mine = AppDriver.launch(MyJoinActivity.class, new Intent());
        waitText(mine, "孕期瑜伽入门");
        tap(mine, "孕期瑜伽入门");
        // Tapping the row must start no activity.
        assertNull(Shadows.shadowOf(mine).getNextStartedActivity());
    }

    /**
     * Checks that a course screen destroyed before its detail arrives stays quiet.
     */
    @Test
    public void leavingACourseBeforeItsDetailArrivesIsQuiet() {
        Intent intent = new Intent().putExtra("id", "5").putExtra("seriesId", "51").putExtra("seriesName", "-孕期瑜伽入门");
        // The whole lifecycle runs with no settle, so the detail request answers after destroy.
        Robolectric.buildActivity(CourseSeriesDetailActivity.class, intent).create().start().resume().pause().stop().destroy();
        // its detail tab alone too: the screen's pager adds it only once laid out, which runs the main looper
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CourseSeriesDetailFragment.newInstance("5", "51", false, "-孕期瑜伽入门")).commitNow();
        host.pause().stop().destroy();
        // Settling delivers both pending answers to destroyed screens, and the test passes if
        // nothing throws.
        AppDriver.settle(1500);
    }

    /**
     * Checks what the speaker sees in a lesson: discussion, members and messages.
     */
    @Test
    public void speakerSeesTheLessonsDiscussionAndMembers() {
        // A bare activity is the starting point, so follow returns the screen it starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        signIn(TEACHER);
        // The arguments after the three flags are the room id 3101 and the speaker's user id 201,
        // the same values the live tests use.
        CourseSeriesDetailActivity.start(from, "-孕期营养公开课", "3", "31", true, false, false, "3101", "201");
        Activity course = AppDriver.follow(from);
        waitText(course, "第1节 孕期运动指导");
        // Opening lesson 2 shows its detail, with discussion and member tabs and the room's
        // earlier messages.
        tap(course, "第2节 孕期体重管理");
        Activity lesson = AppDriver.follow(course);
        waitText(lesson, "课时详情");
        List<String> shown = AppDriver.visibleText(lesson);
        assertTrue(shown.contains("讨论"));
        assertTrue(shown.contains("人员"));
        waitText(lesson, "欢迎来到直播间");
        assertTrue(AppDriver.visibleText(lesson).contains("孕期体重增长多少合适"));
    }

    /* live */

    @Test
    public void speakerOpensTheLiveRoomChatsAndEndsIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        signIn(TEACHER);
        LiveRoomActivity.start(from, true, seriesInfo("31"));
        Activity room = AppDriver.follow(from);
        // The room shows the sign-up count once the series has loaded.
        waitText(room, "1人报名");
        // The live SDK's IM group id becoming 3101 shows the room was actually joined.
        AppDriver.waitFor("the room on the air", () -> "3101".equals(com.tencent.ilivesdk.core.ILiveRoomManager.getInstance().getIMGroupId()));
        EditText input = room.findViewById(R.id.message_editTview);
        input.setText("大家好");
        room.findViewById(R.id.send_imageView).performClick();
        // The input is cleared once the send completes.
        AppDriver.waitFor("the message sent", () -> input.getText().length() == 0);
        waitText(room, "大家好");
        // The recycler must hold this message once, with no duplicate.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) room.findViewById(R.id.message_recyclerView)).getAdapter().getItemCount());
        // The server's message list for series 31 must hold the text as well.
        assertTrue(post("getCourseMessageList", "seriesId", "31").getAsJsonArray("recipeList").get(0).toString().contains("大家好"));

        // Back asks for confirmation. Confirming ends the broadcast and finishes the room.
        room.findViewById(R.id.back_imageView).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor("the room closed", room::isFinishing);
        // After the speaker ends the room, the series status on the server must be 4.
        assertEquals(4, post("getCourseSeries", "seriesId", "31").getAsJsonObject("courseSeries").get("status").getAsInt());
    }

    /**
     * Checks that the speaker can open the chat room, add a question and end it.
     */
    @Test
    public void speakerOpensTheChatRoomAddsAQuestionAndEndsIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        signIn(TEACHER);
        // The chat-room variant takes the room id and the speaker id along with the series.
        IMLiveRoomActivity.start(from, true, seriesInfo("31"), "3101", "201");
        Activity room = AppDriver.follow(from);
        waitText(room, "人数 1");
        waitText(room, "直播中...");
        ((android.widget.CheckBox) room.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) room.findViewById(R.id.message_editTview)).setText("孕期能吃螃蟹吗");
        // With the checkbox ticked, sending adds the text as a question rather than a chat line.
        // The toast and waitSelectList confirm it.
        room.findViewById(R.id.send_imageView).performClick();
        AppDriver.waitFor("the question added", () -> "添加问题成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post("waitSelectList", "seriesId", "31").toString().contains("孕期能吃螃蟹吗"));

        room.findViewById(R.id.back_iv).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor("the room closed", room::isFinishing);
        assertEquals(4, post("getCourseSeries", "seriesId", "31").getAsJsonObject("courseSeries").get("status").getAsInt());
    }

    /**
     * Checks that a viewer can enrol, join the live room, ask a question and like it.
     */
    @Test
    public void viewerEnrolsJoinsTheLiveRoomAsksAndLikes() {
        // Puts the teacher's IM user on the air in group 3301, so the viewer has a group to join.
        teacherOnTheAir("3301");
        signIn(MOTHER);
        // The permissions are granted up front, so the room does not have to ask for them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        MotherClassActivity home = AppDriver.launch(MotherClassActivity.class, new Intent());
        waitText(home, "孕期体重管理");
        tap(home, "孕期体重管理");
        Activity detail = AppDriver.follow(home);
        waitText(detail, "立即报名");
        tap(detail, "立即报名");
        // After enrolling in a series that is on the air, the button shows the live label and
        // opens the chat room.
        waitText(detail, "正在直播");
        tap(detail, "正在直播");
        Activity room = AppDriver.follow(detail);
        assertTrue(room instanceof IMLiveRoomActivity);
        waitText(room, "直播中...");
        assertTrue(AppDriver.visibleText(room).contains("主讲人: 陈医生"));
        // The server must log a check of type 33 for user 101. The wait label gives the reason it
        // is written.
        AppDriver.waitFor("the room's check log, which the key setting turns on", () -> server.rows("appCheckLogs").stream()
                .anyMatch(log -> "33".equals(log.get("checkTypeId").getAsString()) && "101".equals(log.get("userId").getAsString())));

        ((android.widget.CheckBox) room.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) room.findViewById(R.id.message_editTview)).setText("孕晚期能运动吗");
        room.findViewById(R.id.send_imageView).performClick();
        // Her own question appears with the self label as its sender.
        AppDriver.waitFor("the question in the room", () -> find(room.getWindow().getDecorView(), "我") != null);
        TextView question = messageView(room, "孕晚期能运动吗");
        Spanned text = (Spanned) question.getText();
        // The like is a ClickableSpan inside the message text, and calling the first span's
        // onClick stands for the tap.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(question);
        // The like count is appended after two spaces, so one like makes the text end with "  1".
        // The row is looked up again on each poll.
        AppDriver.waitFor("the like counted", () -> messageView(room, "孕晚期能运动吗").getText().toString().endsWith("  1"));
        // The server's waiting list records the same count.
        assertEquals("1", post("waitSelectList", "seriesId", "33").getAsJsonArray("waitSelectList").get(0).getAsJsonObject().get("countLike").getAsString());

        room.findViewById(R.id.back_iv).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor("leaving the room", room::isFinishing);
    }

    /**
     * Checks that a viewer sees her own message once, along with the speaker's message.
     */
    @Test
    public void viewerSeesHerOwnMessageOnceAndTheSpeakersMessage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The teacher's group conversation, used below to send a message as the speaker.
        TIMConversation speaker = teacherOnTheAir("3301");
        signIn(MOTHER);
        IMLiveRoomActivity.start(from, false, seriesInfo("33"), "3301", "201");
        Activity room = AppDriver.follow(from);
        waitText(room, "直播中...");
        ListView list = room.findViewById(R.id.message_list);
        ((EditText) room.findViewById(R.id.message_editTview)).setText("今天讲什么");
        room.findViewById(R.id.send_imageView).performClick();
        // said counts adapter entries rather than laid-out views, so rows scrolled off screen
        // still count.
        AppDriver.waitFor("her message in the room", () -> said(list, "今天讲什么") > 0);

        TIMMessage talk = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        // The message body is a ChatMessageInfo serialized to JSON, which is the form the room's
        // list reads back through getText.
        text.setText(new com.google.gson.Gson().toJson(new ChatMessageInfo("", "陈医生", "1", "今天讲体重管理", "-1")));
        talk.addElement(text);
        speaker.sendMessage(talk, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage msg) {
            }
        });
        // The speaker's message must show exactly once, and her own must still count once after it
        // arrives.
        AppDriver.waitFor("the speaker's message in the room", () -> said(list, "今天讲体重管理") == 1);
        assertEquals(1, said(list, "今天讲什么"));
    }

    /**
     * Checks that an empty chat message is not sent.
     */
    @Test
    public void anEmptyChatMessageIsNotSent() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        teacherOnTheAir("3301");
        signIn(MOTHER);
        IMLiveRoomActivity.start(from, false, seriesInfo("33"), "3301", "201");
        Activity room = AppDriver.follow(from);
        waitText(room, "直播中...");
        // The server's message count before the attempt.
        int before = post("getCourseMessageList", "seriesId", "33").getAsJsonArray("recipeList").size();
        // Sending with an empty input only shows a toast. After a short settle the server count
        // must not have changed.
        room.findViewById(R.id.send_imageView).performClick();
        assertEquals("发送消息不能为空!", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        assertEquals(before, post("getCourseMessageList", "seriesId", "33").getAsJsonArray("recipeList").size());
    }

    /* recordings */

    @Test
    public void recordingsListThePlayableFiles() {
        LiveRoomVideo video = AppDriver.launch(LiveRoomVideo.class, recordingsOf32());
        // Each file is listed as the series name plus its part number.
        waitText(video, "孕期运动指导 第2段");
        tap(video, "孕期运动指导 第1段");
        // Tapping part 1 plays it and shows its length: 90000 ms is 90 s, shown as 1:30.
        waitText(video, "1:30");
    }

    /**
     * Checks that leaving the recordings stops the playback and its clock.
     */
    @Test
    public void leavingTheRecordingsStopsThePlaybackAndItsClock() {
        // setup() is used through a controller, so the screen can later be paused, stopped and
        // destroyed in order.
        org.robolectric.android.controller.ActivityController<LiveRoomVideo> screen = Robolectric.buildActivity(LiveRoomVideo.class, recordingsOf32()).setup();
        LiveRoomVideo video = screen.get();
        waitText(video, "孕期运动指导 第1段");
        tap(video, "孕期运动指导 第1段");
        TextView clock = video.findViewById(R.id.time);
        // The clock reads 0:1 one second into playback, with no zero padding.
        AppDriver.waitFor("the clock running", () -> "0:1".equals(clock.getText().toString()));

        // Back and then destroy run before the settle.
        video.onBackPressed();
        screen.pause().stop().destroy();
        AppDriver.settle(1500);
        // The 1500 ms settle must not move the clock past 0:1, and NetMediaManager must report a
        // duration of 0 afterwards.
        assertEquals("0:1", clock.getText().toString());
        assertEquals(0, com.jalverio.patient.utils.NetMediaManager.getMusicDuration());
    }

    /** The recordings of series 32, whose first file the media player knows as 90 seconds long. */
    private Intent recordingsOf32() {
        // ShadowMediaPlayer only knows media registered for the exact data source. This one is
        // 90000 ms long with no preparation delay.
        String file = server.url() + "/media/record/32_1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(90000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomVideo.class);
        intent.putExtra("seriesId", "32");
        intent.putExtra("seriesName", "孕期运动指导");
        return intent;
    }

    /* class questions */

    @Test
    public void speakerMovesQuestionsInTheQuestionDialog() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        signIn(TEACHER);
        LiveRoomActivity.start(from, true, seriesInfo("31"));
        Activity room = AppDriver.follow(from);
        waitText(room, "1人报名");
        // display_imageView opens QuestionDialog. It lists waiting questions, chosen questions and
        // a product card.
        room.findViewById(R.id.display_imageView).performClick();
        Dialog questions = shownDialog(com.jalverio.patient.dialog.QuestionDialog.class);
        View view = questions.getWindow().getDecorView();
        waitView(view, "孕期可以喝咖啡吗");
        waitView(view, "孕妇叶酸片");
        waitView(view, "孕吐严重怎么办");

        // Tapping the first question must bring the chosen list on the server to 2.
        tap(view, "孕期可以喝咖啡吗");
        AppDriver.waitFor("the question chosen", () -> post("selectQuestionList", "seriesId", "31").getAsJsonArray("selectQuestionList").size() == 2);
        // Tapping the other question must bring the waiting list to 1, and the first question must
        // still be shown in the dialog.
        tap(view, "孕吐严重怎么办");
        AppDriver.waitFor("the question sent back", () -> post("waitSelectList", "seriesId", "31").getAsJsonArray("waitSelectList").size() == 1);
        waitView(view, "孕期可以喝咖啡吗");
    }

    /**
     * Checks that a viewer can like a question only once in the new question dialog.
     */
    @Test
    public void viewerLikesAQuestionOnceInTheNewQuestionDialog() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        teacherOnTheAir("3301");
        signIn(MOTHER);
        IMLiveRoomActivity.start(from, false, seriesInfo("33"), "3301", "201");
        FragmentActivity room = (FragmentActivity) AppDriver.follow(from);
        room.findViewById(R.id.display_imageView).performClick();
        // A short settle lets the DialogFragment tagged "question" be added before it is looked
        // up.
        AppDriver.settle(100);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("question");
        View view = dialog.getDialog().getWindow().getDecorView();
        waitView(view, "孕期体重增长多少合适");
        waitView(view, "孕妇叶酸片");
        // The row is the parent of the question's text view, and the like button and the count
        // belong to that row.
        View row = (View) find(view, "孕期体重增长多少合适").getParent();
        row.findViewById(R.id.like_layout).performClick();
        // The count goes from 1 to 2. The row is found again on each poll in case the list
        // rebuilds its rows.
        AppDriver.waitFor("the like counted", () -> "2".equals(((TextView) ((View) find(view, "孕期体重增长多少合适").getParent()).findViewById(R.id.likeCount_textView)).getText().toString()));
        ((View) find(view, "孕期体重增长多少合适").getParent()).findViewById(R.id.like_layout).performClick();
        // A second like is refused with a toast, and the server count stays at 2.
        AppDriver.waitFor("the second like refused", () -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", post("selectQuestionList", "seriesId", "33").getAsJsonArray("selectQuestionList").get(0).getAsJsonObject().get("countLike").getAsString());
    }

    /* helpers */

    /** Signs in through the login screen, which also signs the live and IM services in. */
    private String signIn(String mobile) {
        // Goes through the real login screen, so the app's own sign-in steps run.
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        login.findViewById(R.id.m_login_btn).performClick();
        // The session, the saved account for this mobile and the IM login user all have to agree,
        // because separate steps set them.
        AppDriver.waitFor("the sign-in", () -> Api.sessid != null && AccountInfo.getInstance().loadAccount() != null
                && mobile.equals(AccountInfo.getInstance().loadAccount().mobile)
                && AccountInfo.getInstance().loadAccount().userId.equals(TIMManager.getInstance().getLoginUser()));
        // Returns the server user id of the signed-in account.
        return AccountInfo.getInstance().loadAccount().userId;
    }

    /** Leaves any room and signs out of the IM stand-in, which lives as long as the test JVM. */
    private static void leaveLiveService() {
        // Tears down the live-room state first, then logs out of IM only if someone is signed in.
        // The short settle lets the logout finish.
        ILVLiveManager.getInstance().onDestory();
        if (TIMManager.getInstance().getLoginUser() != null) {
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        AppDriver.settle(50);
    }

    /**
     * The teacher's own device: signed in to the IM service, with the room's group on the air;
     * answers her conversation in the room.
     */
    private static TIMConversation teacherOnTheAir(String roomId) {
        // Signs in as user 201 with an empty signature and creates an AVChatRoom group whose id
        // and name are both roomId. Errors are ignored, and the settle lets both calls complete.
        TIMUser teacher = new TIMUser();
        teacher.setIdentifier("201");
        TIMManager.getInstance().login(0, teacher, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMGroupManager.getInstance().createGroup("AVChatRoom", null, roomId, roomId, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(String id) {
            }
        });
        AppDriver.settle(50);
        // The returned conversation lets a test send messages into the room as the teacher.
        return TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
    }

    /** The series as the app reads it from the server; its speaker kept as the course detail screen keeps it. */
    private CourseSeriesInfo seriesInfo(String seriesId) {
        // Reads the series straight from the server and parses it into the app's model class.
        String json = post("getCourseSeries", "seriesId", seriesId).getAsJsonObject("courseSeries").toString();
        CourseSeriesInfo info = new com.google.gson.Gson().fromJson(json, CourseSeriesInfo.class);
        // This is static state, and tearDown clears it again.
        BaseApplication.courseUserInfo = info.getCourseUserInfo();
        return info;
    }

    /** Asks the server directly, with the session of the app, and answers its responseData. */
    private JsonObject post(String endpoint, String... fields) {
        try {
            // Fields are read in name/value pairs: post("x", "seriesId", "31") sends seriesId=31.
            // An odd number of fields throws ArrayIndexOutOfBoundsException.
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
            // When signed in, the app's session is sent as the token field.
            if (Api.sessid != null) form.add("token", Api.sessid);
            okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "/hf/" + endpoint).post(form.build()).build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                JsonObject answer = new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
                // Any code other than 1001 fails the test, with the whole answer in the message.
                assertEquals(endpoint + " answered " + answer, "1001", answer.get("code").getAsString());
                return answer.getAsJsonObject("responseData");
            }
        } catch (java.io.IOException e) {
            // IO failures are rethrown as AssertionError, so callers do not declare IOException.
            throw new AssertionError(e);
        }
    }

    private static Dialog shownDialog(Class<? extends Dialog> type) {
        // The one-element array lets the lambda pass the dialog out. When several match, the last
        // showing one in the list wins.
        Dialog[] found = new Dialog[1];
        AppDriver.waitFor(type.getSimpleName(), () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Texts of shown TextViews, trimmed, in depth-first order of the dialog's view tree.
     */
    private static List<String> textOf(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views are skipped, so text of closed or gone sections is not collected.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The room's message row whose text holds the words. */
    private static TextView messageView(Activity room, String words) {
        // Returns the last matching text view in tree order, or null if none matches.
        List<TextView> found = new ArrayList<>();
        messages(room.findViewById(R.id.message_list), words, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** How many of the room's chat entries say the words. */
    private static int said(ListView list, String words) {
        // Compares whole texts with equals, so a message that only contains the words is not
        // counted.
        int count = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (words.equals(((ChatMessageInfo) list.getAdapter().getItem(i)).getText())) count++;
        }
        return count;
    }

    private static void messages(View view, String words, List<TextView> found) {
        // Matching uses contains on message_textView only, because the text can carry an appended
        // like count.
        if (view instanceof TextView && view.getId() == R.id.message_textView && ((TextView) view).getText().toString().contains(words)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) messages(((ViewGroup) view).getChildAt(i), words, found);
        }
    }

    private static void waitText(Activity activity, String text) {
        try {
            // On timeout, the error is rethrown with the screen's class and everything it shows.
            AppDriver.waitFor("\"" + text + "\"", () -> AppDriver.visibleText(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + activity.getClass().getSimpleName() + ", which shows " + AppDriver.visibleText(activity));
        }
    }

    private static void waitView(View root, String text) {
        AppDriver.waitFor("\"" + text + "\"", () -> find(root, text) != null);
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text: the nearest clickable view around it, or its list row. */
    private static void tap(View root, String text) {
        // Fails straight away if no shown view has exactly this text.
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        View current = view;
        // Walks up from the text view. A parent AdapterView means this view is a list row, so the
        // click goes through performItemClick and item listeners fire. Otherwise the nearest
        // ancestor with a click listener is clicked.
        while (current != null) {
            ViewParent parent = current.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                // current is the row here, because its parent is the list itself.
                int position = list.getPositionForView(current);
                list.performItemClick(current, position, list.getItemIdAtPosition(position));
                // Each path settles 50 ms, so the click's posted work runs before the caller
                // continues.
                AppDriver.settle(50);
                return;
            }
            if (current.hasOnClickListeners()) {
                current.performClick();
                AppDriver.settle(50);
                return;
            }
            current = parent instanceof View ? (View) parent : null;
        }
        fail("nothing to tap around " + text);
    }

    /**
     * Depth-first search where the first match wins. Text is trimmed and must match exactly, and
     * views not shown are skipped.
     */
    private static View find(View view, String text) {
        if (view == null) return null;
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search that includes the view itself. Returns the first instance of type, or
     * null.
     */
    private static <T extends View> T descendant(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = descendant(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

}
