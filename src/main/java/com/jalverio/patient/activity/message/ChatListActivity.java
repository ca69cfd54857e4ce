/*
 * Shows one group chat from an instant-messaging SDK conversation and lets the user send text,
 * emoji and single images into it. onCreate reads the group ids from the Intent, initView opens
 * the conversation and loads history ten messages at a time into the shared messages list that
 * ChatAdapter renders, and MessageEvent notifications for the same peer and type are appended
 * through update(). Mentions are tracked in hashMap as offset-to-userId pairs and sent as an
 * "@(ids):" suffix. Separately, getGroupDetail, getGroupUserList and addInRealm run in that order
 * to cache the group and its members in Realm.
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

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.BaseCategoryAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.model.RealmGroupInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ChatListActivity extends AppCompatActivity implements Observer {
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

    /**
     * Renders the messages list; every change to messages is followed by setArrayList and
     * notifyDataSetChanged on this adapter.
     */
    private ChatAdapter chatListAdapter;
    /**
     * True while the next voice tap should switch into voice mode; flipped at the end of every
     * voice tap and forced back to true when the emoji panel opens.
     */
    boolean isVoice = true;
    /**
     * True while the next expression tap should open the emoji panel; voice and edit-text taps
     * reset it to true.
     */
    boolean isExpression = true;
    ArrayList<Fragment> fragments = new ArrayList<>();

    TIMConversation conversation;
    /**
     * List backing the adapter in display order: history pages are inserted at the front, live and
     * sent messages are appended at the end.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();
    TIMMessage lastMsg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Text before and after the latest edit, kept by the TextWatcher; after is also the body that
     * sendTIMTextMessage sends.
     */
    String before = "";
    String after = "";
    /**
     * sGroupId names the SDK conversation, while groupId is what the server API and the group
     * screens receive.
     */
    String sGroupId;
    String groupId;
    /**
     * Request code passed to the image selector when the picker is started.
     */
    public static int IMAGE_STORE = 0x1;

    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private HashMap<Integer, String> hashMap;
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * Cursor position captured just before each edit, used by afterTextChanged to drop a mention
     * key.
     */
    private int index = 0;
    String groupName;
    /**
     * Send guard: cleared when a text send starts and set again by either send callback or by a
     * failed addElement, so a second tap during a send is ignored.
     */
    boolean isSend = true;
    IMGroupInfo groupInfo;
    List<String> path = new ArrayList<>();
    RealmList<RealmFriendInfo> userInfos = new RealmList<RealmFriendInfo>();
    Realm realm;
    RealmGroupInfo realmGroupInfo;


    /**
     * The Realm instance is opened with the activity object and stays open until onDestroy closes
     * it, covering the network callbacks that write to it.
     */
    public ChatListActivity() {
        hashMap = new HashMap<Integer, String>();
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start but removed only in onDestroy; java.util.Observable ignores an
        // observer that is already registered, so repeated starts add no duplicates.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg != null && (msg.getConversation().getPeer().equals(conversation.getPeer())
                    && msg.getConversation().getType() == conversation.getType())) {
                messages.add(msg);
                chatListAdapter.setArrayList(messages);
                chatListAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                readMessages();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        // ADJUST_RESIZE lets the keyboard shrink the layout, which the layout-change listener in
        // initView relies on to scroll to the newest message.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        sGroupId = getIntent().getStringExtra("sGroupId");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("name");
        mTitleTv.setText(groupName);
        // Runs asynchronously; the Realm caching it starts does not hold up the chat view set up
        // below.
        getGroupDetail();
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_people);

        initView();
        // Marks existing messages read as soon as the chat opens.
        readMessages();
        addChangeTextListener();
    }

    /**
     * This no-argument handler is not bound; back_iv is handled by the back_iv case in
     * onViewClicked(View).
     */
    public void onViewClicked() {
        finish();
    }

    private void addChangeTextListener() {
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Snapshot of the text before the change, compared by length in onTextChanged and
                // afterTextChanged to tell insertions from deletions.
                if (!TextUtils.isEmpty(charSequence)) {
                    before = charSequence.toString();
                } else {
                    before = "";
                }
                index = mMessageEt.getSelectionStart();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty box shows the photo button; any text swaps it for the send button.
                if (TextUtils.isEmpty(charSequence)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(charSequence)) {
                    after = charSequence.toString();
                    // Only when the text grew and its last character is "@" is the member picker
                    // opened; e.g. "hi" to "hi@" opens it, while deleting back to a text ending in
                    // "@" does not. Request 300 returns to onActivityResult, which appends the
                    // chosen nickname after this "@".
                    if (after.length() > before.length()) {
                        String sub = after.substring(after.length() - 1, after.length());
                        if (sub.equals("@")) {
                            Intent intent = new Intent();
                            intent.setClass(ChatListActivity.this, GroupPeopleActivity.class);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("isAt", true);
                            startActivityForResult(intent, 300);
                        }
                    }

                } else {
                    after = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // On a deletion, removes the mention whose key is just before the cursor position
                // from before the edit; the iterator's own remove avoids a
                // ConcurrentModificationException while walking the map.
                if (editable.length() < before.length()) {
                    Iterator<Map.Entry<Integer, String>> iterator = hashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        if (index - 1 == iterator.next().getKey()) {
                            iterator.remove();
                        }
                    }
                    Log.i("@@@@@@@@@@", index + "");
                }
            }
        });

    }

    private void initView() {
        // Group conversation keyed by sGroupId; every later load, send and read call goes through
        // this object.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                sGroupId);     //获取会话扩展实例

        // With an empty list the anchor is null, which requests the newest page.
        getTIMText(messages.size() > 0 ? messages.get(0) : null);
        chatListAdapter = new ChatAdapter(this, messages);
        chatListAdapter.setType("Group", groupId);
        chatListAdapter.setLongItemListener(new ChatAdapter.onLongItemListener() {
            @Override
            public void onLongItem(String userName, String userId) {
                // Long-pressing a member appends "@name ", records the trailing space's offset
                // with the member's id, then moves the cursor to the end and shows the keyboard.
                mMessageEt.setFocusable(true);
                mMessageEt.setText(mMessageEt.getText().toString() + "@" + userName + " ");
                hashMap.put(mMessageEt.getText().toString().length() - 1, userId);
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
                Utils.showSoftInput(ChatListActivity.this, mMessageEt);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(chatListAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh loads the page older than the first message currently shown.
                getTIMText(messages.size() > 0 ? messages.get(0) : null);
            }
        });
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, final int left, final int top, final int right,
                                       final int bottom, int oldLeft, final int oldTop, int oldRight, final int oldBottom) {
                // A layout that got shorter (the keyboard opening under ADJUST_RESIZE) scrolls to
                // the newest message after a 100 ms delay; growing layouts leave the position
                // alone.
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
        ExpressionListFragment expressionListFragment = new ExpressionListFragment();
        expressionListFragment.setListener(new ExpressionListFragment.OnShowEmjoListener() {
            @Override
            public void onShowEmjo(String key) {
                // The "[删除]" key removes the last character of the text; any other key is appended
                // as text, and in both cases the cursor moves to the end.
                if (key.equals("[删除]")) {
                    if (mMessageEt.getText().length() > 0) {
                        mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                    }
                    mMessageEt.setSelection(mMessageEt.getText().toString().length());
                } else {
                    String s = mMessageEt.getText().toString() + key;
                    mMessageEt.setText(s);
                    mMessageEt.setSelection(s.length());
                }
            }
        });
        fragments.add(expressionListFragment);
        BaseCategoryAdapter baseCategoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragments);
        imgViewpager.setAdapter(baseCategoryAdapter);
    }

    /**
     * Loads up to 10 messages older than message (null means newest) from the server, falling back
     * to the local store on error. Each returned message is inserted at index 0, so the batch
     * lands ahead of those already shown, in the reverse of the order the callback lists it. Only
     * the first load scrolls to the end, so paging back does not jump to the bottom.
     */
    private void getTIMText(final TIMMessage message) {
        conversation.getMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // The refresh spinner is stopped on both paths so a failed pull does not leave it
                // spinning.
                getLocalMessage(message);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                refreshLayout.setRefreshing(false);
                if (msgs != null) {
                    if (msgs.size() > 0) {
                        for (TIMMessage msg : msgs) {
                            lastMsg = msg;
                            messages.add(0, msg);
                        }
                        chatListAdapter.setArrayList(messages);
                        chatListAdapter.notifyDataSetChanged();
                        if (message == null) {
                            recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same paging as getTIMText but from the local store; this path always scrolls to the end, and
     * a failure is only logged.
     */
    private void getLocalMessage(TIMMessage message) {
        conversation.getLocalMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                Log.i("@@@@LL@@@", "get message failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (timMessages != null) {
                    if (timMessages.size() > 0) {
                        for (TIMMessage msg : timMessages) {
                            lastMsg = msg;
                            messages.add(0, msg);
                        }
                        chatListAdapter.setArrayList(messages);
                        chatListAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    private void sendTIMTextMessage() {
        final TIMMessage message = new TIMMessage();     //消息对象
        TIMTextElem elem = new TIMTextElem();
        String s = "";
        for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
            s = s + entry.getValue() + ",";
        }
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
            s = "@(" + s + "):";
        }
        elem.setText(after + s);
        //将elem添加到消息
        if (message.addElement(elem) != 0) {
            Log.i("@@@@LL@@", "addElement failed");
            // Resets the guard on this early exit; without it the send button would stay blocked.
            isSend = true;
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // On failure the message still goes into the list and the box is cleared, with a
                // toast asking to retry; the guard is released.
                Log.i("@@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                mMessageEt.setText("");
                hashMap.clear();
                messages.add(message);
                chatListAdapter.setArrayList(messages);
                chatListAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                ToastUtil.show(ChatListActivity.this, "发送失败，请重试");
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                // On success the message is handed to MessageEvent instead of being added here;
                // this activity appends it in update() when MessageEvent notifies its observers.
                mMessageEt.setText("");
                hashMap.clear();
                MessageEvent.getInstance().onNewMessage(msg);
                recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);

                isSend = true;
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.voice_iv, R.id.m_message_et, R.id.m_right_iv, R.id.photo_iv, R.id.expression_iv, R.id.send_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                // Back first closes the keyboard if it is showing, otherwise leaves the screen.
                if (Utils.isShowKeyboard(this, mMessageEt)) {
                    Utils.hideSoftInput(this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.photo_iv:
                sendImage();
                break;
            case R.id.send_tv:
                // Empty text is refused with a toast; while a send is in flight a tap does
                // nothing.
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                    return;
                }
                if (isSend) {
                    isSend = false;
                    sendTIMTextMessage();
                }
                break;
            case R.id.voice_iv:
                // Voice mode hides the edit text and emoji panel and shows voiceTv, and resets the
                // expression toggle; the other branch restores the edit text with the keyboard.
                if (isVoice == true) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                    Utils.hideSoftInput(this, voiceIv);
                    voiceTv.setVisibility(View.VISIBLE);
                    mMessageEt.setVisibility(View.GONE);
                    imgViewpager.setVisibility(View.GONE);
                } else {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    Utils.showSoftInput(this, mMessageEt);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    imgViewpager.setVisibility(View.GONE);
                }
                isVoice = isVoice ? false : true;
                break;
            case R.id.m_message_et:
                // Tapping the box hides the emoji panel and, when the keyboard is up, resets both
                // toggle icons.
                imgViewpager.setVisibility(View.GONE);
                if (Utils.isShowSoftInput(this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            case R.id.expression_iv:
                if (isExpression) {
                    // Opening the panel hides the keyboard first, shows the ViewPager 200 ms later
                    // and forces the voice toggle back to text mode; closing it brings the
                    // keyboard back.
                    Utils.hideSoftInput(this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);

                } else {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    Utils.showSoftInput(this, mMessageEt);
                }

                isExpression = isExpression ? false : true;
                break;
            case R.id.m_right_iv:
                // Request 200: a result code of 200 from the detail screen closes this chat as
                // well.
                intent.setClass(this, GroupDetailActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("sGroupId", sGroupId);
                startActivityForResult(intent, 200);
                break;
        }
    }

    public void sendImage() {
        requestMorePermissions();

    }

    /**
     * Asks for camera and storage together; when both are held a single-image picker opens, while
     * either refusal callback asks again with REQUEST_CODE_PERMISSIONS, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                MultiImageSelector.create().
                        single().
                        start(ChatListActivity.this, IMAGE_STORE);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(ChatListActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(ChatListActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // After the system dialog: all granted opens the picker, a plain refusal shows a
                // toast, a permanent refusal offers the app settings dialog.
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        MultiImageSelector.create().
                                single().
                                start(ChatListActivity.this, IMAGE_STORE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(ChatListActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(ChatListActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is tested before requestCode, so any OK result is treated as an image pick and
        // the first selected path is sent as an image message.
        if (resultCode == RESULT_OK) {
            path = data.getStringArrayListExtra("select_result");

            final TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            } else {
                // Both callbacks append the local message object, so the image shows in the list
                // whether or not the send succeeded.
                conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                    @Override
                    public void onError(int code, String desc) {//发送消息失败
                        mMessageEt.setText("");
                        messages.add(message);
                        chatListAdapter.setArrayList(messages);
                        chatListAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                        ToastUtil.show(ChatListActivity.this, "发送失败，请重试");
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
            }
        } else if (resultCode == 200 && requestCode == 200) {
            // Passes the 200 result from the group detail screen on to this activity's caller and
            // closes.
            setResult(200);
            finish();
        } else if (requestCode == 300 && resultCode == 200) {
            // The "@" is already in the box from typing, so only the nickname and a space are
            // appended; e.g. "hi@" plus "Ann" gives "hi@Ann " and the key 6.
            IMUserInfo userInfo = (IMUserInfo) data.getSerializableExtra("user");
            mMessageEt.setText(mMessageEt.getText().toString() + userInfo.nickName + " ");
            hashMap.put(mMessageEt.getText().toString().length() - 1, userInfo.userId);
            mMessageEt.setSelection(mMessageEt.getText().toString().length());
            Utils.showSoftInput(this, mMessageEt);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in the constructor and stops receiving MessageEvent updates.
        super.onDestroy();
        realm.close();
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Appends one message at the end and scrolls to it.
     */
    public void showMessage(TIMMessage message) {
        messages.add(message);
        chatListAdapter.setArrayList(messages);
        chatListAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);
    }

    public void readMessages() {
        conversation.setReadMessage();
    }

    /**
     * First step of the Realm caching chain: fetches group info for the current account into
     * groupInfo and only then requests the members, since addInRealm reads groupInfo. Failures end
     * the chain without any retry.
     */
    private void getGroupDetail() {
        String ownerId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("groupId", groupId);
        requestParams.addFormDataPart("ownerId", ownerId);
        HttpRequestUtil.httpRequest(2, Api.getGroupInfo, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                groupInfo = response.responseData.groupInfo;
                if (groupInfo != null) {
                    getGroupUserList();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String errorMsg) {
            }
        });
    }

    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("groupId", groupId);
        requestParams.addFormDataPart("userId", userId);
        requestParams.addFormDataPart("userName", "");
        // One page of up to 500 members is requested; members past that page are not fetched.
        requestParams.addFormDataPart("curPage", 1);
        requestParams.addFormDataPart("pageSize", "500");
        HttpRequestUtil.httpRequest(2, Api.getGroupUserList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    IMUserInfo imUserInfo = response.responseData.groupUserList.get(i);
                    // Each member is written with copyToRealmOrUpdate in its own transaction,
                    // which inserts or replaces by primary key; the unmanaged object is also kept
                    // in userInfos for the group record.
                    final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.realmSet$userId(imUserInfo.userId);
                    realmFriendInfo.realmSet$mobile(imUserInfo.mobile);
                    realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                    realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                    realmFriendInfo.realmSet$gender(imUserInfo.gender);
                    realmFriendInfo.realmSet$areaName(imUserInfo.areaName);
                    realmFriendInfo.realmSet$isFlag(imUserInfo.isFlag);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);
                        }
                    });
                    userInfos.add(realmFriendInfo);
                }
                addInRealm();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String errorMsg) {
            }
        });
    }

    /**
     * Saves the group with its member list in one transaction, then redraws the chat list.
     */
    private void addInRealm() {
        realmGroupInfo = new RealmGroupInfo();
        realmGroupInfo.realmSet$sGroupId(groupInfo.sGroupId);
        realmGroupInfo.realmSet$groupId(groupInfo.groupId);
        realmGroupInfo.realmSet$groupLogo(groupInfo.groupLogo);
        realmGroupInfo.realmSet$groupName(groupInfo.groupName);
        realmGroupInfo.realmSet$userInfos(userInfos);
        realmGroupInfo.realmSet$isFlag(groupInfo.isFlag);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmGroupInfo);
            }
        });
        chatListAdapter.notifyDataSetChanged();
    }

}
