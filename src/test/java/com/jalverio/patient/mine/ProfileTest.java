package com.jalverio.patient.mine;

import static com.jalverio.patient.support.AppDriver.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.mine.AddressActivity;
import com.jalverio.patient.activity.mine.ChangeMobileActivity;
import com.jalverio.patient.activity.mine.ChangePasswordActivity;
import com.jalverio.patient.activity.mine.ChooseAddressActivity;
import com.jalverio.patient.activity.mine.ChooseStatusActivity;
import com.jalverio.patient.activity.mine.EditAddressActivity;
import com.jalverio.patient.activity.mine.MotherActivity;
import com.jalverio.patient.activity.mine.NicknameActivity;
import com.jalverio.patient.activity.mine.StatusActivity;
import com.jalverio.patient.activity.mine.UserInfoActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer;

/**
 * Profile and addresses, signed in as the seeded mother: user info (nickname, sex, birthday,
 * region, avatar), pregnancy status screens, password and mobile, and delivery addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Credentials of the seeded account; several tests reuse them to log in directly, or type them
     * in as the old password.
     */
    private static final String MOBILE = "13800000001";
    private static final String PASSWORD = "test1234";

    /**
     * Taken from AppDriver in setUp; tests read SMS codes from it and build the URL of uploaded
     * media from it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        clicksEnabled();
        // Global's static flags can outlive a test, so they are cleared before sign-in to keep a
        // value left by an earlier test from steering these screens.
        Global.isBack = false;
        Global.isUserInfo = false;
        AppDriver.signIn(MOBILE, PASSWORD);
    }

    @Test
    public void userInfoChangesAreSavedAndShownAgain() {
        // Built with a controller rather than launched, so back(controller) can later replay this
        // screen's lifecycle after a child screen finishes.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class, intent(UserInfoActivity.class)).setup();
        UserInfoActivity info = controller.get();
        waitForText(info, "测试妈妈");
        ListView rows = info.findViewById(R.id.m_info_lv);

        // nickname
        rows.performItemClick(null, 0, 0);
        // Row 0 is expected to open the nickname editor, prefilled with the current nickname.
        final Activity nickname = AppDriver.follow(info);
        assertTrue(nickname instanceof NicknameActivity);
        assertEquals("测试妈妈", text(nickname, R.id.m_nickname_et));
        type(nickname, R.id.m_nickname_et, "糖糖妈妈");
        click(nickname, R.id.save_btn);
        // Saving is asynchronous, and the editor finishing is the signal that the server accepted
        // the change.
        AppDriver.waitFor("nickname saved", nickname::isFinishing);
        // Without replaying onRestart/onResume, the list would still show the old nickname while
        // the server already held the new one.
        back(controller);
        waitForText(info, "糖糖妈妈");
        assertEquals("糖糖妈妈", profile().get("nickName").getAsString());

        // sex, through the confirm dialog
        rows.performItemClick(null, 1, 1);
        // Confirming the dialog saves at once, so the test polls the server until gender reads 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        AppDriver.waitFor("sex saved", () -> "1".equals(profile().get("gender").getAsString()));

        // birthday, through the date picker
        rows.performItemClick(null, 2, 2);
        View date = latestPopup();
        // The month goes in as 3 and is expected back zero-padded, as 1991-03-08.
        spin(date, R.id.m_year_np, 1991);
        spin(date, R.id.m_month_np, 3);
        spin(date, R.id.m_day_np, 8);
        date.findViewById(R.id.m_sure_tv).performClick();
        AppDriver.waitFor("birthday saved", () -> "1991-03-08".equals(profile().get("birthday").getAsString()));

        // region, through the city picker at the stored region
        rows.performItemClick(null, 3, 3);
        View city = latestPopup();
        // The region picker opens at the stored region, so its area wheel already shows the seeded
        // district before any spin.
        assertEquals("朝阳区", shown(city, R.id.m_area_np));
        spin(city, R.id.m_province_np, 1); // 上海市
        spin(city, R.id.m_area_np, 1);     // 徐汇区
        city.findViewById(R.id.m_sure_tv).performClick();
        AppDriver.waitFor("region saved", () -> "310104".equals(profile().get("liveAreaId").getAsString()));
        assertEquals("上海市", profile().get("pName").getAsString());

        // A fresh launch rather than back(), so the values shown come from a new load and not from
        // the first screen's memory.
        UserInfoActivity again = AppDriver.launch(UserInfoActivity.class, intent(UserInfoActivity.class));
        // The region label joins province, city and area with spaces; for this choice the province
        // and city labels are the same text.
        waitForText(again, "上海市 上海市 徐汇区");
        List<String> texts = AppDriver.visibleText(again);
        assertTrue(texts.toString(), texts.contains("糖糖妈妈"));
        assertTrue(texts.toString(), texts.contains("男"));
        assertTrue(texts.toString(), texts.contains("1991-03-08"));
    }

    @Test
    public void newAvatarIsUploadedAndSaved() throws Exception {
        UserInfoActivity info = AppDriver.launch(UserInfoActivity.class, intent(UserInfoActivity.class));
        waitForText(info, "测试妈妈");
        // The three permissions are granted before the tap; the test then expects a picture picker
        // to have been started for a result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.m_head_ll);

        // the picker hands back one picture
        ShadowActivity shadow = Shadows.shadowOf(info);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull(picker);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png());
        ArrayList<String> selected = new ArrayList<>();
        selected.add(picked.getAbsolutePath());
        // The picker's result carries file paths in a string list under select_result, here the
        // single picture just written.
        shadow.callOnActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));

        // the crop screen writes its output where it was told
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        byte[] cropped = png();
        // The cropped file must be at this exact path, because the crop result is sent with an
        // empty intent and carries no data of its own.
        File small = new File(Environment.getExternalStorageDirectory(), "small.jpg");
        Files.write(small.toPath(), cropped);
        shadow.callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent());

        // Polls until the server's photo path has the media/3/ prefix and the locally saved
        // account's avatar has caught up to the same value.
        AppDriver.waitFor("avatar saved", () -> profile().get("photourl").getAsString().startsWith("media/3/")
                && profile().get("photourl").getAsString().equals(AccountInfo.getInstance().loadAccount().avatar));
        String photo = profile().get("photourl").getAsString();
        assertArrayEquals(cropped, get(server.url() + "/" + photo));
        assertEquals(photo, AccountInfo.getInstance().loadAccount().avatar);
    }

    @Test
    public void pregnancyAndBabyStatusAreSaved() {
        ActivityController<StatusActivity> controller = Robolectric.buildActivity(StatusActivity.class, intent(StatusActivity.class)).setup();
        StatusActivity status = controller.get();
        // Only the first ten characters are compared, because the label continues past the date.
        assertEquals("2018-12-20", text(status, R.id.m_pregnant_tv).substring(0, 10));

        // due date 120 days ahead: 160 days of pregnancy
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 120);
        // Locale.US keeps the digits ASCII, so the string compares equal to the account field,
        // which is saved in the same yyyy-MM-dd form.
        String dueDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(due.getTime());
        click(status, R.id.m_pregnant_ll);
        View picker = latestPopup();
        spin(picker, R.id.m_year_np, due.get(Calendar.YEAR));
        // Calendar months start at 0 while the wheel starts at 1. For example, a due date in May
        // has MONTH 4 and is spun to 5.
        spin(picker, R.id.m_month_np, due.get(Calendar.MONTH) + 1);
        spin(picker, R.id.m_day_np, due.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.m_sure_tv).performClick();
        // The label updates synchronously on confirm. 160 days is 22 × 7 + 6, which gives the
        // 22-week-plus-6-day suffix; only the save to the account is awaited.
        assertEquals(dueDate + "(孕22周+6天)", text(status, R.id.m_pregnant_tv));
        AppDriver.waitFor("due date saved", () -> dueDate.equals(AccountInfo.getInstance().loadAccount().paegentDate));
        assertEquals("2", AccountInfo.getInstance().loadAccount().pregStatus);

        // change to mother: baby's birth date and sex
        click(status, R.id.m_change_tv);
        Activity choose = AppDriver.follow(status);
        assertTrue(choose instanceof ChooseStatusActivity);
        // When the choice screen is opened from this state, its pregnancy option is hidden, so
        // only mother and preparing remain.
        assertEquals(View.GONE, choose.findViewById(R.id.m_pregnant_ll).getVisibility());
        click(choose, R.id.m_mother_ll);
        Activity mother = AppDriver.follow(choose);
        assertTrue(mother instanceof MotherActivity);
        click(mother, R.id.m_pregnant_ll);
        picker = latestPopup();
        spin(picker, R.id.m_year_np, 2019);
        spin(picker, R.id.m_month_np, 6);
        spin(picker, R.id.m_day_np, 1);
        picker.findViewById(R.id.m_sure_tv).performClick();
        // Each picker confirm saves on its own, so the birth date is awaited before the sex picker
        // opens.
        AppDriver.waitFor("birth date saved", () -> "2019-06-01".equals(AccountInfo.getInstance().loadAccount().babyBirthDay));
        click(mother, R.id.m_sex_ll);
        View sex = latestPopup();
        spin(sex, R.id.m_sex_np, 1);
        sex.findViewById(R.id.m_sure_tv).performClick();
        AppDriver.waitFor("baby sex saved", () -> "1".equals(AccountInfo.getInstance().loadAccount().babyGender));
        JsonObject held = profile();
        assertEquals("3", held.get("pregStatus").getAsString());
        assertEquals("2019-06-01", held.get("babyBirthDay").getAsString());
        assertEquals("1", held.get("babyGender").getAsString());
        // After switching to mother, the server reports status 3 and the locally saved due date
        // has been emptied.
        assertEquals("", AccountInfo.getInstance().loadAccount().paegentDate);

        // shown again on reopening
        MotherActivity reopened = AppDriver.launch(MotherActivity.class, intent(MotherActivity.class));
        assertEquals("2019-06-01", text(reopened, R.id.m_pregnant_tv));
        assertEquals("小公主", text(reopened, R.id.m_sex_tv));

        // back to preparing
        click(reopened, R.id.m_change_tv);
        Activity chooseAgain = AppDriver.follow(reopened);
        click(chooseAgain, R.id.m_prepare_ll);
        // Choosing preparing needs no picker: the screen saves and finishes, after which status
        // reads 1 and the baby's birth date is emptied.
        AppDriver.waitFor("status saved", chooseAgain::isFinishing);
        assertEquals("1", profile().get("pregStatus").getAsString());
        assertEquals("", AccountInfo.getInstance().loadAccount().babyBirthDay);
    }

    @Test
    public void passwordChangeSignsOutAndTheNewPasswordWorks() {
        ChangePasswordActivity change = AppDriver.launch(ChangePasswordActivity.class, intent(ChangePasswordActivity.class));
        type(change, R.id.m_old_pwd_et, PASSWORD);
        type(change, R.id.m_new_pwd_et, "newpass88");
        type(change, R.id.m_next_new_et, "newpass88");
        click(change, R.id.m_sure_tv);
        // A successful change goes straight to the login screen and closes the change screen.
        Activity login = AppDriver.follow(change);
        assertTrue(login instanceof LoginActivity);
        assertTrue(change.isFinishing());
        // Per the test's premise, the token from before the change no longer gets a profile (code
        // 1004). The old password is then answered with 1002, and the new one gets the same 1001
        // that a working login returns.
        assertEquals("1004", call("userinfos", "userId", "101", "token", Api.sessid).get("code").getAsString());
        assertEquals("1002", login(MOBILE, PASSWORD).get("code").getAsString());
        assertEquals("1001", login(MOBILE, "newpass88").get("code").getAsString());
    }

    @Test
    public void mobileChangeNeedsTheCodeSentToTheNewNumber() {
        ChangeMobileActivity change = AppDriver.launch(ChangeMobileActivity.class, intent(ChangeMobileActivity.class));
        type(change, R.id.m_mobile_et, "13800000009");
        click(change, R.id.m_verify_code_btn);
        AppDriver.waitFor("code sent", () -> server.lastSmsCode("13800000009") != null);
        // The button's text switching to a countdown ending in S shows the app saw the send
        // succeed.
        AppDriver.waitFor("countdown", () -> text(change, R.id.m_verify_code_btn).endsWith("S"));
        type(change, R.id.m_password_et, PASSWORD);
        type(change, R.id.m_verify_code_et, server.lastSmsCode("13800000009"));
        click(change, R.id.m_sure_tv);
        AppDriver.waitFor("mobile changed", change::isFinishing);
        assertEquals("13800000009", profile().get("mobile").getAsString());
        assertEquals("13800000009", AccountInfo.getInstance().loadAccount().mobile);
        // After the change, the new number logs in with the unchanged password.
        assertEquals("1001", login("13800000009", PASSWORD).get("code").getAsString());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        // The from=mine extra opens the list for managing addresses rather than for picking one.
        Intent open = intent(AddressActivity.class).putExtra("from", "mine");
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class, open).setup();
        AddressActivity list = controller.get();
        // List rows show province, city and area run together, then a space, then the detail line.
        waitForText(list, "北京市北京市朝阳区 建国路88号3单元501");

        // first new address: prefilled from the profile, region kept
        Activity add = clickAndFollow(list, R.id.right_tv);
        assertTrue(add instanceof EditAddressActivity);
        // A new address is prefilled asynchronously with the profile's region, shown with spaces
        // here, and with the nickname as receiver.
        AppDriver.waitFor("prefill", () -> "北京市 北京市 朝阳区".equals(text(add, R.id.m_addr_tv)));
        assertEquals("测试妈妈", text(add, R.id.m_name_et));
        type(add, R.id.m_name_et, "王丽单位");
        type(add, R.id.m_detail_et, "望京街10号");
        click(add, R.id.right_tv);
        AppDriver.waitFor("first address saved", add::isFinishing);
        back(controller);
        waitForText(list, "北京市北京市朝阳区 望京街10号");

        // second new address: region picked, made the default
        Activity second = clickAndFollow(list, R.id.right_tv);
        // Waits for the prefill to land before opening the picker and choosing a different region.
        AppDriver.waitFor("prefill", () -> !text(second, R.id.m_addr_tv).isEmpty());
        click(second, R.id.m_addr_tv);
        View city = latestPopup();
        spin(city, R.id.m_province_np, 2); // 广东省
        spin(city, R.id.m_city_np, 1);     // 深圳市
        spin(city, R.id.m_area_np, 1);     // 南山区
        city.findViewById(R.id.m_sure_tv).performClick();
        assertEquals("广东省 深圳市 南山区", text(second, R.id.m_addr_tv));
        type(second, R.id.m_name_et, "王丽");
        type(second, R.id.m_mobile_et, "13900001111");
        type(second, R.id.m_detail_et, "科技园1栋");
        // Tapping this marks the new address as the default before saving.
        click(second, R.id.m_choice_iv);
        click(second, R.id.right_tv);
        AppDriver.waitFor("second address saved", second::isFinishing);
        back(controller);
        waitForText(list, "广东省深圳市南山区 科技园1栋");
        JsonArray held = addresses();
        // Three addresses: the seeded one plus the two added above. Making the second new one the
        // default clears the flag on the seeded one.
        assertEquals(3, held.size());
        assertEquals("0", address(held, "建国路88号3单元501").get("beDefault").getAsString());
        assertEquals("1", address(held, "科技园1栋").get("beDefault").getAsString());
        assertEquals("440305", address(held, "科技园1栋").get("areaId").getAsString());

        // edit the first new one
        row(list, 1).findViewById(R.id.m_edit_tv).performClick();
        Activity edit = AppDriver.follow(list);
        assertEquals("望京街10号", text(edit, R.id.m_detail_et));
        type(edit, R.id.m_detail_et, "望京街12号");
        click(edit, R.id.right_tv);
        AppDriver.waitFor("address edited", edit::isFinishing);
        back(controller);
        waitForText(list, "北京市北京市朝阳区 望京街12号");

        // the seeded one becomes the default again
        row(list, 0).findViewById(R.id.m_default_ll).performClick();
        // Setting the seeded address as default again is checked on the server, and the previous
        // default must lose its flag.
        AppDriver.waitFor("default set", () -> "1".equals(address(addresses(), "建国路88号3单元501").get("beDefault").getAsString()));
        assertEquals("0", address(addresses(), "科技园1栋").get("beDefault").getAsString());

        // delete the edited one
        row(list, 1).findViewById(R.id.m_delete_tv).performClick();
        // Deletion asks for confirmation, and only the dialog's positive button sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Polls the server until one address is gone, then checks that the edited one is the
        // missing one.
        AppDriver.waitFor("address deleted", () -> addresses().size() == 2);
        assertEquals(null, address(addresses(), "望京街12号"));
        AppDriver.waitFor("list reloaded", () -> !AppDriver.visibleText(list).contains("北京市北京市朝阳区 望京街12号"));
    }

    @Test
    public void anAddressIsPickedForAnOrder() {
        // Adds a second address straight through the API so the choose screen has a row besides
        // the seeded one.
        call("addrSave", "userId", "101", "token", Api.sessid, "provinceId", "330000", "cityId", "330100",
                "areaId", "330106", "address", "文三路5号", "receiver", "王丽", "mobile", "13800000001", "beDefault", "0");
        ChooseAddressActivity choose = AppDriver.launch(ChooseAddressActivity.class, intent(ChooseAddressActivity.class));
        waitForText(choose, "浙江省杭州市西湖区 文三路5号");
        ListView rows = choose.findViewById(R.id.m_address_lv);
        // Row 1 is expected to be the address added above; both the row view and its position are
        // passed, as a real tap would pass them.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // Picking finishes the screen synchronously, with RESULT_OK and the chosen AddrInfo as a
        // Serializable under result.
        assertTrue(choose.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(choose);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        AddrInfo picked = (AddrInfo) shadow.getResultIntent().getSerializableExtra("result");
        assertEquals("330106", picked.areaId);
        assertEquals("文三路5号", picked.address);
    }

    @Test
    public void anEmptyNicknameIsNotSaved() {
        NicknameActivity nickname = AppDriver.launch(NicknameActivity.class,
                intent(NicknameActivity.class).putExtra("nickname", "测试妈妈"));
        type(nickname, R.id.m_nickname_et, "");
        click(nickname, R.id.save_btn);
        // An empty nickname only raises a toast: the screen stays open and the server keeps the
        // old nickname.
        assertEquals("请输入昵称!", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());
        assertEquals("测试妈妈", profile().get("nickName").getAsString());
    }

    @Test
    public void anAddressWithoutReceiverIsNotSaved() {
        EditAddressActivity add = AppDriver.launch(EditAddressActivity.class,
                intent(EditAddressActivity.class).putExtra("type", "add"));
        AppDriver.waitFor("prefill", () -> !text(add, R.id.m_addr_tv).isEmpty());
        type(add, R.id.m_name_et, "");
        type(add, R.id.m_detail_et, "望京街10号");
        click(add, R.id.right_tv);
        assertEquals("收货人为空!", ShadowToast.getTextOfLatestToast());
        // Gives any request started by the tap time to run before checking that nothing closed and
        // the server still holds just the seeded address.
        AppDriver.settle(300);
        assertFalse(add.isFinishing());
        assertEquals(1, addresses().size());
    }

    /* helpers */

    private JsonObject login(String mobile, String password) {
        // The password is sent as its MD5Util digest along with the app's appid, the same form the
        // app uses. The whole response, code included, is returned.
        return call("hf_login", "mobile", mobile, "passwd", MD5Util.encrypt(password), "appid", Api.appid);
    }

    /** The signed-in user's profile as the server holds it. */
    private JsonObject profile() {
        // Asks the server for user 101 with whatever token Api.sessid holds at the time of the
        // call, so it follows sign-outs and new sign-ins.
        return call("userinfos", "userId", "101", "token", Api.sessid).getAsJsonObject("responseData").getAsJsonObject("userInfo");
    }

    private JsonArray addresses() {
        // Returns the server's current delivery addresses for user 101 in server order.
        return call("addrManage", "userId", "101", "token", Api.sessid).getAsJsonObject("responseData").getAsJsonArray("deliveryAddressList");
    }

    /**
     * Returns the first entry whose detail line equals the given text, or null when none does.
     */
    private static JsonObject address(JsonArray list, String detail) {
        for (JsonElement e : list) {
            if (detail.equals(e.getAsJsonObject().get("address").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static byte[] get(String url) throws Exception {
        // try-with-resources closes the stream even if reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return read(in);
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A small picture, as a camera or gallery would hand over. */
    private static byte[] png() throws Exception {
        // A fresh 8×8 RGB image is blank, so every call yields the same PNG bytes.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Intent intent(Class<? extends Activity> type) {
        // An explicit intent on the application context, which each launch and build above starts
        // from.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The screen shows again after the one it started has finished. */
    private static void back(ActivityController<?> controller) {
        // Runs the parent through pause, stop, restart, start and resume as the system does when a
        // screen it started finishes, so its onRestart and onResume code runs again.
        controller.pause().stop().restart().start().resume();
    }

    private static Activity clickAndFollow(Activity activity, int id) {
        click(activity, id);
        return AppDriver.follow(activity);
    }

    /** A tap; the frame runs on after it, as between two taps of a person. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work the tap posted, including the step that lets
        // ButterKnife accept the next tap.
        ShadowLooper.idleMainLooper();
    }

    /**
     * ButterKnife's bound clicks ignore a tap until the main looper has run after the last one; a
     * test that ended right after a tap leaves them off, since the looper is reset between tests.
     */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The flag is static, hence the null receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing class or field fails the test at once instead of leaving taps silently
            // ignored.
            throw new AssertionError(e);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForText(Activity activity, String text) {
        // The description names the text and the screen, so a timeout says what was awaited.
        AppDriver.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> AppDriver.visibleText(activity).contains(text));
    }

    /** The list row at the position, as shown. */
    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.m_address_lv);
        // getChildAt counts the views laid out on screen, so this waits until the list has drawn a
        // row at that place; it equals the data position while the list is unscrolled.
        AppDriver.waitFor("row " + position, () -> list.getChildAt(position) != null);
        return list.getChildAt(position);
    }

    private static View latestPopup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails early if the last popup was already dismissed, rather than spinning wheels on a
        // hidden view.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Turns a picker wheel to the value, as a swipe would, so its listener hears of it. */
    private static void spin(View popup, int id, int value) {
        NumberPicker picker = popup.findViewById(id);
        try {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            // The public setValue does not notify the wheel's value-change listener; this internal
            // method with notify set to true does, as a swipe would.
            set.invoke(picker, value, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String shown(View popup, int id) {
        NumberPicker picker = popup.findViewById(id);
        // Looks up the label by the wheel's current value, which lines up with the
        // displayed-values array when the wheel's values start at 0.
        return picker.getDisplayedValues()[picker.getValue()];
    }
}
