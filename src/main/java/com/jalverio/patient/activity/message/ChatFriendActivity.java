/*
 * Shows a one-to-one chat with a single peer: it opens the C2C conversation for the "userId"
 * extra, pages history in batches of 10, and sends either the text typed in mMessageEt or one
 * picked image. messages is the one list the adapter renders. History is inserted at index 0,
 * while sent, failed and observed messages are appended, and each append is followed by a scroll
 * to the last item. The bottom bar switches between keyboard, voice label and emoji pager through
 * the isVoice and isExpression flags. conversation must be set in initView before any load, send
 * or readMessages call, which is why onCreate calls initView first.
 */
package com.jalverio.patient.activity.message;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.BaseCategoryAdapter;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Implements Observer so that MessageEvent can deliver incoming messages to update.
 */
public class ChatFriendActivity extends AppCompatActivity implements Observer {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.voice_tv)
    TextView voiceTv;
    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.expression_iv)
    ImageView expressionIv;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.img_viewPage)
    ViewPager imgViewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Created in initView. Every change to messages is followed by setArrayList and
     * notifyDataSetChanged on this adapter.
     */
    private ChatAdapter chatListAdapter;
    /**
     * Filled from the intent extras "img", "name", "userId" and "groupId" in onCreate.
     */
    String photoUrl, nickName, friendUserId, myGroupId;
    boolean isVoice = true, isExpression = true;//true代表语音隐藏，false代表语音显示
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index 0 is the anchor for the next history request, and the last index is the scroll target
     * after appends.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes to MessageEvent each time the activity starts. update then filters by peer
        // and type.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            final TIMMessage message = (TIMMessage) data;
            // Passes only a non-null message whose conversation has the same peer and type as
            // this one.
            if (message != null && (message.getConversation().getPeer().equals(conversation.getPeer())
                    && message.getConversation().getType() == conversation.getType())) {
                messages.add(message);
                chatListAdapter.setArrayList(messages);
                chatListAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                // Marks the conversation read, since the new message is already shown.
                readMessages();
            }
        }
    }

    /**
     * Routes the runtime permission dialog back to onRequestPermissionsResult. IMAGE_STORE is the
     * picker's request code.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * Send gate: it is cleared when a text send starts and set again on every outcome, including
     * an addElement failure.
     */
    boolean isSend = true;
    public static int IMAGE_STORE = 1;
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        // The keyboard starts hidden, and the window resizes when it opens, which fires the layout
        // listener in initView.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        photoUrl = getIntent().getStringExtra("img");
        nickName = getIntent().getStringExtra("name");
        friendUserId = getIntent().getStringExtra("userId");
        myGroupId = getIntent().getStringExtra("groupId");
        mTitleTv.setText(nickName);
        // The friend-detail icon is shown for every peer except userId "1". A missing userId
        // leaves it hidden.
        if (friendUserId != null && !friendUserId.equals("1")) {
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_people);
        }
        initView();
        // Must follow initView, because conversation is null until initView assigns it.
        readMessages();
        addChangeTextListener();
    }

    private void addChangeTextListener() {
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Empty input shows the photo button and any text swaps it for send, so only one
                // of the two is visible after each change.
                if (TextUtils.isEmpty(charSequence)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    TIMConversation conversation;

    private void initView() {
        // Every load, send and read below goes through this one conversation object.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friendUserId);
        // messages is still empty here, so the anchor is null and the latest batch is requested.
        getTIMText(messages.size() > 0 ? messages.get(0) : null);
        chatListAdapter = new ChatAdapter(this, messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatListAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //自动获取更多
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for the batch older than the current first item, which is the oldest one
                // shown.
                getTIMText(messages.size() > 0 ? messages.get(0) : null);
            }
        });
        //布局变矮（如键盘弹出）时滚动到最新消息
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, final int oldLeft, final int oldTop, int oldRight, final int oldBottom) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bottom < oldBottom) {
                            recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);
            }
        });
        //加载表情元素
        ExpressionListFragment listFragment = new ExpressionListFragment();
        listFragment.setListener(new ExpressionListFragment.OnShowEmjoListener() {
            @Override
            public void onShowEmjo(String str) {
                // The delete entry removes the last char of the text, and any other string is
                // appended. Either way the cursor moves to the end.
                if (str.equals("[删除]")) {
                    if (mMessageEt.getText().toString().length() > 0) {
                        mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                        mMessageEt.setSelection(mMessageEt.getText().toString().length());
                    }
                } else {
                    mMessageEt.setText(mMessageEt.getText().toString() + str);
                    mMessageEt.setSelection((mMessageEt.getText().length()));
                }
            }
        });
        // The pager holds this single emoji fragment.
        fragments.add(listFragment);
        BaseCategoryAdapter adapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragments);
        imgViewpager.setAdapter(adapter);
    }

    private void getTIMText(TIMMessage message) {
        // Requests up to 10 messages relative to the anchor. On error it falls back to the stored
        // local copy with the same anchor, and the refresh spinner stops on both paths.
        conversation.getMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                getLocalMessage(message);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                refreshLayout.setRefreshing(false);
                if (timMessages != null && timMessages.size() > 0) {
                    for (TIMMessage timMessage : timMessages) {
                        lastMsg = timMessage;
                        // Each item goes to index 0, so a batch [a, b, c] added to [x] yields [c,
                        // b, a, x]. lastMsg ends as the batch's last element.
                        messages.add(0, timMessage);
                    }
                    chatListAdapter.setArrayList(messages);
                    chatListAdapter.notifyDataSetChanged();
                    // Only the first load, which has a null anchor, jumps to the bottom. Paging
                    // keeps the current position.
                    if (message == null) {
                        recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    TIMMessage lastMsg;

    private void getLocalMessage(TIMMessage message) {
        conversation.getLocalMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("@@@@LL@@@", "get message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                if (msgs != null && msgs.size() > 0) {
                    for (TIMMessage timMessage : msgs) {
                        lastMsg = timMessage;
                        messages.add(0, timMessage);
                    }
                    chatListAdapter.setArrayList(messages);
                    chatListAdapter.notifyDataSetChanged();
                    // Unlike getTIMText, this fallback scrolls to the bottom even when it was
                    // paging.
                    recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                }
            }
        });
    }


    /**
     * The caller has already checked that the text is non-empty and cleared isSend.
     */
    private void sendTIMTextMessage() {
        final TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(mMessageEt.getText().toString());
        // A nonzero return means the element was not added. isSend is restored so that the user
        // can tap send again.
        if (message.addElement(elem) != 0) {
            Log.i("@@@@LL@@", "addElement failed");
            isSend = true;
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.i("@@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                // A failed message is still appended so that it appears in the list, and the input
                // is cleared.
                mMessageEt.setText("");
                messages.add(message);
                chatListAdapter.setArrayList(messages);
                chatListAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                ToastUtil.show(ChatFriendActivity.this, "发送失败，请重试");
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                mMessageEt.setText("");
                // The sent message is not appended here. It goes to MessageEvent, and update
                // appends the messages it is notified of.
                MessageEvent.getInstance().onNewMessage(msg);
                recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                isSend = true;
            }
        });
    }

    @OnClick({R.id.expression_iv, R.id.m_right_iv, R.id.photo_iv, R.id.m_message_et, R.id.voice_iv, R.id.send_tv, R.id.back_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                // Back first dismisses an open keyboard. Only a press with the keyboard closed
                // finishes the screen.
                if (Utils.isShowKeyboard(ChatFriendActivity.this, mMessageEt)) {
                    Utils.hideSoftInput(ChatFriendActivity.this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.voice_iv: //语音输入，展示语音录制
                if (isVoice) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                    // Showing voice resets isExpression, so the next emoji tap opens the pager
                    // again.
                    Utils.hideSoftInput(ChatFriendActivity.this, voiceIv);
                    voiceTv.setVisibility(View.VISIBLE);
                    mMessageEt.setVisibility(View.GONE);
                    imgViewpager.setVisibility(View.GONE);
                    isVoice = !isVoice;
                } else {//展示输入框
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    Utils.showSoftInput(ChatFriendActivity.this, mMessageEt);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    imgViewpager.setVisibility(View.GONE);
                    isVoice = !isVoice;
                }
                break;
            case R.id.m_message_et:
                imgViewpager.setVisibility(View.GONE);
                // Tapping the input always hides the emoji pager. If the keyboard is up, it also
                // resets both toggle icons and isExpression.
                if (Utils.isShowSoftInput(ChatFriendActivity.this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            case R.id.send_tv:
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                    return;
                }
                // A second tap while a send is pending is ignored until a callback sets isSend
                // again.
                if (isSend) {
                    isSend = false;
                    sendTIMTextMessage();
                }
                break;
            case R.id.expression_iv:
                if (isExpression) {//展示表情框，隐藏键盘
                    Utils.hideSoftInput(ChatFriendActivity.this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    // Opening emoji resets isVoice, so the voice label counts as hidden.
                    isVoice = true;
                    //让表情在键盘后展示
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                } else {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                    Utils.showSoftInput(ChatFriendActivity.this, mMessageEt);
                }
                break;
            case R.id.photo_iv: //发送图片
                sendImage();
                break;
            case R.id.m_right_iv://好友详情
                intent.setClass(ChatFriendActivity.this, FriendDetailActivity.class);
                intent.putExtra("userId", friendUserId);
                // Request code 200 pairs with onActivityResult, which finishes this screen when
                // the detail screen returns 200.
                startActivityForResult(intent, 200);
                break;
        }
    }

    public void sendImage() {
        requestMorePermissions();
    }

    private void requestMorePermissions() {
        // Opens the single-image picker at once when camera and storage are both granted. After
        // any refusal, with or without "don't ask", it asks again, and the answer arrives in
        // onRequestPermissionsResult.
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                MultiImageSelector.create()
                        .single() // 单选
                        .start(ChatFriendActivity.this, IMAGE_STORE);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(ChatFriendActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(ChatFriendActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // Checks again after the dialog. Granted opens the picker, a plain refusal shows a
                // toast, and a "don't ask" refusal offers the app settings screen.
                PermissionUtils.onRequestMorePermissionsResult(ChatFriendActivity.this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        MultiImageSelector.create()
                                .single() // 单选
                                .start(ChatFriendActivity.this, IMAGE_STORE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(ChatFriendActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(ChatFriendActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    List<String> path = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is treated as a picked image, whatever the request code. The picker runs
        // in single mode, so only the first path is used.
        if (resultCode == RESULT_OK) {
            path = data.getStringArrayListExtra("select_result");
            final TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            //将elem添加到消息
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    Log.d("@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                    mMessageEt.setText("");
                    // Failure and success both append the same local message object, so the image
                    // appears either way.
                    messages.add(message);
                    chatListAdapter.setArrayList(messages);
                    chatListAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                    ToastUtil.show(ChatFriendActivity.this, "发送失败，请重试");
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    Log.e("@@@LL@@", "SendMsg ok");
                    mMessageEt.setText("");
                    messages.add(message);
                    chatListAdapter.setArrayList(messages);
                    chatListAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                }
            });
        } else if (requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    /**
     * Same append-notify-scroll steps that update uses for an observed message.
     */
    public void showMessage(TIMMessage message) {
        messages.add(message);
        chatListAdapter.setArrayList(messages);
        chatListAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
    }


    public void readMessages() {
        // Called once after setup in onCreate and again after each message accepted by update.
        conversation.setReadMessage();
    }
}
