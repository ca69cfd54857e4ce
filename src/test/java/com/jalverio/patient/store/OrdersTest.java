/*
 * Robolectric tests that drive the app's cart, order-submission, payment and order-list screens
 * against the server that AppDriver provides, then check the outcome both on screen and by
 * querying that server directly. Before every test, JUnit signs the seeded user in, and the
 * helpers orders() and cart() read that user's server-side state through AppDriver.call. Screens
 * are opened with AppDriver.launch, followed to the next started activity with AppDriver.follow,
 * and polled with waitForText until the asynchronous answers arrive. Activities that subscribe to
 * the default EventBus are recorded through opened() so tearDown can unregister them. tearDown
 * also clears the static Global.Tag that the WeChat tests wait on.
 */
package com.jalverio.patient.store;

import static com.jalverio.patient.support.AppDriver.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.mine.Web1Activity;
import com.jalverio.patient.activity.store.OrderDetailsActivity;
import com.jalverio.patient.activity.store.OrderListActivity;
import com.jalverio.patient.activity.store.OrderServiceActivity;
import com.jalverio.patient.activity.store.PaidActivity;
import com.jalverio.patient.activity.store.PayStatusActivity;
import com.jalverio.patient.activity.store.ShareShopCartActivity;
import com.jalverio.patient.activity.store.ShopCartActivity;
import com.jalverio.patient.activity.store.SubmitOrderActivity;
import com.jalverio.patient.dialog.InvoiceDialog;
import com.jalverio.patient.dialog.PayGoodsDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.support.AppDriver;
import com.jalverio.patient.wxapi.WXPayEntryActivity;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

