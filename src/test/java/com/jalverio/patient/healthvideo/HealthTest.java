/*
 * Robolectric tests for the app's health screens: binding and unbinding a blood-pressure device,
 * entering readings, the report, choosing a doctor, and a few screens and a dialog opened on their
 * own. Each test signs in or launches a screen through AppDriver, clicks views, and then waits
 * until the app's asynchronous server replies show up on screen. Some tests also check the server
 * side by calling record(), which queries the record service over HTTP with the same server URL
 * the app uses. The server field is set again before each test. finishing() and shows() build
 * conditions that AppDriver.waitFor checks until they come true.
 */
package com.jalverio.patient.healthvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;
import com.jalverio.patient.activity.AddDiseaseActivity;
import com.jalverio.patient.activity.healthvideo.AddillnessActivity;
import com.jalverio.patient.activity.healthvideo.HealthVideoActivity;
import com.jalverio.patient.dialog.ChooseHealthDataDialog;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.widget.wheelview.WheelView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.healthvideo.AddRecordActivity;
import com.jalverio.patient.activity.healthvideo.DoctorDetailsActivity;
import com.jalverio.patient.activity.healthvideo.SelectDoctorActivity;
import com.jalverio.patient.activity.mine.MyDoctorDetailActivity;
import com.jalverio.patient.activity.healthvideo.EquipmentActivity;
import com.jalverio.patient.activity.healthvideo.EquipmentDetailsActivity;
import com.jalverio.patient.activity.healthvideo.ReportActivity;
import com.jalverio.patient.activity.healthvideo.ScanEquipmentActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.support.AppDriver;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import standin.server.StandInServer;

