/*
 * Drives the coupon and points screens under Robolectric after calling AppDriver.server() before
 * each test. Tests sign in through AppDriver.signIn, then either use the screens or call the
 * server's API directly with AppDriver.call, either to set up state such as a claimed coupon or to
 * read the values a screen has to match. List contents arrive asynchronously, so most checks wait
 * on a Callable built by shows, rowShows or firstIs. Rows are found by their text among the list's
 * laid-out children, and tabbed screens are read through their fragments in fragment-manager
 * order.
 */
package com.jalverio.patient.store;

import static com.jalverio.patient.support.AppDriver.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.ChooseTicketActivity;
import com.jalverio.patient.activity.store.PointActivity;
import com.jalverio.patient.activity.store.ShareTicketActivity;
import com.jalverio.patient.activity.store.TicketActivity;
import com.jalverio.patient.activity.store.TicketCenterActivity;
import com.jalverio.patient.activity.store.UseTicketActivity;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.dialog.TicketDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.UserInfos;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Coupons and points: claiming, my coupons, choosing one for an order, sharing, products, points. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    @Test
    public void aClaimedCouponShowsAmongMine() {
        AppDriver.signIn("13800000001", "test1234");
        TicketCenterActivity center = AppDriver.launch(TicketCenterActivity.class, new Intent());
        ListView list = center.findViewById(R.id.m_ticket_lv);
        // A row counts as shown once it has both the coupon name and the action label.
        AppDriver.waitFor("the claimable coupons", rowShows(list, "新人满减券", "立即领取"));
        AppDriver.click(row(list, "新人满减券").findViewById(R.id.m_action_tv));
        // Claiming turns the row's action from "立即领取" to "去使用"; the toast confirms it.
        AppDriver.waitFor("the claimed coupon", rowShows(list, "新人满减券", "去使用"));
        assertEquals("领取成功!", ShadowToast.getTextOfLatestToast());
        // The other coupon in the same list is left claimable.
        assertEquals("立即领取", text(row(list, "血压计专享券"), R.id.m_action_tv));

        AppDriver.click(center.findViewById(R.id.m_right_iv));
        TicketActivity mine = (TicketActivity) AppDriver.follow(center);
        // The tab label carries the count of unused coupons, one after the claim.
        AppDriver.waitFor("my unused coupons", shows(mine, "未使用(1)"));
        // Fragment 0 is the unused tab.
        ListView unused = fragmentList(mine, 0);
        AppDriver.waitFor("the claimed coupon among mine", rowShows(unused, "新人满减券", "去使用"));
        assertEquals(1, unused.getAdapter().getCount());
    }

    @Test
    public void myCouponsKeepExpiredOnesApart() {
        AppDriver.signIn("13800000001", "test1234");
        TicketActivity mine = AppDriver.launch(TicketActivity.class, new Intent());
        // All three tab counts are checked together because they arrive from the same load.
        AppDriver.waitFor("the tab counts", () -> AppDriver.visibleText(mine).containsAll(
                java.util.Arrays.asList("已过期(1)", "未使用(0)", "使用记录(0)")));
        AppDriver.click(mine.findViewById(R.id.overdue_btn));
        // Fragment 2 holds the expired coupons, shown once the overdue tab is picked.
        AppDriver.waitFor("the expired coupon", rowShows(fragmentList(mine, 2), "孕妈服饰券", "已过期"));
    }

    @Test
    public void aCouponThatFitsTheOrderIsChosenAndReturned() {
        AppDriver.signIn("13800000001", "test1234");
        // Both coupons are claimed through the API so the choice screen has one that fits category
        // 1 and one that does not.
        claim("1");
        claim("2");
        // SubmitOrderActivity opens the choice with the order's category and its chosen coupon
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTicketActivity.class)
                .putExtra("categoryId", "1").putExtra("couponId", "");
        ChooseTicketActivity choose = AppDriver.launch(ChooseTicketActivity.class, intent);
        ListView usable = fragmentList(choose, 0);
        ListView other = fragmentList(choose, 1);
        // Coupons that fit the category go to the first fragment and the others to the second.
        AppDriver.waitFor("the coupon that fits", rowShows(usable, "新人满减券"));
        AppDriver.waitFor("the coupon that doesn't", rowShows(other, "血压计专享券"));
        assertEquals(1, usable.getAdapter().getCount());

        AppDriver.click(row(usable, "新人满减券").findViewById(R.id.m_choice_iv));
        // The confirm button lives in the first fragment's view, not in the activity layout.
        AppDriver.click(choose.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.m_sure_tv));
        assertTrue(choose.isFinishing());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("success", result.getStringExtra("status"));
        CouponInfo picked = (CouponInfo) result.getSerializableExtra("result");
        // The chosen coupon comes back whole as a serializable extra, with its id and value.
        assertEquals("1", picked.couponId);
        assertEquals("10", picked.counponValue);
    }

    @Test
    public void pullingForMoreCouponsToChooseShowsEachOnce() {
        AppDriver.signIn("13800000002", "test1234"); // holds eleven coupons that fit 孕妈营养
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTicketActivity.class)
                .putExtra("categoryId", "1-501-49.0").putExtra("couponId", "");
        ChooseTicketActivity choose = AppDriver.launch(ChooseTicketActivity.class, intent);
        ListView usable = fragmentList(choose, 0);
        // The first load brings ten rows, one page.
        AppDriver.waitFor("the first page", () -> usable.getAdapter().getCount() == 10);
        View page = choose.getSupportFragmentManager().getFragments().get(0).getView();
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadmore();
        // Loading more appends the next page to the same adapter.
        AppDriver.waitFor("the next page", () -> usable.getAdapter().getCount() > 10);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < usable.getAdapter().getCount(); i++) ids.add(((CouponInfo) usable.getAdapter().getItem(i)).couponId);
        assertEquals(11, usable.getAdapter().getCount());
        // Eleven rows with eleven distinct ids means the second page added the remaining coupon
        // and repeated none of the first page.
        assertEquals(11, ids.size());
    }

    @Test
    public void aSharedCouponShowsItsDetailAndOffersTheShare() {
        AppDriver.signIn("13800000001", "test1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareTicketActivity.class).putExtra("couponId", "2");
        ShareTicketActivity share = AppDriver.launch(ShareTicketActivity.class, intent);
        AppDriver.waitFor("the coupon detail", shows(share, "健康监测满299元可用"));
        // The detail shows the coupon's value with a currency sign.
        assertTrue(AppDriver.visibleText(share).contains("¥50"));
        AppDriver.click(share.findViewById(R.id.m_right_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The right-hand icon opens the share dialog at once.
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());

        // The range text opens the list of products the coupon can be used on.
        AppDriver.click(share.findViewById(R.id.m_range_tv));
        UseTicketActivity use = (UseTicketActivity) AppDriver.follow(share);
        AppDriver.waitFor("the products the coupon applies to", shows(use, "智能血压计"));
        // One product fits this coupon.
        assertEquals(1, ((ListView) use.findViewById(R.id.m_goods_lv)).getAdapter().getCount());
        assertTrue(AppDriver.visibleText(use).contains("299.00"));
        assertTrue(AppDriver.visibleText(use).contains("¥399.00"));
    }

    @Test
    public void theCouponsProductsFollowKeywordAndSort() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseTicketActivity.class)
                .putExtra("couponId", "1").putExtra("counponValue", "10").putExtra("counponAmount", "99");
        UseTicketActivity use = AppDriver.launch(UseTicketActivity.class, intent);
        ListView goods = use.findViewById(R.id.m_goods_lv);
        AppDriver.waitFor("every product", () -> goods.getAdapter().getCount() == 6);
        // The first click on the price header sorts cheapest first; a second click reverses it.
        AppDriver.click(use.findViewById(R.id.m_price_ll));
        AppDriver.waitFor("cheapest first", firstIs(goods, "婴儿湿巾"));
        AppDriver.click(use.findViewById(R.id.m_price_ll));
        AppDriver.waitFor("dearest first", firstIs(goods, "吸奶器"));

        // The same intent, now with a keyword, starts a second screen that lists only matching
        // products.
        intent.putExtra("keyWord", "孕妇");
        UseTicketActivity search = AppDriver.launch(UseTicketActivity.class, intent);
        ListView found = search.findViewById(R.id.m_goods_lv);
        AppDriver.waitFor("the products with the keyword", shows(search, "孕妇DHA"));
        // Three of the six products match "孕妇".
        assertEquals(3, found.getAdapter().getCount());
    }

    @Test
    public void theProductsCouponDialogClaimsAndThenListsItAsMine() {
        AppDriver.signIn("13800000001", "test1234");
        TicketCenterActivity host = AppDriver.launch(TicketCenterActivity.class, new Intent());
        TicketDialog dialog = openDialog(host);
        ListView receive = dialog.findViewById(R.id.m_receive_lv);
        AppDriver.waitFor("the coupons for the product", rowShows(receive, "血压计专享券", "立即领取"));
        // The product has two claimable coupons.
        assertEquals(2, receive.getAdapter().getCount());
        AppDriver.click(row(receive, "血压计专享券").findViewById(R.id.m_action_tv));
        // A successful claim closes the dialog.
        AppDriver.waitFor("the claim", () -> !dialog.isShowing());
        assertEquals("领取成功!", ShadowToast.getTextOfLatestToast());

        // A fresh dialog for the same product reloads both lists.
        TicketDialog again = openDialog(host);
        ListView own = again.findViewById(R.id.m_own_lv);
        AppDriver.waitFor("the claimed coupon as mine", rowShows(own, "血压计专享券", "已领取"));
        // The claimed coupon moves to the owned list and only one stays claimable.
        assertEquals(1, ((ListView) again.findViewById(R.id.m_receive_lv)).getAdapter().getCount());
    }

    @Test
    public void pointsFollowWhatTheServerRecords() {
        AppDriver.signIn("13800000001", "test1234");
        // The expected total and record count are read from the API, so the screen is checked
        // against whatever the server holds.
        JsonObject score = call("getMyScore", "userId", "101", "token", Api.sessid, "curPage", "1", "pageSize", "10")
                .getAsJsonObject("responseData");
        PointActivity points = AppDriver.launch(PointActivity.class, new Intent());
        AppDriver.waitFor("the total", shows(points, score.get("totalScore").getAsString()));
        ListView list = points.findViewById(R.id.list);
        AppDriver.waitFor("the log", rowShows(list, "注册奖励"));
        // Every record is listed on the first page.
        assertEquals(score.get("totalCount").getAsInt(), list.getAdapter().getCount());
        // With all records shown, loading more is switched off.
        assertFalse(((SmartRefreshLayout) points.findViewById(R.id.refreshLayout)).isEnableLoadmore());
    }

    @Test
    public void claimingACouponAlreadyClaimedIsRefused() {
        AppDriver.signIn("13800000001", "test1234");
        // This list is loaded before the claim below, so it still offers the coupon as claimable.
        TicketCenterActivity stale = AppDriver.launch(TicketCenterActivity.class, new Intent());
        ListView staleList = stale.findViewById(R.id.m_ticket_lv);
        AppDriver.waitFor("the claimable coupons", rowShows(staleList, "新人满减券", "立即领取"));
        claim("1");
        // Tapping the stale row sends a second claim, which the server refuses.
        AppDriver.click(row(staleList, "新人满减券").findViewById(R.id.m_action_tv));
        AppDriver.waitFor("the refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The account still holds one coupon, so the refused claim added nothing.
        assertEquals(1, call("couponUseList", "userId", "101", "token", Api.sessid, "consumed", "-1", "flag", "1")
                .getAsJsonObject("responseData").getAsJsonArray("couponList").size());
    }

    /* helpers */

    private TicketDialog openDialog(Activity host) {
        TicketDialog dialog = new TicketDialog(host);
        // Category 3 and product 503 select the product whose coupons the dialog lists.
        dialog.setCategoryId("3");
        dialog.setProductId("503");
        dialog.show();
        return dialog;
    }

    private void claim(String couponId) {
        // Fails the test unless the server answers code 1001 to the claim.
        assertEquals("1001", call("couponUsed", "userId", "101", "token", Api.sessid, "couponId", couponId).get("code").getAsString());
    }

    private static ListView fragmentList(FragmentActivity activity, int index) {
        // Fragments are taken in the order the fragment manager holds them, which the tests rely
        // on to tell the tabs apart.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView().findViewById(R.id.m_ticket_lv);
    }

    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return () -> AppDriver.visibleText(activity).contains(text);
    }

    private static Callable<Boolean> rowShows(final ListView list, final String... texts) {
        return () -> {
            // The row is found by the first text, then has to hold every text given.
            View row = row(list, texts[0]);
            return row != null && texts(row).containsAll(java.util.Arrays.asList(texts));
        };
    }

    private static Callable<Boolean> firstIs(final ListView list, final String name) {
        // Waits for a non-empty list, then compares the first product's name.
        return () -> list.getAdapter().getCount() > 0 && name.equals(((ProductInfo) list.getAdapter().getItem(0)).productName);
    }

    /** The shown row of the list that has the text. */
    private static View row(ListView list, String text) {
        // Only rows currently laid out are searched, so a row scrolled out of view is not found
        // and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Texts are trimmed, so labels with surrounding spaces still match.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            // Descends through nested groups so a row's texts include every TextView inside it.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

}
