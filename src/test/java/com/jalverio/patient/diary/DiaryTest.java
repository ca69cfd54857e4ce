/*
 * Drives the diary screens end to end under Robolectric by clicks, typed text, dialogs, popup
 * windows and synthetic touch pulls. Each test then checks both what the screens show and the JSON
 * rows the server keeps in its "posts" table. AppDriver supplies the server handle, activity
 * launching, following of started activities, settle pauses and polled waits. The helpers below
 * find list rows and texts by walking view trees. Every test calls signIn first, because setUp
 * clears the session id. Photos are real PNG files written into a per-test temporary folder and
 * handed back to the write screen through the image picker's result.
 */
package com.jalverio.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.diary.ShowPicActivity;
import com.jalverio.patient.activity.diary.WriteDiaryActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.fragment.DiaryFragment;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Diary: writing, the nearby and mine lists, likes, comments, the post page and deleting. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * JUnit gives each test a fresh directory here and deletes it afterwards; photo() writes its
     * images into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Read by posts(), so assertions can see exactly what the app sent and the server stored.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // The session id is static. Clearing it lets signIn's wait mean something: it polls until
        // the id is non-null and non-empty, so an id left over from an earlier test would end the
        // wait at once.
        Api.sessid = null;
    }

    @Test
    public void writeDiaryWithLabelPhotoDateAndPrivacy() throws Exception {
        signIn();
        final WriteDiaryActivity write = AppDriver.launch(WriteDiaryActivity.class, new Intent());
        // The labels arrive asynchronously, and the label views can only be chosen once one of
        // their texts is on screen.
        AppDriver.waitFor("the labels", () -> AppDriver.visibleText(write).contains("饮食"));
        type(write, R.id.m_diary_et, "今天去产检了");
        // The counter shows typed length over a limit of 200; the six characters typed give
        // "6/200".
        assertEquals("6/200", text(write, R.id.m_number_tv));
        write.findViewById(R.id.m_second_label_tv).performClick();
        AppDriver.settle(50);
        pickPhotos(write, photo("a.png"), photo("b.png"));
        DatePickerDialog date = (DatePickerDialog) open(write, R.id.m_choose_date_tv);
        // DatePickerDialog months are zero-based, so month 5 is June. The screen prints the date
        // without padding, as "2018-6-1".
        date.updateDate(2018, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(50);
        assertEquals("2018-6-1", text(write, R.id.m_time_tv));
        Dialog privacy = open(write, R.id.m_show_status_ll);
        privacy.findViewById(R.id.private_check).performClick();
        privacy.findViewById(R.id.m_close_tv).performClick();
        assertEquals("私密", text(write, R.id.m_show_status_tv));

        // right_tv is the save action. A successful save finishes the activity, and the wait below
        // polls for exactly that.
        write.findViewById(R.id.right_tv).performClick();
        AppDriver.waitFor("the diary saved", write::isFinishing);
        assertEquals("保存日记成功!", ShadowToast.getTextOfLatestToast());
        // last() is the newest row on the server, here the diary just saved.
        String post = last();
        // The second label is stored as id "3802", and choosing 私密 sends privacyLevel "1". The
        // whole row is the failure message, so a mismatch shows what was actually sent.
        assertTrue(post, post.contains("\"message\":\"今天去产检了\"") && post.contains("\"labels\":[\"3802\"]")
                && post.contains("\"privacyLevel\":\"1\"") && post.contains("\"postDate\":\"2018-6-1\""));
        // Splitting on a marker that occurs n times gives n + 1 pieces. Two uploaded photos give 3
        // pieces, and 3 - 1 = 2.
        assertEquals(2, post.split("\"mediaUrl\":\"media/5/").length - 1);
    }


    @Test
    public void nearbyLikesCommentsRepliesAndDeletesAComment() throws Exception {
        signIn();
        // diaryScreen hosts the diary fragment, which opens on the mine list; nearby_btn switches
        // it to the nearby list.
        Activity host = diaryScreen().get();
        host.findViewById(R.id.nearby_btn).performClick();
        final ListView list = host.findViewById(R.id.m_nearby_lv);
        AppDriver.waitFor("the nearby posts", () -> row(list, "开始备孕，坚持锻炼") != null);
        assertNull("a private post stays out of nearby", row(list, "孕28周，记录一下体重"));

        // m_comment_rl opens a popup whose label reads 赞 before the signed-in user likes the post
        // and 取消 after, as the next assertions check.
        row(list, "开始备孕，坚持锻炼").findViewById(R.id.m_comment_rl).performClick();
        assertEquals("赞", ((TextView) popup().findViewById(R.id.m_goodstatus_tv)).getText().toString());
        popup().findViewById(R.id.m_goodstatus_ll).performClick();
        // Liking adds the user's name, 测试妈妈, to the row. The server row of post 404 then lists
        // "101", the same user id that saveDiary is called with further down.
        AppDriver.waitFor("the like", () -> texts(row(list, "开始备孕，坚持锻炼")).contains("测试妈妈"));
        assertTrue(post("404").contains("\"likes\":[\"101\"]"));
        row(list, "开始备孕，坚持锻炼").findViewById(R.id.m_comment_rl).performClick();
        assertEquals("取消", ((TextView) popup().findViewById(R.id.m_goodstatus_tv)).getText().toString());
        popup().findViewById(R.id.m_goodstatus_ll).performClick();
        AppDriver.waitFor("the like taken back", () -> !texts(row(list, "开始备孕，坚持锻炼")).contains("测试妈妈"));
        assertTrue(post("404").contains("\"likes\":[]"));

        // The comment entry opens a dialog, which send fills and submits.
        row(list, "开始备孕，坚持锻炼").findViewById(R.id.m_comment_rl).performClick();
        popup().findViewById(R.id.m_comment_ll).performClick();
        send(ShadowDialog.getLatestDialog(), "继续加油");
        AppDriver.waitFor("the comment", () -> texts(row(list, "开始备孕，坚持锻炼")).contains("继续加油"));

        // Clicking an existing comment starts a reply to its author. The dialog's hint names that
        // author.
        clickText(row(list, "今天产检一切正常，开心！"), "恭喜恭喜");
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("回复小满妈妈:", ((EditText) reply.findViewById(R.id.m_comment_et)).getHint().toString());
        send(reply, "谢谢");
        AppDriver.waitFor("the reply", () -> texts(row(list, "今天产检一切正常，开心！")).contains("谢谢"));
        // The reply text is stored directly before timeCreate, and userIdReplied holds the id of
        // the comment's author, 102.
        assertTrue(post("401").contains("\"reply\":\"谢谢\",\"timeCreate\""));
        assertTrue(post("401").contains("\"userIdReplied\":\"102\""));

        // Clicking this comment's text opens a popup with a delete entry.
        clickText(row(list, "开始备孕，坚持锻炼"), "加油！");
        popup().findViewById(R.id.delete).performClick();
        // The null check matters: texts(null) is an empty list, so without it the wait would also
        // pass if the whole row had vanished.
        AppDriver.waitFor("the comment deleted", () -> row(list, "开始备孕，坚持锻炼") != null
                && !texts(row(list, "开始备孕，坚持锻炼")).contains("加油！"));
        // Reply 902 is the comment deleted above.
        assertFalse(post("404").contains("\"replyId\":\"902\""));
    }

    @Test
    public void loadingTheNextNearbyPageAfterALikeKeepsTheFirstPage() throws Exception {
        signIn();
        // One diary is written through the screen only to obtain a media path the server has
        // accepted. The seven direct API posts below then reuse that path.
        final WriteDiaryActivity write = AppDriver.launch(WriteDiaryActivity.class, new Intent());
        AppDriver.waitFor("the labels", () -> AppDriver.visibleText(write).contains("产检"));
        write.findViewById(R.id.m_first_label_tv).performClick();
        pickPhotos(write, photo("e.png"));
        write.findViewById(R.id.right_tv).performClick();
        AppDriver.waitFor("the diary saved", write::isFinishing);
        // The greedy leading .* makes the group capture the last mediaUrl in the row; with one
        // photo that is the only one.
        String media = last().replaceAll(".*\"mediaUrl\":\"([^\"]+)\".*", "$1");
        // Seven more public posts, plus the one just written, push the seeded post "今天产检一切正常，开心！"
        // off the first nearby page, as the next assertion checks.
        for (int i = 1; i <= 7; i++) {
            AppDriver.call("saveDiary", "userId", "101", "token", Api.sessid, "message", "日记" + i,
                    "mediajson", media, "privacyLevel", "0", "postDate", "2018-6-1");
        }

        Activity host = diaryScreen().get();
        host.findViewById(R.id.nearby_btn).performClick();
        final ListView list = host.findViewById(R.id.m_nearby_lv);
        AppDriver.waitFor("the first page", () -> row(list, "开始备孕，坚持锻炼") != null);
        assertNull(row(list, "今天产检一切正常，开心！"));
        row(list, "开始备孕，坚持锻炼").findViewById(R.id.m_comment_rl).performClick();
        popup().findViewById(R.id.m_goodstatus_ll).performClick();
        AppDriver.waitFor("the like", () -> texts(row(list, "开始备孕，坚持锻炼")).contains("测试妈妈"));
        // Selecting the last row moves the list to its end before the upward pull on its parent
        // asks for the next page.
        list.setSelection(list.getCount() - 1);
        AppDriver.settle(50);
        // A negative dy pulls up, which loads more.
        pull((View) list.getParent(), -400);
        AppDriver.waitFor("the next page", () -> row(list, "今天产检一切正常，开心！") != null);
        assertNotNull("the first page is still listed", row(list, "开始备孕，坚持锻炼"));
        // A count of 11 shows that the next page was appended to the first, which still holds the
        // liked post, rather than replacing it.
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void emptyTextNeedsAPhotoAndThenSavesAPhotoDiary() throws Exception {
        signIn();
        final WriteDiaryActivity write = AppDriver.launch(WriteDiaryActivity.class, new Intent());
        AppDriver.waitFor("the labels", () -> AppDriver.visibleText(write).contains("产检"));
        write.findViewById(R.id.m_first_label_tv).performClick();
        AppDriver.settle(50);
        // The row count before saving shows that the rejected save sends nothing to the server.
        int before = posts().size();
        write.findViewById(R.id.right_tv).performClick();
        // A rejected save leaves the screen open, so there is nothing to wait for; a fixed settle
        // lets the toast appear.
        AppDriver.settle(300);
        assertEquals("请上传图片!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, posts().size());
        pickPhotos(write, photo("c.png"));
        write.findViewById(R.id.right_tv).performClick();
        AppDriver.waitFor("the diary saved", write::isFinishing);
        // Once a photo is attached, an empty text is accepted and stored as an empty message.
        assertTrue(last().contains("\"message\":\"\""));
    }

    @Test
    public void postPageLikesCommentsRepliesShowsPicturesAndDeletes() throws Exception {
        signIn();
        Activity host = diaryScreen().get();
        host.findViewById(R.id.nearby_btn).performClick();
        final ListView list = host.findViewById(R.id.m_nearby_lv);
        AppDriver.waitFor("the nearby posts", () -> row(list, "今天产检一切正常，开心！") != null);
        row(list, "今天产检一切正常，开心！").performClick();
        // follow returns the activity that the host started, here the post page.
        final Activity show = AppDriver.follow(host);
        AppDriver.waitFor("the post", () -> "今天产检一切正常，开心！".equals(text(show, R.id.m_note_tv)));
        // m_good_tv lists the names of those who liked the post.
        assertEquals("小满妈妈", text(show, R.id.m_good_tv));
        assertTrue(AppDriver.visibleText(show).contains("恭喜恭喜"));

        click(show, R.id.m_good_iv);
        AppDriver.waitFor("the like", () -> "2".equals(text(show, R.id.m_good_number_tv)));
        // Likers are joined with 、 in the order they liked, so the new like comes after the
        // existing one.
        assertEquals("小满妈妈、测试妈妈", text(show, R.id.m_good_tv));
        click(show, R.id.m_good_iv);
        AppDriver.waitFor("the like taken back", () -> "1".equals(text(show, R.id.m_good_number_tv)));
        assertEquals("小满妈妈", text(show, R.id.m_good_tv));

        type(show, R.id.m_comment_et, "记录一下");
        click(show, R.id.m_send_tv);
        // The comment count goes from 1 to 2.
        AppDriver.waitFor("the comment", () -> "2".equals(text(show, R.id.m_comment_number_tv)));
        ListView comments = show.findViewById(R.id.m_comment_lv);
        // Clicking comment row 0 makes the next send a reply to that comment. The assertions below
        // show the reply going to user 102.
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        type(show, R.id.m_comment_et, "谢谢");
        click(show, R.id.m_send_tv);
        AppDriver.waitFor("the reply", () -> "3".equals(text(show, R.id.m_comment_number_tv)));
        assertTrue(post("401").contains("\"reply\":\"谢谢\",\"timeCreate\""));
        assertTrue(post("401").contains("\"userIdReplied\":\"102\""));
        // Clicking row 1, which the assertion after this step shows was the 记录一下 comment, opens a
        // confirm dialog; positive deletes it.
        comments.performItemClick(comments.getChildAt(1), 1, 1);
        AppDriver.settle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        AppDriver.waitFor("the comment deleted", () -> "2".equals(text(show, R.id.m_comment_number_tv)));
        assertFalse(post("401").contains("记录一下"));

        AdapterView<?> pictures = show.findViewById(R.id.m_show_gv);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Activity pic = AppDriver.follow(show);
        assertTrue(pic instanceof ShowPicActivity);
        // The banner's first child is its ViewPager. One page matches the post's single picture.
        ViewPager pages = (ViewPager) ((ViewGroup) pic.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        // Tapping a picture page closes the picture screen.
        pages.getChildAt(0).performClick();
        assertTrue(pic.isFinishing());

        click(show, R.id.m_right_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        AppDriver.waitFor("the post deleted", show::isFinishing);
        // post returns "" when no row has this postId, so an empty result means post 401 is gone
        // from the server.
        assertEquals("", post("401"));
    }

    @Test
    public void aWrittenPublicPostShowsInMineAndNearby() throws Exception {
        signIn();
        // The controller is kept so the host can be paused and resumed later.
        ActivityController<Host> screen = diaryScreen();
        Activity host = screen.get();
        final ListView mine = host.findViewById(R.id.diary_lv);
        AppDriver.waitFor("my posts", () -> row(mine, "孕28周，记录一下体重") != null);
        // The mine list has a prompt row whose camera icon opens the write screen.
        row(mine, "动动手，记录下美好的一日...").findViewById(R.id.m_camera_iv).performClick();
        final WriteDiaryActivity write = (WriteDiaryActivity) AppDriver.follow(host);
        AppDriver.waitFor("the labels", () -> AppDriver.visibleText(write).contains("胎动"));
        type(write, R.id.m_diary_et, "宝宝会踢腿了");
        write.findViewById(R.id.m_third_label_tv).performClick();
        pickPhotos(write, photo("d.png"));
        write.findViewById(R.id.right_tv).performClick();
        AppDriver.waitFor("the diary saved", write::isFinishing);

        // Pausing and resuming the host makes the mine list load again, so it picks up the new
        // post.
        screen.pause().resume();
        AppDriver.waitFor("the post in mine", () -> row(mine, "宝宝会踢腿了") != null);
        host.findViewById(R.id.nearby_btn).performClick();
        final ListView nearby = host.findViewById(R.id.m_nearby_lv);
        AppDriver.waitFor("the nearby posts", () -> row(nearby, "开始备孕，坚持锻炼") != null);
        // The nearby list does not show the new post until a downward pull, positive dy, refreshes
        // it.
        assertNull(row(nearby, "宝宝会踢腿了"));
        pull((View) nearby.getParent(), 400);
        AppDriver.waitFor("the post in nearby", () -> row(nearby, "宝宝会踢腿了") != null);
    }

    @Test
    public void mineListsOwnPostsStopsPagingAndDeletes() throws Exception {
        signIn();
        Activity host = diaryScreen().get();
        final ListView mine = host.findViewById(R.id.diary_lv);
        AppDriver.waitFor("my posts", () -> row(mine, "孕28周，记录一下体重") != null);
        assertNotNull(row(mine, "今天产检一切正常，开心！"));
        assertNull("another mother's post", row(mine, "宝宝第一次翻身"));

        ScrollView scroll = host.findViewById(R.id.scrollview);
        // Scrolling to the child's full height puts the scroll view at its bottom before pulling
        // up on its parent.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull((View) scroll.getParent(), -400);
        // The server has no further mine posts, so loading more only shows this toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        row(mine, "孕28周，记录一下体重").findViewById(R.id.m_delete_tv).performClick();
        AppDriver.settle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Both conditions are checked so the wait ends only after a reload that still lists other
        // posts, not while the list is empty.
        AppDriver.waitFor("the list reloaded without the post",
                () -> row(mine, "今天产检一切正常，开心！") != null && row(mine, "孕28周，记录一下体重") == null);
        assertEquals("删除日记成功!", ShadowToast.getTextOfLatestToast());
        // No server row has postId 403 any more.
        assertEquals("", post("403"));
    }

    /* helpers */

    /** Clicks a view bound through ButterKnife, which takes one click per frame. */
    private static void click(Activity activity, int id) {
        // Settling on both sides keeps two calls in a row in separate frames, so neither click is
        // dropped.
        AppDriver.settle(50);
        activity.findViewById(id).performClick();
        AppDriver.settle(50);
    }

    /** Hosts the diary tab's fragment, which no screen of the app opens. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so its views exist as soon as setup
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiaryFragment()).commitNow();
        }
    }

    private static ActivityController<Host> diaryScreen() {
        // setup runs the host through create, start and resume.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // This pause gives the fragment's first loads time to start before callers begin waiting
        // on the lists.
        AppDriver.settle(100);
        return controller;
    }

    /** The row of the list whose texts include the text, as the adapter draws it now, or null. */
    private static View row(ListView list, String text) {
        // Each pass builds a fresh row from the adapter, so the result reflects the adapter's
        // current data even for rows the list has not drawn.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The fresh row is detached from the list, so it is measured at the list's exact width
            // with free height and laid out to give it a size. Clicks on it reach its listeners
            // but do not change what the list shows.
            row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            if (texts(row).contains(text)) return row;
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE contributes nothing, and neither do its children, so hidden
        // texts never match.
        if (view == null || view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static void clickText(View root, String text) {
        // Every TextView in the tree whose trimmed text equals the target is clicked, not just the
        // first one. Each click is followed by a settle.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            root.performClick();
            AppDriver.settle(50);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static View popup() {
        AppDriver.settle(50);
        // Returns the content of the most recent popup window the application has shown. The
        // settle first gives a just-clicked popup time to open.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types into the comment dialog and sends. */
    private static void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.m_comment_et)).setText(text);
        dialog.findViewById(R.id.m_send_tv).performClick();
        AppDriver.settle(50);
    }

    /** A pull on the layout: down to refresh (dy > 0), up to load more. */
    private static void pull(View ptr, float dy) {
        // All four events share the down time t, and their event times step by 50 ms.
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        // A downward pull starts 10 px below the top, an upward one 10 px above the bottom. With a
        // height of 800 and dy of -400, the touch goes down at 790, moves to 590, then to 390, and
        // lifts there.
        float y = dy > 0 ? 10 : ptr.getHeight() - 10;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppDriver.settle(50);
    }

    /** Signs the seeded mother in through the login screen. */
    private void signIn() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        // These are the credentials of the seeded mother.
        type(login, R.id.m_mobile_et, "13800000001");
        type(login, R.id.password_et, "test1234");
        login.findViewById(R.id.m_login_btn).performClick();
        AppDriver.waitFor("signed in", () -> Api.sessid != null && !Api.sessid.isEmpty());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and answers the dialog that it opens. */
    private static Dialog open(Activity activity, int id) {
        // Returns the newest dialog. If the click opened none, this is whichever dialog was shown
        // last.
        activity.findViewById(id).performClick();
        AppDriver.settle(50);
        return ShadowDialog.getLatestDialog();
    }

    private String photo(String name) throws Exception {
        File file = folder.newFile(name);
        // A 40 by 30 image filled with a single colour is enough for an upload. PNG is lossless,
        // so the quality argument of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffff6699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This path is what the image picker is told to return.
        return file.getPath();
    }

    /** Taps the add cell, takes the gallery and hands the picker the photos to return. */
    private static void pickPhotos(Activity activity, String... paths) {
        // The camera and storage permissions are granted up front, so the photo flow does not stop
        // for a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdapterView<?> grid = activity.findViewById(R.id.m_photo_gv);
        // Position 0 of the photo grid is the add cell.
        grid.performItemClick(grid, 0, 0);
        AppDriver.settle(50);
        ListView sheet = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sheet.performItemClick(sheet, 1, 1);
        // This is the request the write screen started for a result. Its intent is copied so the
        // preselected paths can be added without changing the original.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = new Intent(request.intent);
        ArrayList<String> list = new ArrayList<>();
        for (String p : paths) list.add(p);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, list);
        // Built with the paths as its default selection, the picker's result code and result
        // intent are read from its shadow. They are handed back to the write screen against the
        // original request intent, as if the picker had returned.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Shadows.shadowOf(activity).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        AppDriver.settle(50);
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView in the tree, or null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String post(String postId) throws Exception {
        for (String row : posts()) {
            // This is a plain substring match on the postId field. It returns the first row that
            // contains it.
            if (row.contains("\"postId\":\"" + postId + "\"")) return row;
        }
        return "";
    }

    private String last() throws Exception {
        // Assumes the server holds at least one post; with none, get(-1) throws.
        return posts().get(posts().size() - 1);
    }

    /** The posts that the server holds, as JSON texts. */
    private List<String> posts() {
        List<String> rows = new ArrayList<>();
        // Each server row is turned into its JSON text by toString, so assertions can search it as
        // a string.
        for (Object row : server.rows("posts")) rows.add(row.toString());
        return rows;
    }
}