/**
 * Cart, order and payment, signed in as the seeded mother (user 101), whose cart holds 孕妇叶酸片 x1
 * and 婴儿湿巾 x2 and who has one shipped order of 孕妇托腹裤.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Server handle from AppDriver, kept so tests can build the expected URLs from its base URL.
     */
    private StandInServer server;
    /**
     * Activities registered on the process-wide EventBus during a test; tearDown walks this list
     * so that no activity outlives its test as a subscriber.
     */
    private final List<Activity> opened = new ArrayList<>();

    /**
     * Runs before every test, so each one starts signed in as user 101; later calls pass
     * Api.sessid as the token for that session.
     */
    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.signIn("13800000001", "test1234");
    }

    @Test
    public void theCartShowsItsLinesAndTickingAllAddsThemUp() {
        // The cart loads over the network, so the screen is polled for a line's name rather than
        // read straight after launch.
        ShopCartActivity cart = AppDriver.launch(ShopCartActivity.class, intent(ShopCartActivity.class));
        waitForText(cart, "孕妇叶酸片");
        assertTrue(AppDriver.visibleText(cart).contains("婴儿湿巾"));
        // Ticking the select-all box ticks both lines; the total is worked from them, 49 × 1 +
        // 29.9 × 2 = 108.8, per the prices the other tests show.
        AppDriver.click(cart.findViewById(R.id.m_all_choice_top_iv));
        waitForText(cart, "¥ 108.8");
    }

    @Test
    public void aCartLinesVariantAndQuantityAreSavedAndALineDeleted() {
        ShopCartActivity cart = AppDriver.launch(ShopCartActivity.class, intent(ShopCartActivity.class));
        waitForText(cart, "孕妇叶酸片");
        ListView lines = cart.findViewById(R.id.m_cart_lv);
        AppDriver.click(cart.findViewById(R.id.m_edit_tv));
        // Gives the edit-mode redraw time to finish before row views are looked up by position.
        AppDriver.settle(600);
        // Lowers the second line from two to one, which the server must then report as quantity
        // "1".
        AppDriver.click(lines.getChildAt(1).findViewById(R.id.m_reduce_tv));
        AppDriver.click(lines.getChildAt(0).findViewById(R.id.m_type_ll));
        Dialog variants = ShadowDialog.getLatestDialog();
        // The variant dialog's first tag group is searched for the option text; text() throws if
        // no visible view matches.
        AppDriver.click(text(variants.findViewById(R.id.m_first_tag_tl), "60片"));
        AppDriver.click(variants.findViewById(R.id.m_sure_tv));
        // Tapping edit a second time leaves edit mode, and that is what sends the edits; the
        // success toast marks the save.
        AppDriver.click(cart.findViewById(R.id.m_edit_tv));
        AppDriver.waitFor("the saved cart", () -> "编辑购物车商品成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray saved = cart();
        // The new variant's sub-id must now sit on the first line's product attributes.
        assertEquals("5012", saved.get(0).getAsJsonObject().getAsJsonObject("productattr").get("productSubId").getAsString());
        assertEquals("1", saved.get(1).getAsJsonObject().get("quantity").getAsString());

        // Edit mode is entered afresh, with settles around the tap, so the delete buttons exist on
        // the redrawn rows.
        AppDriver.settle(600);
        AppDriver.click(cart.findViewById(R.id.m_edit_tv));
        AppDriver.settle(600);
        AppDriver.click(lines.getChildAt(1).findViewById(R.id.m_detele_tv));
        // The adapter shrinking to one row shows the client applied the delete; the server cart is
        // then checked as well.
        AppDriver.waitFor("the line deleted", () -> lines.getAdapter().getCount() == 1);
        assertEquals("删除购物车商品成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart().size());
    }

    @Test
    public void aCartEmptiedWhileEditingCannotBeCommitted() {
        ShopCartActivity cart = tickTheFirstLineAndDelete(1);
        waitForText(cart, "¥ 49"); // the ticked line stays ticked
        assertTrue(cart.findViewById(R.id.m_commit_tv).isEnabled());
        AppDriver.settle(600);
        // Deletes the only remaining line, at index 0, which is the one still ticked.
        AppDriver.click(((ListView) cart.findViewById(R.id.m_cart_lv)).getChildAt(0).findViewById(R.id.m_detele_tv));
        AppDriver.waitFor("the cart emptied", () -> cart.findViewById(R.id.m_empty_iv).isShown());

        View commit = cart.findViewById(R.id.m_commit_tv);
        assertFalse(commit.isEnabled());
        long t = SystemClock.uptimeMillis();
        // A real down/up touch pair lets the view's own touch handling decide; a disabled view
        // takes the touch without firing its click listener, so nothing should start.
        commit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        commit.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs any click work posted to the main looper before checking for a started activity.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void deletingTheOnlyTickedLineLeavesNothingToCommit() {
        ShopCartActivity cart = tickTheFirstLineAndDelete(0);
        waitForText(cart, "¥ 0");
        assertFalse(cart.findViewById(R.id.m_commit_tv).isEnabled());
    }

    @Test
    public void aSharedCartsLinesAreAddedToMine() {
        // Opens user 102's shared cart by passing that user's id and display name as extras.
        Intent intent = intent(ShareShopCartActivity.class).putExtra("userId", "102").putExtra("userName", "小满妈妈");
        ShareShopCartActivity shared = AppDriver.launch(ShareShopCartActivity.class, intent);
        waitForText(shared, "智能血压计");
        assertTrue(AppDriver.visibleText(shared).contains("¥ 299"));
        AppDriver.click(shared.findViewById(R.id.m_commit_tv));
        AppDriver.waitFor("the lines added", () -> "添加购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        // After adding, the server lists three lines, up from the seeded two.
        assertEquals(3, cart().size());
    }

    @Test
    public void anOrderSubmittedFromTheCartStaysUnpaidAndLeavesTheCart() {
        ShopCartActivity cart = AppDriver.launch(ShopCartActivity.class, intent(ShopCartActivity.class));
        waitForText(cart, "孕妇叶酸片");
        AppDriver.click(cart.findViewById(R.id.m_all_choice_top_iv));
        AppDriver.click(cart.findViewById(R.id.m_commit_tv));
        // The order screen subscribes to the event bus, so it is recorded for tearDown.
        Activity submit = opened(AppDriver.follow(cart));
        assertTrue(submit instanceof SubmitOrderActivity);
        waitForText(submit, "北京市北京市朝阳区建国路88号3单元501");
        AppDriver.click(submit.findViewById(R.id.m_submit_tv));
        Dialog pay = ShadowDialog.getLatestDialog();
        AppDriver.click(pay.findViewById(R.id.m_sure_tv)); // Alipay, the default
        Activity status = AppDriver.follow(submit);
        assertTrue(status instanceof PayStatusActivity);
        // Under Robolectric the Alipay attempt ends in the failure toast, which is what leaves the
        // order unpaid.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        JsonArray unpaid = orders("1");
        assertEquals(1, unpaid.size());
        JsonObject order = unpaid.get(0).getAsJsonObject();
        assertEquals("108.80", order.get("totalAmount").getAsString());
        // Three items: one of the first line plus two of the second.
        assertEquals("3", order.get("itemsCount").getAsString());
        // Submitting took every line out of the server cart, not just the ticked view.
        assertEquals(0, cart().size());

        OrderListActivity list = AppDriver.launch(OrderListActivity.class, intent(OrderListActivity.class));
        waitForText(list, "待付款");
        assertTrue(AppDriver.visibleText(list).contains("孕妇叶酸片"));
    }

    @Test
    public void theCouponChosenForTheOrderLowersItsTotalAndWeChatLeavesItUnpaid() {
        // Marks a coupon on the server for this user before the order screen loads, so the server
        // offers it for the order.
        call("couponUsed", "userId", "101", "token", Api.sessid, "couponId", "1");
        SubmitOrderActivity submit = submitTheWholeCart();
        waitForText(submit, "-  ¥10"); // the coupon that the server chose for the order
        // 108.8 less the 10 coupon gives the 98.8 payable shown.
        assertTrue(AppDriver.visibleText(submit).contains("¥ 98.8"));

        AppDriver.click(submit.findViewById(R.id.m_submit_tv));
        Dialog pay = ShadowDialog.getLatestDialog();
        AppDriver.click(pay.findViewById(R.id.m_wechat_rb));
        AppDriver.click(pay.findViewById(R.id.m_sure_tv));
        // Global.Tag is set to this value once the pay request is handed to WeChat, so polling it
        // waits for the server round trip.
        AppDriver.waitFor("the request handed to WeChat", () -> "wxNativePay".equals(Global.Tag));
        JsonObject order = orders("1").get(0).getAsJsonObject();
        assertEquals("98.80", order.get("totalAmount").getAsString());
        assertEquals("10", order.get("couponValue").getAsString());
        // A prepayId on the order shows the server built a WeChat payment for it.
        assertTrue(order.has("prepayId"));

        // WeChat isn't installed here; had it been, it would answer the request in WXPayEntryActivity
        AppDriver.launch(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        // The cancel answer makes the order screen start the status page, which then takes part in
        // event-bus traffic and is recorded.
        Activity status = opened(AppDriver.follow(submit));
        assertTrue(status instanceof PayStatusActivity);
        assertTrue(AppDriver.visibleText(status).containsAll(Arrays.asList("支付失败,请重新支付", "微信", "98.8元")));
        // A cancelled payment neither pays nor duplicates the order.
        assertEquals(1, orders("1").size());

        // paying again from the status page: WeChat's answer redraws it
        AppDriver.click(status.findViewById(R.id.m_detail_tv));
        Dialog again = ShadowDialog.getLatestDialog();
        AppDriver.click(again.findViewById(R.id.m_wechat_rb));
        AppDriver.click(again.findViewById(R.id.m_sure_tv));
        AppDriver.launch(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK));
        // The success answer updates the already-open status page in place; no new activity is
        // followed.
        assertTrue(AppDriver.visibleText(status).containsAll(Arrays.asList("支付成功", "查看订单")));
    }

    @Test
    public void anOrderThatTheCouponCoversIsConfirmedWithoutPaying() {
        // Selects the coupon worth 70, which covers the wipes line on its own.
        call("couponUsed", "userId", "101", "token", Api.sessid, "couponId", "4");
        ShopCartActivity cart = AppDriver.launch(ShopCartActivity.class, intent(ShopCartActivity.class));
        waitForText(cart, "婴儿湿巾");
        // Ticks only the second line, 2 × 29.9 = 59.8, so the coupon exceeds the price.
        AppDriver.click(((ListView) cart.findViewById(R.id.m_cart_lv)).getChildAt(1).findViewById(R.id.m_choice_iv));
        AppDriver.click(cart.findViewById(R.id.m_commit_tv));
        SubmitOrderActivity submit = opened((SubmitOrderActivity) AppDriver.follow(cart));
        waitForText(submit, "-  ¥70");
        waitForText(submit, "北京市北京市朝阳区建国路88号3单元501");
        AppDriver.click(submit.findViewById(R.id.m_submit_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // With nothing left to pay, a confirmation dialog replaces the payment-method dialog.
        assertTrue(confirm instanceof PayGoodsDialog);
        assertEquals("- ¥70.0", ((TextView) confirm.findViewById(R.id.m_coupon_value_tv)).getText().toString());
        AppDriver.click(confirm.findViewById(R.id.m_pay_tv));
        Activity status = AppDriver.follow(submit);
        assertTrue(AppDriver.visibleText(status).containsAll(Arrays.asList("支付成功", "优惠券")));
        JsonObject order = orders("2").get(0).getAsJsonObject();
        // 59.8 against a 70 coupon leaves 0.00, and the order is confirmed without any payment
        // step.
        assertEquals("0.00", order.get("totalAmount").getAsString());
        assertEquals("婴儿湿巾", order.get("orderVoName").getAsString());
    }

    @Test
    public void anOrderWithAnInvoiceIsLeftForAnotherToPay() {
        SubmitOrderActivity submit = submitTheWholeCart();
        AppDriver.click(submit.findViewById(R.id.tvInvoiceInfo));
        // The invoice form opens in a popup window, so its WebView is found through the latest
        // popup rather than the activity.
        WebView page = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.webInvoice);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "/mall/#/invoicePage?"));
        // the invoice page answers through its bridge
        ((InvoiceDialog) shadowOf(page).getJavascriptInterface("android"))
                .webloadManager("{\"data\":{\"show\":\"个人 王丽\",\"submit\":\"{\\\"invoiceRiseType\\\":\\\"0\\\",\\\"invoiceRise\\\":\\\"王丽\\\"}\"}}");
        // The bridge's show value is written straight into the invoice field of the order screen.
        assertEquals("个人 王丽", ((TextView) submit.findViewById(R.id.tvInvoiceInfo)).getText().toString());

        // With the switch on, submitting opens PaidActivity instead of a payment dialog.
        AppDriver.click(submit.findViewById(R.id.switchButton));
        AppDriver.click(submit.findViewById(R.id.m_submit_tv));
        Activity paid = AppDriver.follow(submit);
        assertTrue(paid instanceof PaidActivity);
        waitForText(paid, "¥108.80");
        assertTrue(AppDriver.visibleText(paid).contains("孕妇叶酸片"));
        AppDriver.click(paid.findViewById(R.id.m_wechat_ll));
        // Sharing through WeChat fails because WeChat is absent under Robolectric; the toast is
        // the only result to check.
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        JsonObject order = orders("1").get(0).getAsJsonObject();
        // The invoice title from the bridge's submit payload is saved on the order.
        assertEquals("王丽", order.getAsJsonObject("orderInvoice").get("invoiceRise").getAsString());
    }

    @Test
    public void theBuyersNoteGoesWithAnOrderLeftForAnotherToPay() {
        SubmitOrderActivity submit = submitTheWholeCart();
        ((TextView) submit.findViewById(R.id.m_message_et)).setText("请周末送货");
        AppDriver.click(submit.findViewById(R.id.switchButton));
        AppDriver.click(submit.findViewById(R.id.m_submit_tv));
        assertTrue(AppDriver.follow(submit) instanceof PaidActivity);
        assertEquals("请周末送货", orders("1").get(0).getAsJsonObject().get("customerMessage").getAsString());
    }

    @Test
    public void webPagesPayingLeaveTheirOrderUnpaid() throws Exception {
        // Creates an unpaid order directly through the API, so the web bridges have an order to
        // pay.
        call("commitOrder", "userId", "101", "token", Api.sessid, "productIdStr", "502-5021-168.00-1-1",
                "Receiver", "王丽", "Mobile", "13800000001", "Address", "北京市北京市朝阳区建国路88号3单元501",
                "TotalAmount", "168", "payMode", "0", "shoppingFlag", "false");
        Web1Activity web = AppDriver.launch(Web1Activity.class, intent(Web1Activity.class)
                .putExtra("url", Api.SHARE_URL + "articleDetails/1?typeFlag=3").putExtra("from", "banner"));
        // the page asks for WeChat pay through its bridge
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
        // The bridge's class is not visible here, so its method is looked up by name and
        // signature.
        Method pay = bridge.getClass().getMethod("weChatPay", String.class, String.class, String.class, String.class, String.class, String.class);
        // Needed because a public method of a class outside this package can otherwise raise
        // IllegalAccessException when invoked reflectively.
        pay.setAccessible(true);
        pay.invoke(bridge, "G2", "168.00", "孕妇DHA", "4", "101", Api.sessid);
        // The prepayId appearing on the order shows the bridge's WeChat call reached the server
        // for that order.
        AppDriver.waitFor("WeChat's pay request", () -> orders("1").get(0).getAsJsonObject().has("prepayId"));

        // A second page hosts a bridge of the same name; its Alipay call is driven the same way.
        WebActivity page = AppDriver.launch(WebActivity.class, intent(WebActivity.class).putExtra("url", Api.BASE_URL + Api.recipe_url));
        bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
        pay = bridge.getClass().getMethod("aliPay", String.class, String.class, String.class, String.class, String.class);
        pay.setAccessible(true);
        pay.invoke(bridge, "G2", "168.00", "孕妇DHA", "101", "4");
        AppDriver.waitFor("Alipay's answer", () -> ShadowToast.showedToast("支付失败，请重试!"));
        // Neither bridge payment completes, so the one order is still unpaid.
        assertEquals(1, orders("1").size());
    }

    @Test
    public void anUnpaidOrderCanBeCancelled() {
        JsonObject answer = call("commitOrder", "userId", "101", "token", Api.sessid, "productIdStr", "502-5021-168.00-1-1",
                "Receiver", "王丽", "Mobile", "13800000001", "Address", "北京市北京市朝阳区建国路88号3单元501",
                "TotalAmount", "168", "payMode", "0", "shoppingFlag", "false");
        // The commit's answer must carry code 1001 before the list is opened.
        assertEquals("1001", answer.get("code").getAsString());
        OrderListActivity list = AppDriver.launch(OrderListActivity.class, intent(OrderListActivity.class));
        waitForText(list, "取消订单");
        AppDriver.click(button(list, "取消订单"));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // The cancelled order is listed under status -1 and no longer under 1, which is checked
        // next.
        AppDriver.waitFor("the order cancelled", () -> orders("-1").size() == 1);
        assertEquals(0, orders("1").size());
        waitForText(list, "已取消");
        java.util.ArrayList<View> buttons = new java.util.ArrayList<>();
        ((ListView) list.findViewById(R.id.m_order_lv)).getChildAt(0).findViewsWithText(buttons, "付款", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(buttons.isEmpty());
    }

    @Test
    public void aRowThatShowedAnOrdersPricesShowsNoneForATypeTwentyOrder() {
        // Signs in as user 102; orders() and cart() still query user 101, so this test checks only
        // the list on screen.
        AppDriver.signIn("13800000002", "test1234"); // who has a type-20 order
        call("commitOrder", "userId", "102", "token", Api.sessid, "productIdStr", "502-5021-168.00-1-1",
                "Receiver", "李娜", "Mobile", "13800000002", "Address", "上海市上海市徐汇区",
                "TotalAmount", "168", "payMode", "0", "shoppingFlag", "false");
        OrderListActivity list = AppDriver.launch(OrderListActivity.class, intent(OrderListActivity.class));
        ListView rows = list.findViewById(R.id.m_order_lv);
        // Two rows are expected: the seeded type-20 order and the one just committed.
        AppDriver.waitFor("both orders", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        waitForText(list, "共1件商品");
        View row = rows.getChildAt(0); // the new type-10 order, with its prices
        assertTrue(row.findViewById(R.id.m_number_tv).isShown());
        rows.getAdapter().getView(1, row, rows); // the list recycles that row for the type-20 order
        // Each of the three price views must be hidden once the recycled row is bound to the
        // type-20 order.
        for (int id : new int[] {R.id.m_number_tv, R.id.m_total_price_tv, R.id.m_freight_tv}) {
            assertFalse(row.findViewById(id).isShown());
        }
    }

    @Test
    public void weChatsAnswerReachesTheOrdersPageAndRedrawsTheOrderList() {
        // The list is drawn before the new order exists, so the later WeChat answer must make it
        // reload.
        OrderListActivity list = AppDriver.launch(OrderListActivity.class, intent(OrderListActivity.class));
        // The shipped order's confirm button shows the first load finished before the order is
        // created.
        waitForText(list, "确定收货");
        call("commitOrder", "userId", "101", "token", Api.sessid, "productIdStr", "502-5021-168.00-1-1",
                "Receiver", "王丽", "Mobile", "13800000001", "Address", "北京市北京市朝阳区建国路88号3单元501",
                "TotalAmount", "168", "payMode", "0", "shoppingFlag", "false");
        // The details screen is opened for the new unpaid type-10 order, its id read back from the
        // server.
        Intent intent = intent(OrderDetailsActivity.class).putExtra("orderType", "10").putExtra("orderStatus", "1")
                .putExtra("orderId", orders("1").get(0).getAsJsonObject().get("orderId").getAsString());
        OrderDetailsActivity details = opened(AppDriver.launch(OrderDetailsActivity.class, intent));
        waitForText(details, "付款");
        // On an unpaid order the second button is the pay button.
        AppDriver.click(details.findViewById(R.id.m_second_tv));
        Dialog pay = ShadowDialog.getLatestDialog();
        AppDriver.click(pay.findViewById(R.id.m_wechat_rb));
        AppDriver.click(pay.findViewById(R.id.m_sure_tv));
        AppDriver.waitFor("the request handed to WeChat", () -> "wxNativePay".equals(Global.Tag));

        AppDriver.launch(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK));
        // The OK answer makes the details screen start the status page, which is recorded for
        // tearDown.
        Activity status = opened(AppDriver.follow(details));
        assertTrue(AppDriver.visibleText(status).contains("支付成功"));
        waitForText(list, "孕妇DHA"); // the list, drawn before the order, drawn again
    }

    @Test
    public void aShippedOrderCanBeConfirmed() {
        OrderListActivity list = AppDriver.launch(OrderListActivity.class, intent(OrderListActivity.class));
        waitForText(list, "确定收货");
        AppDriver.click(button(list, "确定收货"));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // The confirmed order moves to status 0 and leaves status 12.
        AppDriver.waitFor("the order confirmed", () -> orders("0").size() == 1);
        assertEquals(0, orders("12").size());
    }

    @Test
    public void aShippedOrdersDetailsShowItsLogistics() {
        OrderListActivity list = AppDriver.launch(OrderListActivity.class, intent(OrderListActivity.class));
        // The shipped order's row offers the details button, which opens OrderDetailsActivity.
        waitForText(list, "查看详情");
        AppDriver.click(button(list, "查看详情"));
        Activity details = AppDriver.follow(list);
        assertTrue(details instanceof OrderDetailsActivity);
        waitForText(details, "【北京】快件正在派送中");
        waitForText(details, "孕妇托腹裤");
        ListView goods = details.findViewById(R.id.m_goods_lv);
        AppDriver.click(goods.getChildAt(0).findViewById(R.id.tvExpress));
        Activity express = AppDriver.follow(details);
        assertTrue(express instanceof OrderServiceActivity);
        assertTrue(AppDriver.visibleText(express).contains("物流信息"));
        // The logistics page URL carries the courier, tracking number and user id from the order.
        assertEquals(server.url() + "/mall/#/logisticsDetailquery?expressType=顺丰速运&expressNumber=SF1000000001&userId=101",
                shadowOf((WebView) express.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void submittingWithNoAddressIsRefused() {
        // Deletes the address the order screen would otherwise default to.
        call("addrDelete", "userId", "101", "token", Api.sessid, "deliveryAddrId", "1");
        ShopCartActivity cart = AppDriver.launch(ShopCartActivity.class, intent(ShopCartActivity.class));
        waitForText(cart, "孕妇叶酸片");
        AppDriver.click(cart.findViewById(R.id.m_all_choice_top_iv));
        AppDriver.click(cart.findViewById(R.id.m_commit_tv));
        Activity submit = opened(AppDriver.follow(cart));
        // Gives the order screen time to finish loading with no address before submit is tapped.
        AppDriver.settle(500);
        AppDriver.click(submit.findViewById(R.id.m_submit_tv));
        assertEquals("请先选择收货地址!", ShadowToast.getTextOfLatestToast());
        // Only the seeded order exists in any status, so no order was created.
        assertEquals(1, orders("").size());
        // The cart keeps both lines when the submit is refused.
        assertEquals(2, cart().size());
    }

    @After
    public void tearDown() {
        // Activities that were never registered are skipped, since unregistering them would not be
        // valid.
        for (Activity activity : opened) {
            if (EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().unregister(activity);
        }
        // Global.Tag is static; a leftover "wxNativePay" would let the next test's wait pass at
        // once.
        Global.Tag = null;
    }

    /* helpers */

    /** The cart, its first line ticked in edit mode and the given line deleted, reloaded. */
    private ShopCartActivity tickTheFirstLineAndDelete(int line) {
        // Shares the setup of the two delete tests; the line index picks which of the two rows is
        // deleted.
        ShopCartActivity cart = AppDriver.launch(ShopCartActivity.class, intent(ShopCartActivity.class));
        waitForText(cart, "孕妇叶酸片");
        ListView lines = cart.findViewById(R.id.m_cart_lv);
        AppDriver.click(cart.findViewById(R.id.m_edit_tv));
        AppDriver.settle(600);
        // Ticks the first line while in edit mode, so its price stays in the total after a delete.
        AppDriver.click(lines.getChildAt(0).findViewById(R.id.m_choice_iv));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the double-tap guard
        AppDriver.click(lines.getChildAt(line).findViewById(R.id.m_detele_tv));
        // Returns only once the adapter holds one row, so callers see the reloaded cart.
        AppDriver.waitFor("the line deleted", () -> lines.getAdapter().getCount() == 1);
        return cart;
    }

    /** Ticks the whole cart and commits it: the order screen, with the default address shown. */
    private SubmitOrderActivity submitTheWholeCart() {
        // Ticks every line before commit, so the order screen receives the whole cart.
        ShopCartActivity cart = AppDriver.launch(ShopCartActivity.class, intent(ShopCartActivity.class));
        waitForText(cart, "孕妇叶酸片");
        AppDriver.click(cart.findViewById(R.id.m_all_choice_top_iv));
        AppDriver.click(cart.findViewById(R.id.m_commit_tv));
        SubmitOrderActivity submit = opened((SubmitOrderActivity) AppDriver.follow(cart));
        // The address line appearing shows the order screen has finished its load.
        waitForText(submit, "北京市北京市朝阳区建国路88号3单元501");
        return submit;
    }

    /** Keeps an activity that subscribes to the event bus, to be let go after the test. */
    private <T extends Activity> T opened(T activity) {
        // Returns the same activity so the call can wrap a launch or follow inline.
        opened.add(activity);
        return activity;
    }

    /** WeChat's answer to a pay request, as it hands it to WXPayEntryActivity. */
    private static Intent weChatAnswer(int errCode) {
        // Only the error code is set; the answer is wrapped into the intent that
        // WXPayEntryActivity reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return AppDriver.weChatAnswer(WXPayEntryActivity.class, resp);
    }

    /**
     * Lists user 101's orders with the given status; an empty status returns orders of any status,
     * as the no-address test relies on.
     */
    private JsonArray orders(String status) {
        return call("orderList", "userId", "101", "token", Api.sessid, "orderStatus", status)
                .getAsJsonObject("responseData").getAsJsonArray("storeList");
    }

    /**
     * Reads only the first group of the server cart; with no groups, the empty group array itself
     * is returned so size() is 0.
     */
    private JsonArray cart() {
        JsonArray groups = call("cartList", "userId", "101", "token", Api.sessid, "type", "1")
                .getAsJsonObject("responseData").getAsJsonArray("shoppingCartList");
        return groups.size() == 0 ? groups : groups.get(0).getAsJsonObject().getAsJsonArray("shoppingCartList");
    }

    /**
     * Returns the first visible descendant whose text contains the string; throws
     * IndexOutOfBoundsException when none matches.
     */
    private static View text(ViewGroup group, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The shown view with that text in the first order row. */
    private static View button(Activity activity, String text) {
        // Only the first row of the order list is searched, so tests that call this rely on the
        // order they target being first.
        ListView rows = activity.findViewById(R.id.m_order_lv);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        rows.getChildAt(0).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Explicit intent on the Robolectric application context, to which callers add their extras.
     */
    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Fails through AppDriver.waitFor with a message naming the text and screen if the text never
     * shows.
     */
    private static void waitForText(Activity activity, String text) {
        AppDriver.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> AppDriver.visibleText(activity).contains(text));
    }
}
