/*
 * Robolectric tests of the message features, run with the mother signed in as user 101 through
 * signIn. signIn logs in on LoginActivity, follows it to MainActivity and waits until the IM's
 * login user equals the stored account's userId. Other users are played through the same shared
 * TIMManager: imLogin switches its identity and send posts text as that identity. Tests therefore
 * send as a friend before signIn and read what arrived by switching to the receiver afterwards.
 * Screens are driven through AppDriver and checked by their visible texts, server.rows exposes the
 * server's groups and pushes, and reflection reaches a refresh listener Robolectric never
 * triggers.
 */
package com.jalverio.patient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.ShareGroupFragment;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.SharePatientFragment;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.message.AddAnnouncementActivity;
import com.jalverio.patient.activity.message.AddFriendActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.activity.message.ChatListNewActivity;
import com.jalverio.patient.activity.message.CreateGroupActivity;
import com.jalverio.patient.activity.message.FriendDetailActivity;
import com.jalverio.patient.activity.message.FriendListActivity;
import com.jalverio.patient.activity.message.GroupDetailActivity;
import com.jalverio.patient.activity.message.GroupListActivity;
import com.jalverio.patient.activity.message.SearchFriendFragment;
import com.jalverio.patient.activity.message.SearchGroupFragment;
import com.jalverio.patient.activity.message.TIMAddFriendActivity;
import com.jalverio.patient.activity.message.TypeGroupFragment;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.NearContactInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Messaging as the signed-in mother meets it: conversations, friends, chats and groups. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * The application context, used to build the intents that launch the screens.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Taken afresh from AppDriver in every setUp; tests read its SMS codes and its groups and
     * pushes rows.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    @Test
    public void aMessageFromAFriendShowsInTheConversationListWithItsUnreadCount() {
        // User 102 sends before 101 signs in, so the message waits unread and its row shows the
        // count 1 as a whole text.
        imLogin("102");
        send(TIMConversationType.C2C, "101", "明天一起去产检吗");
        MainActivity main = signIn();
        // store_ll is the tab these tests use to reach the conversation list in MainActivity.
        AppDriver.click(main.findViewById(R.id.store_ll));
        AppDriver.waitFor("the friend's message", shows(main, "明天一起去产检吗"));
        // The list of visible texts is given as the failure message, so a failing run shows what
        // was on screen.
        assertTrue(AppDriver.visibleText(main).toString(), AppDriver.visibleText(main).contains("1"));
    }

    @Test
    public void aMessageInHerGroupShowsInTheConversationListUnderTheGroupsName() {
        // Two members post to group 301, 101 first and then 102, so the group's last message is
        // 102's.
        imLogin("101");
        send(TIMConversationType.Group, "@TGS#stand_in_301", "早上好");
        imLogin("102");
        send(TIMConversationType.Group, "@TGS#stand_in_301", "今天产检顺利");
        MainActivity main = signIn();
        AppDriver.click(main.findViewById(R.id.store_ll));
        // the sender's name goes before the text once a reload finds her profile stored
        AppDriver.waitFor("the group's row beside the helper's", () -> AppDriver.visibleText(main).containsAll(
                Arrays.asList("小助手", "孕妈交流群")) && AppDriver.visibleText(main).stream().anyMatch(t -> t.endsWith("今天产检顺利")));
    }

    @Test
    public void theFriendListOpensAChatAndTheTextSentReachesTheFriend() {
        FriendListActivity friends = myFriends(signIn());
        AppDriver.waitFor("the friends", shows(friends, "小满妈妈"));
        ListView list = friends.findViewById(R.id.friend_list);
        // Scans every row and keeps the last one whose userId is 102; the adapter's items are
        // IMUserInfo.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("102".equals(((IMUserInfo) list.getAdapter().getItem(i)).userId)) position = i;
        }
        list.performItemClick(list.getChildAt(position), position, position);
        // The cast fails the test if the friend row opened anything other than the friend chat.
        ChatFriendNewActivity chat = (ChatFriendNewActivity) AppDriver.follow(friends);
        assertTrue(AppDriver.visibleText(chat).contains("小满妈妈"));
        ((EditText) chat.findViewById(R.id.m_message_et)).setText("你好呀");
        AppDriver.click(chat.findViewById(R.id.send_tv));
        AppDriver.waitFor("the text in the chat", shows(chat, "你好呀"));
        // Switching the IM to 102 and reading her C2C conversation with 101 shows that the text
        // reached the other side.
        imLogin("102");
        assertEquals("你好呀", ((TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, "101")
                .getLastMsgs(1).get(0).getElement(0)).getText());
    }

    @Test
    public void aSearchedUserAgreesToTheRequestAndBecomesAFriend() {
        signIn();
        AddFriendActivity add = AppDriver.launch(AddFriendActivity.class, new Intent(context, AddFriendActivity.class));
        // Fragments are looked up by type in the support fragment manager; SearchFriendFragment's
        // view holds the keyword field and the result list.
        View search = fragment(add, SearchFriendFragment.class).getView();
        ((EditText) search.findViewById(R.id.keyword)).setText("备孕");
        AppDriver.click(search.findViewById(R.id.send_imageView));
        AppDriver.waitFor("the user found", shows(add, "备孕中"));
        ListView found = search.findViewById(R.id.new_list);
        // The first result is the user whose text 备孕中 was waited for above.
        found.performItemClick(found.getChildAt(0), 0, 0);
        FriendDetailActivity detail = (FriendDetailActivity) AppDriver.follow(add);
        // A profile that is not yet a friend shows add and hides delete_friend;
        // aDeletedFriendCanBeAddedAgain checks the reverse.
        AppDriver.waitFor("her profile ready to add", () -> detail.findViewById(R.id.add).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.delete_friend).getVisibility() == View.GONE);
        requestFriend(detail);
        AppDriver.waitFor("the request sent", () -> "等待对方验证".equals(ShadowToast.getTextOfLatestToast()));
        // the contact kept for her carries her photo url (she has none), not her mobile
        assertEquals("", Realm.getDefaultInstance().where(RealmFriendInfo.class).equalTo("userId", "103").findFirst().photourl);

        // The test then signs in as 13800000003, the user found above, whose userId is 103 as the
        // Realm check shows.
        MainActivity other = signIn("13800000003");
        AppDriver.click(other.findViewById(R.id.store_ll));
        AppDriver.waitFor("the request among the conversations", shows(other, "我是测试妈妈"));
        ListView conversations = other.findViewById(R.id.near_lv);
        int row = -1;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            // The friend request is the conversation whose messageType is SYSTEM; the last such
            // row is taken.
            if ("SYSTEM".equals(((NearContactInfo) conversations.getAdapter().getItem(i)).messageType)) row = i;
        }
        conversations.performItemClick(conversations.getChildAt(row), row, row);
        Activity requests = AppDriver.follow(other);
        AppDriver.waitFor("the request", shows(requests, "我是测试妈妈"));
        // agree sits in the first request row; once it is tapped, the row shows 已同意.
        AppDriver.click(((ListView) requests.findViewById(R.id.m_message_lv)).getChildAt(0).findViewById(R.id.agree));
        AppDriver.waitFor("the request agreed", shows(requests, "已同意"));
        // Both sides must list each other: 103 sees 测试妈妈, then 101 sees 备孕中.
        AppDriver.waitFor("the asker among her friends", shows(myFriends(other), "测试妈妈"));
        MainActivity asker = signIn();
        // the tab bar lets a tap through half a second after the last one, on the other phone here
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AppDriver.waitFor("her among the asker's friends", shows(myFriends(asker), "备孕中"));
    }

    @Test
    public void aDeletedFriendCanBeAddedAgain() {
        signIn();
        // isAdd true with userId 102 opens the profile of an existing friend, which shows
        // delete_friend.
        Intent intent = new Intent(context, FriendDetailActivity.class).putExtra("userId", "102").putExtra("isAdd", true);
        FriendDetailActivity detail = AppDriver.launch(FriendDetailActivity.class, intent);
        AppDriver.waitFor("her profile as a friend", () -> detail.findViewById(R.id.delete_friend).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.add).getVisibility() == View.GONE);
        AppDriver.click(detail.findViewById(R.id.delete_friend));
        // Deletion asks for confirmation; after the dialog's positive button the same screen turns
        // back to the add state without being reopened.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        AppDriver.waitFor("her profile ready to add", () -> detail.findViewById(R.id.add).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.delete_friend).getVisibility() == View.GONE);
    }

    @Test
    public void textAndEmojiSentIntoAGroupShowInTheChatAndTheConversationList() {
        MainActivity main = signIn();
        AppDriver.click(main.findViewById(R.id.store_ll));
        // GroupListActivity is launched on its own while main stays, so the conversation list can
        // still be checked at the end.
        GroupListActivity groups = AppDriver.launch(GroupListActivity.class, new Intent(context, GroupListActivity.class));
        AppDriver.waitFor("my groups", shows(groups, "孕妈交流群"));
        ListView list = groups.findViewById(R.id.friend_list);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are IMGroupInfo; the position of the group with this name is used.
            if ("孕妈交流群".equals(((IMGroupInfo) list.getAdapter().getItem(i)).groupName)) position = i;
        }
        list.performItemClick(list.getChildAt(position), position, position);
        ChatListNewActivity chat = (ChatListNewActivity) AppDriver.follow(groups);
        AppDriver.waitFor("the group's name", shows(chat, "孕妈交流群"));
        ((EditText) chat.findViewById(R.id.m_message_et)).setText("大家好");
        AppDriver.click(chat.findViewById(R.id.expression_iv));
        AppDriver.settle(300);
        // The emoji grid sits inside img_viewPage, which the expression button shows; the first
        // emoji cell is tapped.
        GridView emoji = ((ViewGroup) chat.findViewById(R.id.img_viewPage)).findViewById(R.id.image_grid);
        AppDriver.click(emoji.getChildAt(0).findViewById(R.id.m_emjo_iv));
        AppDriver.click(chat.findViewById(R.id.send_tv));
        // the emoji shows as a picture in place of its name
        AppDriver.waitFor("the text in the chat", shows(chat, "大家好\uFFFC"));
        // The conversation list shows the emoji by its bracketed name instead, here 大家好[高兴].
        AppDriver.waitFor("the text in the conversation list", shows(main, "大家好[高兴]"));
    }

    @Test
    public void aGroupFoundByNameIsJoinedAndLeft() {
        signIn();
        AddFriendActivity add = AppDriver.launch(AddFriendActivity.class, new Intent(context, AddFriendActivity.class));
        ListView open = fragment(add, TypeGroupFragment.class).getView().findViewById(R.id.new_list);
        // Three rows are expected in the open groups list, and the private group is not among
        // them.
        AppDriver.waitFor("the open groups, not the private one", () -> open.getAdapter().getCount() == 3);
        View search = fragment(add, SearchGroupFragment.class).getView();
        ((EditText) search.findViewById(R.id.keyword)).setText("新手");
        AppDriver.click(search.findViewById(R.id.send_imageView));
        ListView found = search.findViewById(R.id.new_list);
        // The search for 新手 must find exactly one group.
        AppDriver.waitFor("the group found", () -> found.getAdapter().getCount() == 1);
        found.performItemClick(found.getChildAt(0), 0, 0);
        GroupDetailActivity detail = (GroupDetailActivity) AppDriver.follow(add);
        // Before joining, add shows with 2名成员; after joining, exit shows and the count reads 3名成员.
        AppDriver.waitFor("the group ready to join", () -> detail.findViewById(R.id.add).getVisibility() == View.VISIBLE
                && AppDriver.visibleText(detail).contains("2名成员"));
        AppDriver.click(detail.findViewById(R.id.add));
        AppDriver.waitFor("the group joined", () -> detail.findViewById(R.id.exit).getVisibility() == View.VISIBLE
                && AppDriver.visibleText(detail).contains("3名成员"));
        AppDriver.click(detail.findViewById(R.id.exit));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Leaving is confirmed through a dialog and closes the screen; the server's members of
        // group 303 then no longer include 101.
        AppDriver.waitFor("the group left", detail::isFinishing);
        assertFalse(members("303").contains("101"));
    }

    @Test
    public void anUnknownGroupsRenameAndCardWaitForItsDetails() {
        signIn();
        Intent intent = new Intent(context, GroupDetailActivity.class).putExtra("groupId", "999").putExtra("sGroupId", "@TGS#stand_in_999");
        GroupDetailActivity detail = AppDriver.launch(GroupDetailActivity.class, intent);
        // getNextStartedActivity removes what it returns, so the loop ends once every started
        // intent has been taken.
        while (Shadows.shadowOf(detail).getNextStartedActivity() != null) {
            // the permission prompt that the screen opens with
        }
        // Tapped on group 999, which the server does not know, neither rename nor the card starts
        // a screen.
        AppDriver.click(detail.findViewById(R.id.change_name));
        AppDriver.click(detail.findViewById(R.id.group_zxing));
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theOwnerRenamesHerGroupPostsItsAnnouncementAndChangesItsLogo() throws IOException {
        signIn();
        Intent intent = new Intent(context, GroupDetailActivity.class).putExtra("groupId", "304").putExtra("sGroupId", "@TGS#stand_in_304");
        GroupDetailActivity detail = AppDriver.launch(GroupDetailActivity.class, intent);
        // Group 304 is owned by the signed-in user, so change_name opens a dialog with an editable
        // message field.
        AppDriver.waitFor("the group", shows(detail, "备孕互助群"));
        AppDriver.click(detail.findViewById(R.id.change_name));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.message)).setText("备孕妈妈群");
        AppDriver.click(rename.findViewById(R.id.positive));
        AppDriver.waitFor("the new name", shows(detail, "备孕妈妈群"));

        AppDriver.click(detail.findViewById(R.id.group_announcement));
        // The announcement screen is started for a result, so its intent is opened by
        // AppDriver.open and its result is handed back later with receiveResult.
        Intent next = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        AddAnnouncementActivity edit = (AddAnnouncementActivity) AppDriver.open(next);
        ((EditText) edit.findViewById(R.id.text)).setText("周六上午线上答疑");
        AppDriver.click(edit.findViewById(R.id.right_tv));
        AppDriver.waitFor("the announcement posted", edit::isFinishing);
        // Passing the editor's own result code back lets the detail screen reload and show the
        // announcement.
        Shadows.shadowOf(detail).receiveResult(next, Shadows.shadowOf(edit).getResultCode(), null);
        AppDriver.waitFor("the announcement", shows(detail, "周六上午线上答疑"));

        // Both permissions are granted before the icon is tapped, and the picker is then read as
        // an intent started for a result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(detail.findViewById(R.id.icon));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // A tiny file with a .png name in the cache dir is enough to be picked; only the ending of
        // the uploaded logo's name is checked.
        Files.write(logo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(logo.getAbsolutePath());
        // The picker's answer is RESULT_OK with the chosen paths under select_result.
        Shadows.shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The server's row for group 304 is polled until its groupLogo ends in .png.
        AppDriver.waitFor("the new logo", () -> group("304").get("groupLogo").getAsString().endsWith(".png"));

        AppDriver.click(detail.findViewById(R.id.group_people));
        Activity people = AppDriver.follow(detail);
        AppDriver.waitFor("the members", shows(people, "备孕中"));
        // group_zxing opens the group's card, which shows the new name.
        AppDriver.click(detail.findViewById(R.id.group_zxing));
        Activity card = AppDriver.follow(detail);
        assertTrue(AppDriver.visibleText(card).contains("备孕妈妈群"));
        // the card's code is kept per user and group
        assertTrue(new File(Utils.getFileRoot(card), "qr_101_304.jpg").exists());
    }

    @Test
    public void aGroupWithoutANameCanBeNamedByItsOwner() {
        signIn();
        // Set before the screen is launched; with no name to wait for, the wait below uses the
        // member count.
        group("304").addProperty("groupName", "");
        Intent intent = new Intent(context, GroupDetailActivity.class).putExtra("groupId", "304").putExtra("sGroupId", "@TGS#stand_in_304");
        GroupDetailActivity detail = AppDriver.launch(GroupDetailActivity.class, intent);
        AppDriver.waitFor("the group", shows(detail, "2名成员"));
        AppDriver.click(detail.findViewById(R.id.change_name));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText field = rename.findViewById(R.id.message);
        // The rename dialog must offer its field even when the current name is empty.
        assertTrue("the name field is shown", field.isShown());
        field.setText("备孕妈妈群");
        AppDriver.click(rename.findViewById(R.id.positive));
        AppDriver.waitFor("the new name", shows(detail, "备孕妈妈群"));
    }

    @Test
    public void anArticleIsSharedWithHerDoctorAndAGroup() {
        signIn();
        String text = "{\"id\":\"https://example.org/k/1\",\"userId\":\"101\",\"title\":\"健康知识\",\"startId\":\"\",\"brief\":\"孕期补钙\",\"stype\":\"6\"}";
        SharePatientActivity share = AppDriver.launch(SharePatientActivity.class, new Intent(context, SharePatientActivity.class).putExtra("text", text));
        AppDriver.waitFor("her doctor and her groups", () -> AppDriver.visibleText(share).contains("陈医生")
                && ((ListView) fragment(share, ShareGroupFragment.class).getView().findViewById(R.id.list)).getChildCount() == 3);
        AppDriver.click(((ListView) fragment(share, SharePatientFragment.class).getView().findViewById(R.id.list)).getChildAt(0).findViewById(R.id.checkBox));
        AppDriver.click(((ListView) fragment(share, ShareGroupFragment.class).getView().findViewById(R.id.list)).getChildAt(0).findViewById(R.id.checkBox));
        // Ticking one doctor and one group makes the confirm text read 确定(2).
        assertTrue(AppDriver.visibleText(share).contains("确定(2)"));
        AppDriver.click(share.findViewById(R.id.right_tv));
        AppDriver.waitFor("the share sent", share::isFinishing);
        assertEquals("应用内分享成功", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(100);
        // settle lets the send finish before the IM is switched to 201, whose C2C conversation
        // with 101 must hold the share.
        imLogin("201");
        TIMCustomElem shared = (TIMCustomElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, "101").getLastMsgs(1).get(0).getElement(0);
        // The custom element's data, decoded with the platform charset, equals the JSON text
        // passed in.
        assertEquals(text, new String(shared.getData()));
    }

    @Test
    public void aShareThatTheIMCannotSendSaysSo() {
        signIn();
        String text = "{\"id\":\"https://example.org/k/1\",\"userId\":\"101\",\"title\":\"健康知识\",\"startId\":\"\",\"brief\":\"孕期补钙\",\"stype\":\"6\"}";
        SharePatientActivity share = AppDriver.launch(SharePatientActivity.class, new Intent(context, SharePatientActivity.class).putExtra("text", text));
        AppDriver.waitFor("her doctor", shows(share, "陈医生"));
        AppDriver.click(((ListView) fragment(share, SharePatientFragment.class).getView().findViewById(R.id.list)).getChildAt(0).findViewById(R.id.checkBox));
        // her IM session ends before she confirms
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // With the IM logged out, confirming shows 发送失败，请重试 instead of sending.
        AppDriver.click(share.findViewById(R.id.right_tv));
        AppDriver.settle(100);
        assertEquals("发送失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureAndAVoiceNoteSentToAFriendShowInTheChatAndTheConversationList() throws IOException, InterruptedException {
        MainActivity main = signIn();
        AppDriver.click(main.findViewById(R.id.store_ll));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Launched directly with the friend's name and userId; groupId is also 102 for this
        // one-to-one chat.
        ChatFriendNewActivity chat = AppDriver.launch(ChatFriendNewActivity.class, new Intent(context, ChatFriendNewActivity.class)
                .putExtra("name", "小满妈妈").putExtra("userId", "102").putExtra("groupId", "102"));
        RecyclerView messages = chat.findViewById(R.id.recyclerView);

        AppDriver.click(chat.findViewById(R.id.photo_iv));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        Shadows.shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The list holds one item after the picture and two after the voice note.
        AppDriver.waitFor("the picture in the chat", () -> messages.getAdapter().getItemCount() == 1);
        AppDriver.waitFor("the picture in the conversation list", shows(main, "[图片]"));

        // the stand-in recorder writes 104-byte silent frames of 1152 samples at 44.1 kHz for as long
        // as the button is held; the player reads the recording's length from them
        File[] recorded = new File[1];
        // The frame count times 1152 samples, in ms at 44100 Hz, in integer steps: a 5928-byte
        // file is 57 frames, and 57*1152*1000/44100 = 1488 ms. Dividing by 104 first drops a
        // partial frame, and the arithmetic stays in long until the cast.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) (recorded[0].length() / 104 * 1152 * 1000 / 44100), 0));
        AppDriver.click(chat.findViewById(R.id.voice_iv));
        View talk = chat.findViewById(R.id.voice_tv);
        // The events use uptime t and t + 1500 to match the 1500 ms Thread.sleep, which lets the
        // recording run in real time.
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1500);
        // The newest .mp3 under the file root is the recording; it is found while the button is
        // still down, so recorded[0] is set before the player asks for the length.
        recorded[0] = Arrays.stream(new File(Utils.getFileRoot(chat)).listFiles()).filter(f -> f.getName().endsWith(".mp3"))
                .max(Comparator.comparing(File::lastModified)).get();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.waitFor("the voice note in the chat", () -> messages.getAdapter().getItemCount() == 2);
        AppDriver.waitFor("the voice note in the conversation list", shows(main, "[语音]"));
        // The server logs a push to 102 with content (语音) for the voice note.
        AppDriver.waitFor("her notice of the voice note", () -> server.rows("pushes").stream()
                .anyMatch(push -> "102".equals(push.get("userIdStrs").getAsString()) && "(语音)".equals(push.get("content").getAsString())));
        imLogin("102");
        // The receiver's last message is a Sound element.
        assertEquals(TIMElemType.Sound, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "101").getLastMsgs(1).get(0).getElement(0).getType());
    }

    @Test
    public void aReopenedChatShowsTheLatestTwentyMessagesAndPagesBackToOlderOnes() {
        imLogin("102");
        // 25 messages from 102 arrive unread before 101 signs in.
        for (int i = 1; i <= 25; i++) send(TIMConversationType.C2C, "101", "第" + i + "条");
        signIn();
        Intent intent = new Intent(context, ChatFriendNewActivity.class).putExtra("name", "小满妈妈").putExtra("userId", "102").putExtra("groupId", "102");
        ChatFriendNewActivity first = AppDriver.launch(ChatFriendNewActivity.class, intent);
        // The first open shows all 25 unread messages; after it finishes, a reopen shows only the
        // latest 20, and one pull loads the other 5.
        AppDriver.waitFor("the unread messages", () -> ((RecyclerView) first.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 25);
        first.finish();
        AppDriver.settle(50);

        ChatFriendNewActivity chat = AppDriver.launch(ChatFriendNewActivity.class, intent);
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        assertEquals(20, messages.getAdapter().getItemCount());
        pullToRefresh(chat.findViewById(R.id.refreshLayout));
        assertEquals(25, messages.getAdapter().getItemCount());
        // Scrolled to position 0 so that the oldest message, 第1条, is among the visible texts.
        messages.scrollToPosition(0);
        AppDriver.waitFor("the oldest message on top", shows(chat, "第1条"));
    }

    @Test
    public void aCreatedGroupShowsInMyGroups() {
        signIn();
        GroupListActivity groups = AppDriver.launch(GroupListActivity.class, new Intent(context, GroupListActivity.class));
        AppDriver.waitFor("my groups", shows(groups, "血压管理群"));
        AppDriver.click(groups.findViewById(R.id.m_right_iv));
        Intent next = Shadows.shadowOf(groups).getNextStartedActivityForResult().intent;
        final CreateGroupActivity create = (CreateGroupActivity) AppDriver.open(next);
        ((EditText) create.findViewById(R.id.group_name)).setText("孕晚期互助群");
        AppDriver.click(create.findViewById(R.id.create_group));
        AppDriver.waitFor("the group created", create::isFinishing);
        // CreateGroupActivity ends with result code 200, which is handed back to the list so that
        // it reloads and shows the new group.
        assertEquals(200, Shadows.shadowOf(create).getResultCode());
        Shadows.shadowOf(groups).receiveResult(next, 200, null);
        AppDriver.waitFor("the new group in the list", shows(groups, "孕晚期互助群"));
    }

    @Test
    public void aGroupWithAnEmptyNameIsNotCreated() {
        signIn();
        CreateGroupActivity create = AppDriver.launch(CreateGroupActivity.class, new Intent(context, CreateGroupActivity.class));
        // With the name field left empty, create shows 请输入群名称 and the screen stays open.
        AppDriver.click(create.findViewById(R.id.create_group));
        AppDriver.settle(200);
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /** Opens 我的好友 from the menu of the message tab. */
    private static FriendListActivity myFriends(MainActivity main) {
        // The menu's popup is found as the application's latest popup window, and its
        // m_my_friend_tv entry opens the friend list.
        AppDriver.click(main.findViewById(R.id.store_ll));
        AppDriver.click(main.findViewById(R.id.m_right_iv));
        AppDriver.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.m_my_friend_tv));
        return (FriendListActivity) AppDriver.follow(main);
    }

    /** Taps add on the profile and sends the request as worded. */
    private TIMAddFriendActivity requestFriend(FriendDetailActivity detail) {
        // add starts TIMAddFriendActivity for a result; right_tv sends the request with the
        // wording the screen already holds.
        AppDriver.click(detail.findViewById(R.id.add));
        TIMAddFriendActivity request = (TIMAddFriendActivity) AppDriver.open(Shadows.shadowOf(detail).getNextStartedActivityForResult().intent);
        AppDriver.click(request.findViewById(R.id.right_tv));
        return request;
    }

    /**
     * A pull on the chat's refresh layout. Its spinner starts the refresh when its animation ends
     * on screen, which Robolectric does not draw, so the layout's listener is called as that end
     * calls it.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // Reflection failures become an AssertionError, so the test fails with the cause.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // settle(50) lets the older page load before the caller counts items.
        AppDriver.settle(50);
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of the type among those the manager holds; a missing one
        // fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private JsonObject group(String groupId) {
        // Scans the server's groups rows for a matching groupId string; no match fails the test.
        for (JsonObject group : server.rows("groups")) {
            if (groupId.equals(group.get("groupId").getAsString())) return group;
        }
        throw new AssertionError("no group " + groupId);
    }

    private List<String> members(String groupId) {
        // members holds a JSON array of user ids, read here as strings.
        return Arrays.asList(new Gson().fromJson(group(groupId).get("members"), String[].class));
    }

    private MainActivity signIn() {
        // The default account is 13800000001, signed in with test1234 like every signIn.
        return signIn("13800000001");
    }

    private MainActivity signIn(String mobile) {
        // Empties the application's queue of started activities; each call removes one, so the
        // empty body is enough.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens that earlier steps opened
        }
        // table set to main makes the login lead on to MainActivity, which follow returns here.
        Intent intent = new Intent(context, LoginActivity.class).putExtra("table", "main");
        LoginActivity login = AppDriver.launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        AppDriver.click(login.findViewById(R.id.m_login_btn));
        MainActivity main = (MainActivity) AppDriver.follow(login);
        // Returns only once the IM's login user is the account's userId, so any earlier imLogin as
        // another user has been replaced.
        AppDriver.waitFor("the IM login", () -> AccountInfo.getInstance().loadAccount().userId.equals(TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** Signs the IM in as another user, as her own phone would. */
    private static void imLogin(String userId) {
        TIMUser user = new TIMUser();
        user.setIdentifier(userId);
        // Login errors are ignored, so a failed switch shows only in later assertions; settle(20)
        // gives the login time to finish.
        TIMManager.getInstance().login(1400000001, user, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        AppDriver.settle(20);
    }

    private static void send(TIMConversationType type, String peer, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // Sent as the current IM user; errors are ignored, and settle(50) gives the send time to
        // land.
        TIMManager.getInstance().getConversation(type, peer).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage m) {
            }
        });
        AppDriver.settle(50);
    }

    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return () -> AppDriver.visibleText(activity).contains(text);
    }
}
