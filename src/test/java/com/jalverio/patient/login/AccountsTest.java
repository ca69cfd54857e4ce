/*
 * Robolectric tests that drive the account screens the way a user would. They type into views,
 * click them, and then either follow the next activity through AppDriver or read the intent it
 * started without opening it. Each test starts from a cleared AccountInfo and an empty Api.sessid.
 * The server from AppDriver.server() supplies the SMS codes the screens ask for. Results are read
 * from the stored account, Api.sessid, toasts, Realm friend records, push broadcasts and the IM
 * login user, and the helpers at the end wrap the repeated steps of logging in, clicking, typing
 * and waiting.
 */
package com.jalverio.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.login.ForgetActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.login.MobileLoginActivity;
import com.jalverio.patient.activity.login.RegisterOneActivity;
import com.jalverio.patient.activity.login.RegisterTwoActivity;
import com.jalverio.patient.activity.mine.SetActivity;
import com.jalverio.patient.activity.mine.UserInfoActivity;
import com.jalverio.patient.activity.mine.WxBindActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.support.AppDriver;
import com.jalverio.patient.wxapi.WXEntryActivity;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.UserInfos;
import com.tencent.TIMManager;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Accounts as a new user meets them: register, log in, SMS login, new password, WeChat, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Mobile of the account that logs in as user 101 with test1234; the new-user tests use the
     * numbers ending in 9 and 8 instead.
     */
    private static final String MOBILE = "13800000001";
    /**
     * Taken afresh from AppDriver in every setUp; tests read the SMS code it sent to a mobile
     * through lastSmsCode.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // AccountInfo is a single shared instance and Api.sessid a static field, so both are reset
        // here; otherwise a session left by one test would make the next one start logged in.
        AccountInfo.getInstance().clearAccount();
        Api.sessid = "";
    }

    /* register */

    @Test
    public void aNewUserRegistersAndThenLogsIn() {
        // Reaches registration from the login screen's right-hand text, as a new user would; click
        // returns its activity so AppDriver.follow can take the screen it opened.
        Activity register = AppDriver.follow(click(AppDriver.launch(LoginActivity.class, new Intent()), R.id.right_tv));
        assertTrue(register instanceof RegisterOneActivity);
        type(register, R.id.mobile_et, "13800000009");
        final TextView codeButton = click(register, R.id.verify_code_btn).findViewById(R.id.verify_code_btn);
        // Waits for the code button's countdown to read 60S, so the code has been requested before
        // it is read from the server on the next line.
        AppDriver.waitFor("the code button counting down", () -> codeButton.getText().toString().equals("60S"));
        type(register, R.id.verify_code_et, server.lastSmsCode("13800000009"));
        type(register, R.id.nickname_et, "新妈妈");
        type(register, R.id.password_et, "secret99");
        click(register, R.id.m_next_btn);
        // nextStarted only reads the intent, so MainActivity is not opened here; its class name is
        // enough to show that registration went through.
        assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        UserInfos user = AccountInfo.getInstance().loadAccount();
        assertEquals("新妈妈", user.nickName);
        // The stored account's token becomes the session id for later API calls.
        assertEquals(user.token, Api.sessid);
        // Friend records for users 1 and 2 reach Realm later than the account, so both are waited
        // for before record 2's nickname is checked.
        AppDriver.waitFor("the helpers' portraits", () -> friend("1") != null && friend("2") != null);
        assertEquals("营养师", friend("2").nickName);

        // Clears the session just as setUp does, so the login below starts logged out and must use
        // the new password against the new account.
        AccountInfo.getInstance().clearAccount();
        Api.sessid = "";
        logIn("13800000009", "secret99");
        // The same userId proves that the password login found the account created above and not a
        // new one.
        assertEquals(user.userId, AccountInfo.getInstance().loadAccount().userId);
    }

    @Test
    public void aWrongSmsCodeStopsTheRegistration() {
        Activity register = AppDriver.launch(RegisterOneActivity.class, new Intent());
        type(register, R.id.mobile_et, "13800000009");
        click(register, R.id.verify_code_btn);
        AppDriver.waitFor("an SMS code", () -> server.lastSmsCode("13800000009") != null);
        AppDriver.waitFor("the sent notice", () -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        // Types whichever of two fixed codes differs from the one the server sent: if it sent
        // 000000 the test types 111111, otherwise 000000, so the code is always wrong.
        type(register, R.id.verify_code_et, "000000".equals(server.lastSmsCode("13800000009")) ? "111111" : "000000");
        type(register, R.id.nickname_et, "新妈妈");
        type(register, R.id.password_et, "secret99");
        click(register, R.id.m_next_btn);
        AppDriver.waitFor("the server's refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves no stored account and starts no next screen.
        assertNull(AccountInfo.getInstance().loadAccount());
        assertNull(Shadows.shadowOf(register).getNextStartedActivity());
    }

    /* log in with mobile and password */

    @Test
    public void aUserLogsInWithMobileAndPassword() {
        logIn(MOBILE, "test1234");
        UserInfos user = AccountInfo.getInstance().loadAccount();
        // 101 is the userId the server gives this mobile.
        assertEquals("101", user.userId);
        assertEquals(user.token, Api.sessid);
        // Checked on its own because the equality above would also hold if the token and sessid
        // were both empty.
        assertTrue(Api.sessid.length() > 0);
        // The push account is registered as the userId, a hyphen and the mobile, here
        // 101-13800000001.
        assertTrue(pushAccountBound("101-" + MOBILE));
        AppDriver.waitFor("the IM login", () -> "101".equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        type(login, R.id.m_mobile_et, MOBILE);
        type(login, R.id.password_et, "wrong123");
        click(login, R.id.m_login_btn);
        AppDriver.waitFor("the server's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused password the screen stays open and nothing is stored.
        assertFalse(login.isFinishing());
        assertNull(AccountInfo.getInstance().loadAccount());
    }

    @Test
    public void anEmptyMobileIsAskedFor() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        type(login, R.id.m_mobile_et, "");
        type(login, R.id.password_et, "test1234");
        click(login, R.id.m_login_btn);
        // The toast is read without waiting, because the empty mobile is caught on the click
        // itself, before any request.
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        // Gives any request 300 ms to land; Api.sessid that is still empty shows that nobody
        // logged in.
        AppDriver.settle(300);
        assertEquals("", Api.sessid);
    }

    /* log in by SMS code */

    @Test
    public void aUserLogsInWithAnSmsCode() {
        Activity quick = AppDriver.follow(click(AppDriver.launch(LoginActivity.class, new Intent()), R.id.m_quick_login_tv));
        assertTrue(quick instanceof MobileLoginActivity);
        type(quick, R.id.mobile_et, "13800000002");
        click(quick, R.id.verify_code_btn);
        AppDriver.waitFor("an SMS code", () -> server.lastSmsCode("13800000002") != null);
        type(quick, R.id.verify_code_et, server.lastSmsCode("13800000002"));
        click(quick, R.id.login_btn);
        // On success the SMS login screen finishes instead of starting MainActivity, so the test
        // waits for it to close.
        AppDriver.waitFor("the screen to close", quick::isFinishing);
        // Mobile 13800000002 belongs to user 102, whose push account is 102-13800000002.
        assertEquals("102", AccountInfo.getInstance().loadAccount().userId);
        assertEquals(AccountInfo.getInstance().loadAccount().token, Api.sessid);
        assertTrue(pushAccountBound("102-13800000002"));
    }

    /* forgotten password */

    @Test
    public void aForgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        Activity forget = AppDriver.follow(click(AppDriver.launch(LoginActivity.class, new Intent()), R.id.m_forget_tv));
        assertTrue(forget instanceof ForgetActivity);
        type(forget, R.id.mobile_et, MOBILE);
        // the emulated clock starts near zero in each test, and Utils.isFastDoubleClick takes a
        // click within half a second of its last one (kept across tests) for a repeat
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        click(forget, R.id.verify_code_btn);
        AppDriver.waitFor("an SMS code", () -> server.lastSmsCode(MOBILE) != null);
        type(forget, R.id.verify_code_et, server.lastSmsCode(MOBILE));
        // A correct code moves on to RegisterTwoActivity, which takes the new password twice; its
        // login button leads back to a LoginActivity.
        Activity reset = AppDriver.follow(click(forget, R.id.m_next_btn));
        assertTrue(reset instanceof RegisterTwoActivity);
        type(reset, R.id.password_et, "newpass1");
        type(reset, R.id.next_password_et, "newpass1");
        Activity login = AppDriver.follow(click(reset, R.id.login_btn));
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.m_mobile_et, MOBILE);
        type(login, R.id.password_et, "test1234");
        click(login, R.id.m_login_btn);
        // The old password must now fail; the same screen is then reused with the new one.
        AppDriver.waitFor("the old password refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.password_et, "newpass1");
        click(login, R.id.m_login_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("101", AccountInfo.getInstance().loadAccount().userId);
    }

    /* WeChat */

    @Test
    public void weChatsAnswerLeadsToBindingAndTheProfileUnbindsAndBindsAgain() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        click(login, R.id.wechat_tv);
        AppDriver.settle(300);
        // The WeChat button records the tag Login in Global.WX_TAG, starts nothing, and leaves the
        // login screen open.
        assertEquals("Login", Global.WX_TAG);
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // WeChat isn't installed here; had it been, it would answer in WXEntryActivity
        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // WXEntryActivity gets the answer as its launch intent, built by AppDriver.weChatAnswer; a
        // denied answer makes it finish without opening anything.
        WXEntryActivity entry = AppDriver.launch(WXEntryActivity.class, AppDriver.weChatAnswer(WXEntryActivity.class, refused));
        assertTrue(entry.isFinishing());
        assertNull(Shadows.shadowOf(entry).getNextStartedActivity());

        // A granted answer leads to WxBindActivity, which carries WeChat's nickname and avatar
        // path as extras.
        WxBindActivity bind = weChatGrants();
        assertEquals("微信妈妈", bind.getIntent().getStringExtra("nickname"));
        assertEquals("media/avatar/wechat-7f3a21.png", bind.getIntent().getStringExtra("headimgurl"));
        bindMobile(bind);
        // After binding, the stored account holds the bound mobile, WeChat's nickname and the open
        // id, and its token is the session.
        UserInfos user = AccountInfo.getInstance().loadAccount();
        assertEquals("13800000008", user.mobile);
        assertEquals("微信妈妈", user.nickName);
        assertEquals("o-wx-7f3a21", user.wx_OpenId);
        assertEquals(user.token, Api.sessid);
        assertTrue(pushAccountBound(user.userId + "-13800000008"));

        UserInfoActivity info = AppDriver.launch(UserInfoActivity.class, new Intent());
        // visibleText yields separate texts, so contains matches a whole text such as 女, not part
        // of one.
        assertTrue(AppDriver.visibleText(info).contains("女"));
        weChatRowShows(info, "已绑定");
        ((ListView) info.findViewById(R.id.m_info_lv)).performItemClick(null, 7, 7);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        weChatRowShows(info, "未绑定");
        // Unbinding empties wx_OpenId in the stored account.
        assertEquals("", AccountInfo.getInstance().loadAccount().wx_OpenId);

        // Cleared so the next assertion proves that the click on the unbound row sets the tag
        // again.
        Global.WX_TAG = null;
        ((ListView) info.findViewById(R.id.m_info_lv)).performItemClick(null, 7, 7);
        assertEquals("Login", Global.WX_TAG);
        bindMobile(weChatGrants());
        // A fresh UserInfoActivity reads the account again and shows the row as bound.
        weChatRowShows(AppDriver.launch(UserInfoActivity.class, new Intent()), "已绑定");
    }

    /* log out */

    @Test
    public void loggingOutEndsTheSessionsAndSendsToLogin() {
        logIn(MOBILE, "test1234");
        // Logout is tested only after the IM has logged in, so the logout below has a session to
        // end.
        AppDriver.waitFor("the IM login", () -> ILiveLoginManager.getInstance().isLogin());
        SetActivity settings = AppDriver.launch(SetActivity.class, new Intent());
        assertTrue(AppDriver.visibleText(settings).contains("退出登录"));
        // The push account, read through reflection by pushAccount, is set before logout and null
        // after it.
        assertEquals("101-" + MOBILE, pushAccount());
        click(settings, R.id.login_btn);
        assertNull(pushAccount());
        AppDriver.waitFor("the IM logout", () -> !ILiveLoginManager.getInstance().isLogin());
        assertNull(TIMManager.getInstance().getLoginUser());
        // Logout clears the stored account and Api.sessid, and the settings button's text turns
        // from 退出登录 to 登录.
        assertNull(AccountInfo.getInstance().loadAccount());
        assertEquals("", Api.sessid);
        assertTrue(AppDriver.visibleText(settings).contains("登录"));

        MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
        // With no account, the mine_ll tab sends the user to LoginActivity with table set to main.
        click(main, R.id.mine_ll);
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("main", next.getStringExtra("table"));
    }

    /* helpers */

    /** Logs in through the login screen and waits for it to close. */
    private static void logIn(String mobile, String password) {
        // Callers read the stored account as soon as this returns, which is why it waits for the
        // login screen to finish.
        final LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        type(login, R.id.m_mobile_et, mobile);
        type(login, R.id.password_et, password);
        click(login, R.id.m_login_btn);
        AppDriver.waitFor("the login screen to close", login::isFinishing);
    }

    /**
     * Sets the text directly, with no key events; an empty string clears the field.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Calls AppDriver.settle(50) before each click; returning the activity lets a call be nested
     * inside AppDriver.follow, as in the tests above.
     */
    private static Activity click(Activity activity, int id) {
        AppDriver.settle(50);
        activity.findViewById(id).performClick();
        return activity;
    }

    /** WeChat's answer granting the login, as it reaches WXEntryActivity, followed to the binding screen. */
    private static WxBindActivity weChatGrants() {
        // ERR_OK with an auth code is the granted case; the cast fails the test if the screen that
        // follows is not WxBindActivity.
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "auth-7f3a21";
        return (WxBindActivity) AppDriver.follow(AppDriver.launch(WXEntryActivity.class,
                AppDriver.weChatAnswer(WXEntryActivity.class, granted)));
    }

    /** Binds the WeChat login to 13800000008 with the SMS code, which signs in and opens MainActivity. */
    private void bindMobile(WxBindActivity bind) {
        type(bind, R.id.mobile_et, "13800000008");
        click(bind, R.id.verify_code_btn);
        // The code is typed only after it has been sent and its confirming toast is showing.
        AppDriver.waitFor("an SMS code", () -> server.lastSmsCode("13800000008") != null);
        AppDriver.waitFor("the sent notice", () -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.verify_code_et, server.lastSmsCode("13800000008"));
        click(bind, R.id.m_complete_btn);
        // m_complete_btn finishes the binding; MainActivity is checked through its intent only.
        assertEquals(MainActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
    }

    /** Scrolls 个人资料 to its 微信 row until the row shows the text. */
    private static void weChatRowShows(UserInfoActivity info, String text) {
        // setSelection runs inside the condition, so each time it is evaluated the row is scrolled
        // to again before the texts are read.
        ListView rows = info.findViewById(R.id.m_info_lv);
        AppDriver.waitFor("微信 " + text, () -> {
            rows.setSelection(7);
            return AppDriver.visibleText(info).contains(text);
        });
    }

    /** Waits for the activity to start another one and answers its intent without opening it. */
    private static Intent nextStarted(final Activity from) {
        // A one-element array holds the intent because the lambda cannot assign a local variable.
        final Intent[] next = new Intent[1];
        AppDriver.waitFor("an activity started by " + from.getClass().getSimpleName(), () -> {
            // getNextStartedActivity removes the intent it returns, so a later call sees the next
            // one, or null.
            next[0] = Shadows.shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    private static RealmFriendInfo friend(String userId) {
        // Returns null when no friend record with that userId is stored, which is what the waits
        // in the tests check for.
        return Realm.getDefaultInstance().where(RealmFriendInfo.class).equalTo("userId", userId).findFirst();
    }

    /** The account that the XG push stand-in holds for this device. */
    private static String pushAccount() {
        try {
            // account is a static field of XGPushManager, so it is read with a null target;
            // reflection errors fail the test as an AssertionError.
            Field account = XGPushManager.class.getDeclaredField("account");
            account.setAccessible(true);
            return (String) account.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True when the push registration the app asked for names the account. */
    private static boolean pushAccountBound(String account) {
        // Scans every broadcast the application sent during the test for an account extra equal to
        // the given one; order and count are not checked.
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (account.equals(sent.getStringExtra("account"))) return true;
        }
        return false;
    }
}