/** Health: binding a blood-pressure device, readings in the records and the report, the doctors. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {
    /**
     * Holds the server that AppDriver supplies. It answers the app's requests, and record()
     * queries it directly.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    /* devices */

    @Test
    public void aDeviceIsUnboundFromItsDetailsAndBoundAgainByScanningItsCode() throws Exception {
        MainActivity main = signIn();
        // The details screen reads the device's serial from the snCode extra, and the next
        // assertion checks that this serial is shown.
        Intent details = new Intent(main, EquipmentDetailsActivity.class).putExtra("snCode", "SN100001");
        EquipmentDetailsActivity equipment = AppDriver.launch(EquipmentDetailsActivity.class, details);
        assertTrue(AppDriver.visibleText(equipment).contains("SN100001"));
        AppDriver.click(equipment.findViewById(R.id.m_cancle_btn));
        // Tapping the cancel button unbinds the device. The screen finishes only after the server
        // has answered, so the test waits for finishing() instead of checking straight away.
        AppDriver.waitFor("the unbinding", finishing(equipment));
        // After the unbinding, the device-list query is expected to answer errorCode 2, which is
        // read as a string from the JSON.
        assertEquals("2", record("get-device-list").get("errorCode").getAsString());

        EquipmentActivity list = AppDriver.launch(EquipmentActivity.class, new Intent(main, EquipmentActivity.class));
        ListView rows = list.findViewById(R.id.m_equipment_lv);
        // Clicks the first row through the list's item-click path, using a view that the adapter
        // builds for position 0. The list screen responds by starting the scan screen.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted before the scan screen is followed. decodeQRCode then
        // hands the scan view a bitmap made by qrCode(), and the encoded text carries the serial
        // SN100002.
        ScanEquipmentActivity scan = (ScanEquipmentActivity) AppDriver.follow(list);
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeQRCode(qrCode("KK-BP100-SN100002"));
        AppDriver.waitFor("the binding", finishing(scan));
        assertEquals("绑定设备成功", ShadowToast.getTextOfLatestToast());
        // Only the first entry of deviceList is checked, so the newly bound device is expected to
        // be listed first.
        JsonObject bound = record("get-device-list").getAsJsonArray("deviceList").get(0).getAsJsonObject();
        assertEquals("SN100002", bound.get("snCode").getAsString());
    }

    @Test
    public void afterUnbindingTheDevicesButtonLeadsToBindingAgain() {
        AppDriver.signIn("13800000001", "test1234");
        // The main screen is built through an ActivityController rather than AppDriver.launch, so
        // the test can drive its lifecycle later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        AppDriver.click(main.findViewById(R.id.diary_ll));
        // While the device is bound, tapping 设备 opens the details screen. devicesOpen keeps
        // tapping until that screen is seen to start.
        EquipmentDetailsActivity details = (EquipmentDetailsActivity) AppDriver.open(devicesOpen(main, EquipmentDetailsActivity.class));
        AppDriver.click(details.findViewById(R.id.m_cancle_btn));
        AppDriver.waitFor("the unbinding", finishing(details));
        // Pausing and resuming runs the main screen's resume path again, after the unbinding,
        // before the next tap.
        controller.pause().resume();
        // The check happens inside devicesOpen, which only returns once the started screen is
        // EquipmentActivity.
        devicesOpen(main, EquipmentActivity.class);
    }

    /** Taps 设备 until it opens the screen: the tap follows the device list, which the record service answers in its own time. */
    private static Intent devicesOpen(MainActivity main, Class<? extends Activity> screen) {
        // A one-element array lets the lambda pass out the last intent it saw, because a lambda
        // can only capture effectively final locals.
        final Intent[] next = new Intent[1];
        AppDriver.waitFor("设备 opening " + screen.getSimpleName(), () -> {
            AppDriver.click(main.findViewById(R.id.right_tv));
            // getNextStartedActivity removes the intent it returns. Each check therefore sees only
            // the starts made since the previous one, and a start of the wrong screen is dropped
            // rather than seen again.
            next[0] = shadowOf(main).getNextStartedActivity();
            // The null check comes first and short-circuits, so getComponent is read only when a
            // start happened.
            return next[0] != null && screen.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }

    /* records and the report */

    @Test
    public void aNewUserEntersHerFirstReadingFromTheRecords() {
        // Uses a second account, 13800000002, so the records screen is expected to show the 录入血压
        // entry row instead of readings.
        AppDriver.signIn("13800000002", "test1234");
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.click(main.findViewById(R.id.diary_ll));
        AppDriver.waitFor("the entry row", shows(main, "录入血压"));
        AppDriver.click(main.findViewById(R.id.m_status_ll));
        AddRecordActivity add = (AddRecordActivity) AppDriver.follow(main);
        enterReading(add, "116", "74", "70");
        AppDriver.click(add.findViewById(R.id.right_tv));
        AppDriver.waitFor("the reading saved", finishing(add));
        // Delivers a result to the main screen with request code 10086 and no data, as the entry
        // screen's return would. The wait that follows expects the records to then show 116.
        shadowOf(main).receiveResult(new Intent(main, AddRecordActivity.class), 10086, null);
        AppDriver.waitFor("the first reading in the records", shows(main, "116"));
    }

    @Test
    public void aReadingEnteredByHandShowsInTheRecordsAndTheReport() {
        // Account 13800000001 already has readings, and 121 is awaited as the newest one shown
        // before anything is added.
        MainActivity main = signIn();
        AppDriver.click(main.findViewById(R.id.diary_ll));
        AppDriver.waitFor("the newest reading", shows(main, "121"));
        AppDriver.click(main.findViewById(R.id.m_action_tv));
        AddRecordActivity add = (AddRecordActivity) AppDriver.follow(main);
        enterReading(add, "146", "95", "88");
        // Tapping the time label opens a popup window, not a dialog. Its content view holds the
        // number pickers.
        AppDriver.click(add.findViewById(R.id.m_time_tv));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.m_month_np)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.m_day_np)).setValue(2);
        ((NumberPicker) picker.findViewById(R.id.m_hour_np)).setValue(7);
        ((NumberPicker) picker.findViewById(R.id.m_minute_np)).setValue(30);
        ((NumberPicker) picker.findViewById(R.id.m_second_np)).setValue(0);
        // The pickers are set to month 1, day 2 and 07:30:00. Confirming writes these into the
        // label, which is checked next as 01月02日 07:30:00.
        AppDriver.click(picker.findViewById(R.id.m_sure_tv));
        assertTrue(AppDriver.visibleText(add).contains("01月02日 07:30:00"));
        AppDriver.click(add.findViewById(R.id.right_tv));
        // The entry screen finishes only after saving, so the record service already holds the
        // reading when newest() is read.
        AppDriver.waitFor("the reading saved to both services", finishing(add));

        // The pickers carry no year, so the saved time is expected to use the current year. Month
        // 1, day 2 and 07:30:00 become <current year>-01-02 07:30:00.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        JsonObject saved = newest();
        assertEquals(year + "-01-02 07:30:00", saved.get("time").getAsString());
        assertEquals("146", saved.get("sbp").getAsString());
        // risk is compared as the string the service returns.
        assertEquals("3", saved.get("risk").getAsString());

        shadowOf(main).receiveResult(new Intent(main, AddRecordActivity.class), 10086, null);
        AppDriver.waitFor("the new reading in the records", shows(main, "146"));
        assertTrue(AppDriver.visibleText(main).contains("血压偏高"));

        // The report reads its readings from the service, so each part is waited for. In the
        // summary line, 146 is the highest reading, which is the hand-entered one.
        AppDriver.click(main.findViewById(R.id.m_report_tv));
        ReportActivity report = (ReportActivity) AppDriver.follow(main);
        AppDriver.waitFor("the hand-entered reading in the report's data", shows(report, year + "-01-02"));
        AppDriver.waitFor("the report over the readings", shows(report, "收缩压(mmHg)  最低 118  平均 132  最高 146"));
        AppDriver.waitFor("the advice over the readings", shows(report, "血压正常，请保持良好的生活习惯"));
    }

    @Test
    public void aReadingWithAnEmptyFieldIsNotSaved() {
        signIn();
        // Opened directly after sign-in, without the main screen. High pressure and heart rate are
        // filled in, and low pressure is left empty.
        AddRecordActivity add = AppDriver.launch(AddRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddRecordActivity.class));
        ((EditText) add.findViewById(R.id.m_high_pressure_et)).setText("120");
        ((EditText) add.findViewById(R.id.m_heart_rate_et)).setText("70");
        // The record count is taken before the save attempt, so an unchanged total shows that
        // nothing was stored.
        String before = record("get-user-record").get("total").getAsString();
        // the screen registers the user when it opens; the server's answer comes as a toast
        AppDriver.waitFor("the registration answer", () -> "用户已存在".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.click(add.findViewById(R.id.right_tv));
        // The validation toast is read with no wait, so it is expected to be shown synchronously
        // when the save is tapped.
        assertEquals("请输入低压!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, record("get-user-record").get("total").getAsString());
        // A screen that stays open marks a refused save, as opposed to the finishing that marks a
        // saved one.
        assertTrue(!add.isFinishing());
    }

    /* doctors */

    @Test
    public void aChosenDoctorBecomesMyDoctorAndShowsAmongTheDoctors() {
        MainActivity main = signIn();
        // doctorId 201 opens the my-doctor screen, which is expected to show 陈医生.
        Intent mine = new Intent(main, MyDoctorDetailActivity.class).putExtra("doctorId", "201");
        MyDoctorDetailActivity myDoctor = AppDriver.launch(MyDoctorDetailActivity.class, mine);
        AppDriver.waitFor("my doctor", shows(myDoctor, "陈医生"));
        AppDriver.click(myDoctor.findViewById(R.id.right_tv));
        // The right-hand title button leads to the selection screen, where the doctor is entered
        // by name and mobile number.
        SelectDoctorActivity select = (SelectDoctorActivity) AppDriver.follow(myDoctor);
        ((EditText) select.findViewById(R.id.m_doctor_et)).setText("周医生");
        ((EditText) select.findViewById(R.id.m_mobile_et)).setText("13700000003");
        AppDriver.click(select.findViewById(R.id.m_sure_btn));
        AppDriver.waitFor("the doctor saved", finishing(select));
        assertEquals("选择医生成功!", ShadowToast.getTextOfLatestToast());

        // The details screen is then opened for doctorId 203, which is expected to show the chosen
        // doctor's title 儿科医师.
        Intent details = new Intent(main, DoctorDetailsActivity.class).putExtra("doctorId", "203");
        DoctorDetailsActivity doctors = AppDriver.launch(DoctorDetailsActivity.class, details);
        AppDriver.waitFor("the chosen doctor's details", shows(doctors, "儿科医师"));
        // The gallery is expected to hold two doctors after the choice.
        assertEquals(2, ((Gallery) doctors.findViewById(R.id.gallery)).getAdapter().getCount());
    }

    /* screens and a dialog that no other screen opens */

    @Test
    public void anIllnessEntryTakesATimeAndPhotos() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Launched straight from the application context, without signing in.
        AddillnessActivity add = AppDriver.launch(AddillnessActivity.class, new Intent(app, AddillnessActivity.class));
        AppDriver.click(add.findViewById(R.id.time));
        // Unlike on the record screen, this time picker is a Dialog, so it is found through
        // ShadowDialog. It has no seconds picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.m_month_np)).setValue(3);
        ((NumberPicker) picker.findViewById(R.id.m_day_np)).setValue(4);
        ((NumberPicker) picker.findViewById(R.id.m_hour_np)).setValue(8);
        ((NumberPicker) picker.findViewById(R.id.m_minute_np)).setValue(15);
        AppDriver.click(picker.findViewById(R.id.btnSubmit));
        // Month 3, day 4 and 08:15 with the current year give <year>-03-04 08:15 in the time
        // field, with month and day padded to two digits.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-03-04 08:15", ((TextView) add.findViewById(R.id.time)).getText().toString());

        // Camera and storage permissions are both granted before the photo tap, so the tap leads
        // to the image selector request read below.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(add.findViewById(R.id.add_photo));
        Intent request = shadowOf(add).getNextStartedActivity();
        // The selector request allows up to 9 images. getIntExtra falls back to 0 if the extra is
        // absent, which would fail this check.
        assertEquals(9, request.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        // A real 40 by 30 PNG is written to the cache directory, so the path handed back below
        // names an existing file.
        File photo = new File(app.getCacheDir(), "pressure.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Feeds the path back as the selector's result under the select_result key, with RESULT_OK
        // and the same request intent.
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        GridView grid = add.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        // The grid's single PictureInfo keeps the chosen path in pictureUrl, and that path still
        // names a file on disk.
        assertTrue(new File(((PictureInfo) grid.getAdapter().getItem(0)).pictureUrl).isFile());
    }

    @Test
    public void theCommonDiseasesShowWithThreeChosenAndSaveCloses() {
        AddDiseaseActivity add = AppDriver.launch(AddDiseaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddDiseaseActivity.class));
        GridView grid = add.findViewById(R.id.m_label_gv);
        // getChildCount counts the children the grid has laid out, so all four labels must be in
        // place right after launch.
        assertEquals(4, grid.getChildCount());
        assertEquals("心脏病", ((TextView) grid.getChildAt(3).findViewById(R.id.m_label_tv)).getText().toString());
        // Chosen labels are told apart by text colour: the third label is white, and the fourth,
        // unchosen one is grey #666666.
        assertEquals(Color.WHITE, ((TextView) grid.getChildAt(2).findViewById(R.id.m_label_tv)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) grid.getChildAt(3).findViewById(R.id.m_label_tv)).getCurrentTextColor());
        // Saving closes the screen at once, with nothing to wait for.
        AppDriver.click(add.findViewById(R.id.right_tv));
        assertTrue(add.isFinishing());
    }

    @Test
    public void theHealthVideosShowTheirEmptyView() {
        HealthVideoActivity videos = AppDriver.launch(HealthVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), HealthVideoActivity.class));
        assertEquals("健康视频", ((TextView) videos.findViewById(R.id.title_tv)).getText().toString());
        // isShown needs the empty view and all its parents to be visible, so the video list is
        // expected to have no entries.
        assertTrue(videos.findViewById(R.id.null_view).isShown());
    }

    @Test
    public void theHealthDateDialogSpansTheLastWeekAndSwitchesRange() {
        // no screen opens the dialog: it is shown over a health screen
        HealthVideoActivity host = AppDriver.launch(HealthVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), HealthVideoActivity.class));
        ChooseHealthDataDialog dialog = new ChooseHealthDataDialog(host);
        dialog.setIssetdata(true);
        // Shown at the bottom of the host's decor view, which gives the popup a window to attach
        // to.
        dialog.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View wheels = dialog.getContentView();
        // The expected wheel positions come from the clock: the start is a week back and the end
        // is today. Each day wheel is zero-based, so day 1 is item 0.
        Calendar today = Calendar.getInstance();
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        // Calendar.MONTH is also zero-based, so it is compared with the start month wheel's item
        // unchanged.
        assertEquals(weekAgo.get(Calendar.MONTH), ((WheelView) wheels.findViewById(R.id.start_second_wv)).getCurrentItem());
        assertEquals(weekAgo.get(Calendar.DAY_OF_MONTH) - 1, ((WheelView) wheels.findViewById(R.id.start_third_wv)).getCurrentItem());
        assertEquals(today.get(Calendar.DAY_OF_MONTH) - 1, ((WheelView) wheels.findViewById(R.id.end_third_wv)).getCurrentItem());
        TextView month = wheels.findViewById(R.id.m_month_tv);
        // Tapping the month tab switches the range and marks the tab with white text.
        AppDriver.click(month);
        assertEquals(Color.WHITE, month.getCurrentTextColor());
        // Confirming dismisses the popup.
        AppDriver.click(wheels.findViewById(R.id.m_sure_tv));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theStartDayWheelKeepsTheStartMonthsDaysWhenTheEndIsInAShorterMonth() {
        HealthVideoActivity host = AppDriver.launch(HealthVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), HealthVideoActivity.class));
        ChooseHealthDataDialog dialog = new ChooseHealthDataDialog(host);
        // ends on 4 February, so the range starts on 28 January
        dialog.setDate(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "2", "4");
        dialog.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Runs the work posted to the main looper, so the wheels have their items and positions
        // before they are read.
        ShadowLooper.idleMainLooper();
        WheelView startDay = dialog.getContentView().findViewById(R.id.start_third_wv);
        // Day wheels are zero-based, so day 28 is item 27.
        assertEquals(27, startDay.getCurrentItem());
        // a long drag upwards turns the start day wheel to the last day of January
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 300 to y -3000, far beyond the wheel, so it turns the wheel as far
        // as the start month allows.
        startDay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        startDay.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, -3000, 0));
        startDay.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, -3000, 0));
        // Item 30 is day 31. The wheel keeps January's 31 days even though the end month,
        // February, has fewer.
        assertEquals("31 January", 30, startDay.getCurrentItem());
    }

    /* helpers */

    private MainActivity signIn() {
        // The table extra is set to main, and follow() returns the started screen, which is cast
        // to MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("table", "main");
        LoginActivity login = AppDriver.launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        AppDriver.click(login.findViewById(R.id.m_login_btn));
        return (MainActivity) AppDriver.follow(login);
    }

    private JsonObject newest() {
        // Takes the first element of records as the newest, so this relies on the service listing
        // the newest reading first.
        return record("get-user-record").getAsJsonArray("records").get(0).getAsJsonObject();
    }

    /** Asks the record service for the signed-in mother's data, as the screens do. */
    private JsonObject record(String name) {
        try {
            // setDoOutput makes the request a POST. Its form body always names account
            // 13800000001, so every query reads that account whichever account the test signed in
            // with.
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/record/" + name).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                // pageSize=100 asks for up to 100 records in one page, and newest() reads the
                // first of them.
                out.write("token=YOUR_TOKEN&appId=YOUR_APP_ID&userName=13800000001&pageSize=100".getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any failure, from connecting to parsing the JSON, becomes an AssertionError, so the
            // test fails with the cause attached.
            throw new AssertionError(e);
        }
    }

    private static Bitmap qrCode(String text) throws Exception {
        // Encodes the text as a QR code into a 240 by 240 matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Copies the matrix row by row. matrix.get takes the column first and the row
                // second, so x 5, y 2 lands at index 2*240+5 = 485. The pixel is opaque black
                // where the module is set and opaque white otherwise.
                pixels[y * 240 + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    /** Types a reading into the entry screen: high and low pressure, heart rate. */
    private static void enterReading(AddRecordActivity add, String high, String low, String rate) {
        ((EditText) add.findViewById(R.id.m_high_pressure_et)).setText(high);
        ((EditText) add.findViewById(R.id.m_low_pressure_et)).setText(low);
        ((EditText) add.findViewById(R.id.m_heart_rate_et)).setText(rate);
    }

    /**
     * Wraps isFinishing in a Callable for AppDriver.waitFor, which calls it again until it returns
     * true.
     */
    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * Matches a substring of the activity's visible text, so 121 would also match inside a longer
     * number such as 1210.
     */
    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleText(activity).contains(text);
            }
        };
    }
}
