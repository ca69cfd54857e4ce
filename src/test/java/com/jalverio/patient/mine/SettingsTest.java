/*
 * Robolectric tests that drive the settings, about, reminder, push, feedback, sharing, app-update
 * and message-centre screens through AppDriver against a local HTTP server, then check both the
 * views and the rows the server stored. setUp signs out and resets FileProvider's cached roots
 * before each test, so the tests can run in any order. Network work is asynchronous, so tests poll
 * with AppDriver.waitFor instead of asserting at once. The helpers render list rows through their
 * adapters and read or edit the server's tables and version config by reflection. publishVersion
 * changes that config in place, so a later update check is answered with the new version.
 */
package com.jalverio.patient.mine;

import static com.jalverio.patient.support.AppDriver.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.KnowledgeWebActivity;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.WBShareActivity;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.diary.ShowDiaryActivity;
import com.jalverio.patient.activity.healthvideo.SelectDoctorActivity;
import com.jalverio.patient.activity.home.MessageActivity;
import com.jalverio.patient.activity.home.MessageDetailActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.activity.mine.AboutActivity;
import com.jalverio.patient.activity.mine.FeedBackActicity;
import com.jalverio.patient.activity.mine.PushActivity;
import com.jalverio.patient.activity.mine.RemindManageActivity;
import com.jalverio.patient.activity.mine.SetActivity;
import com.jalverio.patient.activity.mine.ShareActivity;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.fragment.MessageFragment;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.dialog.ShowUpdateDialog;
import com.jalverio.patient.download.DownloadService;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.suke.widget.SwitchButton;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Settings, about, feedback, sharing, the app update and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Read back through reflection by store(), table() and config(), so assertions see what the
     * app actually sent.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Clearing the account and Api.sessid makes every test start signed out unless it calls
        // AppDriver.signIn itself.
        server = AppDriver.server();
        app = RuntimeEnvironment.getApplication();
        AccountInfo.getInstance().clearAccount();
        Api.sessid = "";
        // FileProvider keeps, for the JVM's life, the folders of the first test that shared a file
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // get(null) works because the field is static; once the map is emptied, FileProvider
        // builds its roots again from this test's directories on the next share.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /* settings, about, reminders, push */

    @Test
    public void settingsShowCacheAndVersionClearTheCacheAndKeepTheAudioSwitch() throws Exception {
        // 2048 bytes are written so the cache label reads 2.00KB (2048 / 1024, shown with two
        // decimals) and the clean-up can be checked by the file vanishing.
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "picture.0").toPath(), new byte[2048]);
        SetActivity set = AppDriver.launch(SetActivity.class, new Intent());
        assertEquals("2.00KB", text(set, R.id.cache_tv));
        assertEquals("1.0", text(set, R.id.m_check_tv));
        // The account was cleared in setUp, so the button shows its signed-out label.
        assertEquals("登录", text(set, R.id.login_btn));

        // Cleaning deletes the file and resets the label to the zero-size form "0.0Byte".
        click(set.findViewById(R.id.clean_rl));
        assertEquals("0.0Byte", text(set, R.id.cache_tv));
        assertFalse(new File(cache, "picture.0").exists());

        SwitchButton audio = set.findViewById(R.id.swbtnIsplayAudio);
        assertTrue(audio.isChecked());
        audio.toggle();
        // The new value is polled for rather than read at once; relaunching afterwards proves the
        // switch reads the stored value and not its checked default.
        AppDriver.waitFor("the audio setting to be saved", () -> !MessageEvent.getplayAudio());
        SetActivity again = AppDriver.launch(SetActivity.class, new Intent());
        assertFalse(((SwitchButton) again.findViewById(R.id.swbtnIsplayAudio)).isChecked());
    }

    @Test
    public void aboutShowsTheVersionAndCallsOnlyAfterTheConfirmDialog() {
        SetActivity set = AppDriver.launch(SetActivity.class, new Intent());
        click(set.findViewById(R.id.about_us_rl));
        Activity about = AppDriver.follow(set);
        assertTrue(about instanceof AboutActivity);
        assertEquals("1.0", text(about, R.id.m_version_tv));

        // The permission is granted up front so the click reaches the confirm dialog instead of a
        // runtime permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about.findViewById(R.id.m_phone_ll));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        // getNextStartedActivity removes what it returns; null here proves no call was started
        // before the dialog was confirmed.
        assertNull(shadowOf(about).getNextStartedActivity());
        click(dialog.findViewById(R.id.positive));
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-0000-000", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void remindersAndPushScreensOpen() {
        RemindManageActivity remind = AppDriver.launch(RemindManageActivity.class, new Intent());
        assertEquals("提醒管理", text(remind, R.id.title_tv));
        // The back arrow finishes the reminder screen rather than starting another one.
        click(remind.findViewById(R.id.back_iv));
        assertTrue(remind.isFinishing());

        SetActivity set = AppDriver.launch(SetActivity.class, new Intent());
        click(set.findViewById(R.id.push_notice_rl));
        Activity push = AppDriver.follow(set);
        assertTrue(push instanceof PushActivity);
        assertNotNull(push.findViewById(R.id.m_btn1));
    }

    @Test
    public void loggingOutInSettingsLeavesTheMineTabWithoutTheOldDoctor() {
        AppDriver.signIn("13800000001", "test1234");
        // A controller is kept so the activity can later be sent to the background and brought
        // back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.mine_ll));
        View mine = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        TextView doctor = mine.findViewById(R.id.m_doctor_tv);
        // The doctor's name comes from the server asynchronously, so it is awaited before signing
        // out.
        AppDriver.waitFor("my doctor", () -> "陈医生".equals(doctor.getText().toString()));
        click(mine.findViewById(R.id.m_set_ll));
        SetActivity set = (SetActivity) AppDriver.follow(main);
        // When signed in, this button signs out; its label switching back to the signed-in-out
        // text shows the account was cleared.
        click(set.findViewById(R.id.login_btn));
        assertEquals("登录", text(set, R.id.login_btn));

        // Bringing MainActivity back to the foreground is what refreshes the tab; afterwards the
        // doctor row shows the choose-a-doctor prompt and opens SelectDoctorActivity.
        controller.pause().stop().restart().start().resume();
        assertEquals("请选择医生", doctor.getText().toString());
        click(mine.findViewById(R.id.m_doctor_ll));
        assertEquals(SelectDoctorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /* feedback */

    @Test
    public void feedbackWithTwoPicturesIsUploadedAndKept() throws Exception {
        AppDriver.signIn("13800000001", "test1234");
        SetActivity set = AppDriver.launch(SetActivity.class, new Intent());
        click(set.findViewById(R.id.feedback_rl));
        FeedBackActicity feedback = (FeedBackActicity) AppDriver.follow(set);
        // Grid position 2 is stored on the server as feedBackType "3", as checked below.
        itemClick((AdapterView<?>) feedback.findViewById(R.id.m_type_gv), 2);
        ((EditText) feedback.findViewById(R.id.m_question_et)).setText("打开日记时白屏");
        // The counter shows characters typed over the 200 limit; the seven-character text gives
        // "7/200".
        assertEquals("7/200", text(feedback, R.id.m_number_tv));
        ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13800000001");

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first photo cell opens a sheet; its list item 1 starts the image picker, allowing
        // two pictures.
        itemClick((AdapterView<?>) feedback.findViewById(R.id.m_photo_gv), 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        itemClick(find(sheet.getWindow().getDecorView(), ListView.class), 1);
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(2, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("a.png", 100));
        chosen.add(picture("b.png", 200));
        // The picker result is delivered under "select_result", the key the feedback screen reads
        // the chosen paths from.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        click(feedback.findViewById(R.id.feedback_btn));
        AppDriver.waitFor("the feedback to be sent", feedback::isFinishing);
        assertEquals("提交意见成功！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = table("feedbacks");
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        assertEquals("101", row.get("userId").getAsString());
        assertEquals("3", row.get("feedBackType").getAsString());
        assertEquals("打开日记时白屏", row.get("message").getAsString());
        assertEquals("13800000001", row.get("userMobile").getAsString());
        List<Integer> sizes = new ArrayList<>();
        // Each picture URL is relative to the server; sizes are compared as a set, since the test
        // does not fix which picture became pictureUrl1.
        for (String key : new String[]{"pictureUrl1", "pictureUrl2"}) {
            sizes.add(download(server.url() + "/" + row.get(key).getAsString()).length);
        }
        assertTrue(sizes.contains(100) && sizes.contains(200));
    }

    @Test
    public void theOnlyAttachedPictureOpensInTheViewer() throws Exception {
        AppDriver.signIn("13800000001", "test1234");
        FeedBackActicity feedback = AppDriver.launch(FeedBackActicity.class, new Intent());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        itemClick((AdapterView<?>) feedback.findViewById(R.id.m_photo_gv), 0);
        itemClick(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 1);
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("a.png", 100));
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        itemClick((AdapterView<?>) feedback.findViewById(R.id.m_photo_gv), 1);
        assertEquals(0, shadowOf(feedback).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void feedbackWithEmptyTextIsRefused() {
        AppDriver.signIn("13800000001", "test1234");
        FeedBackActicity feedback = AppDriver.launch(FeedBackActicity.class, new Intent());
        // With no type chosen, the type check fires first, before the text is looked at.
        click(feedback.findViewById(R.id.feedback_btn));
        assertEquals("请选择反馈类型!", ShadowToast.getTextOfLatestToast());
        itemClick((AdapterView<?>) feedback.findViewById(R.id.m_type_gv), 0);
        ((EditText) feedback.findViewById(R.id.m_question_et)).setText("   ");
        ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13800000001");
        click(feedback.findViewById(R.id.feedback_btn));
        assertEquals("请输入您反馈问题!", ShadowToast.getTextOfLatestToast());
        // Waiting lets any request that was wrongly sent reach the server before asserting that
        // nothing was stored and the screen stayed open.
        AppDriver.settle(300);
        assertFalse(feedback.isFinishing());
        assertTrue(table("feedbacks").isEmpty());
    }

    /* sharing */

    @Test
    public void shareScreenWritesTheInvitationQrCodeAndSharesThroughUmeng() {
        AppDriver.signIn("13800000001", "test1234");
        ShareActivity share = AppDriver.launch(ShareActivity.class, new Intent());
        // the files folder on external storage, or the internal one while none is mounted
        File[] codes = app.getFilesDir().listFiles((dir, name) -> name.startsWith("riwise_"));
        // Opening the screen writes exactly one non-empty code image whose name starts with
        // "riwise_".
        assertEquals(1, codes.length);
        assertTrue(codes[0].length() > 0);
        // Each share target reports failure through a toast that names the target.
        click(share.findViewById(R.id.m_wechat_ll));
        assertEquals("微信 分享失败啦", ShadowToast.getTextOfLatestToast());
        click(share.findViewById(R.id.m_qzone_ll));
        assertEquals("QQ空间 分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDialogSharesToWechatAndSendsSignedOutUsersToLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The "url" and "sub" extras give the page to load and the text to share.
        Intent intent = new Intent(app, KnowledgeWebActivity.class)
                .putExtra("url", server.url() + "/h5/article.html").putExtra("sub", "孕早期饮食要点");
        KnowledgeWebActivity web = AppDriver.launch(KnowledgeWebActivity.class, intent);
        click(web.findViewById(R.id.m_right_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // Item 1 fails with a toast, sets Global.WX_TAG to "share" and closes the dialog.
        itemClick((AdapterView<?>) dialog.findViewById(R.id.share_gv), 1);
        assertEquals("微信分享失败了", ShadowToast.getTextOfLatestToast());
        assertEquals("share", Global.WX_TAG);
        assertFalse(dialog.isShowing());

        click(web.findViewById(R.id.m_right_iv));
        Dialog again = ShadowDialog.getLatestDialog();
        // Item 0 needs an account; signed out, it starts LoginActivity (read from the
        // application's queue) and leaves the dialog open.
        itemClick((AdapterView<?>) again.findViewById(R.id.share_gv), 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isShowing());
    }

    @Test
    public void weiboShareActivityIsRegistered() throws Exception {
        // getActivityInfo finds the activity only when the manifest declares it.
        assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, WBShareActivity.class), 0));
    }

    /* app update */

    @Test
    public void newerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // Version code "2" is above the app's "1.0", and isForce "0" makes the update optional.
        publishVersion("2", "media/app/patient-2.apk", "修复已知问题", "0");
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Registering the service's binder makes the app's bindService reach this instance, so its
        // foreground notification can be read afterwards.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = AppDriver.launch(SetActivity.class, new Intent());
        click(set.findViewById(R.id.m_check_rl));
        AppDriver.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.m_desc_tv)).getText().toString());
        // An optional update keeps the cancel button visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.m_cancle_tv).getVisibility());
        click(dialog.findViewById(R.id.m_upgrade_tv));
        assertEquals("正在后台下载新版本", ShadowToast.getTextOfLatestToast());

        // A lambda cannot assign a local variable, so the intent it finds is passed out through a
        // one-element array.
        final Intent[] install = new Intent[1];
        AppDriver.waitFor("the installer to be opened", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("cn.com.pirate.demo.fileprovier", install[0].getData().getAuthority());
        // The APK is saved under the app's external "download" folder and must match the server's
        // bytes exactly.
        File file = new File(app.getExternalFilesDir("download"), "patient-2.apk");
        assertArrayEquals(download(server.url() + "/media/app/patient-2.apk"), Files.readAllBytes(file.toPath()));
        Notification progress = shadowOf(service).getLastForegroundNotification();
        // The last progress notification shows the download reached 100 %.
        assertEquals("当前已经下载 100 %", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void afterAFailedDownloadUpgradingAgainOpensTheInstaller() {
        // This path is not on the server, so the first download gets a 404.
        publishVersion("2", "media/app/patient-missing.apk", "修复已知问题", "0");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent(app, DownloadService.class)));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = AppDriver.launch(SetActivity.class, new Intent());
        click(set.findViewById(R.id.m_check_rl));
        AppDriver.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        click(first.findViewById(R.id.m_upgrade_tv));
        AppDriver.settle(1000); // the server answers 404
        // The failed download must not open the installer.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Publishing a real file and checking again shows a failure does not block a second
        // upgrade from the same screen.
        publishVersion("2", "media/app/patient-2.apk", "修复已知问题", "0");
        click(set.findViewById(R.id.m_check_rl));
        // Comparing to the first dialog waits for a new dialog, not the one already shown.
        AppDriver.waitFor("a second update dialog", () -> ShadowDialog.getLatestDialog() != first);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.m_upgrade_tv));
        final Intent[] install = new Intent[1];
        AppDriver.waitFor("the installer to be opened", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("patient-2.apk", install[0].getData().getLastPathSegment());
    }

    @Test
    public void checkingWhenUpToDateSaysSo() {
        // The server's default version is not newer, so a toast appears and no update dialog is
        // shown.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = AppDriver.launch(SetActivity.class, new Intent());
        click(set.findViewById(R.id.m_check_rl));
        AppDriver.waitFor("the up-to-date notice", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog);
    }

    @Test
    public void forcedUpdateOffersNoCancel() {
        // isForce "1" hides the cancel button, and the back key does not close the dialog.
        publishVersion("3", "media/app/patient-2.apk", "重要更新", "1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = AppDriver.launch(SetActivity.class, new Intent());
        click(set.findViewById(R.id.m_check_rl));
        AppDriver.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.m_cancle_tv).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /* message centre */

    @Test
    public void messagesAreListedReadDeletedAndClearedAndTheCountsFollow() {
        AppDriver.signIn("13800000001", "test1234");
        // A controller is kept so the centre can be sent back and forth to refresh its counts.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup();
        MessageActivity centre = controller.get();
        ListView types = centre.findViewById(R.id.m_type_lv);
        // Rows 0, 1 and 2 of the type list show 1, 1 and 2 unread; the last row is the system
        // category.
        AppDriver.waitFor("the unread counts", () -> "2".equals(count(types, 2)));
        assertEquals("1", count(types, 0));
        assertEquals("1", count(types, 1));

        itemClick(types, 2);
        MessageDetailActivity detail = (MessageDetailActivity) AppDriver.follow(centre);
        assertEquals("系统消息", text(detail, R.id.title_tv));
        ListView list = detail.findViewById(R.id.m_message_lv);
        AppDriver.waitFor("the system messages", () -> list.getAdapter().getCount() == 3);
        assertEquals("清空", text(detail, R.id.right_tv));
        assertEquals("欢迎加入妈妈社区", rowText(list, 1));

        // The old row object is kept so the reload after marking it read can be seen by a changed
        // item at position 1.
        Object unread = list.getAdapter().getItem(1);
        itemClick(list, 1);
        // Opening an unread message sets its readStatu to "1" on the server.
        AppDriver.waitFor("message 1004 to be read", () -> "1".equals(message("1004").get("readStatu").getAsString()));
        AppDriver.waitFor("the list reloaded after the read", () -> list.getAdapter().getItem(1) != unread);
        // Counts refresh only when the centre comes back to the foreground, dropping the system
        // count from 2 to 1.
        controller.pause().stop().restart().start().resume();
        AppDriver.waitFor("the system count to drop", () -> "1".equals(count(types, 2)));

        // The delete button is found by its text inside a freshly built row view for position 2.
        click(find((ViewGroup) list.getAdapter().getView(2, null, list), "删除"));
        AppDriver.waitFor("message 1006 to be deleted", () -> "清除成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(message("1006"));
        AppDriver.waitFor("the list without it", () -> list.getAdapter().getCount() == 2);

        // Clearing removes every message of this category, here 1004 and 1005, but keeps 1007 from
        // another category.
        click(detail.findViewById(R.id.right_tv));
        AppDriver.waitFor("the category to be cleared", () -> list.getAdapter().getCount() == 0);
        assertNull(message("1004"));
        assertNull(message("1005"));
        assertNotNull(message("1007"));
        controller.pause().stop().restart().start().resume();
        // With no unread left, the count view is hidden, so count() returns null.
        AppDriver.waitFor("the system count to be gone", () -> count(types, 2) == null);
        assertEquals("1", count(types, 0));
    }

    @Test
    public void theMessageFragmentShowsTheCountsAndOpensACategory() {
        AppDriver.signIn("13800000001", "test1234");
        // A bare FragmentActivity hosts the fragment, so its views and the intents it starts are
        // checked without MainActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        assertEquals("消息", text(host, R.id.title_tv));
        ListView types = host.findViewById(R.id.m_type_lv);
        AppDriver.waitFor("the unread counts", () -> "1".equals(count(types, 1)));
        itemClick(types, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The opened category is passed as a "type" and a comma-separated "range" of message
        // types.
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("8,9", next.getStringExtra("range"));
    }

    @Test
    public void anExamReminderOpensTheCheckUpPage() {
        AppDriver.signIn("13800000001", "test1234");
        MessageDetailActivity detail = AppDriver.launch(MessageDetailActivity.class,
                new Intent().putExtra("type", "3").putExtra("range", "1,2,3,7"));
        ListView list = detail.findViewById(R.id.m_message_lv);
        AppDriver.waitFor("the system messages", () -> list.getAdapter().getCount() == 3);
        assertEquals("7月1日是您的第3次产检", rowText(list, 0));
        itemClick(list, 0);
        Activity page = AppDriver.follow(detail);
        assertTrue(page instanceof WebActivity);
        // The check-up page address starts with Api.BASE_URL followed by exam_details.html and a
        // data parameter.
        assertTrue(page.getIntent().getStringExtra("url").startsWith(Api.BASE_URL + "exam_details.html?data="));
        AppDriver.waitFor("message 1005 to be read", () -> "1".equals(message("1005").get("readStatu").getAsString()));
    }

    @Test
    public void aCommentOpensItsDiaryUnlessTheDiaryIsGone() {
        AppDriver.signIn("13800000001", "test1234");
        MessageDetailActivity detail = AppDriver.launch(MessageDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("range", "4,5"));
        assertEquals("收到的评论", text(detail, R.id.title_tv));
        ListView list = detail.findViewById(R.id.m_message_lv);
        AppDriver.waitFor("the comments", () -> list.getAdapter().getCount() == 2);
        assertEquals("小满妈妈评论了你的日记：恭喜恭喜", rowText(list, 0));

        itemClick(list, 1);
        // Row 1 refers to something the server no longer has, so a toast appears and nothing is
        // started.
        AppDriver.waitFor("the removed notice", () -> "这个评论已被删除！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());

        itemClick(list, 0);
        Activity diary = AppDriver.follow(detail);
        assertTrue(diary instanceof ShowDiaryActivity);
        // Row 0 opens its diary with postId "401" and marks message 1001 read.
        assertEquals("401", diary.getIntent().getStringExtra("postId"));
        AppDriver.waitFor("message 1001 to be read", () -> "1".equals(message("1001").get("readStatu").getAsString()));
    }

    /* helpers */

    private static void itemClick(AdapterView<?> view, int position) {
        // The row view comes from the adapter, because Robolectric lists may not have laid out
        // children; the position is also passed as the row id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        // Running the main looper lets any work the click posted finish before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The unread count that a row of the message centre shows, or null when it shows none. */
    private static String count(ListView list, int position) {
        // A new row view is built on each call, so it shows the adapter's current data.
        TextView right = list.getAdapter().getView(position, null, list).findViewById(R.id.right_tv);
        return right.getVisibility() == View.VISIBLE ? right.getText().toString() : null;
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.m_msg_tv)).getText().toString();
    }

    private static View find(ViewGroup group, String text) {
        // Searches depth-first in child order and returns the first TextView whose text matches
        // exactly, or null if none does.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so a root of the wanted type is returned
        // at once.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String picture(String name, int size) throws Exception {
        // Writes a zero-filled file of the given size to the cache folder and returns its absolute
        // path, like a path from the picker.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file.getAbsolutePath();
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole body; an error status such as 404 makes openStream throw, failing the
        // test.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /* the server's state, read and published the way its operators would */

    private Object store() {
        try {
            // The server keeps its data in a private "store" field; reflection failures become
            // AssertionError so the test fails with the cause.
            Field field = StandInServer.class.getDeclaredField("store");
            field.setAccessible(true);
            return field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> table(String name) {
        Object store = store();
        // The copy is made while holding the store's lock, so the list returned is a snapshot that
        // later server writes do not change.
        synchronized (store) {
            try {
                Method table = store.getClass().getDeclaredMethod("table", String.class);
                table.setAccessible(true);
                return new ArrayList<>((List<JsonObject>) table.invoke(store, name));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private JsonObject message(String id) {
        // Matches on sysMessageId; null means the server has deleted the message.
        for (JsonObject row : table("messages")) {
            if (id.equals(row.get("sysMessageId").getAsString())) return row;
        }
        return null;
    }

    private JsonObject config() {
        try {
            // The object returned is the server's live config, so changes made to it apply to the
            // next request.
            Field field = store().getClass().getDeclaredField("config");
            field.setAccessible(true);
            return (JsonObject) field.get(store());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the server offer a newer Android version. */
    private void publishVersion(String code, String downloadUrl, String description, String isForce) {
        // Every entry whose platform is "android" is changed, and all values are stored as
        // strings; others stay as they were.
        for (JsonElement e : config().getAsJsonArray("appVersions")) {
            JsonObject version = e.getAsJsonObject();
            if ("android".equals(version.get("platform").getAsString())) {
                version.addProperty("versionCode", code);
                version.addProperty("downloadUrl", downloadUrl);
                version.addProperty("description", description);
                version.addProperty("isForce", isForce);
            }
        }
    }
}
