/*
 * Shows one diary post fetched by its postId and lets the viewer like or unlike it, comment, reply
 * to others' comments, delete their own comments and delete the post. onCreate reads the launch
 * extras, then initView wires the adapters and listeners and calls requestDetail, which fills
 * every view from the server's DiaryInfo. Each write action (like, unlike, comment, delete
 * comment) ends by calling requestDetail again, so the screen is always redrawn from the server
 * copy. A global-layout listener on root infers whether the soft keyboard is open and stores that
 * in isShow and openStatus. The touch listener, the hint logic and requestComment all read that
 * state, along with the reply state isComment, replyId and hint set by tapping a comment.
 */
package com.jalverio.patient.activity.diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.ShowCommentAdapter;
import com.jalverio.patient.adapter.ShowPicAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DiaryInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.io.Serializable;

/**
 * 日记详情
 */
@SuppressLint("WrongConstant")
public class ShowDiaryActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.m_head_iv)
    ImageView mHeadIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;
    @BindView(R.id.m_note_tv)
    TextView mNoteTv;
    @BindView(R.id.m_show_gv)
    GridViewForScrollView mShowGv;
    @BindView(R.id.m_good_ll)
    LinearLayout mGoodLl;
    @BindView(R.id.m_good_tv)
    TextView mGoodTv;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.m_comment_lv)
    ListViewForScrollView mCommentLv;
    @BindView(R.id.m_good_iv)
    ImageView mGoodIv;
    @BindView(R.id.m_comment_iv)
    ImageView mCommentIv;
    @BindView(R.id.m_comment_et)
    EditText mCommentEt;
    @BindView(R.id.m_bottom_ll)
    LinearLayout mBottomLl;
    @BindView(R.id.m_good_number_tv)
    TextView mGoodNumberTv;
    @BindView(R.id.m_comment_number_tv)
    TextView mCommentNumberTv;
    @BindView(R.id.m_send_tv)
    TextView mSendTv;
    @BindView(R.id.root)
    RelativeLayout root;

    ShowPicAdapter showPicAdapter;
    ShowCommentAdapter showCommentAdapter;

    /**
     * postId comes from the launching Intent and keys every request. diaryInfo stays null until
     * the first requestDetail succeeds, and the grid and list click handlers read it, so they rely
     * on that response having arrived.
     */
    String postId;
    DiaryInfo diaryInfo;
    String newflag;
    String content;
    /**
     * replyId holds the userId of the commenter being answered. It is sent only when isComment is
     * false.
     */
    String userId,replyId;
    /**
     * isComment true means the next send is a plain comment. false means a reply, set by tapping
     * someone else's comment.
     */
    boolean isComment=true;
    /**
     * isShow and openStatus mirror the keyboard state measured by mOnGlobalLayoutListener.
     * openStatus stays null until that listener's first layout pass.
     */
    boolean isShow=false;
    String hint,from,openStatus;
    int keyHeight;
    /**
     * status becomes true once the current user is known to have liked the post. It decides
     * whether the next tap on the like icon cancels or adds a like.
     */
    boolean status = false;

    Handler mHandler = new Handler();
    /**
     * userInfos is read once, when the activity is constructed, and is only used to find the
     * current user in likeList.
     */
    UserInfos userInfos = AccountInfo.getInstance().loadAccount();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_diary);
        // Views must be bound before initView runs, because it touches all of them.
        ButterKnife.bind(this);

        // The "from11" extra equal to "mine" hides the delete icon. Any other value, or no extra
        // at all, leaves it visible.
        newflag = getIntent().getStringExtra("from11");
        postId=getIntent().getStringExtra("postId");

        initView();

    }

    private void initView(){
        mTitleTv.setText("日记详情");

        // The listener must be registered before the keyboard can open, since its callbacks are
        // the only writer of isShow and openStatus. onDestroy removes it.
        root.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete);
        if ("mine".equals(newflag)){
            // 我自己的日记
            mRightIv.setVisibility(View.GONE);
        }

        showPicAdapter = new ShowPicAdapter(this);
        showPicAdapter.setType(2);
        showPicAdapter.setSize(84);
        mShowGv.setAdapter(showPicAdapter);
        mShowGv.setFocusable(false);
        // The whole mediaList is handed to ShowPicActivity under the "imags" key, not only the
        // tapped image; position is not passed.
        mShowGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ShowDiaryActivity.this,ShowPicActivity.class);
                intent.putExtra("imags",(Serializable) diaryInfo.mediaList);
                startActivity(intent);
            }
        });


        showCommentAdapter =new ShowCommentAdapter(this);
        mCommentLv.setAdapter(showCommentAdapter);
        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty Api.sessid is treated as not logged in, and the tap sends the user to
                // the login flow instead.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(ShowDiaryActivity.this);
                } else {
                    // 是自己的评论吗？
                    if (AccountInfo.getInstance().loadAccount().userId.equals(diaryInfo.replyList.get(position).userId)) {
                        // The comment's userId is compared with a freshly loaded account. On a
                        // match, the user is asked to confirm deleting that replyId; otherwise the
                        // tap starts a reply.
                        final ConfirmDialog confirmDialog = new ConfirmDialog(ShowDiaryActivity.this);
                        confirmDialog.setCaption("温馨提示")
                                .setMessage("您确定要删除这条评论吗?")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                }).setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                requestDelComent(diaryInfo.replyList.get(position).replyId);
                            }
                        });
                        confirmDialog.show();

                    } else {
                        // Tapping another user's comment forces the keyboard open and sets the
                        // reply state. The hint is not applied here but by mOnGlobalLayoutListener
                        // once the keyboard changes the layout; a comment by user X yields the
                        // hint "回复X:".
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        replyId = diaryInfo.replyList.get(position).userId;
                        isComment = false;
                        openStatus = "open";
                        hint = "回复" + diaryInfo.replyList.get(position).userName + ":";
                    }
                }
            }
        });

        mCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入的长度
                if (mCommentEt.getText().toString().trim().length() > 0) {
                    // Non-blank text hides the like and comment icons and counters in favour of
                    // the send button. Whitespace-only text trims to length zero, so it restores
                    // them.
                    mSendTv.setVisibility(View.VISIBLE);

                    mGoodIv.setVisibility(View.GONE);
                    mGoodNumberTv.setVisibility(View.GONE);
                    mCommentNumberTv.setVisibility(View.GONE);
                    mCommentIv.setVisibility(View.GONE);
                } else {
                    mSendTv.setVisibility(View.GONE);

                    mGoodIv.setVisibility(View.VISIBLE);
                    mGoodNumberTv.setVisibility(View.VISIBLE);
                    mCommentNumberTv.setVisibility(View.VISIBLE);
                    mCommentIv.setVisibility(View.VISIBLE);
                }

                // Send visibility is then decided again from the trimmed length. From 1 to 49
                // characters it stays visible, and at exactly 50 a toast appears while the first
                // block's choice is left in place.
                int counts = mCommentEt.getText().toString().trim().length();
                if (counts > 0 && counts < 50) {
                    mSendTv.setVisibility(View.VISIBLE);
                } else if (counts == 50) {
                    ToastUtil.show(ShowDiaryActivity.this, "最多只能输入50字!");
                } else {
                    mSendTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // While the keyboard is closed, a tap on the field settles the mode of the next send.
        // openStatus "close" resets it to a plain comment, and "open" keeps reply mode.
        mCommentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击回复评论后，键盘又弹出来了
                if (isShow==false && openStatus.equals("close")){
                    isComment=true;
                }

                if (isShow==false && openStatus.equals("open")){
                    isComment=false;
                }
                // Returning false leaves the touch to the EditText, so focus and cursor handling
                // still happen.
                return false;
            }
        });

        // requestDetail is fired only after both adapters exist, because its success handler
        // pushes data into them.
        requestDetail();

    }

    @OnClick({R.id.back_iv, R.id.m_right_iv, R.id.m_send_tv, R.id.m_good_iv})
    public void onViewClicked(View view) {
        // This one handler serves the four views bound with click listeners, dispatching on the
        // view ID.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_send_tv:
                // 发送
                content=mCommentEt.getText().toString();
                if (TextUtils.isEmpty(content)){
                    ToastUtil.show(this, "请先评论一下呗!");
                    return;
                }

                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(ShowDiaryActivity.this);
                } else {
                    userId = AccountInfo.getInstance().loadAccount().userId;
                    // The field is cleared before the request returns. The text survives in
                    // content and is passed on to requestComment.
                    mCommentEt.setText("");
                    requestComment(content,userId,postId);
                }

                break;
            case R.id.m_good_iv:
                // 点赞
                UserInfos account = AccountInfo.getInstance().loadAccount();
                if (account != null) {
                    userId = account.userId;
                }
                if (status==true){
                    // 取消点赞
                    requestCancleGood();
                }else {
                    // status picks the request: true removes the like and false adds one. Each
                    // success updates status and reloads the post.
                    requestGood();
                }
                break;
            case R.id.m_right_iv:
                // 右边的删除
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                // The whole post is deleted only after the user confirms in the dialog.
                confirmDialog.setCaption("温馨提示")
                        .setMessage("您确定要删除日记吗?")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        requestDel();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Removes the current user's like. On success it resets status and the icon itself, because
     * requestDetail only ever sets status to true and the pressed icon, never back.
     */
    private void requestCancleGood(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("postId",postId);
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(2, Api.cancle_good,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        status=false;

                        mGoodIv.setImageResource(R.mipmap.icon_good);

                        requestDetail();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(ShowDiaryActivity.this, code, msg);
                    }
                });

    }

    private void requestGood(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("postId",postId);
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(2, Api.goodDiary,
                params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The pressed icon is not set here; the reload finds the user in likeList and sets
                // it.
                status=true;

                requestDetail();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ShowDiaryActivity.this, code, msg);
            }
        });
    }

    /**
     * 获取详情
     */
    private void requestDetail(){
        // Loads the post and redraws every view from it. It is called on start and after every
        // successful write.
        RequestParams params = new RequestParams();
        params.addFormDataPart("postId",postId);
        HttpRequestUtil.httpRequest(2, Api.detailDiary,
                params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // diaryInfo is replaced wholesale, so the click handlers always index the latest
                // replyList and mediaList.
                diaryInfo = response.responseData.post;
                Utils.LoadPicUrl(ShowDiaryActivity.this,diaryInfo.userSecondary.avatar,mHeadIv,"","head");

                mNameTv.setText(diaryInfo.userSecondary.nickName);
                mNoteTv.setText(diaryInfo.message);

                showPicAdapter.setImages(diaryInfo.mediaList);

                // 孕X月
                if (!TextUtils.isEmpty(diaryInfo.userSecondary.paegentDate)) {
                    // The three status checks run in order and the last match wins. With both
                    // paegentDate and babyBirthDay set, "辣妈" overwrites the pregnancy month, and
                    // "备孕中" appears only when both are empty.
                    mStatusTv.setText(CommonUtils.monthNumber(diaryInfo.timeCreate, diaryInfo.userSecondary.paegentDate));
                }
                // 辣妈
                if (!TextUtils.isEmpty(diaryInfo.userSecondary.babyBirthDay)) {
                    mStatusTv.setText("辣妈");
                }
                // 备孕中
                if (TextUtils.isEmpty(diaryInfo.userSecondary.paegentDate) && TextUtils.isEmpty(diaryInfo.userSecondary.babyBirthDay)) {
                    mStatusTv.setText("备孕中");
                }

                // 点赞次数
                if (TextUtils.isEmpty(diaryInfo.countLike))
                    mGoodNumberTv.setText("0");
                else
                    mGoodNumberTv.setText(diaryInfo.countLike);

                // 评论个数
                if (TextUtils.isEmpty(diaryInfo.countReply))
                    mCommentNumberTv.setText("0");
                else
                    mCommentNumberTv.setText(diaryInfo.countReply);

                showPicAdapter.notifyDataSetChanged();

                // 日记都下面  赞和评论数组都为0的时候，日记都下面那一块距离隐藏掉
                if (diaryInfo.likeList.size()==0&&diaryInfo.replyList.size()==0){
                    // The block under the post is hidden only when both likeList and replyList are
                    // empty.
                    mBottomLl.setVisibility(View.GONE);
                }else {
                    mBottomLl.setVisibility(View.VISIBLE);

                    // 点赞
                    String goods = "";
                    // Liker names are joined with "、" and blank names are skipped. For example,
                    // likers "A", "" and "B" give "A、B".
                    for (int i = 0; i < diaryInfo.likeList.size(); i++) {
                        if (!TextUtils.isEmpty(diaryInfo.likeList.get(i).userName)) {
                            if (TextUtils.isEmpty(goods)){
                                goods = diaryInfo.likeList.get(i).userName;
                            }else {
                                goods = goods + "、" + diaryInfo.likeList.get(i).userName;
                            }
                        }

                        // 当前用户点过赞
                        if (userInfos != null && diaryInfo.likeList.get(i).userId.equals(userInfos.userId)) {
                            // A liker whose userId matches the stored account marks the post
                            // liked. When there is no match nothing here sets status back to
                            // false, which is why requestCancleGood resets it itself.
                            status = true;
                            mGoodIv.setImageResource(R.mipmap.icon_good_press);
                        }
                    }

                    // If no liker has a non-blank name, the whole likes row is hidden.
                    if (!TextUtils.isEmpty(goods)) {
                        mGoodLl.setVisibility(View.VISIBLE);
                        mGoodTv.setText(goods);
                    } else
                        mGoodLl.setVisibility(View.GONE);

                    // 评论
                    if (diaryInfo.replyList.size()==0){
                        mCommentLv.setVisibility(View.GONE);
                    }else {
                        mCommentLv.setVisibility(View.VISIBLE);
                        // The adapter takes the new reply list and redraws; an empty list hides
                        // the ListView instead.
                        showCommentAdapter.setItems(diaryInfo.replyList);
                        showCommentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ShowDiaryActivity.this, code, msg);
            }
        });
    }

    /**
     * 评论
     */
    private void requestComment(String comment, String userId, String postId){
        // The text is sent as "reply" along with postId and userId. When isComment is false,
        // userIdReplied carries replyId.
        RequestParams params = new RequestParams();
        params.addFormDataPart("postId",postId);
        params.addFormDataPart("reply",comment);
        params.addFormDataPart("userId",userId);
        if (isComment==false){
            params.addFormDataPart("userIdReplied",replyId);
        }
        HttpRequestUtil.httpRequest(2, Api.commentDiary,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The post is reloaded first so the new comment shows. The keyboard is
                        // hidden only if the layout listener reported it open.
                        requestDetail();

                        mSendTv.setVisibility(View.GONE);

                        if (isShow==true){
                            //只有软键盘弹出来的时候才处理
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            //隐藏软键盘
                            imm.hideSoftInputFromWindow(mCommentEt.getWindowToken(), 0);

                            // Posting to the main-thread handler defers the scroll until after
                            // this callback has returned, instead of running it mid-callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                        ToastUtil.show(ShowDiaryActivity.this, "评论成功!");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mCommentEt.setText(content);
                        ToastUtil.show(ShowDiaryActivity.this, "评论失败!");
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(ShowDiaryActivity.this, code, msg);
                    }
                });
    }

    /**
     * 删除评论
     */
    private void requestDelComent(String replyId){
        // Deletes a comment by its replyId, reached only after the confirm dialog shown for one's
        // own comment, then reloads.
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId",replyId);
        HttpRequestUtil.httpRequest(2, Api.delete_comment,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        requestDetail();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(ShowDiaryActivity.this, code, msg);
                    }
                });
    }

    /**
     * 删除日记
     */
    private void requestDel(){
        // On success the post no longer exists, so the activity sets Global.isBack and closes
        // instead of reloading.
        RequestParams params = new RequestParams();
        params.addFormDataPart("postId",postId);
        HttpRequestUtil.httpRequest(2, Api.deleteDiary,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        ToastUtil.show(ShowDiaryActivity.this, "删除日记成功!");
                        Global.isBack = true;
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(ShowDiaryActivity.this, code, msg);
                    }
                });
    }

    /**
     * Infers the keyboard state from the gap between root's bottom and the bottom of the window's
     * visible frame: 0 means closed, anything else means open. For example, a root bottom of 1920
     * with a visible bottom of 1120 gives 800, so openStatus becomes "open" and the reply hint
     * appears if isComment is false.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            // 判断窗口可见区域大小
            Rect r = new Rect();
            //获取当前界面可视部分
            ShowDiaryActivity.this.root.getWindowVisibleDisplayFrame(r);
            ShowDiaryActivity.this.root.getResources().getDisplayMetrics();
            //此处就是用来获取键盘高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            int heightDifference = root.getBottom() - r.bottom;
            // Closing the keyboard always restores the default hint but leaves isComment
            // unchanged. The next tap on the field settles it.
            if (heightDifference == 0){
                //打开的状态变为关闭
                openStatus="close";
                isShow=false;

                mCommentEt.setHint("评论一下吧...");
            }else {
                openStatus="open";
                isShow=true;
                if (isComment==false){
                    mCommentEt.setHint(hint);
                }else {
                    mCommentEt.setHint("评论一下吧...");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // removeOnGlobalLayoutListener exists from API 16, and the older
        // removeGlobalOnLayoutListener covers earlier devices. Removing the listener stops layout
        // callbacks into this activity once it is destroyed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } else {
            root.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
        super.onDestroy();
    }
}
