/*
 * Drives the app's knowledge articles, recipes, nutrition, tools, quick questions, questionnaire,
 * collections and web pages under Robolectric, launching each screen through AppDriver and waiting
 * on responses from the server that AppDriver provides. setUp resets shared static state (the
 * click flag, the session id, the stored account) before each test, so a test does not inherit
 * what an earlier one left behind. Tests that need an account call signIn first, which goes
 * through the login screen and waits until the session and stored account both exist. Helpers read
 * rows the way adapters draw them, tap views by their text, simulate finger pulls on
 * PtrFrameLayout, and recover the address a web screen loaded so it can be fetched over HTTP and
 * its content checked. The web page tests call the page bridge "jsObj" by reflection from a
 * separate thread, as a script would.
 */
package com.jalverio.patient.home;

import static com.jalverio.patient.support.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.OtherWebView;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.home.ArticleAcitvity;
import com.jalverio.patient.activity.home.ArticleDetailsActivity;
import com.jalverio.patient.activity.home.GestationDetailsActivity;
import com.jalverio.patient.activity.home.KnowledgeSearchActivity;
import com.jalverio.patient.activity.home.QuestionActivity;
import com.jalverio.patient.activity.home.RecipeActivity;
import com.jalverio.patient.activity.home.RecipesActivity;
import com.jalverio.patient.activity.home.RecipesListActivity;
import com.jalverio.patient.activity.home.ToolActivity;
import com.jalverio.patient.activity.mine.CollectionRecordsActivity;
import com.jalverio.patient.activity.mine.SearchArticleActivity;
import com.jalverio.patient.activity.mine.Web1Activity;
import com.jalverio.patient.dialog.QuestionnaireSurveyDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.fragment.ArticleFragment;
import com.jalverio.patient.fragment.NutritionFragment;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.PregnantInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Knowledge articles, recipes and nutrition, tools, quick questions, the questionnaire, and the
 * collections and browsing history, driven through their screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    /**
     * Kept per test so a test can stop the server to make the screens' requests fail.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // ButterKnife's click debounce is one static flag, set again by a runnable on the main
        // looper; a test that ends before that runnable runs would leave every later click dropped.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // getDeclaredField returns the field whatever its access, and setAccessible allows writing
        // it by reflection.
        enabled.setAccessible(true);
        // The null target works because the field is static; true lets clicks through again.
        enabled.set(null, true);
        // signIn waits for sessid to become non-empty, so a session left by an earlier test would
        // end that wait before this test's sign-in had finished.
        Api.sessid = "";
        // a device always has its ANDROID_ID, which the knowledge feed and search send as guid
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Starts every test signed out; toolsOpenTheCheckupPageOnlyWhenSignedIn expects the login
        // screen first, and signIn waits for loadAccount() to return an account again.
        AccountInfo.getInstance().clearAccount();
    }

    /* knowledge articles */

    @Test
    public void articleFeedPagesAndOpensTheDetailToShare() {
        signIn();
        ArticleAcitvity activity = AppDriver.launch(ArticleAcitvity.class, new Intent());
        // firstColumn returns only after the tabs and the first ten rows show, so row 0 can be
        // read straight away.
        ListView list = firstColumn(activity).findViewById(R.id.m_news_lv);
        assertTrue(rowTexts(list, 0).contains("妊娠糖尿病饮食"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.refreshLayout);
        // Asks for the second page; the first page holds ten rows, so a count of 12 means two more
        // rows were appended after them, and row 11 is the last of these.
        refresh.autoLoadmore();
        AppDriver.waitFor("the next page", () -> list.getAdapter().getCount() == 12);
        assertTrue(rowTexts(list, 11).contains("孕期贫血怎么补"));

        // A null view and id 0 are enough for the list's item listener; AppDriver.follow then
        // returns the screen that the click started.
        list.performItemClick(null, 0, 0);
        Activity details = AppDriver.follow(activity);
        assertTrue(details instanceof ArticleDetailsActivity);
        AppDriver.waitFor("the article", () -> AppDriver.visibleText(details).contains("少食多餐。"));
        assertTrue(AppDriver.visibleText(details).contains("妊娠糖尿病饮食"));

        // With storage already granted, the share icon opens the dialog at once; the next test
        // covers the case where the permission has to be requested first.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(details.findViewById(R.id.m_right_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        android.widget.GridView grid = dialog.findViewById(R.id.share_gv);
        // The first share target starts SharePatientActivity and passes what is shared as a JSON
        // string in the "text" extra.
        grid.performItemClick(null, 0, 0);
        Intent share = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals("com.jalverio.patient.activity.SharePatientActivity", share.getComponent().getClassName());
        // "id" carries the share address built from the article's url field, a1007, and "brief"
        // carries the article title.
        com.google.gson.JsonObject shared = new com.google.gson.JsonParser().parse(share.getStringExtra("text")).getAsJsonObject();
        assertEquals(Api.SHARE_URL + "article_view?url=a1007", shared.get("id").getAsString());
        assertEquals("妊娠糖尿病饮食", shared.get("brief").getAsString());
    }

    @Test
    public void sharingFromAColumnAsksForStorageAndSharesOnceItIsGranted() {
        ArticleAcitvity activity = AppDriver.launch(ArticleAcitvity.class, new Intent());
        ListView list = firstColumn(activity).findViewById(R.id.m_news_lv);
        // getView builds a fresh row outside the list, but its share area keeps the listener the
        // adapter sets, so clicking it still reaches the activity.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.m_share_ll));
        // Storage is not granted yet, so the share tap should request it rather than open the
        // dialog.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records the permission request but does not answer it, so the test delivers
        // the grant itself with the request code the activity used.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void theColumnTabsComeBackWhenTheSystemRecreatesTheScreen() {
        // setup() takes the screen through create, start, resume and visible, as a normal launch
        // would.
        ActivityController<ArticleAcitvity> controller = Robolectric.buildActivity(ArticleAcitvity.class, new Intent()).setup();
        AppDriver.waitFor("the columns as tabs", () -> AppDriver.visibleText(controller.get()).contains("育儿知识"));
        // recreate destroys the activity and builds a new one from its saved state, fragments
        // included, as a configuration change does.
        controller.recreate();
        ArticleAcitvity activity = controller.get();
        AppDriver.waitFor("the tabs again", () -> AppDriver.visibleText(activity).contains("育儿知识"));
        AppDriver.waitFor("the first column's articles", () -> AppDriver.visibleText(activity).contains("妊娠糖尿病饮食"));
        // one set of tabs: the restored fragment, with no second one added over it
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ArticleFragment).count());
    }

    @Test
    public void tappingAColumnWhileItRefreshesShowsItsArticlesAgain() {
        ArticleAcitvity activity = AppDriver.launch(ArticleAcitvity.class, new Intent());
        View column = firstColumn(activity);
        ListView list = column.findViewById(R.id.m_news_lv);
        ((SmartRefreshLayout) column.findViewById(R.id.refreshLayout)).autoRefresh();
        // a tap on a row before the answer comes lays the list out again
        View row = list.getChildAt(0);
        // One uptime is the down time of both events, so they form a single gesture; the up 10 ms
        // later is short enough to count as a tap.
        long t = SystemClock.uptimeMillis();
        // The first row sits at the list's top left, so the centre of the row in row coordinates
        // also lands inside that row in list coordinates.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2, row.getHeight() / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, row.getWidth() / 2, row.getHeight() / 2, 0));
        // A count back at ten shows the refresh replaced the list with the first page rather than
        // adding to it.
        AppDriver.waitFor("the first page again", () -> list.getAdapter().getCount() == 10);
        assertTrue(rowTexts(list, 0).contains("妊娠糖尿病饮食"));
    }

    @Test
    public void aColumnThatCannotReachTheServerClosesItsHeaderAndFooter() {
        ArticleAcitvity activity = AppDriver.launch(ArticleAcitvity.class, new Intent());
        View column = firstColumn(activity);
        // Stopped only after the first column has loaded, so just the refresh and the load-more
        // requests fail.
        server.stop();
        SmartRefreshLayout refresh = column.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // The header's in-progress text vanishing shows the header closed after the failed
        // request.
        AppDriver.waitFor("the refresh header to close", () -> !AppDriver.visibleText(activity).contains("正在刷新..."));
        refresh.autoLoadmore();
        AppDriver.waitFor("the load-more footer to close", () -> !AppDriver.visibleText(activity).contains("正在加载..."));
    }

    @Test
    public void leavingTheScreenBeforeTheColumnsArriveIsQuiet() {
        // not setup(): it runs the main looper at its end, which could hand over the columns already
        ActivityController<ArticleAcitvity> controller = Robolectric.buildActivity(ArticleAcitvity.class, new Intent()).create().start().resume();
        // A back press on the screen; the screen is expected to finish.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
        // The screen is destroyed while the columns request may still be pending.
        controller.pause().stop().destroy();
        // settle gives any late answer 1500 ms to arrive at the destroyed screen; the test passes
        // as long as nothing throws.
        AppDriver.settle(1500);
    }

    @Test
    public void searchFindsTheArticlesWhoseTitlesHoldTheKeyword() {
        ArticleAcitvity activity = AppDriver.launch(ArticleAcitvity.class, new Intent());
        // The first tap on the right-hand text only reveals the search bar; the tap after the
        // keyword is typed starts the search.
        click(activity.findViewById(R.id.m_right_tv));
        assertTrue(activity.findViewById(R.id.m_search_ll).isShown());
        ((EditText) activity.findViewById(R.id.m_search_et)).setText("孕期");
        click(activity.findViewById(R.id.m_right_tv));
        Activity search = AppDriver.follow(activity);
        assertTrue(search instanceof KnowledgeSearchActivity);
        TextView tip = search.findViewById(R.id.m_tip_tv);
        // The tip reports the number of matches, four here.
        AppDriver.waitFor("the result count", () -> tip.getText().toString().contains("的结果有4条"));
        ListView list = search.findViewById(R.id.m_news_lv);
        List<String> titles = new ArrayList<>();
        // Takes each row's first text as its title, which relies on collect reading the title
        // before any other visible text in the row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(rowTexts(list, i).get(0));
        assertEquals(java.util.Arrays.asList("孕期补钙指南", "孕期口腔保健", "孕期皮肤护理", "孕期贫血怎么补"), titles);

        // A 300 px upward pull at the end of the list asks for the next page; all four results are
        // already shown, so only the no-more-data toast is expected.
        pull(search.findViewById(R.id.refresh_ptr), -300);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // The third result has no detail page: the screen shows a toast and starts nothing.
        list.performItemClick(null, 2, 2);
        assertEquals("暂无详情页", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void anEmptyKeywordStartsNoSearch() {
        ArticleAcitvity activity = AppDriver.launch(ArticleAcitvity.class, new Intent());
        click(activity.findViewById(R.id.m_right_tv));
        // A second tap with nothing typed shows the empty-keyword toast, starts no search and
        // keeps the bar open.
        click(activity.findViewById(R.id.m_right_tv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.m_search_ll).isShown());
    }

    @Test
    public void articleListSearchOpensTheArticlePage() throws Exception {
        signIn();
        SearchArticleActivity activity = AppDriver.launch(SearchArticleActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.m_search_et)).setText("血压");
        click(activity.findViewById(R.id.m_search_tv));
        ListView list = activity.findViewById(R.id.m_news_lv);
        // Two articles match the keyword.
        AppDriver.waitFor("the articles", () -> list.getAdapter().getCount() == 2);
        assertTrue(rowTexts(list, 0).contains("妊娠期高血压的饮食"));
        assertTrue(rowTexts(list, 1).contains("孕期血压管理要点"));
        list.performItemClick(null, 1, 1);
        Activity web = AppDriver.follow(activity);
        assertTrue(web instanceof Web1Activity);
        // The web screen may have run scripts after the page, so loadedUrl recovers the page
        // address itself.
        String url = loadedUrl(web);
        // The address names article 3001 and carries the request as a data parameter after fixed
        // query fields.
        assertTrue(url, url.startsWith(Api.SHARE_URL + "articleDetails/3001?typeFlag=3&data="));
        // Robolectric's WebView renders nothing, so the page is fetched directly from the server
        // and its body checked.
        assertTrue(fetch(url).contains("每天早晚各测一次血压"));
    }

    /* recipes and nutrition */

    @Test
    public void recipeLabelsListTheirRecipesAndOpenTheDetailPage() throws Exception {
        RecipesActivity activity = AppDriver.launch(RecipesActivity.class, new Intent().putExtra("flag", "1"));
        android.widget.GridView labels = activity.findViewById(R.id.m_sub_type_gv);
        // The adapter is null until the first answer arrives; with flag "1" the screen starts on
        // the second category, which has a single label.
        AppDriver.waitFor("the labels of the second category", () -> labels.getAdapter() != null && labels.getAdapter().getCount() == 1);
        assertEquals("补钙", rowTexts(labels, 0).get(0));
        ListView categories = activity.findViewById(R.id.m_type_lv);
        // The first category has two labels; the test opens the second of them.
        categories.performItemClick(null, 0, 0);
        AppDriver.waitFor("the labels of the first category", () -> labels.getAdapter().getCount() == 2);
        labels.performItemClick(null, 1, 1);
        Activity recipes = AppDriver.follow(activity);
        assertTrue(recipes instanceof RecipesListActivity);
        ListView list = recipes.findViewById(R.id.m_type_lv);
        // The list gets its adapter only once the recipes arrive, so its count is read afterwards.
        AppDriver.waitFor("the recipes", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rowTexts(list, 0).contains("小米粥"));
        list.performItemClick(null, 0, 0);
        Activity web = AppDriver.follow(recipes);
        assertTrue(web instanceof WebActivity);
        String url = loadedUrl(web);
        assertTrue(url, url.startsWith(Api.BASE_URL + Api.recipe_details + "?data="));
        assertTrue(fetch(url).contains("食谱详情"));
    }

    @Test
    public void weekRecipesFollowThePregnancyDay() {
        // preDate is the pregnancy day that decides which week's recipes are listed.
        RecipeActivity activity = AppDriver.launch(RecipeActivity.class, new Intent().putExtra("preDate", 10));
        ListView list = activity.findViewById(R.id.recipe_lv);
        AppDriver.waitFor("the week's recipes", () -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rowTexts(list, 0).contains("清蒸鲈鱼"));
    }

    @Test
    public void nutritionShowsTheDayAndOpensTheRecordPage() throws Exception {
        signIn();
        // A bare FragmentActivity hosts NutritionFragment so the fragment runs on its own, without
        // its usual screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NutritionFragment()).commitNow();
        TextView number = host.findViewById(R.id.m_number_tv);
        // The seeded account has zero points for the day, shown as "+0".
        AppDriver.waitFor("the day's points", () -> "+0".equals(number.getText().toString()));
        click(host.findViewById(R.id.m_record_btn));
        Activity web = AppDriver.follow(host);
        String url = loadedUrl(web);
        assertTrue(url, url.startsWith(Api.BASE_URL + "naibao/nutrition/dietary_record.html?data="));
        assertTrue(fetch(url).contains("饮食记录"));
    }

    @Test
    public void toolsOpenTheCheckupPageOnlyWhenSignedIn() throws Exception {
        // Launched signed out, so the first tool leads to the login screen instead of the checkup
        // page.
        ToolActivity activity = AppDriver.launch(ToolActivity.class, new Intent());
        android.widget.GridView grid = activity.findViewById(R.id.m_choose_gv);
        grid.performItemClick(null, 0, 0);
        // Only the started component is checked; the login screen is not followed.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        signIn();
        // The grid from the screen launched before signIn now opens the checkup page, since the
        // sign-in happened in between.
        grid.performItemClick(null, 0, 0);
        Activity exam = AppDriver.follow(activity);
        assertTrue(fetch(loadedUrl(exam)).contains("产检时间表"));
        // The second tool opens the recipe page at Api.recipe_url.
        grid.performItemClick(null, 1, 1);
        Activity recipe = AppDriver.follow(activity);
        String url = loadedUrl(recipe);
        assertTrue(url, url.startsWith(Api.BASE_URL + Api.recipe_url + "?data="));
        assertTrue(fetch(url).contains("婴儿食谱"));
    }

    @Test
    public void gestationDetailsShowTheWeek() {
        PregnantInfo info = new PregnantInfo();
        info.weekAndDay = "孕28周+3天";
        info.surplusDay = "81";
        info.height = "380";
        info.weight = "1200";
        info.appDesc = "宝宝开始睁眼";
        info.robotDesc = "注意补钙";
        Activity activity = AppDriver.launch(GestationDetailsActivity.class, new Intent().putExtra("GestationDetails", info));
        List<String> texts = AppDriver.visibleText(activity);
        // Height and weight are expected in one text joined by four spaces, and the remaining days
        // inside a longer sentence; the list itself is the failure message.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("孕28周+3天", "距离预产期81天", "体长380mm    体重1200g", "宝宝开始睁眼", "注意补钙")));
    }

    /* quick questions */

    @Test
    public void quickQuestionsAndHelpListFromTheServer() throws Exception {
        QuestionActivity activity = AppDriver.launch(QuestionActivity.class, new Intent());
        ListView questions = activity.findViewById(R.id.m_question_lv);
        // At least six questions are expected; the exact count is not checked.
        AppDriver.waitFor("the questions", () -> questions.getAdapter().getCount() >= 6);
        assertTrue(rowTexts(questions, 0).contains("宝宝夜里总是哭闹怎么办？"));
        // The second row is an answered question and shows both the question and its answer.
        List<String> answered = rowTexts(questions, 1);
        assertTrue(answered.toString(), answered.contains("孕早期叶酸每天吃多少合适？") && answered.contains("每天补充0.4毫克叶酸就够了。"));
        // This question has to be absent from every row of the list.
        for (int i = 0; i < questions.getAdapter().getCount(); i++) {
            assertFalse(rowTexts(questions, i).contains("备孕期间需要吃叶酸吗？"));
        }
        // An upward pull at the end of the list reports that there is no more data.
        pull(activity.findViewById(R.id.refresh_ptr), -300);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        questions.performItemClick(null, 1, 1);
        Activity detail = AppDriver.follow(activity);
        String url = loadedUrl(detail);
        assertTrue(url, url.startsWith(Api.BASE_URL + Api.question_detail + "?data="));
        assertTrue(fetch(url).contains("问题详情"));

        // The help button shows a second list of questions still waiting for an answer, four of
        // them.
        click(activity.findViewById(R.id.help_btn));
        ListView help = activity.findViewById(R.id.m_help_lv);
        AppDriver.waitFor("the questions waiting for an answer", () -> help.getAdapter().getCount() == 4);
        assertTrue(rowTexts(help, 0).contains("宝宝夜里总是哭闹怎么办？"));
        assertTrue(rowTexts(help, 3).contains("孕28周血压偏高怎么办？"));
    }

    @Test
    public void theQuestionnaireOpensItsPage() throws Exception {
        signIn();
        // Clears the dialog's two static fields so values left by an earlier test in the same
        // process do not carry over into this one.
        clearQuestionnaireMemory();
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.waitFor("the questionnaire", () -> ShadowDialog.getLatestDialog() instanceof QuestionnaireSurveyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnGoto));
        // Tapping the dialog's button closes it and opens the questionnaire page in OtherWebView.
        assertFalse(dialog.isShowing());
        Activity page = AppDriver.follow(main);
        assertTrue(page instanceof OtherWebView);
        String url = loadedUrl(page);
        // The address is exact and carries the seeded account's user id, 101.
        assertEquals(AppDriver.server().url() + "/h5/questionnaire.html?userId=101", url);
        assertTrue(fetch(url).contains("问卷调查"));
    }

    /* collections and browsing history */

    @Test
    public void collectionsAreListedByDayAndDeleted() {
        signIn();
        CollectionRecordsActivity activity = AppDriver.launch(CollectionRecordsActivity.class, new Intent());
        // Searching from the view pager finds the first collect list, the one on the collections
        // page.
        ListView days = (ListView) activity.findViewById(R.id.viewPager).findViewById(R.id.m_collect_lv);
        AppDriver.waitFor("the collections", () -> days.getAdapter() != null && days.getAdapter().getCount() == 2);
        List<String> newest = rowTexts(days, 0);
        assertTrue(newest.toString(), newest.contains("2018-06-20") && newest.contains("智能血压计"));
        assertTrue(rowTexts(days, 1).contains("孕妇DHA"));

        // getView builds a fresh day row whose nested list holds that day's goods.
        View row = days.getAdapter().getView(0, null, days);
        ListView goods = row.findViewById(R.id.m_goods_lv);
        click(goods.getAdapter().getView(0, null, goods).findViewById(R.id.m_delete_btn));
        // The delete asks for confirmation; clickText taps the dialog's confirm button by its
        // label.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Deleting that day's only item removes the whole day, leaving one day.
        AppDriver.waitFor("the list without it", () -> days.getAdapter().getCount() == 1);
        assertTrue(rowTexts(days, 0).contains("孕妇DHA"));

        // The top-right icon deletes every collection once confirmed, leaving no rows.
        click(activity.findViewById(R.id.m_right_iv));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppDriver.waitFor("no collections", () -> days.getAdapter().getCount() == 0);
    }

    @Test
    public void browsingHistoryIsListedAndDeleted() {
        signIn();
        // Index 1 opens the history tab; both tabs use m_collect_lv, so the history list is found
        // through BrowseRecordsFragment's own view.
        CollectionRecordsActivity activity = AppDriver.launch(CollectionRecordsActivity.class, new Intent().putExtra("index", 1));
        View page = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.jalverio.patient.activity.mine.BrowseRecordsFragment) page = fragment.getView();
        }
        // If no BrowseRecordsFragment is attached, page stays null and this line throws
        // NullPointerException.
        ListView days = (ListView) page.findViewById(R.id.m_collect_lv);
        AppDriver.waitFor("the history", () -> days.getAdapter() != null && days.getAdapter().getCount() == 2);
        assertTrue(rowTexts(days, 0).toString(), rowTexts(days, 0).contains("婴儿湿巾"));
        assertTrue(rowTexts(days, 1).contains("孕妇叶酸片"));
    }

    /* links and scripts on the web pages */

    @Test
    public void aLinkToAnotherSiteLeavesThePageBridgeBehind() {
        signIn();
        for (Activity page : new Activity[]{checkupPage(), articlePage()}) {
            WebView web = page.findViewById(R.id.webview);
            // Both pages expose the bridge while they show their own content.
            assertNotNull(Shadows.shadowOf(web).getJavascriptInterface("jsObj"));
            // The link is not taken over by the client, so tapLink loads it in the web view.
            tapLink(page, "https://www.example.org/");
            assertEquals("https://www.example.org/", Shadows.shadowOf(web).getLastLoadedUrl());
            // After leaving for another site the bridge must be removed; the class name tells
            // which page failed.
            assertNull(page.getClass().getSimpleName(), Shadows.shadowOf(web).getJavascriptInterface("jsObj"));
        }
    }

    @Test
    public void aPhoneLinkOpensTheDialer() {
        signIn();
        for (Activity page : new Activity[]{checkupPage(), articlePage()}) {
            // The client takes tel: links over and starts the dialer with the same address.
            assertTrue(tapLink(page, "tel:4008001234"));
            Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
            assertEquals(page.getClass().getSimpleName(), Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:4008001234", dial.getDataString());
        }
    }

    @Test
    public void theArticlePageLoadsALinkOnceAndHandsWeChatLinksToWeChat() {
        signIn();
        Activity page = articlePage();
        WebView web = page.findViewById(R.id.webview);
        String next = Api.SHARE_URL + "articleDetails/3002?typeFlag=3";
        // true means the client loaded the link itself; the last loaded address is checked next to
        // confirm it.
        assertTrue("the page loaded the link itself, so the web view must not load it again", tapLink(page, next));
        assertEquals(next, Shadows.shadowOf(web).getLastLoadedUrl());
        // weixin: links are handed to the app that handles them through ACTION_VIEW.
        assertTrue(tapLink(page, "weixin://dl/chat"));
        Intent weChat = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull("the link started no app", weChat);
        assertEquals(Intent.ACTION_VIEW, weChat.getAction());
        assertEquals("weixin://dl/chat", weChat.getDataString());
        // The web view did not load the weixin: address; its last address is still the article.
        assertEquals(next, Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageColoursTheStatusBarFromItsScriptThread() throws Exception {
        signIn();
        for (Activity page : new Activity[]{checkupPage(), articlePage()}) {
            Object bridge = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
            // getMethod finds the public goColor(int, String); setAccessible covers a bridge class
            // that is not public itself.
            Method goColor = bridge.getClass().getMethod("goColor", int.class, String.class);
            goColor.setAccessible(true);
            // the web view calls the bridge on its own thread; "#fff" is a colour as CSS writes it
            Throwable[] thrown = new Throwable[1];
            // The lambda cannot assign a local, so thrown[0] carries a failure out; the thread is
            // named JavaBridge like the thread WebView uses for bridge calls.
            Thread script = new Thread(() -> {
                try {
                    goColor.invoke(bridge, 1, "#ff7f9d");
                    goColor.invoke(bridge, 1, "#fff");
                } catch (Throwable e) {
                    // Method.invoke wraps what the bridge threw in InvocationTargetException, so
                    // the cause is kept instead.
                    thrown[0] = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                }
            }, "JavaBridge");
            script.start();
            // join makes sure thrown[0] is settled before it is asserted.
            script.join();
            assertNull(page.getClass().getSimpleName() + ": " + thrown[0], thrown[0]);
            View bar = page.findViewById(R.id.m_status_bar);
            // The colour is applied later on the main thread, hence the wait; the bar is expected
            // to keep the first colour after both calls.
            AppDriver.waitFor("the status bar's colour", () -> bar.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) bar.getBackground()).getColor() == Color.parseColor("#ff7f9d"));
        }
    }

    @Test
    public void theArticlePagesShareOpensItsDialogFromTheScriptThread() throws Exception {
        signIn();
        Activity page = articlePage();
        Object bridge = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
        Method share = bridge.getClass().getMethod("share", String.class, String.class, String.class, String.class);
        share.setAccessible(true);
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                // Four strings go to share, the last one empty.
                share.invoke(bridge, "高血压饮食", "少盐", Api.SHARE_URL + "articleDetails/3002", "");
            } catch (Throwable e) {
                thrown[0] = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            }
        }, "JavaBridge");
        script.start();
        script.join();
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        // The dialog opens on the main thread after the call returns, so the test waits for it.
        AppDriver.waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    /* helpers */

    /** The first column's tab, once its first page of ten articles shows. */
    private static View firstColumn(ArticleAcitvity activity) {
        AppDriver.waitFor("the columns as tabs", () -> AppDriver.visibleText(activity).contains("育儿知识"));
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewpager);
        // The first column's fragment view, taken from the pager's adapter at position 0.
        View column = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Waits for the first page of ten rows before returning the column.
        AppDriver.waitFor("the first page", () -> ((ListView) column.findViewById(R.id.m_news_lv)).getAdapter().getCount() == 10);
        return column;
    }

    /** Signs in as the seeded mother through the login screen. */
    private static void signIn() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        click(login.findViewById(R.id.m_login_btn));
        // Both conditions are needed: the session id is set from the login answer, and the account
        // is read back from storage.
        AppDriver.waitFor("the sign-in", () -> !Api.sessid.isEmpty() && AccountInfo.getInstance().loadAccount() != null);
    }

    /** The checkup timetable, an app page under Api.BASE_URL, in the WebActivity that the tools open. */
    private static Activity checkupPage() {
        ToolActivity tools = AppDriver.launch(ToolActivity.class, new Intent());
        ((android.widget.GridView) tools.findViewById(R.id.m_choose_gv)).performItemClick(null, 0, 0);
        // Tool 0 reaches the checkup page only when signed in; signed out it opens the login
        // screen.
        return AppDriver.follow(tools);
    }

    /** An article that the article search finds, in the Web1Activity that the search opens. */
    private static Activity articlePage() {
        SearchArticleActivity search = AppDriver.launch(SearchArticleActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.m_search_et)).setText("血压");
        click(search.findViewById(R.id.m_search_tv));
        ListView list = search.findViewById(R.id.m_news_lv);
        AppDriver.waitFor("the articles", () -> list.getAdapter().getCount() == 2);
        // Row 1 is the article with id 3001.
        list.performItemClick(null, 1, 1);
        return AppDriver.follow(search);
    }

    /**
     * A tap on a link of the page, as the web view handles it: the screen's client sees the link
     * first and, unless it answers that it took the link over, the web view loads it.
     */
    private static boolean tapLink(Activity page, String link) {
        WebView web = page.findViewById(R.id.webview);
        // Uses the client the screen installed, so the result is the screen's own decision.
        boolean taken = Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // Mirrors WebView: a link the client did not take is loaded by the web view.
        if (!taken) web.loadUrl(link);
        return taken;
    }

    /** The questionnaire's last shown address and user stay in memory for the life of the process. */
    private static void clearQuestionnaireMemory() throws Exception {
        for (String name : new String[]{"lastadUrl", "lastUser"}) {
            java.lang.reflect.Field field = QuestionnaireSurveyDialog.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both fields are static, so they are set with a null target.
            field.set(null, null);
        }
    }

    /** The texts of one row of the list, as its adapter draws it. */
    private static List<String> rowTexts(AbsListView list, int position) {
        Adapter adapter = list.getAdapter();
        // A null convertView makes the adapter build a fresh row, so any position can be read
        // whether or not it is laid out.
        View row = adapter.getView(position, null, list);
        List<String> texts = new ArrayList<>();
        collect(row, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only VISIBLE views count; an invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped and the rest are trimmed, so padding spaces do not break
        // contains checks.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        // A nested list is read through its adapter, not its children, so rows that are not laid
        // out are included too.
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            for (int i = 0; i < ((AbsListView) view).getAdapter().getCount(); i++) {
                texts.addAll(rowTexts((AbsListView) view, i));
            }
        } else if (view instanceof ViewGroup) {
            // Children are walked in order, depth first, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void clickText(View root, String text) {
        // Buttons are TextViews, so a dialog button is matched by its label.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
        } else if (root instanceof ViewGroup) {
            // The search continues after a match, so every view with this text is clicked.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** A finger pull over the pull-to-refresh layout: down is positive, up negative. */
    private static void pull(PtrFrameLayout frame, float dy) {
        // The last child is taken as the scrolling content.
        View content = frame.getChildAt(frame.getChildCount() - 1);
        // For an upward pull the content is moved to its end first, so the drag counts as loading
        // more at the bottom rather than scrolling.
        if (dy < 0 && content instanceof ListView) {
            ((ListView) content).setSelection(((ListView) content).getAdapter().getCount() - 1);
        } else if (dy < 0) {
            // Any other content is scrolled far past its end; scrollTo leaves the clamping to the
            // view.
            content.scrollTo(0, 100000);
        }
        // Lets the selection or scroll take effect before the touch starts.
        AppDriver.settle(100);
        long t = SystemClock.uptimeMillis();
        // With dy = -300 the finger goes 400, then 250, then 100, and lifts at 100.
        float y = 400;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Lets the layout finish loading and show any toast before the caller checks it.
        AppDriver.settle(100);
    }

    /**
     * The page address that the web screen loads into its web view; the scripts that the signed-in
     * screens run into the page afterwards replace the web view's last address.
     */
    private static String loadedUrl(Activity activity) {
        WebView web = activity.findViewById(R.id.webview);
        // getOriginalUrl reports the last address loaded, which can be a script run into the page
        // after it.
        String url = web.getOriginalUrl();
        // For example "javascript:init()" gives way to the intent's "url" extra; a real address is
        // returned as it is.
        return url != null && url.startsWith("javascript:") ? activity.getIntent().getStringExtra("url") : url;
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test with the address as its message.
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            // Decoded as UTF-8 so the non-ASCII page text can be matched.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
