package com.jalverio.patient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.activity.message.CreateGroupActivity;
import com.jalverio.patient.activity.message.FriendListActivity;
import com.jalverio.patient.activity.message.GroupListActivity;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.activity.message.MessageHistory;
import com.jalverio.patient.activity.message.MessageModel;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.support.AppDriver;
import com.tencent.TIMCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;

import io.realm.Realm;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // The IM stand-in and the in-memory Realm outlive a test: start from no chats with 102.
        imLogin("101");
        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, "102");
        imLogin("102");
        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, "101");
        // The tabs' double-tap guard keeps its last tap time across tests, while the clock restarts.
        try {
            java.lang.reflect.Field last = com.personal.baseutils.utils.Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Screens of earlier tests still observe the IM messages.
        MessageEvent.getInstance().deleteObservers();
        Realm.init(context);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.where(MessageModel.class).findAll().deleteAllFromRealm();
                r.where(MessageHistory.class).findAll().deleteAllFromRealm();
                r.where(RealmFriendInfo.class).findAll().deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /** Leaves the IM signed out, as the other tests expect it. */
    @After
    public void tearDown() {
        MessageEvent.getInstance().deleteObservers();
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        AppDriver.settle(50);
        if (TIMManager.getInstance().getLoginUser() != null) {
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
            AppDriver.settle(50);
        }
    }

    @Test
    public void theFriendListOpensAChatAndTheTextSentReachesTheFriend() {
        signIn();
        FriendListActivity friends = AppDriver.launch(FriendListActivity.class, new Intent(context, FriendListActivity.class));
        AppDriver.waitFor("the friends", shows(friends, "小满妈妈"));
        ListView list = friends.findViewById(R.id.friend_list);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("102".equals(((com.personal.baseutils.model.IMUserInfo) list.getAdapter().getItem(i)).userId)) position = i;
        }
        list.performItemClick(list.getChildAt(position), position, position);
        ChatFriendNewActivity chat = (ChatFriendNewActivity) AppDriver.follow(friends);
        assertTrue(AppDriver.visibleText(chat).contains("小满妈妈"));
        ((EditText) chat.findViewById(R.id.m_message_et)).setText("你好呀");
        AppDriver.click(chat.findViewById(R.id.send_tv));
        AppDriver.waitFor("the text in the chat", shows(chat, "你好呀"));
        imLogin("102");
        assertEquals("你好呀", ((TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, "101")
                .getLastMsgs(1).get(0).getElement(0)).getText());
    }

    @Test
    public void aCreatedGroupShowsInMyGroups() {
        signIn();
        GroupListActivity groups = AppDriver.launch(GroupListActivity.class, new Intent(context, GroupListActivity.class));
        AppDriver.waitFor("my groups", shows(groups, "血压管理群"));
        AppDriver.click(groups.findViewById(R.id.m_right_iv));
        Intent next = Shadows.shadowOf(groups).getNextStartedActivityForResult().intent;
        CreateGroupActivity create = (CreateGroupActivity) AppDriver.open(next);
        ((EditText) create.findViewById(R.id.group_name)).setText("孕晚期互助群");
        AppDriver.click(create.findViewById(R.id.create_group));
        AppDriver.waitFor("the group created", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return create.isFinishing();
            }
        });
        assertEquals(200, Shadows.shadowOf(create).getResultCode());
        Shadows.shadowOf(groups).receiveResult(next, 200, null);
        AppDriver.waitFor("the new group in the list", shows(groups, "孕晚期互助群"));
    }

    @Test
    public void aGroupWithAnEmptyNameIsNotCreated() {
        signIn();
        CreateGroupActivity create = AppDriver.launch(CreateGroupActivity.class, new Intent(context, CreateGroupActivity.class));
        AppDriver.click(create.findViewById(R.id.create_group));
        AppDriver.settle(200);
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    private void signIn() {
        Intent intent = new Intent(context, LoginActivity.class).putExtra("table", "main");
        LoginActivity login = AppDriver.launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        AppDriver.click(login.findViewById(R.id.m_login_btn));
        AppDriver.follow(login);
    }

    private static void imLogin(String userId) {
        TIMUser user = new TIMUser();
        user.setIdentifier(userId);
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

    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleText(activity).contains(text);
            }
        };
    }
}
