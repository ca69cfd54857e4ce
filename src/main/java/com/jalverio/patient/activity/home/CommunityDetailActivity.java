/*
 * Shows one community question with its asker, text, photos, post time and answers, and lets the
 * user post an answer, like an answer, ask a new question or share the question. onCreate reads
 * topicId from the intent, binds the views and wires the adapters in initView, then getData
 * fetches the topic and fills every view. Posting, liking and userinfo refresh events all end by
 * calling getData again, so the screen is rebuilt from the server response rather than patched
 * locally. The fields detail and answerInfos are set only by that fetch and are read by the click,
 * share and in-app share handlers.
 */
package com.jalverio.patient.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.adapter.CommunityAnswerAdapter;
import com.jalverio.patient.adapter.HomeQuestionPhotoAdapter;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CenterAlignImageSpan;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfoInterlocution;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答详情
 */

public class CommunityDetailActivity extends BaseActivity implements CommunityAnswerAdapter.LikeListener,ShareDialog.OnShareInAppListener {

    private CommunityAnswerAdapter answerAdapter;
    private HomeQuestionPhotoAdapter photoAdapter;
    /**
     * Guard against double submission: it is cleared just before an answer is sent and set back to
     * true in every callback of sendMessage, so a second tap on submit while a request is in
     * flight does nothing.
     */
    private boolean isSend = true;
    /**
     * Question id taken from the launching intent; every request on this screen is keyed by it.
     */
    private String topicId;
    /**
     * Id put into the share link as fromuid; it stays "0" unless a session exists when share runs,
     * in which case it takes the logged-in user's id.
     */
    private String userId = "0";

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.wd_qa_list)
    ListViewForScrollView answerList;
    @BindView(R.id.tv_time_remark)
    TextView time;
    @BindView(R.id.img_Head_details)
    ImageView img_Head;
    @BindView(R.id.tv_name_details)
    TextView tv_name;
    @BindView(R.id.tv_contont)
    TextView tv_contont;
    //图片
    @BindView(R.id.m_sub_type_photo)
    GridViewForScrollView m_sub_type_photo;
    @BindView(R.id.answer_show)
    LinearLayout answerShow;
    @BindView(R.id.editText)
    EditText answerEt;
    @BindView(R.id.tv_openCount)
    TextView tv_openCount;

    /**
     * Last topic loaded by getData; null until the first successful response, and read by the
     * photo click, answer click, share and in-app share handlers.
     */
    private AskTopicAddInfo detail;
    /**
     * Replies of the current topic, replaced on each load so that list positions line up with what
     * answerAdapter shows; used to find the reply behind a click or a like.
     */
    private List<CommunityAnswerInfo> answerInfos = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the answer
        // box stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams
                        .SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_interlocutiondetails);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // Read before getData so the first request carries the question id.
        topicId = getIntent().getStringExtra("topicId");
        // Registered here and unregistered in onDestroy; onRefresh receives events only in
        // between.
        EventBus.getDefault().register(this);
        // Views must be bound before initView and getData touch them.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        titleTv.setText("问答");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(getResources().getColor(com.jalverio.patient.R.color.green));
        rightTv.setText("我要提问");
        statusBarView.setVisibility(View.GONE);
        photoAdapter = new HomeQuestionPhotoAdapter(this);
        m_sub_type_photo.setAdapter(photoAdapter);
        // Opens the full-screen viewer with every photo URL of the topic plus the tapped position,
        // so the viewer can start on that image; the URL list is rebuilt from detail on each tap.
        m_sub_type_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> images = new ArrayList<>();
                for (AskTopicMedia topicMedia : detail.getAskTopicMediaList()) {
                    images.add(topicMedia.getMediaUrl_1());
                }
                Intent intent = new Intent(context, QuestionBigPhotoActivity.class);
                intent.putExtra("images", (Serializable) images);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });

        // This activity is the adapter's LikeListener, so like taps on answer rows arrive in
        // onClickLike.
        answerAdapter = new CommunityAnswerAdapter(this);
        answerList.setAdapter(answerAdapter);
        answerAdapter.setListener(this);
        // Opens the reply thread for the tapped answer, passing its reply id, its author's id and
        // the question's text and id; position indexes answerInfos, which matches the adapter
        // after each load.
        answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("replyId", answerInfos.get(position).replyId);
                intent.putExtra("repliedUserId", answerInfos.get(position).userId);
                intent.putExtra("content", detail.getTopic());
                intent.putExtra("topicId", detail.getTopicId());
                intent.setClass(CommunityDetailActivity.this, CommunityAnswerDetail.class);
                startActivity(intent);
            }
        });
        answerShow.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the question and its answers and redraws the whole screen from the response; called
     * on start, after posting an answer, after a like and on a userinfo refresh event.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        // The user id is sent only when an account is stored and has an id, so viewers without an
        // account still get the detail.
        if (null != AccountInfo.getInstance().loadAccount() && null != AccountInfo.getInstance().loadAccount().userId){
            params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        }
        // The failure and defeat callbacks do nothing, so a failed load leaves the views as they
        // were.
        HttpRequestUtil.httpRequest(2, Api.communityDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                detail = response.responseData.askTopic;
                UserInfoInterlocution user = detail.getUserSecondary();
                // Without a user record the avatar is not loaded and the name falls back to 佚名;
                // with one, the real name is preferred and the nickname is used when the name is
                // empty.
                if (user != null) {
                    Utils.LoadPicUrl(CommunityDetailActivity.this, user.getAvatar(), img_Head, "", "head");
                }
                if (user != null) {
                    if (!TextUtils.isEmpty(user.getName())) {
                        tv_name.setText(user.getName());
                    } else {
                        tv_name.setText(user.getNickName());
                    }
                } else {
                    tv_name.setText("佚名");
                }
                // Bounds must be set or the drawable has no size to draw with inside the span.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_answer);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
                // The first three characters "img" are a placeholder covered by the icon span,
                // leaving one space before the topic; for topic "X" the text is "img X" and shows
                // as icon, space, X.
                SpannableString spannableString = new SpannableString("img " + detail.getTopic());
                spannableString.setSpan(imgSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_contont.setText(spannableString);
                photoAdapter.setArrayList(detail.getAskTopicMediaList());
                photoAdapter.notifyDataSetChanged();
                // timeCreate is read with the pattern yyyy-MM-dd HH:mm:ss and shown in the shorter
                // MM月dd日 HH:mm form.
                time.setText(Utils.convertDate(Utils.convertTime(detail.getTimeCreate(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm"));

                answerAdapter.setAnswerInfos(detail.getAskTopicReplyList());
                answerAdapter.notifyDataSetChanged();
                // The reply count is a string: null or "0" shows the awaiting-answer label, while
                // "3" shows " · 3回答".
                if (detail.getCountReply() != null && !"0".equals(detail.getCountReply())) {
                    tv_openCount.setText(" · " + detail.getCountReply() + "回答");
                } else {
                    tv_openCount.setText(" · " + "待回答");
                }
                // Kept in step with the adapter's list so click and like positions resolve to the
                // same reply.
                answerInfos = detail.getAskTopicReplyList();
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String defeatMsg) {

            }
        });
    }

    /**
     * One handler for the four clicks wired by the view binder; asking and answering need a
     * session id, and without one the login screen opens instead.
     */
    @OnClick({R.id.back_iv, R.id.right_tv, R.id.tv_sumbit, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, InterlocutionAddActivity.class);
                startActivity(intent);
                break;
            case R.id.share:
                // Sharing goes through the storage permission check first; share runs only once
                // both permissions are held.
                requestMorePermissions();
                break;
            case R.id.tv_sumbit:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                // Empty input shows a prompt; non-empty input is sent only while isSend is true,
                // and the flag is cleared before the request starts.
                if (TextUtils.isEmpty(answerEt.getText().toString())) {
                    ToastUtil.show(CommunityDetailActivity.this, "请输入回答的内容");
                    return;
                } else if (isSend) {
                    isSend = false;
                    sendMessage();
                }
                break;
        }
    }

    /**
     * Posts the typed text as a non-expert answer to topicId by the logged-in user; every outcome
     * restores isSend, and success reloads the topic, clears the box and shows the server message.
     */
    private void sendMessage() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("reply", answerEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("expertReply", "0");
        HttpRequestUtil.httpRequest(2, Api.answer, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getData();
                isSend = true;
                answerEt.setText("");
                ToastUtil.show(CommunityDetailActivity.this, response.message);
            }

            @Override
            public void onFailure(int error, String msg) {
                isSend = true;
                CommonUtils.onFailure(CommunityDetailActivity.this, error + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String defeatMsg) {
                isSend = true;
                CommonUtils.onFailure(CommunityDetailActivity.this, errorCode + "", defeatMsg);
            }
        });
    }

    /**
     * Called by the answer adapter with the row position; needs a session, sends the reply id
     * found at that position in answerInfos, and reloads the topic on success so like counts come
     * from the server.
     */
    @Override
    public void onClickLike(int position, final String likeOrUnLike) {
        if (TextUtils.isEmpty(Api.sessid)) {
            CommonUtils.goLogin(CommunityDetailActivity.this);
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("replyId", answerInfos.get(position).replyId);
        params.addFormDataPart("likeOrUnLike", "1");
        HttpRequestUtil.httpRequest(2, Api.answerLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CommunityDetailActivity.this, response.message);
                getData();
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String defeatMsg) {
                CommonUtils.onFailure(CommunityDetailActivity.this, errorCode + "", defeatMsg);
            }
        });
    }

    /**
     * 刷新
     * @param event
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only events of type "userinfo" trigger a reload; other types are ignored.
        if (event.getType().equals("userinfo")) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate so no events reach a finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the share dialog for the loaded topic; the link carries the topic id, typeFlag 3 and
     * the sharer's id as fromuid, which is "0" without a session. After show, the dialog window
     * gets the animation style and is widened to the full display width.
     */
    private void share() {
        if (detail == null) {
            return;
        }
        if (!TextUtils.isEmpty(Api.sessid)){
            userId = AccountInfo.getInstance().loadAccount().userId;
        }

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("分类专家，即问即答");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(detail.getTopic());
        shareDialog.setUrl(Api.SHARE_URL + "answer_details" + "?topicId=" + detail.getTopicId() + "&typeFlag=3&fromuid=" + userId);
        shareDialog.setThumb("");
        shareDialog.setFrom("interloution");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    /**
     * Storage read and write permissions checked before sharing.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};  //读写存储
    /**
     * Request code that routes the system's permission answer back into the switch in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    /**
     * If both permissions are already held, share opens at once; if either was refused before,
     * with or without don't-ask, the system request is made again and the answer comes to
     * onRequestPermissionsResult.
     */
    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                share();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(CommunityDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(CommunityDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }
    /**
     * Handles the answer to that request: all granted opens sharing, a plain refusal shows a
     * toast, and a refusal with don't-ask offers the app settings dialog. Other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUEST_CODE_PERMISSIONS:
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        share();
                    }
                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(CommunityDetailActivity.this, "有需要的权限尚未允许!");
                    }
                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(CommunityDetailActivity.this);
                    }
                });
                break;
            default:break;
        }
    }

    /**
     * Packs the topic id, current user id, title, logo URL, topic text and type 3 into a
     * ShareInfo, serializes it to JSON with Gson and hands it to SharePatientActivity as the text
     * extra.
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(CommunityDetailActivity.this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = topicId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "分类专家，即问即答";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + Api.shareInterloution;
        shareInfo.brief = detail.getTopic();
        shareInfo.stype = "3";
        Gson gson = new Gson();
        String json = gson.toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    /**
     * Nothing happens after an external share or its cancellation.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
