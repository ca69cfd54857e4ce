/*
 * Shows one community answer with its like count and sub-replies, and lets a signed-in user like
 * it, post a sub-reply, open the ask-a-question screen or share a link. onCreate reads the ids and
 * share text from the Intent, registers on EventBus, binds the views and then loads the answer
 * through getAnswerDetail. Every later action that changes data (a like, a posted sub-reply, a
 * "userinfo" refresh event) calls getAnswerDetail again, which redraws the whole screen from the
 * new response. Sign-in is judged everywhere by whether Api.sessid is empty; when it is, the
 * guarded actions open the login page instead. Sharing runs only once the storage permissions are
 * held, either at once or after the system prompt answers through onRequestPermissionsResult.
 */
package com.jalverio.patient.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.AnswerReplyAdapter;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityAnswerDetail extends BaseActivity {


    /**
     * Storage permissions that must all be held before the share dialog opens;
     * requestMorePermissions checks them and onRequestPermissionsResult checks them again.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.img_Head)
    ImageView headIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.m_company_tv)
    TextView company;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.answer_tv)
    TextView answerTv;
    @BindView(R.id.tv_countReply)
    TextView countReply;
    @BindView(R.id.tv_countLike)
    TextView countLike;
    @BindView(R.id.img_dz)
    ImageView imgDz;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.comments_list)
    ListViewForScrollView commentsList;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.editText)
    EditText commentsEt;
    /**
     * Guards against double submission: it is cleared when a sub-reply is sent and set back only
     * when the subReply request reports success, failure or defeat, so taps in between are
     * ignored.
     */
    private boolean isSend = true;

    /**
     * Read from the starting Intent; replyId keys both the detail request and new sub-replies, and
     * repliedUserId is sent as the user a new sub-reply answers.
     */
    private String replyId;
    private String repliedUserId;
    /**
     * content becomes the share text and topicId goes into the share link; neither is used for
     * loading.
     */
    private String content;
    private String topicId;
    /**
     * Sharer id written into the share link; it stays "0" while signed out and is overwritten with
     * the account's userId whenever share finds a session.
     */
    private String userId = "0";

    /**
     * Latest loaded answer, replaced on every successful detail load and null until the first one
     * succeeds; the like handler reads its toLike and replyId.
     */
    private CommunityAnswerInfo answerInfo;
    private AnswerReplyAdapter adapter;
    /**
     * Ties the permission prompt started in requestMorePermissions to its answer in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window above the keyboard so the comment box stays visible;
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//隐藏输入法
        setContentView(R.layout.activity_community_answer_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // The extras are read before getAnswerDetail runs, because the detail request sends
        // replyId.
        replyId = getIntent().getStringExtra("replyId");
        repliedUserId = getIntent().getStringExtra("repliedUserId");
        content = getIntent().getStringExtra("content");
        topicId = getIntent().getStringExtra("topicId");
        EventBus.getDefault().register(this);
        // Binding has to happen before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        getAnswerDetail();
    }

    /**
     * 初始化
     */
    private void initView() {
        titleTv.setText("评论");
        statusBarView.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(getResources().getColor(R.color.green));
        rightTv.setText("我要提问");
        // The adapter is created once here; later loads only hand it a new reply list.
        adapter = new AnswerReplyAdapter(this);
        commentsList.setAdapter(adapter);
    }

    /**
     * 回答详情信息
     */
    private void getAnswerDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", replyId);
        // userId is sent only when a session exists; the toLike value in the response then decides
        // which like icon is shown.
        if (!TextUtils.isEmpty(Api.sessid)) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        // On success answerInfo is replaced and every field is redrawn; failure and defeat are
        // ignored, so the screen keeps what it showed before.
        HttpRequestUtil.httpRequest(2, Api.answerDetail, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                answerInfo = response.responseData.askTopicReply;
                Utils.LoadPicUrl(CommunityAnswerDetail.this, answerInfo.userAvatar, headIcon, "", "head");
                tvName.setText(answerInfo.userName);
                answerTv.setText(answerInfo.reply);
                // timeCreate is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and shown again as
                // month, day, hour and minute only.
                time.setText(Utils.convertDate(Utils.convertTime(answerInfo.timeCreate, "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm"));
                // A null countReply shows zero and hides the count label; otherwise the count
                // fills both, e.g. "5" gives "评论(5)" and "5条评论".
                if (answerInfo.countReply == null) {
                    countReply.setText("评论(0)");
                    number.setText("0条评论");
                    number.setVisibility(View.GONE);
                } else {
                    countReply.setText("评论(" + answerInfo.countReply + ")");
                    number.setVisibility(View.VISIBLE);
                    number.setText(answerInfo.countReply + "条评论");
                }
                if (answerInfo.countLike == null) {
                    countLike.setText("0");
                } else {
                    countLike.setText(answerInfo.countLike);
                }

                // Only the exact value "1" counts as liked; null or any other value shows the
                // unliked icon.
                if (answerInfo.toLike != null && answerInfo.toLike.equals("1")) {
                    imgDz.setImageResource(R.mipmap.icon_interloution_good1);
                } else {
                    imgDz.setImageResource(R.mipmap.icon_interlocution_good);
                }
                // The new sub-reply list is handed to the adapter and notifyDataSetChanged redraws
                // the list.
                adapter.setReplies(answerInfo.askTopicSubReplyList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * One handler serves all five clickable views and branches on the view id.
     */
    @OnClick({R.id.back_iv, R.id.m_right_iv, R.id.linear_dz, R.id.tv_sumbit, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.linear_dz:
                // A like is sent only while toLike is null or "0"; tapping an answer that is
                // already liked does nothing.
                if (answerInfo != null && (answerInfo.toLike == null || answerInfo.toLike.equals("0"))) {
                    if (TextUtils.isEmpty(Api.sessid)) {
                        CommonUtils.goLogin(this);//跳转登陆的页面
                    } else {
                        RequestParams params = new RequestParams();
                        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
                        params.addFormDataPart("replyId", answerInfo.replyId);
                        params.addFormDataPart("likeOrUnLike", "1");
                        HttpRequestUtil.httpRequest(2, Api.answerLike, params, new LoginRequestCallback() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                ToastUtil.show(CommunityAnswerDetail.this, response.message);
                                // Reloads the answer so the like count and the icon come from the
                                // server's new state.
                                getAnswerDetail();
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {

                            }

                            @Override
                            public void onDefeat(String code, String msg) {
                                CommonUtils.onFailure(CommunityAnswerDetail.this, code + "", msg);
                            }
                        });

                    }
                }
                break;
            case R.id.right_tv:
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);//跳转登陆的页面
                } else {
                    // Opening the question screen needs a session; signed-out users are sent to
                    // login instead.
                    Intent intent = new Intent();
                    intent.setClass(this, InterlocutionAddActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_right_iv:
                //分享
                requestMorePermissions();
                break;
            case R.id.tv_sumbit:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);//跳转登陆的页面
                } else {
                    // Empty text only shows a toast and sends nothing.
                    if (TextUtils.isEmpty(commentsEt.getText().toString())) {
                        ToastUtil.show(this, "请输入评论的内容");
                    } else {
                        if (isSend) {
                            isSend = false;
                            sendMessage();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 发表评论
     */
    private void sendMessage() {
        // Posts the typed text as a sub-reply to replyId from the signed-in account; callers have
        // already checked the session and that the text is not empty.
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", replyId);
        params.addFormDataPart("subReply", commentsEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // expertSubReply is always sent as "0" from this screen.
        params.addFormDataPart("expertSubReply", "0");
        params.addFormDataPart("repliedUserId", repliedUserId);
        HttpRequestUtil.httpRequest(2, Api.subReply, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CommunityAnswerDetail.this, response.message);
                // On success the box is cleared and the answer reloaded so the new sub-reply and
                // count appear, and only then is sending allowed again.
                commentsEt.setText("");
                getAnswerDetail();
                isSend = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure paths reopen isSend so the user can retry, and report the error
                // through CommonUtils.onFailure.
                isSend = true;
                CommonUtils.onFailure(CommunityAnswerDetail.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                CommonUtils.onFailure(CommunityAnswerDetail.this, code + "", msg);
            }
        });
    }

    /**
     * 收到用户信息刷新事件时重新加载数据
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only events of type "userinfo" reload the answer; other types are ignored.
        if (event.getType().equals("userinfo")) {
            getAnswerDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享
     */
    private void share() {
        // The link ends with "?typeFlag=3&topicId=<topicId>&fromuid=<userId>", so with topicId
        // "12" and no session it ends "?typeFlag=3&topicId=12&fromuid=0".
        if (!TextUtils.isEmpty(Api.sessid)) {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        ShareDialog shareDialog = new ShareDialog(this);//分享框
        shareDialog.setTitle("分类专家，即问即答");//标题
        shareDialog.setContent(content);//内容
        shareDialog.setUrl(Api.SHARE_URL + "answerDetails" + "?typeFlag=" + "3" +"&topicId=" + topicId + "&fromuid=" + userId);//路径
        shareDialog.setThumb("");// 缩略图
        shareDialog.setFrom("interloution");
        // The dialog is shown first, then its window gets the animation style and a width equal to
        // the screen width so it spans the display.
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);//添加动画
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = d.getWidth(); // 宽度设置为屏幕的宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    /**
     * 检查权限
     */
    private void requestMorePermissions() {
        // If all permissions are held, the share dialog opens at once; both refusal cases request
        // them again and leave the outcome to onRequestPermissionsResult.
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                share();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(CommunityAnswerDetail.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(CommunityAnswerDetail.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // Granted permissions open the share dialog, a plain refusal shows a toast, and a
                // refusal marked not to ask again offers the app settings dialog.
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        //用户授予了权限
                        share();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(CommunityAnswerDetail.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(CommunityAnswerDetail.this);
                    }
                });
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }


    }
}
