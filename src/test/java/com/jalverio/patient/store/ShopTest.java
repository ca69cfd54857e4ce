/*
 * Robolectric tests that drive the store screens against StandInServer. Each test launches
 * activities through AppDriver, taps views, runs the main looper until the expected text shows,
 * and follows the activities each screen starts. Some tests then read the server's table rows
 * through rows() to check what an action stored. setUp resets the server and the static session,
 * account and shop-region state before each test. tearDown unregisters from EventBus every screen
 * listed in subscribers and clears the region again.
 */
package com.jalverio.patient.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.message.RecommendDetailActivity;
import com.jalverio.patient.activity.store.BrowseRecordsActivity;
import com.jalverio.patient.activity.store.CollectionActivity;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.activity.store.ProductListActivity;
import com.jalverio.patient.activity.store.SearchActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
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

/** The store: categories, product lists, search, a product's detail, favourites, history, recommendations. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Replaced in every setUp, where AppDriver.server() restores the seeded state that rows()
     * later reads.
     */
    private StandInServer server;
    /** The screens whose EventBus subscriptions end with the test. */
    private final List<Object> subscribers = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppDriver.server();
        // server() has just set the session to an empty string. TextUtils.isEmpty holds for null
        // too, so signIn still waits until the login's answer stores a token.
        Api.sessid = null;
        // Clears the saved account so each test starts as a guest unless it calls signIn; the
        // guest recommendation test depends on this.
        AccountInfo.getInstance().clearAccount();
        // The shop region is static and the list test sets it by picking a city, so it is cleared
        // both before and after each test.
        Global.shopprovince = null;
        Global.shopcity = null;
    }

    @After
    public void tearDown() {
        // Screens that never registered, or have already unregistered, are skipped by the
        // isRegistered check.
        for (Object subscriber : subscribers) {
            if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
        }
        Global.shopprovince = null;
        Global.shopcity = null;
    }

    @Test
    public void theStoreTabsCategoryOpensItsSubcategoriesAndTheirProducts() {
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
        subscribers.add(main);
        AppDriver.click(main.findViewById(R.id.home_ll));
        // Read after the tab click, so the fragments that the switch to the store added are
        // included.
        subscribers.addAll(main.getSupportFragmentManager().getFragments());
        // The banner view holds its ViewPager as child 0. Waiting for two pages shows the banner's
        // answer has arrived.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        AppDriver.waitFor("the store's banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        GridView categories = (GridView) main.findViewById(R.id.m_type_gv);
        AppDriver.waitFor("the store's categories", shows(main, "孕妈营养"));
        // Taps the first category; follow() waits for the activity it starts and brings it up.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        Activity type = AppDriver.follow(main);
        AppDriver.waitFor("the subcategories", shows(type, "DHA鱼油"));
        // visibleText reads the view tree as it is now, without waiting, so these checks rely on
        // the wait above.
        assertTrue(AppDriver.visibleText(type).contains("健康监测"));
        assertFalse(AppDriver.visibleText(type).contains("血压计"));
        GridView grid = (GridView) type.findViewById(R.id.m_sub_type_gv);
        // Position 1 is the second subcategory. The list it opens must hold one product and leave
        // out the other.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Activity list = AppDriver.follow(type);
        AppDriver.waitFor("the subcategory's products", shows(list, "孕妇DHA"));
        assertFalse(AppDriver.visibleText(list).contains("孕妇叶酸片"));
    }

    @Test
    public void theHomeAndStoreBannersOpenTheirTargets() {
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
        subscribers.add(main);
        ViewPager home = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        AppDriver.waitFor("the home banner", () -> home.getAdapter() != null && home.getAdapter().getCount() == 3);
        // Child 0 of the home banner's pager is tapped. The page it opens is checked by the URL
        // its WebView last loaded, built on the server's own address.
        AppDriver.click(home.getChildAt(0));
        Activity page = AppDriver.follow(main);
        assertEquals(server.url() + "/h5/exam.html", Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // The same MainActivity is used again, this time switching to the store tab and trying the
        // store banner's first page.
        AppDriver.click(main.findViewById(R.id.home_ll));
        subscribers.addAll(main.getSupportFragmentManager().getFragments());
        ViewPager store = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        AppDriver.waitFor("the store's banner", () -> store.getAdapter() != null && store.getAdapter().getCount() == 2);
        AppDriver.click(store.getChildAt(0));
        AppDriver.waitFor("the banner's category", shows(AppDriver.follow(main), "DHA鱼油"));
    }

    @Test
    public void theListKeepsToTheChosenCitySortsByPriceAndTurnsIntoAGrid() {
        ProductListActivity list = AppDriver.launch(ProductListActivity.class, new Intent());
        // names() builds rows straight from the adapter, so products count even before they are
        // laid out on screen.
        AppDriver.waitFor("the store's products", () -> names(list).contains("婴儿湿巾"));
        AppDriver.click(list.findViewById(R.id.m_message_tv));
        // The city chooser is a popup window, taken as the application's latest one. Picking a
        // province and then a city narrows the list.
        View cities = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pick((ListView) cities.findViewById(R.id.m_province_lv), "北京市");
        pick((ListView) cities.findViewById(R.id.m_city_lv), "北京市");
        // Both conditions are needed, so a stale list that still holds the earlier product does
        // not pass.
        AppDriver.waitFor("the products sold in Beijing", () -> names(list).contains("孕妇托腹裤") && !names(list).contains("婴儿湿巾"));
        assertEquals("北京市", ((TextView) list.findViewById(R.id.m_message_tv)).getText().toString());
        // The first tap on the price header puts the cheapest first, and the second tap puts the
        // dearest first. With four products, the two ends swap.
        AppDriver.click(list.findViewById(R.id.m_price_ll));
        AppDriver.waitFor("cheapest first", () -> names(list).size() == 4 && names(list).get(0).equals("孕妇叶酸片"));
        assertEquals("智能血压计", names(list).get(3));
        AppDriver.click(list.findViewById(R.id.m_price_ll));
        AppDriver.waitFor("dearest first", () -> names(list).size() == 4 && names(list).get(0).equals("智能血压计"));
        // m_more_iv switches to the grid. visibleText skips hidden views, so finding the product's
        // text shows that the grid's rows are on screen.
        AppDriver.click(list.findViewById(R.id.m_more_iv));
        assertEquals(View.VISIBLE, list.findViewById(R.id.m_goods_gv).getVisibility());
        assertTrue(AppDriver.visibleText(list).contains("智能血压计"));
    }

    @Test
    public void aSearchedProductIsFoundByItsNameAndTheKeywordGoesIntoTheHistory() {
        // Signed in, so the keyword is kept in this user's history, which the second search screen
        // reads back.
        signIn();
        SearchActivity search = openSearch();
        AppDriver.waitFor("the hot keywords", shows(search, "叶酸"));
        ((EditText) search.findViewById(R.id.m_search_et)).setText("血压");
        // m_message_iv is the search button here; follow() waits for the result list it starts.
        AppDriver.click(search.findViewById(R.id.m_message_iv));
        Activity list = AppDriver.follow(search);
        AppDriver.waitFor("the product found", shows(list, "智能血压计"));
        assertEquals(1, names(list).size());

        // A new SearchActivity loads the history afresh. chips() reads each entry's button text.
        SearchActivity again = openSearch();
        AppDriver.waitFor("the user's history", () -> chips((ViewGroup) again.findViewById(R.id.search_history)).contains("血压"));
    }

    @Test
    public void aSearchWithAnEmptyKeywordStaysOnTheScreen() {
        SearchActivity search = openSearch();
        // No keyword was typed, so the click must only show a toast: nothing starts and the screen
        // stays open.
        AppDriver.click(search.findViewById(R.id.m_message_iv));
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }

    @Test
    public void aCollectedProductShowsInTheCollectionUntilRemoved() {
        signIn();
        // openDetails returns once the title is filled, so the collect tap acts on a loaded
        // product.
        GoodsDetailsActivity details = openDetails("501");
        AppDriver.click(details.findViewById(R.id.m_collect_tv));
        // The toast text is the only sign of the server's answer that this screen gives.
        AppDriver.waitFor("the collect", () -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));

        CollectionActivity collection = AppDriver.launch(CollectionActivity.class, new Intent());
        subscribers.add(collection);
        AppDriver.waitFor("the collected product", shows(collection, "孕妇叶酸片"));
        // m_right_iv empties the whole collection behind a confirm dialog. Its positive button is
        // tapped on the latest dialog.
        AppDriver.click(collection.findViewById(R.id.m_right_iv));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // isShown also requires every parent to be visible, so this holds only once the empty
        // message is really on screen.
        AppDriver.waitFor("the empty collection", () -> collection.findViewById(R.id.m_empty_tv).isShown());
        assertFalse(AppDriver.visibleText(collection).contains("孕妇叶酸片"));
    }

    @Test
    public void oneProductCanBeRemovedFromTheCollection() {
        signIn();
        AppDriver.click(openDetails("501").findViewById(R.id.m_collect_tv));
        AppDriver.waitFor("the collect", () -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        CollectionActivity collection = AppDriver.launch(CollectionActivity.class, new Intent());
        subscribers.add(collection);
        // Two products are expected although only one was collected here; the second is already in
        // the server's starting state.
        AppDriver.waitFor("the collected products", () -> AppDriver.visibleText(collection).containsAll(List.of("孕妇叶酸片", "孕妇DHA")));
        // Finds the product's title, then climbs parents to the row layout m_goods_rl, so the
        // delete button pressed belongs to that product's row.
        View row = textView(collection.getWindow().getDecorView(), "孕妇叶酸片");
        while (row.getId() != R.id.m_goods_rl) row = (View) row.getParent();
        AppDriver.click(row.findViewById(R.id.m_delete_btn));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // The other product must survive, so deleting one row does not clear the whole collection.
        AppDriver.waitFor("the other product left", () -> !AppDriver.visibleText(collection).contains("孕妇叶酸片")
                && AppDriver.visibleText(collection).contains("孕妇DHA"));
    }

    @Test
    public void aCollectedProductCanBeUncollectedOnItsPage() {
        signIn();
        GoodsDetailsActivity details = openDetails("501");
        AppDriver.click(details.findViewById(R.id.m_collect_tv));
        AppDriver.waitFor("the collect", () -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A second detail screen for the same product loads the collected state, so the same
        // button now uncollects.
        GoodsDetailsActivity again = openDetails("501");
        AppDriver.click(again.findViewById(R.id.m_collect_tv));
        AppDriver.waitFor("the uncollect", () -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The favorites table must no longer pair user 101 with product 501; both fields are
        // compared as strings.
        assertTrue(rows("favorites").stream().noneMatch(row -> "101".equals(row.get("userId").getAsString())
                && "501".equals(row.get("productId").getAsString())));
    }

    @Test
    public void aViewedProductShowsInTheHistoryUntilDeleted() {
        signIn();
        // Opening a product's page is enough to record the view; no tap is needed.
        openDetails("503");
        BrowseRecordsActivity records = AppDriver.launch(BrowseRecordsActivity.class, new Intent());
        subscribers.add(records);
        AppDriver.waitFor("the viewed product", shows(records, "智能血压计"));
        AppDriver.click(records.findViewById(R.id.m_right_iv));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        AppDriver.waitFor("the empty history", () -> !AppDriver.visibleText(records).contains("智能血压计"));
    }

    @Test
    public void aChosenSizeGoesIntoTheCart() {
        signIn();
        GoodsDetailsActivity details = openDetails("501");
        AppDriver.click(details.findViewById(R.id.m_cart_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picks the size whose tag text matches in the dialog's first tag layout. One tap on add
        // follows, after which the quantity is expected to be 2, and then the choice is confirmed.
        AppDriver.click(textView((ViewGroup) dialog.findViewById(R.id.m_first_tag_tl), "60片"));
        AppDriver.click(dialog.findViewById(R.id.m_add_tv));
        AppDriver.click(dialog.findViewById(R.id.m_sure_tv));
        AppDriver.waitFor("the cart's answer", () -> "添加购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The newest cart row is taken to be the table's last one; its sub-product id must belong
        // to the chosen size.
        List<JsonObject> cart = rows("carts");
        JsonObject added = cart.get(cart.size() - 1);
        assertEquals("5012", added.get("productSubId").getAsString());
        assertEquals("2", added.get("quantity").getAsString());
    }

    @Test
    public void aRecommendationShowsItsProductAndLeadsToIt() {
        signIn();
        // The recommendation to show is chosen by the shareId and startId extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendDetailActivity.class)
                .putExtra("shareId", "1").putExtra("startId", "71");
        RecommendDetailActivity detail = AppDriver.launch(RecommendDetailActivity.class, intent);
        AppDriver.waitFor("the recommended product", shows(detail, "智能血压计"));
        assertTrue(AppDriver.visibleText(detail).contains("孕期血压管理推荐"));
        assertTrue(AppDriver.visibleText(detail).contains("孕晚期每天早晚各测一次血压。"));
        // Viewing while signed in writes exactly one track row, whose startAct text names the
        // viewer.
        AppDriver.waitFor("the view's track", () -> rows("startkitTracks").size() == 1);
        assertEquals("王丽 已浏览", rows("startkitTracks").get(0).get("startAct").getAsString());
        // The buy button leads to the product's page, recognised by its title.
        AppDriver.click(detail.findViewById(R.id.buy));
        Activity goods = AppDriver.follow(detail);
        AppDriver.waitFor("the product page", shows(goods, "智能血压计"));
    }

    @Test
    public void aGuestSeesARecommendationThatTracksNobody() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendDetailActivity.class)
                .putExtra("shareId", "1").putExtra("startId", "71");
        RecommendDetailActivity detail = AppDriver.launch(RecommendDetailActivity.class, intent);
        AppDriver.waitFor("the recommended product", shows(detail, "智能血压计"));
        // With no account, the track table stays empty after the page has shown its product.
        assertTrue(rows("startkitTracks").isEmpty());
    }

    @Test
    public void aSignUpShareTakesTheFormOnceABirthdayIsPicked() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendDetailActivity.class)
                .putExtra("shareId", "2").putExtra("startId", "72");
        RecommendDetailActivity detail = AppDriver.launch(RecommendDetailActivity.class, intent);
        // This share shows a sign-up form rather than a product.
        AppDriver.waitFor("the sign-up form", () -> detail.findViewById(R.id.baoming).isShown());
        ((EditText) detail.findViewById(R.id.name)).setText("王丽");
        ((EditText) detail.findViewById(R.id.phone)).setText("13800000001");
        // Submitting without a birthday only shows a toast and leaves the form open.
        AppDriver.click(detail.findViewById(R.id.sure));
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        AppDriver.click(detail.findViewById(R.id.birthday));
        // The date picker is a popup. Only its year is set, so the birthday text is checked by its
        // prefix alone.
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.m_year_np)).setValue(1990);
        AppDriver.click(picker.findViewById(R.id.m_sure_tv));
        String birthday = ((TextView) detail.findViewById(R.id.birthday)).getText().toString();
        assertTrue(birthday, birthday.startsWith("1990-"));
        AppDriver.click(detail.findViewById(R.id.sure));
        // A successful sign-up finishes the screen, and the method reference serves as the wait's
        // condition.
        AppDriver.waitFor("the sign-up", detail::isFinishing);
        List<JsonObject> joins = rows("startkitJoins");
        assertEquals(1, joins.size());
        assertEquals("王丽", joins.get(0).get("name").getAsString());
        // The stored birthday string must equal exactly the text that the form showed.
        assertEquals(birthday, joins.get(0).get("birthDayStr").getAsString());
    }

    /* helpers */

    /** The stand-in server's rows of the table now. */
    private List<JsonObject> rows(String table) {
        return server.rows(table);
    }

    /**
     * Signs in through LoginActivity itself, not AppDriver.signIn, and waits until a token is set
     * and the login screen finishes.
     */
    private static void signIn() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        AppDriver.click(login.findViewById(R.id.m_login_btn));
        AppDriver.waitFor("the sign-in", () -> !TextUtils.isEmpty(Api.sessid) && login.isFinishing());
    }

    private static SearchActivity openSearch() {
        // The "from" extra is set to product, the value these tests use to search products.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("from", "product");
        return AppDriver.launch(SearchActivity.class, intent);
    }

    private static GoodsDetailsActivity openDetails(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("productId", productId);
        GoodsDetailsActivity details = AppDriver.launch(GoodsDetailsActivity.class, intent);
        // A non-empty title means the product's detail answer has reached the screen.
        AppDriver.waitFor("the product's detail", () -> !TextUtils.isEmpty(((TextView) details.findViewById(R.id.m_title_tv)).getText()));
        return details;
    }

    /** The product names that the list shows, in order. */
    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        ListView view = (ListView) list.findViewById(R.id.m_goods_lv);
        // A missing adapter gives an empty list rather than failing. getView with no convert view
        // builds a fresh row for each position, so four items give four names in adapter order.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            names.add(((TextView) row.findViewById(R.id.m_title_tv)).getText().toString());
        }
        return names;
    }

    /** Taps the row of the list that shows the text. */
    private static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched on the adapter item's toString, not on the row's shown text.
            if (text.equals(list.getAdapter().getItem(i).toString())) {
                // The fresh row view is passed, with the index as both position and id. Idling the
                // looper then runs what the click posted.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // With no match, the test fails naming the missing text.
        throw new AssertionError("no " + text);
    }

    private static List<String> chips(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each history child is expected to hold a search_btn text view.
            texts.add(((TextView) group.getChildAt(i).findViewById(R.id.search_btn)).getText().toString());
        }
        return texts;
    }

    /** The text view under the view that shows the text. */
    private static View textView(View view, String text) {
        // Unlike visibleText, the search also covers hidden views.
        View found = withText(view, text);
        if (found == null) throw new AssertionError("no " + text);
        return found;
    }

    private static View withText(View view, String text) {
        // Depth-first: this view matches when it is a TextView whose whole text equals the given
        // text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        View found = null;
        // Stops at the first child subtree that finds a match, so the first match in child order
        // wins.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static Callable<Boolean> shows(final Activity activity, final String text) {
        // Reads visibleText afresh each time waitFor polls the condition.
        return () -> AppDriver.visibleText(activity).contains(text);
    }
}
