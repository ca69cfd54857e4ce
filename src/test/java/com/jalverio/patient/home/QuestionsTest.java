/*
 * Robolectric tests that drive the app's question-and-answer screens through clicks and typed
 * text, then check the outcome both on screen and by posting directly to the server's /hf/
 * endpoints. Every test signs in through the login screen first, so the static Api.sessid token is
 * shared by the app and the direct posts. Screens are opened through launch, or followed and added
 * to opened, so that leaveScreens can unregister them from EventBus afterwards. The row, clickItem
 * and topicsIn helpers work on adapter views and items directly. post and postRaw form-encode the
 * token and parameters and read back the JSON answer.
 */
package com.jalverio.patient.home;

import static com.jalverio.patient.support.AppDriver.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.home.CommunityAnswerDetail;
import com.jalverio.patient.activity.home.CommunityDetailActivity;
import com.jalverio.patient.activity.home.InterlocutionActivity;
import com.jalverio.patient.activity.home.InterlocutionAddActivity;
import com.jalverio.patient.activity.home.InterlocutionDetailsActivity;
import com.jalverio.patient.activity.home.InterlocutionTranslateActivity;
import com.jalverio.patient.activity.home.MyQuestionsActivity;
import com.jalverio.patient.activity.home.QuestionBigPhotoActivity;
import com.jalverio.patient.activity.home.QuestionerActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.store.PayStatusActivity;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.dialog.ProgressHUDDialog;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.support.AppDriver;
import com.jalverio.patient.wxapi.WXPayEntryActivity;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.AskTopicSubReply;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import standin.server.StandInServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Questions and answers: the list, asking, answering, liking, accepting and my questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Every activity launched or followed in a test. EventBus.getDefault() is one bus for the
     * whole process, so subscribers left registered here would still receive events during later
     * tests.
     */
    private final List<Activity> opened = new ArrayList<>();
    /**
     * Set before each test; only the network-failure test stops it, to make the app's requests
     * fail.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = AppDriver.server();
        // Starting with an empty token means signIn can tell when login has finished, because it
        // waits until the token is non-empty again.
        Api.sessid = "";
    }

    @After
    public void leaveScreens() {
        for (Activity activity : opened) {
            // Only activities still registered are unregistered; an activity may never have
            // registered, or may have unregistered itself.
            if (EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().unregister(activity);
        }
        // Api.sessid is static, so it is cleared here as well, keeping this test's session out of
        // the next test.
        Api.sessid = "";
    }

    @Test
    public void theListFollowsTheLabelTabs() {
        signIn();
        InterlocutionActivity list = launch(InterlocutionActivity.class, new Intent());
        AdapterView<?> topics = list.findViewById(R.id.wd_interlocution_list1);
        // The first topic must appear under the initial tab, and the crying topic must be absent,
        // before any tab is clicked.
        waitForTopic(topics, "孕早期叶酸每天吃多少合适？");
        assertFalse(topicsIn(topics).contains("宝宝夜里总是哭闹怎么办？"));

        RecyclerView tabs = list.findViewById(R.id.recy_h_list1);
        // The tab at adapter position 3 must already be laid out; otherwise
        // findViewHolderForAdapterPosition returns null and the test fails there.
        click(tabs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_interlocution_all));
        waitForTopic(topics, "宝宝夜里总是哭闹怎么办？");
        // The tab switch has to replace the list rather than add to it, so the first topic must
        // now be gone.
        assertFalse(topicsIn(topics).contains("孕早期叶酸每天吃多少合适？"));
    }

    @Test
    public void aQuestionAskedShowsInTheListAndInMyQuestions() {
        signIn();
        InterlocutionAddActivity add = openAsk();
        ((EditText) add.findViewById(R.id.edt_questionContont)).setText("孕晚期可以坐飞机吗？");
        // Position 1 is the second of the three labels that openAsk waited for.
        clickItem(add.findViewById(R.id.m_sub_type_gv), 1);
        click(add.findViewById(R.id.right_tv));
        // A successful submit finishes the screen, so isFinishing is the condition to wait on.
        AppDriver.waitFor("the question to be sent", add::isFinishing);
        assertEquals("问题已提交", ShadowToast.getTextOfLatestToast());

        InterlocutionActivity list = launch(InterlocutionActivity.class, new Intent());
        waitForTopic(list.findViewById(R.id.wd_interlocution_list1), "孕晚期可以坐飞机吗？");

        MyQuestionsActivity mine = launch(MyQuestionsActivity.class, new Intent());
        // Index 0 selects the MyQuestionFragment page in fragmentList.
        waitForTopic(fragmentList(mine, 0, R.id.m_question_lv), "孕晚期可以坐飞机吗？");
    }

    @Test
    public void aQuestionWithEmptyTextIsNotSent() {
        signIn();
        InterlocutionAddActivity add = openAsk();
        clickItem(add.findViewById(R.id.m_sub_type_gv), 1);
        click(add.findViewById(R.id.right_tv));
        // A rejected submit changes nothing that could be waited on, so the test waits a fixed
        // time before reading the toast.
        AppDriver.settle(300);
        assertEquals("描述内容为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // User 101 must still own exactly three topics, which shows the blank question never
        // reached the server.
        assertEquals(3, post("getAskTopicList", "userId", "101").getAsJsonArray("askTopicAddList").size());
        // postRaw is used because post asserts success; code 1002 shows the server also refuses a
        // blank topic for label 306.
        assertEquals("1002", postRaw("AnswerAdd", "userId", "101", "topic", " ", "labelIds", "306").get("code").getAsString());
    }

    @Test
    public void aPaidQuestionStaysUnpaid() {
        signIn();
        InterlocutionAddActivity add = openAsk();
        Dialog pay = askAnExpert(add);
        // The default choice is confirmed without picking WeChat first.
        click(pay.findViewById(R.id.m_sure_tv));
        Activity status = AppDriver.follow(add);
        opened.add(status);
        // The app moves on to PayStatusActivity, which must report the payment as failed.
        assertTrue(status instanceof PayStatusActivity);
        assertTrue(AppDriver.visibleText(status).contains("支付失败"));

        JsonObject asked = post("getAskTopicList", "userId", "101").getAsJsonArray("askTopicAddList").get(0).getAsJsonObject();
        assertEquals("孕期贫血吃什么补铁？", asked.get("topic").getAsString());
        // askStatus "1" is the unpaid state the test expects, and askPrice "12" comes from the
        // second price chosen in askAnExpert.
        assertEquals("1", asked.get("askStatus").getAsString());
        assertEquals("12", asked.get("askPrice").getAsString());
        // Listing label 306 with statuses 2, 3 and 4 and no user must not return the unpaid
        // question.
        for (JsonElement e : post("getAskTopicList", "userId", "", "labelId", "306", "askStatusStr", "(2,3,4)").getAsJsonArray("askTopicAddList")) {
            assertFalse("孕期贫血吃什么补铁？".equals(e.getAsJsonObject().get("topic").getAsString()));
        }
    }

    @Test
    public void aQuestionPaidWithWeChatGetsItsPayRequestAndStaysUnpaid() {
        signIn();
        InterlocutionAddActivity add = openAsk();
        Dialog pay = askAnExpert(add);
        click(pay.findViewById(R.id.m_wechat_rb));
        click(pay.findViewById(R.id.m_sure_tv));
        // Both must hold: Global.Tag names the WeChat payment, and the server has stored a
        // prepayId on an order.
        AppDriver.waitFor("the request handed to WeChat", () -> "wxNativePay".equals(Global.Tag)
                && server.rows("askOrders").stream().anyMatch(o -> o.has("prepayId")));

        // WeChat isn't installed here; had it been, it would answer the request in WXPayEntryActivity
        PayResp cancelled = new PayResp();
        // A user cancel is the reply fed back to the app.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // weChatAnswer builds the intent that carries the reply into WXPayEntryActivity.
        AppDriver.launch(WXPayEntryActivity.class, AppDriver.weChatAnswer(WXPayEntryActivity.class, cancelled));
        Activity status = AppDriver.follow(add);
        opened.add(status);
        // The status screen must show both the retry message and the WeChat method name.
        assertTrue(AppDriver.visibleText(status).containsAll(java.util.Arrays.asList("支付失败,请重新支付", "微信")));
        // After the cancel, the question still has askStatus "1".
        assertEquals("1", post("getAskTopicList", "userId", "101").getAsJsonArray("askTopicAddList").get(0).getAsJsonObject().get("askStatus").getAsString());
    }

    @Test
    public void anExpertAnswerIsLikedOnceAcceptedAndShared() {
        signIn();
        // Topic 311 has exactly one expert answer, reply 511.
        Intent intent = new Intent().putExtra("topicId", "311");
        InterlocutionDetailsActivity details = launch(InterlocutionDetailsActivity.class, intent);
        AdapterView<?> replies = details.findViewById(R.id.wd_qa_list);
        AppDriver.waitFor("the expert answer", () -> replies.getAdapter().getCount() == 1);

        click(row(replies, 0).findViewById(R.id.linear_dz));
        // Both the like status on the item and countLike "1" must come back from the server.
        AppDriver.waitFor("the like", () -> "1".equals(((askTopicReplyInfo) replies.getAdapter().getItem(0)).getLikeStatus()));
        assertEquals("1", ((askTopicReplyInfo) replies.getAdapter().getItem(0)).getCountLike());
        // Liking reply 511 again through the API returns 1002, so one user can like it only once.
        assertEquals("1002", postRaw("addLike1", "replyId", "511", "userId", "101", "likeOrUnLike", "1").get("code").getAsString());

        // Registers a 2000 ms media entry for reply 511's voice file, so the shadow MediaPlayer
        // can prepare that source when the answer is played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Api.PIC_URL + "media/voice/511.mp3"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(row(replies, 0).findViewById(R.id.Relative_meaia));
        // Playing the asker's own answer brings up a dialog; the wait lasts until that dialog
        // shows and has a positive button.
        AppDriver.waitFor("the accept question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Accepting sets chosenByAsk to 1 on the item and makes the accepted mark visible.
        AppDriver.waitFor("the accepted mark", () -> ((askTopicReplyInfo) replies.getAdapter().getItem(0)).chosenByAsk == 1);
        assertEquals(View.VISIBLE, row(replies, 0).findViewById(R.id.img_mediaStutas).getVisibility());
        // A second accept through the API is refused with 1002.
        assertEquals("1002", postRaw("acceptAnswer", "chosenByAsk", "1", "replyId", "511", "topicId", "311").get("code").getAsString());

        // Both storage permissions are granted before sharing, so the share step does not stop at
        // a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(details.findViewById(R.id.share));
        // Share item 0 starts SharePatientActivity with a JSON text extra, where brief is the
        // topic and logo is the share image URL.
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.share_gv), 0);
        Intent shared = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(SharePatientActivity.class.getName(), shared.getComponent().getClassName());
        JsonObject info = new JsonParser().parse(shared.getStringExtra("text")).getAsJsonObject();
        assertEquals("孕30周胎动减少需要去医院吗？", info.get("brief").getAsString());
        assertEquals(Api.PIC_URL + Api.shareInterloution, info.get("logo").getAsString());
    }

    @Test
    public void anExpertAnswerTakesCommentsAndCommentLikes() {
        signIn();
        InterlocutionDetailsActivity details = launch(InterlocutionDetailsActivity.class, new Intent().putExtra("topicId", "311"));
        AdapterView<?> replies = details.findViewById(R.id.wd_qa_list);
        AppDriver.waitFor("the expert answer", () -> replies.getAdapter().getCount() == 1);
        // Tapping the answer row opens InterlocutionTranslateActivity, the comment thread, with no
        // comments yet.
        clickItem(replies, 0);
        InterlocutionTranslateActivity thread = (InterlocutionTranslateActivity) AppDriver.follow(details);
        opened.add(thread);
        AppDriver.waitFor("the answer", () -> AppDriver.visibleText(thread).contains("评论(0)"));

        ((EditText) thread.findViewById(R.id.editText)).setText("医生说得很清楚");
        click(thread.findViewById(R.id.tv_sumbit));
        AdapterView<?> comments = thread.findViewById(R.id.wd_translate_list);
        AppDriver.waitFor("the comment", () -> comments.getAdapter().getCount() == 1);
        // The counter on screen moves from 评论(0) to 评论(1) once the comment is listed.
        assertTrue(AppDriver.visibleText(thread).contains("评论(1)"));

        click(row(comments, 0).findViewById(R.id.linear_dz));
        AppDriver.waitFor("the comment like", () -> "1".equals(((AskTopicSubReply) comments.getAdapter().getItem(0)).likeStatus));
        // The reply detail from the server must hold the comment text and a like count of "1".
        JsonObject detail = post("getReplyDetail", "replyId", "511", "userId", "101");
        JsonObject comment = detail.getAsJsonArray("askTopicSubReplyList").get(0).getAsJsonObject();
        assertEquals("医生说得很清楚", comment.get("subReply").getAsString());
        assertEquals("1", comment.get("countLike").getAsString());
    }

    @Test
    public void anExpertAnswerNotRecordedYetHidesItsDurationAndIsBeingPrepared() {
        signIn();
        // Topic 314's expert answer has no recording yet.
        InterlocutionDetailsActivity details = launch(InterlocutionDetailsActivity.class, new Intent().putExtra("topicId", "314"));
        AdapterView<?> replies = details.findViewById(R.id.wd_qa_list);
        AppDriver.waitFor("the expert answer", () -> replies.getAdapter().getCount() == 1);
        View answer = row(replies, 0);
        // The duration label is hidden, and tapping the start area gives the 答案准备中 toast instead
        // of playing.
        assertEquals(View.GONE, answer.findViewById(R.id.tv_media_t).getVisibility());
        click(answer.findViewById(R.id.Relative_meaia_begin));
        assertEquals("答案准备中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpertAnswerRecordedWithoutItsLengthPlaysItsPreview() {
        signIn();
        // Reply 514 is registered at 2000 ms; the answer for topic 315 carries no length of its
        // own, yet playing it must still start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Api.PIC_URL + "media/voice/514.mp3"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        InterlocutionDetailsActivity details = launch(InterlocutionDetailsActivity.class, new Intent().putExtra("topicId", "315"));
        AdapterView<?> replies = details.findViewById(R.id.wd_qa_list);
        AppDriver.waitFor("the expert answer", () -> replies.getAdapter().getCount() == 1);
        View answer = row(replies, 0);
        click(answer.findViewById(R.id.Relative_meaia));
        assertEquals("正在播放", ((TextView) answer.findViewById(R.id.tv_mediaPlay_status)).getText().toString());
        // After the preview plays, a dialog whose positive button reads 购买 must come up.
        AppDriver.waitFor("the buy question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive) != null);
        assertEquals("购买", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.positive)).getText().toString());
    }

    @Test
    public void aCommunityAnswerIsPostedLikedOnceAndCommented() {
        signIn();
        CommunityDetailActivity detail = launch(CommunityDetailActivity.class, new Intent().putExtra("topicId", "313"));
        AdapterView<?> answers = detail.findViewById(R.id.wd_qa_list);
        // "· 待回答" on topic 313 shows it has no answers yet, so the first posted answer becomes row
        // 0.
        AppDriver.waitFor("the question", () -> AppDriver.visibleText(detail).contains("· 待回答"));

        ((EditText) detail.findViewById(R.id.editText)).setText("睡前抱着轻轻拍一拍。");
        click(detail.findViewById(R.id.tv_sumbit));
        AppDriver.waitFor("the answer", () -> answers.getAdapter().getCount() == 1);
        assertEquals("睡前抱着轻轻拍一拍。", ((CommunityAnswerInfo) answers.getAdapter().getItem(0)).reply);

        click(row(answers, 0).findViewById(R.id.linear_dz));
        AppDriver.waitFor("the like", () -> "1".equals(((CommunityAnswerInfo) answers.getAdapter().getItem(0)).likeStatus));
        // A second like click must not raise the count; nothing changes, so the test waits a fixed
        // time, then reads countLike, which must still be "1".
        click(row(answers, 0).findViewById(R.id.linear_dz));
        AppDriver.settle(300);
        assertEquals("1", ((CommunityAnswerInfo) answers.getAdapter().getItem(0)).countLike);

        clickItem(answers, 0);
        // Tapping the answer opens CommunityAnswerDetail, where the answer can take comments.
        CommunityAnswerDetail answer = (CommunityAnswerDetail) AppDriver.follow(detail);
        opened.add(answer);
        AppDriver.waitFor("the answer detail", () -> AppDriver.visibleText(answer).contains("睡前抱着轻轻拍一拍。"));
        ((EditText) answer.findViewById(R.id.editText)).setText("试过了，有用");
        click(answer.findViewById(R.id.tv_sumbit));
        // "1条评论" shows the count; the comment list item must then carry the typed text.
        AppDriver.waitFor("the comment", () -> AppDriver.visibleText(answer).contains("1条评论"));
        AdapterView<?> comments = answer.findViewById(R.id.comments_list);
        assertEquals("试过了，有用", ((AskTopicSubReply) comments.getAdapter().getItem(0)).subReply);
    }

    @Test
    public void theQuestionerAsksAndOpensTheQuestionPage() {
        signIn();
        QuestionerActivity ask = launch(QuestionerActivity.class, new Intent());
        AppDriver.waitFor("the labels", () -> AppDriver.visibleText(ask).contains("怀孕"));
        // The skills link opens WebActivity, and its url must start with the ask_skills address
        // and a data query.
        click(ask.findViewById(R.id.m_skill_tv));
        Intent skills = Shadows.shadowOf(ask).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), skills.getComponent().getClassName());
        assertTrue(skills.getStringExtra("url").startsWith(Api.BASE_URL + Api.ask_skills + "?data="));

        ((EditText) ask.findViewById(R.id.m_question_et)).setText("孕期可以染头发吗？");
        // A second-level label must be chosen before the question can be sent.
        click(ask.findViewById(R.id.m_second_label_tv));
        click(ask.findViewById(R.id.right_tv));
        // Sending opens a page whose url starts with the question_detail address.
        Intent page = followIntent(ask);
        assertTrue(page.getStringExtra("url").startsWith(Api.BASE_URL + Api.question_detail + "?data="));
        JsonObject asked = post("getAskTopicList", "userId", "101").getAsJsonArray("askTopicAddList").get(0).getAsJsonObject();
        assertEquals("孕期可以染头发吗？", asked.get("topic").getAsString());
        // This question is stored with askStatus "2", unlike the paid expert question in
        // aPaidQuestionStaysUnpaid, which stays at "1".
        assertEquals("2", asked.get("askStatus").getAsString());
    }

    @Test
    public void myQuestionsListAskedAnsweredAndViewedTopics() {
        signIn();
        CommunityDetailActivity detail = launch(CommunityDetailActivity.class, new Intent().putExtra("topicId", "313"));
        AppDriver.waitFor("the question", () -> AppDriver.visibleText(detail).contains("· 待回答"));
        ((EditText) detail.findViewById(R.id.editText)).setText("多陪陪宝宝。");
        click(detail.findViewById(R.id.tv_sumbit));
        AppDriver.waitFor("the answer", () -> ((AdapterView<?>) detail.findViewById(R.id.wd_qa_list)).getAdapter().getCount() == 1);
        // Opening topic 312 leaves it in the viewed list; topic 313 was opened first, above.
        launch(CommunityDetailActivity.class, new Intent().putExtra("topicId", "312"));

        MyQuestionsActivity mine = launch(MyQuestionsActivity.class, new Intent());
        // Pages 0, 1 and 2 are asked, answered and viewed; the answered page must show the topic
        // answered a few lines above.
        waitForTopic(fragmentList(mine, 0, R.id.m_question_lv), "孕30周胎动减少需要去医院吗？");
        waitForTopic(fragmentList(mine, 1, R.id.m_question_lv), "宝宝夜里总是哭闹怎么办？");
        AdapterView<?> looked = fragmentList(mine, 2, R.id.m_answer_lv);
        waitForTopic(looked, "孕早期叶酸每天吃多少合适？");
        // The viewed list holds exactly two topics, with the folic-acid topic first.
        assertEquals("孕早期叶酸每天吃多少合适？", topicsIn(looked).get(0));
        assertEquals(2, topicsIn(looked).size());
    }

    @Test
    public void aQuestionsPhotoIsUploadedAndOpensFullScreen() throws Exception {
        signIn();
        InterlocutionAddActivity add = openAsk();
        // The 40-pixel-wide picture is attached before typing; publishing uploads its converted
        // copy.
        pick(add, 40);
        ((EditText) add.findViewById(R.id.edt_questionContont)).setText("孕32周的肚子这样正常吗？");
        clickItem(add.findViewById(R.id.m_sub_type_gv), 1);
        click(add.findViewById(R.id.right_tv));
        AppDriver.waitFor("the question to be sent", add::isFinishing);

        JsonObject asked = post("getAskTopicList", "userId", "101").getAsJsonArray("askTopicAddList").get(0).getAsJsonObject();
        String photo = asked.getAsJsonArray("askTopicMediaList").get(0).getAsJsonObject().get("mediaUrl_1").getAsString();
        // The stored mediaUrl_1 is a relative path under media/5/.
        assertTrue(photo.startsWith("media/5/"));
        CommunityDetailActivity detail = launch(CommunityDetailActivity.class,
                new Intent().putExtra("topicId", asked.get("topicId").getAsString()));
        AdapterView<?> photos = detail.findViewById(R.id.m_sub_type_photo);
        AppDriver.waitFor("the photo", () -> photos.getAdapter().getCount() == 1);
        // Opening the one photo starts QuestionBigPhotoActivity with an images extra equal to a
        // one-element list of that stored path.
        clickItem(photos, 0);
        Activity big = AppDriver.follow(detail);
        opened.add(big);
        assertTrue(big instanceof QuestionBigPhotoActivity);
        assertEquals(java.util.Collections.singletonList(photo), big.getIntent().getSerializableExtra("images"));
    }

    @Test
    public void aPictureAddedAfterTheOthersWereUploadedIsSentWithThemOnce() throws Exception {
        InterlocutionAddActivity add = askWithAnUploadedPictureLeftUnpaid();
        // A second, 60-pixel-wide picture joins the one already uploaded.
        pick(add, 60);
        click(add.findViewById(R.id.right_tv));
        Dialog pay = payDialog();
        // Waiting here lets the pending upload finish before the order is placed.
        AppDriver.settle(500); // an upload still under way answers before the order is placed
        click(pay.findViewById(R.id.m_sure_tv));
        followIntent(add);
        JsonObject asked = post("getAskTopicList", "userId", "101").getAsJsonArray("askTopicAddList").get(0).getAsJsonObject();
        assertEquals("孕期贫血吃什么补铁？", asked.get("topic").getAsString());
        // Two media entries, not three, show the first picture was not uploaded again and the new
        // one was added.
        assertEquals(2, asked.getAsJsonArray("askTopicMediaList").size());
    }

    @Test
    public void aPictureRemovedAfterItWasUploadedIsNotSent() throws Exception {
        InterlocutionAddActivity add = askWithAnUploadedPictureLeftUnpaid();
        // kept is the converted copy of the new 60-pixel picture.
        String kept = pick(add, 60);
        AdapterView<?> pictures = add.findViewById(R.id.m_photo_gv);
        // The long-click listener is called directly, with position 1 and id 1, because
        // AdapterView has no public long-click counterpart to performItemClick.
        pictures.getOnItemLongClickListener().onItemLongClick(pictures, row(pictures, 1), 1, 1);
        // Confirming the dialog removes the tile at position 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        click(add.findViewById(R.id.right_tv));
        click(payDialog().findViewById(R.id.m_sure_tv));
        followIntent(add);

        JsonObject asked = post("getAskTopicList", "userId", "101").getAsJsonArray("askTopicAddList").get(0).getAsJsonObject();
        JsonArray media = asked.getAsJsonArray("askTopicMediaList");
        assertEquals(1, media.size());
        // The one sent picture is downloaded from PIC_URL, so its bytes can be compared with the
        // kept copy.
        Path sent = Files.createTempFile("sent", ".jpg");
        try (InputStream in = new URL(Api.PIC_URL + media.get(0).getAsJsonObject().get("mediaUrl_1").getAsString()).openStream()) {
            Files.copy(in, sent, StandardCopyOption.REPLACE_EXISTING);
        }
        // Equal bytes show the remaining picture is the new one, not the removed one.
        assertArrayEquals(Files.readAllBytes(Paths.get(kept)), Files.readAllBytes(sent));
    }

    @Test
    public void aCommunityQuestionThatFailsOnTheNetworkClosesTheProgressAndSaysSo() {
        signIn();
        InterlocutionAddActivity add = openAsk();
        // The community option is chosen, so no pay sheet comes between submit and the request.
        click(add.findViewById(R.id.m_community_ll));
        ((EditText) add.findViewById(R.id.edt_questionContont)).setText("孕晚期可以坐飞机吗？");
        clickItem(add.findViewById(R.id.m_sub_type_gv), 1);
        // Stopping the server before the submit makes the request fail.
        server.stop();
        click(add.findViewById(R.id.right_tv));
        // A ProgressHUDDialog must appear, and it must close again on the failure, which the toast
        // reports.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressHUDDialog);
        AppDriver.waitFor("the progress to close", () -> !progress.isShowing());
        assertEquals("网络连接失败,请稍后重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureTheServerRefusesClosesTheProgressAndSaysWhy() throws Exception {
        signIn();
        InterlocutionAddActivity add = openAsk();
        Files.write(Paths.get(pick(add, 40)), new byte[0]); // the server refuses an empty file
        ((EditText) add.findViewById(R.id.edt_questionContont)).setText("孕32周的肚子这样正常吗？");
        clickItem(add.findViewById(R.id.m_sub_type_gv), 1);
        click(add.findViewById(R.id.right_tv));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressHUDDialog);
        // The toast carries the server's refusal text, and by then the progress dialog must be
        // closed.
        AppDriver.waitFor("the refusal", () -> "缺少上传文件".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    /* helpers */

    private void signIn() {
        // Logs in as 13800000001 through the login screen; the tests treat this account as user
        // 101.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        click(login.findViewById(R.id.m_login_btn));
        // Login runs asynchronously, so the test polls until the app has stored a non-empty token.
        AppDriver.waitFor("the sign-in", () -> Api.sessid != null && !Api.sessid.isEmpty());
        // Global.isBack is reset to false here, so later screens see false whatever login left in
        // it.
        Global.isBack = false;
    }

    private InterlocutionAddActivity openAsk() {
        InterlocutionAddActivity add = launch(InterlocutionAddActivity.class, new Intent());
        AdapterView<?> labels = add.findViewById(R.id.m_sub_type_gv);
        // The label grid fills asynchronously; clicks at position 1 need the adapter present with
        // all three labels.
        AppDriver.waitFor("the labels", () -> labels.getAdapter() != null && labels.getAdapter().getCount() == 3);
        return add;
    }

    /** Asks 孕期贫血吃什么补铁？ of an expert at the second price; the pay dialog that comes up. */
    private static Dialog askAnExpert(InterlocutionAddActivity add) {
        ((EditText) add.findViewById(R.id.edt_questionContont)).setText("孕期贫血吃什么补铁？");
        clickItem(add.findViewById(R.id.m_sub_type_gv), 1);
        click(add.findViewById(R.id.m_expert_ll));
        click(add.findViewById(R.id.tv_money));
        // popupWindow is private, so it is read by reflection to reach the second price,
        // tv_money2.
        PopupWindow prices = field(add, "popupWindow");
        click(prices.getContentView().findViewById(R.id.tv_money2));
        click(add.findViewById(R.id.right_tv));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        return pay;
    }

    /** Picks a picture, width by 30 pixels, through the add tile; the path of the copy that publishing uploads. */
    private static String pick(InterlocutionAddActivity add, int width) throws java.io.IOException {
        // Both permissions are granted first, so the add tile opens the picker straight away.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File picture = java.io.File.createTempFile("belly", ".png");
        try (OutputStream out = new java.io.FileOutputStream(picture)) {
            // A lossless PNG, width by 30 pixels, so different widths give different files; for
            // example 40 and 60 in the upload tests.
            android.graphics.Bitmap.createBitmap(width, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tile 0 of the photo grid opens the picker, whose intent is captured and answered below.
        clickItem(add.findViewById(R.id.m_photo_gv), 0);
        Intent picker = followIntent(add);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The picker's answer is given as a select_result string list, as the app reads it.
        Shadows.shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // For example /tmp/belly123.png becomes /tmp/belly123_1.jpg.
        return picture.getPath().replaceFirst("\\.png$", "_1.jpg");
    }

    /** Signed in, an expert question whose one picture is uploaded and whose pay sheet was cancelled. */
    private InterlocutionAddActivity askWithAnUploadedPictureLeftUnpaid() throws java.io.IOException {
        signIn();
        InterlocutionAddActivity add = openAsk();
        // The first pay dialog is cancelled before any picture exists; submitting again after
        // picking uploads the picture, and the second sheet is cancelled too.
        click(askAnExpert(add).findViewById(R.id.m_cancle_tv));
        pick(add, 40);
        click(add.findViewById(R.id.right_tv));
        click(payDialog().findViewById(R.id.m_cancle_tv));
        return add;
    }

    /** The pay sheet that publishing brings up once every picture is uploaded. */
    private static Dialog payDialog() {
        // The latest dialog must be a shown ChoosePayDialog; an earlier dialog such as the
        // progress one does not count.
        AppDriver.waitFor("the pay sheet", () -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Every activity opened here is recorded for the EventBus cleanup in leaveScreens.
        T activity = AppDriver.launch(type, intent);
        opened.add(activity);
        return activity;
    }

    private static Intent followIntent(Activity from) {
        // A one-element array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        final Intent[] next = new Intent[1];
        AppDriver.waitFor("a screen started by " + from.getClass().getSimpleName(), () -> {
            // getNextStartedActivity removes the intent it returns, so the polled value is kept
            // rather than asked for twice.
            next[0] = Shadows.shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    private static View row(AdapterView<?> list, int position) {
        // A fresh row is built with no view to reuse, so its views carry whatever listeners the
        // adapter sets, not those of an on-screen child.
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // The position is passed as the id as well, which the listeners here accept.
        list.performItemClick(row(list, position), position, position);
    }

    private static List<String> topicsIn(AdapterView<?> list) {
        List<String> topics = new ArrayList<>();
        // A list without an adapter yields no topics, so waitForTopic can start polling before the
        // list is set up.
        if (list.getAdapter() == null) return topics;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every item must be an AskTopicAddInfo; any other item type fails the cast.
            topics.add(((AskTopicAddInfo) list.getAdapter().getItem(i)).getTopic());
        }
        return topics;
    }

    private static void waitForTopic(AdapterView<?> list, String topic) {
        AppDriver.waitFor("the topic " + topic, () -> topicsIn(list).contains(topic));
    }

    private static AdapterView<?> fragmentList(FragmentActivity activity, int index, int listId) {
        List<Fragment> pages = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        // index maps to a class name in this order: 0 asked, 1 answered, 2 viewed; any other index
        // throws ArrayIndexOutOfBoundsException.
        String[] order = {"MyQuestionFragment", "MyAnswerFragment", "MyLookFragment"};
        for (Fragment page : pages) {
            // The page's view must already exist, or findViewById fails with a
            // NullPointerException.
            if (page.getClass().getSimpleName().equals(order[index])) return page.getView().findViewById(listId);
        }
        throw new AssertionError("no page " + order[index]);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField searches only the object's own class, not its superclasses.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's payload for an /hf/ request made with the signed-in token. */
    private static JsonObject post(String endpoint, String... params) {
        JsonObject answer = postRaw(endpoint, params);
        // The whole response is the failure message, so a non-1001 code shows what came back; on
        // success only responseData is returned.
        assertEquals(answer.toString(), "1001", answer.get("code").getAsString());
        return answer.getAsJsonObject("responseData");
    }

    private static JsonObject postRaw(String endpoint, String... params) {
        try {
            // The token is always sent first; params are name and value pairs, so an odd count
            // throws at params[i + 1].
            StringBuilder body = new StringBuilder("token=" + URLEncoder.encode(Api.sessid, "UTF-8"));
            for (int i = 0; i < params.length; i += 2) {
                // Only the values are URL-encoded; for example replyId and 511 add "&replyId=511".
                body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(Api.BASE_HF_URL + endpoint).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes the whole body one token; an empty body would throw
            // NoSuchElementException.
            try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // Any I/O error, including an error status reported by getInputStream, fails the test
            // as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
