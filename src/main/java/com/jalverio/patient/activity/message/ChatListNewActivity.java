/*
 * Shows one group chat. Cached MessageHistory rows for the group are loaded twenty at a time, from
 * newest backwards. Messages from the TIM group conversation are stored once by unique id and
 * appended to the list that ChatNewAdapter renders. Live messages arrive through the MessageEvent
 * observable, which the activity joins in onStart and leaves in onDestroy. The input bar sends
 * text with @-mentions tracked by caret position, expression tokens, picked images, hold-to-talk
 * MP3 recordings and a custom image-share message built from a fetched page. Group details and
 * members come from HTTP calls and are written back to Realm.
 */
package com.jalverio.patient.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.BaseCategoryAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.model.RealmGroupInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 聊天界面
 */

public class ChatListNewActivity extends BaseActivity implements Observer, ExpressionListFragment.OnShowEmjoListener {
    //图片选择状态码
    public static int IMAGE_STORE = 0x01;

    /**
     * Assigned by the generated view binder when ButterKnife.bind runs in onCreate, so these views
     * are null before that call and again after unbinding.
     */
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
    @BindView(R.id.voice_ll)
    LinearLayout voiceLL;
    @BindView(R.id.send_voice)
    ImageView sendVoiceAnim;
    @BindView(R.id.send_voice_cancel)
    ImageView sendVoiceCancel;
    @BindView(R.id.send_voice_mic)
    ImageView sendVoiceMic;
    @BindView(R.id.voice_show_text)
    TextView voiceShowText;
    @BindView(R.id.point_1)
    ImageView point1;
    @BindView(R.id.point_2)
    ImageView point2;
    @BindView(R.id.point_3)
    ImageView point3;
    @BindView(R.id.img_show)
    LinearLayout imgShow;

    /**
     * True while the text input is shown; showVoice flips it each time it swaps between the
     * hold-to-talk bar and the text field.
     */
    boolean isVoice = true;
    /**
     * True while the expression pager is hidden, so the next tap on the expression icon opens it;
     * focusing the input or switching to voice sets it back to true.
     */
    boolean isExpression = true;
    //录音动画
    private AnimationDrawable animationDrawable;
    /**
     * Created in initView and given the same histories list, so every change to that list must be
     * followed by a notify call on this adapter.
     */
    private ChatNewAdapter chatAdapter;
    /**
     * Peer id of the TIM group conversation; it is also sent to the push call with '#' turned into
     * '_'.
     */
    String sGroupId;
    /**
     * Key for the Realm rows (myGroupId) and for the group HTTP calls; every stored message row is
     * tagged with it.
     */
    String groupId;
    String groupName;
    /**
     * Assigned once in initView; all sends, reads and history fetches go through it, so initView
     * must run before any of them.
     */
    TIMConversation conversation;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Anchor passed to getMessage. It is null on the first fetch, then the newest message of the
     * last batch, because the batch is sorted ascending before this is set.
     */
    TIMMessage lastMsg;
    /**
     * Oldest-first list rendered by the adapter: older Realm pages are inserted at the front,
     * while live and sent messages are appended at the end.
     */
    ArrayList<MessageHistory> histories = new ArrayList<>();
    /**
     * Input text captured in beforeTextChanged and compared with the new text to tell typing from
     * deletion.
     */
    String before = "";
    /**
     * Current input text. It is what sendTIMTextMessage and sendTextToService send, so the text
     * watcher must have run before a send.
     */
    String after = "";
    private HashMap<Integer, String> hashMap = new HashMap<>();
    /**
     * How many messages getTIMText asks the conversation for; set once in initView.
     */
    private int unReadNum = 0;
    /**
     * Cleared when the finger slides up during recording, so the release stops the recorder
     * without sending; reset to true on every release.
     */
    private boolean isSendVoice = true;
    /**
     * Taken from the launching intent; it lets the first fetch ask for ten messages when the
     * conversation has none unread.
     */
    private boolean isReadNumber = false;
    /**
     * One-based page of twenty cached messages; pull-to-refresh raises it and getHistoryMessage
     * loads that slice.
     */
    private int page = 1;
    /**
     * Caret position taken before each text change; afterTextChanged uses it to drop a mention
     * when the text shrinks.
     */
    private int index = 0;
    /**
     * Handles, on the main thread, the message with what 1 that the page-fetch thread posts, whose
     * obj is the scraped image address. It sends that address as a custom element whose data is
     * the JSON of a ShareInfo with stype "9".
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.stype = "9";
                shareInfo.logo = (String) msg.obj;
                String str = new Gson().toJson(shareInfo);
                TIMMessage timMessage = new TIMMessage();
                TIMCustomElem timCustomElem = new TIMCustomElem();       //创建消息元素
                timCustomElem.setData(str.getBytes());               //设置消息内容
                timCustomElem.setDesc("自定义图片");                                 //设置消息描述
                // A non-zero result means the element was not added, so nothing is sent.
                if (timMessage.addElement(timCustomElem) != 0) {
                    Log.e("@@@@@@@", "addElement failed");
                    return;
                }
                conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e("@@@@@@@","send message failed. code: " + i + " errmsg: " + s);
                        // Both outcomes dismiss the progress shown when the share text was
                        // detected.
                        CommonUtils.dismiss(ChatListNewActivity.this);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        Log.e("@@@@@@@","SendMsg ok");
                        // Stored and shown here, then broadcast to the MessageEvent observers; any
                        // second pass through update() stops at the msgId check in
                        // addHistoryMessage.
                        addHistoryMessage(timMessage,false);
                        MessageEvent.getInstance().onNewMessage(timMessage);
                        CommonUtils.dismiss(ChatListNewActivity.this);
                    }
                });
            }
        }
    };
    /**
     * Send guard. It is cleared when a text send starts and set back in every callback and on
     * addElement failure, so a second tap while a send is pending does nothing.
     */
    boolean isSend = true;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with deleteObserver in onDestroy, so messages keep arriving while the activity is
        // stopped but not yet destroyed.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Accepts only messages whose conversation has the same peer and type as this one;
        // messages for other chats are left alone here.
        if(o instanceof MessageEvent){
            TIMMessage message = (TIMMessage) arg;
            if (message != null && (message.getConversation().getPeer().equals(conversation.getPeer())
                    && message.getConversation().getType() == conversation.getType())) {
                addHistoryMessage(message,false);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                // Marks the conversation read at once, because the user is looking at it.
                readMessages();
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //4.4及以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Clear translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Keeps the keyboard hidden on entry and resizes the layout when it opens, which produces
        // the refreshLayout bottom change that the layout listener in initView watches.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_chat_list);
        ButterKnife.bind(this);

        // sGroupId, groupId and name come from the launching intent unchecked; the Realm query and
        // the HTTP calls below use groupId as given.
        sGroupId = getIntent().getStringExtra("sGroupId");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("name");
        isReadNumber = getIntent().getBooleanExtra("isReadNumber", false);
        mTitleTv.setText(groupName);

        // Sorted newest first, so index 0 is the latest cached message and page n covers indices
        // (n-1)*20 to n*20-1.
        realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", groupId)
                .findAll().sort("timestamp", Sort.DESCENDING);

        // initView creates chatAdapter and conversation, which getHistoryMessage and the later
        // calls use, so it must come first.
        initView();
        getHistoryMessage();

        // Starts the chain: group info, then the member list, then addInRealm.
        getGroupDetail();

        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_people);

        addChangeTextListener();

        // Installs the hold-to-talk touch handling on voiceTv once.
        sendVoice();
    }
    RealmResults<MessageHistory> realmResults;
    /**
     * Copies one page of cached rows into histories, inserting each at index 0 so the newest-first
     * results end up oldest-first. With 45 rows, page 3 copies indices 40 to 44 and page 4 copies
     * nothing.
     */
    private void getHistoryMessage() {
        if (realmResults != null) {
            for (int i = (page - 1) * 20; i < (page * 20 >= realmResults.size() ? realmResults.size() : page * 20); i++) {
                MessageHistory row = realmResults.get(i);
                if (!histories.contains(row)) {
                    histories.add(0, row);
                }
            }
        }

        // The pull-to-refresh spinner is stopped after every call, even when the page added
        // nothing.
        chatAdapter.setArrayList(histories);
        chatAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);

        // The first page scrolls to the bottom. Later pages scroll to the count minus the rows
        // loaded before; for example, after page 2 with 40 rows it goes to position 20, the first
        // row that was already shown.
        if (page == 1) {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - (page - 1) * 20);
        }
    }

    /**
     * Watches the input to swap the photo and send buttons, catch pasted share text, open the
     * member picker on a typed '@', and drop mentions on deletion.
     */
    private void addChangeTextListener() {
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot used by onTextChanged and afterTextChanged to see whether the text grew
                // or shrank.
                if (!TextUtils.isEmpty(s)) {
                    before = s.toString();
                } else {
                    before = "";
                }
                index = mMessageEt.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                // Empty input shows the photo button and forgets every mention; any text shows the
                // send button instead.
                if (TextUtils.isEmpty(s)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                    hashMap.clear();
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(s)) {
                    // Text of the form 点击[ abc ]查看表情 is taken as a shared expression. The trimmed
                    // part between the markers, here "abc", is fetched as a page, and the input is
                    // cleared instead of being sent.
                    if (s.toString().contains("点击[") && s.toString().endsWith("]查看表情")) {
                        CommonUtils.loadProgress(ChatListNewActivity.this);
                        final String image = s.toString().substring((s.toString().indexOf("点击[") + 3),
                                s.toString().indexOf("]查看表情")).trim();
                        mMessageEt.setText("");
                        // The fetch runs off the main thread because Jsoup's connect().get()
                        // blocks on the network; the result comes back through handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Document doc = Jsoup.connect(image).get();
                                    Elements elements = doc.select("div.centerDiv");
                                    Message message = new Message();
                                    message.what = 1;
                                    // Jsoup's Elements.attr gives the src of the first img under
                                    // div.centerDiv that has one, or an empty string when none
                                    // matches.
                                    message.obj = elements.select("img").attr("src");
                                    handler.sendMessage(message);
                                } catch (IOException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonUtils.dismiss(ChatListNewActivity.this);
                                            ToastUtil.show(ChatListNewActivity.this, "发送失败，请重试");
                                        }
                                    });
                                }
                            }
                        }).start();
                    }else {
                        after = s.toString();
                        // Opens the member picker (request 300) only when the text grew and now
                        // ends in '@'; an '@' typed in the middle does not trigger it.
                        if (after.length() > before.length() && after.substring(after.length() - 1, after.length()).equals("@")){
                            Intent intent = new Intent();
                            intent.setClass(ChatListNewActivity.this, GroupPeopleActivity.class);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("isAt", true);
                            startActivityForResult(intent, 300);
                        }
                    }
                }else {
                    after = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text shrinks, removes the mention stored just before the pre-change
                // caret index, if there is one; other mentions are kept.
                if (s.length() < before.length()){
                    if (hashMap.size() > 0 && hashMap.containsKey(index - 1)){
                        hashMap.remove(index - 1);
                    }
                    Log.i("@@@@@@@@@@", "" + index);
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        //初始化在线聊天
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, sGroupId);
        // histories is still empty here because getHistoryMessage runs after initView, so the
        // choice rests on the unread count. With none unread and isReadNumber set, ten messages
        // are fetched; otherwise the unread count is the fetch size.
        if (conversation.getUnreadMessageNum() == 0 && histories.size() <= 0 && isReadNumber) {
            unReadNum = 10;
        } else {
            unReadNum = (int) conversation.getUnreadMessageNum();
        }
        //初始化RecyclerView
        chatAdapter = new ChatNewAdapter(this, histories);
        chatAdapter.setType("Group", groupId);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 设置下拉加载控件的颜色主题
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        //刷新为加载更多的消息
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Each pull loads the next older page of twenty from Realm; the TIM fetch is not
            // repeated here.
            @Override
            public void onRefresh() {
                page ++;
                getHistoryMessage();
            }
        });
        //监听软键盘弹出，自动下滑
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // A bottom smaller than before means the keyboard opened. After 100 ms, which gives
            // the RecyclerView time to lay out again, the list jumps to its last item.
            @Override
            public void onLayoutChange(final View v, int left, int top, int right
                    , final int bottom, int oldLeft, int oldTop, int oldRight, final int oldBottom) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bottom < oldBottom) {
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);
            }
        });

        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);

        // lastMsg is still null here, so this asks for the newest messages; the callback appends
        // them to histories later.
        getTIMText(lastMsg);

        //点击头像@功能
        chatAdapter.setLongItemListener(new ChatNewAdapter.onLongItemListener() {
            // Long-pressing an avatar mentions that sender. "@name " is appended, the user id is
            // stored under the index of the trailing space, and the caret and keyboard move to the
            // end.
            @Override
            public void onLongItem(final String name, final String userId) {
                mMessageEt.setFocusable(true);
                mMessageEt.setText(mMessageEt.getText().toString() + "@" + name + " ");
                hashMap.put(mMessageEt.getText().toString().length() - 1, userId);
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
                Utils.showSoftInput(ChatListNewActivity.this, mMessageEt);
            }
        });
        //Fragment初始化
        ExpressionListFragment fragment1 = ExpressionListFragment.getInstance(1);
        fragment1.setListener(this);
        ExpressionListFragment fragment2 = ExpressionListFragment.getInstance(2);
        fragment2.setListener(this);
        ExpressionListFragment fragment3 = ExpressionListFragment.getInstance(3);
        fragment3.setListener(this);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        BaseCategoryAdapter adapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragments);
        imgViewpager.setAdapter(adapter);
        imgViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot matching the selected page; only three pages exist, so any
                // other position changes nothing.
                switch (position) {
                    case 0:
                        point1.setImageResource(R.drawable.circle_theme);
                        point2.setImageResource(R.drawable.circle_gray);
                        point3.setImageResource(R.drawable.circle_gray);
                        break;
                    case 1:
                        point1.setImageResource(R.drawable.circle_gray);
                        point2.setImageResource(R.drawable.circle_theme);
                        point3.setImageResource(R.drawable.circle_gray);
                        break;
                    case 2:
                        point1.setImageResource(R.drawable.circle_gray);
                        point2.setImageResource(R.drawable.circle_gray);
                        point3.setImageResource(R.drawable.circle_theme);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //监听输入框选择状态，隐藏表情
        mMessageEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input always hides the expression panel; the icons are reset only
                // when the keyboard is showing.
                if (hasFocus){
                    imgViewpager.setVisibility(View.GONE);
                    imgShow.setVisibility(View.GONE);
                    isExpression = true;

                    if (Utils.isShowSoftInput(ChatListNewActivity.this, mMessageEt)){
                        voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                        expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    }
                }
            }
        });
    }

    /**
     * Called by the expression pages with the tapped token. The token [删除] deletes: if the text
     * ends in ']' and contains a '[', that bracketed span's length is cut from the end, so
     * "ok[smile]" becomes "ok"; otherwise one character goes. Any other token is appended and the
     * caret is moved to the end.
     */
    @Override
    public void onShowEmjo(String message) {
        if (message.equals("[删除]")){
            if (!TextUtils.isEmpty(mMessageEt.getText().toString())){
                String s = mMessageEt.getText().toString();
                if (s.endsWith("]") && s.lastIndexOf("[") >= 0){
                    String del = s.substring(s.lastIndexOf("["), s.lastIndexOf("]") + 1);
                    mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - del.length()));
                }else {
                    mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                }
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
            }
        }else {
            message = mMessageEt.getText().toString() + message;
            mMessageEt.setText(message);
            mMessageEt.setSelection(message.length());
        }
    }

    /**
     * Asks the conversation for up to unReadNum messages, starting from msg (null means the
     * latest). Errors are ignored and leave the list as it is.
     */
    private void getTIMText(TIMMessage msg) {
        conversation.getMessage(unReadNum, msg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                refreshLayout.setRefreshing(false);
                if (timMessages != null && timMessages.size() > 0) {
                    // Sorted ascending by timestamp, so messages are appended oldest first and
                    // lastMsg ends as the newest of the batch.
                    Comparator comp = new SortComparator();
                    Collections.sort(timMessages, comp);
                    for (TIMMessage timMessage : timMessages) {
                        lastMsg = timMessage;
                        addHistoryMessage(timMessage,false);
                    }

                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    // Marked read only after a non-empty batch has been shown.
                    readMessages();
                }
            }
        });
    }

    /**
     * 执行排序操作
     */
    class SortComparator implements Comparator<TIMMessage> {
        /**
         * Orders by timestamp ascending, using the difference of the two values cast to int.
         */
        @Override
        public int compare(TIMMessage arg0, TIMMessage arg1) {
            return (int) (arg0.timestamp() - arg1.timestamp());
        }
    }

    /**
     * Stores a message in Realm once and shows it. A row with the same msgId (getMsgUniqueId as a
     * string) means it was seen before, and nothing happens. isRight true would put the row at the
     * front; every call in this file passes false, so new rows go to the end.
     */
    private void addHistoryMessage(TIMMessage message,boolean isRight){
        if (realm.isClosed()) {
            return;
        }

        MessageHistory storedHistory = realm.where(MessageHistory.class).equalTo("msgId", message.getMsgUniqueId() + "").findFirst();

        if (storedHistory == null) {
            //在这里插入消息
            realm.beginTransaction();

            // Created with msgId as primary key inside the transaction opened above; Realm allows
            // object creation and field changes only inside a write transaction.
            MessageHistory history = realm.createObject(MessageHistory.class, message.getMsgUniqueId() + "");
            history.realmSet$myGroupId(groupId);
            history.realmSet$isSelf(message.isSelf());
            history.realmSet$Sender(message.getSender());
            history.realmSet$timestamp(message.timestamp());

            // Every element is read in order. With several elements, a later one overwrites
            // elemType and text, so the row reflects the last recognised element.
            for (int j = 0; j < message.getElementCount(); j++) {
                TIMElem elem = message.getElement(j);
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Text) {
                    history.realmSet$elemType(TIMElemType.Text + "");
                    TIMTextElem e = (TIMTextElem) elem;
                    history.realmSet$text(e.getText());
                } else if (elemType == TIMElemType.Image) {
                    history.realmSet$elemType(TIMElemType.Image + "");
                    TIMImageElem e = (TIMImageElem) elem;
                    // Keeps the thumbnail and original URLs; other image sizes are skipped.
                    for (TIMImage timImage : e.getImageList()) {
                        if (timImage.getType() == TIMImageType.Thumb) {
                            history.realmSet$Thumb(timImage.getUrl());
                        } else if (timImage.getType() == TIMImageType.Original) {
                            history.realmSet$Original(timImage.getUrl());
                        }
                    }
                } else if (elemType == TIMElemType.GroupTips) {
                    history.realmSet$elemType(TIMElemType.GroupTips + "");
                    TIMGroupTipsElem e = (TIMGroupTipsElem) elem;
                    // Join is stored as type 1 and ModifyGroupInfo as 6; other tip kinds leave
                    // type unset.
                    switch (e.getTipsType()) {
                        case Join:
                            history.realmSet$type(1);
                            break;
                        case ModifyGroupInfo:
                            history.realmSet$type(6);
                            break;
                    }
                } else if (elemType == TIMElemType.Custom) {
                    history.realmSet$elemType(TIMElemType.Custom + "");
                    TIMCustomElem e = (TIMCustomElem) elem;
                    // The custom data bytes are turned back into a String with the platform
                    // default charset and kept as text, the same shape as the JSON the handler
                    // sends.
                    String s = new String(e.getData());
                    history.realmSet$text(s);
                } else if (elemType == TIMElemType.Sound) {
                    history.realmSet$elemType(TIMElemType.Sound + "");
                    TIMSoundElem e = (TIMSoundElem) elem;
                    // The local path uuid.mp3 under the file root is stored before the download
                    // finishes. The download callbacks do nothing, so the file may not exist yet
                    // when the row is first shown.
                    history.realmSet$voiceUrl(Utils.getFileRoot(this) + File.separator + e.getUuid() + ".mp3");
                    e.getSoundToFile(Utils.getFileRoot(this) + File.separator + e.getUuid() + ".mp3", new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                    history.realmSet$getDuration(e.getDuration());
                }
            }

            // Written back, then committed, which makes the row visible to realmResults and to
            // later msgId checks.
            realm.copyToRealmOrUpdate(history);
            realm.commitTransaction();

            if (isRight){
                histories.add(0, history);
            }else {
                histories.add(history);
            }
            chatAdapter.setArrayList(histories);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Click handling for the bound views; the generated binder routes all seven clickable views
     * here through debounced listeners.
     */
    @OnClick({R.id.back_iv, R.id.m_right_iv, R.id.voice_iv, R.id.m_message_et, R.id.expression_iv,
            R.id.photo_iv, R.id.send_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                // Back first closes an open keyboard; it finishes only when no keyboard is
                // showing.
                if (Utils.isShowKeyboard(ChatListNewActivity.this, mMessageEt)) {
                    Utils.hideSoftInput(ChatListNewActivity.this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.m_right_iv:
                intent.setClass(ChatListNewActivity.this, GroupDetailActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("sGroupId", sGroupId);
                // Request 200: a result code 200 from the detail screen makes this screen finish
                // with 200 too.
                startActivityForResult(intent, 200);
                break;
            case R.id.voice_iv:
                // permissType tells requestMorePermissions and onRequestPermissionsResult which
                // permission set and follow-up action to use: 1 opens the voice bar, 0 opens the
                // photo picker.
                permissType = 1;
                requestMorePermissions();
                break;
            case R.id.m_message_et:
                imgViewpager.setVisibility(View.GONE);
                imgShow.setVisibility(View.GONE);
                if (Utils.isShowSoftInput(this, mMessageEt)){
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            case R.id.expression_iv:
                // Opening hides the keyboard, resets the voice state and shows the panel after 200
                // ms, so it appears once the keyboard has gone; closing hides the panel and brings
                // the keyboard back.
                if (isExpression){
                    Utils.hideSoftInput(ChatListNewActivity.this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);
                            imgShow.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                }else {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    imgShow.setVisibility(View.GONE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                    Utils.showSoftInput(ChatListNewActivity.this,mMessageEt);
                }
                break;
            case R.id.photo_iv:
                permissType = 0;
                requestMorePermissions();
                break;
            case R.id.send_tv:
                // An empty input only shows a toast; the guard below stops a second send while one
                // is pending.
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                    break;
                }
                if (isSend) {
                    isSend = false;
                    sendTIMTextMessage();
                }
                break;
        }
    }

    private void sendTIMTextMessage() {
        //构造一条消息
        final TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        String atUserId = "";
        for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
            atUserId += entry.getValue() + ",";
        }
        if (!TextUtils.isEmpty(atUserId)) {
            atUserId = atUserId.substring(0, atUserId.length() - 1);
            atUserId = "@(" + atUserId + "):";
        }
        elem.setText(after + atUserId);

        //将elem添加到消息
        if (message.addElement(elem) != 0) {
            Log.i("@@@@LL@@", "addElement failed");
            isSend = true;
            return;
        }
        final String finalAtUserId = atUserId;
        // On failure the message is still stored and shown, the input is cleared, and a toast is
        // chosen by code: 6200 gets the no-network text, all other codes the generic one.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("@@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                mMessageEt.setText("");
                addHistoryMessage(message, false);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                switch (code) {
                    case 6200:
                        ToastUtil.show(ChatListNewActivity.this, "没有网络，请等网络恢复后重试");
                        break;
                    default:
                        ToastUtil.show(ChatListNewActivity.this, "发送失败，请重试");
                        break;
                }
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                //发送成功
                if (!TextUtils.isEmpty(finalAtUserId)) {
                    // sendTextToService reads hashMap itself, so it must run before the clear
                    // below; it is called only when the message carried mentions.
                    sendTextToService(after);
                }
                mMessageEt.setText("");
                hashMap.clear();
                // Unlike the image and voice success paths, this one does not call
                // addHistoryMessage itself.
                MessageEvent.getInstance().onNewMessage(timMessage);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                isSend = true;
            }
        });
    }


    /**
     * 展示声音
     */
    private void showVoice() {
        // Switches between the hold-to-talk bar and the text input; it runs only after the voice
        // permissions are granted.
        if (isVoice){
            voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
            expressionIv.setImageResource(R.mipmap.icon_chat_img);
            isExpression = true;
            Utils.hideSoftInput(ChatListNewActivity.this, voiceIv);
            voiceTv.setVisibility(View.VISIBLE);
            mMessageEt.setVisibility(View.GONE);
            imgViewpager.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
            isVoice = !isVoice;
        }else {
            voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
            voiceTv.setVisibility(View.GONE);
            mMessageEt.setVisibility(View.VISIBLE);
            imgViewpager.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
            Utils.showSoftInput(ChatListNewActivity.this,mMessageEt);
            isVoice = !isVoice;
        }
    }

    /**
     * Y position of the touch-down on voiceTv, the reference point for the slide-up cancel.
     */
    private int y = 0;

    /**
     * 发送语音
     */
    private void sendVoice() {
        sendVoiceAnim.setBackgroundResource(R.drawable.send_voice_anim);
        animationDrawable = (AnimationDrawable) sendVoiceAnim.getBackground();
        // Down starts the animation and the recording, a move of 50 px or more upward cancels, and
        // up stops the recorder and sends unless cancelled. Down at y 300 and a move to 240 gives
        // -60, which cancels; the cancel holds until release even if the finger comes back down.
        voiceTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y = (int) motionEvent.getY();
                        voiceLL.setVisibility(View.VISIBLE);
                        sendVoiceCancel.setVisibility(View.GONE);
                        sendVoiceAnim.setVisibility(View.VISIBLE);
                        sendVoiceMic.setVisibility(View.VISIBLE);
                        voiceShowText.setBackgroundColor(getResources().getColor(R.color.translate));
                        voiceShowText.setText("手指上滑，取消发送");
                        voiceTv.setText("松开 结束");
                        //按住录音
                        animationDrawable.start();
                        startVoice();
                        break;
                    case MotionEvent.ACTION_UP:
                        //松开录音
                        mRecorder.stop();
                        if (isSendVoice) {
                            CommonUtils.loadProgress(ChatListNewActivity.this);
                            sendVoiceMessage();
                        }
                        voiceLL.setVisibility(View.GONE);
                        voiceTv.setText("按住 说话");
                        isSendVoice = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //手指上滑，取消录音
                        if ((motionEvent.getY() - y) <= -50) {
                            animationDrawable.stop();
                            sendVoiceCancel.setVisibility(View.VISIBLE);
                            sendVoiceMic.setVisibility(View.GONE);
                            sendVoiceAnim.setVisibility(View.GONE);
                            voiceShowText.setBackgroundResource(R.drawable.voice_show_text_bg);
                            voiceShowText.setText("松开手指，取消发送");
                            isSendVoice = false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        animationDrawable.stop();
                        mRecorder.stop();
                        voiceLL.setVisibility(View.GONE);
                        voiceTv.setText("按住 说话");
                        isSendVoice = true;
                        break;
                    default:
                        break;
                }
                // Returning true keeps this view receiving the rest of the gesture after
                // ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * 发送语音消息
     */
    private void sendVoiceMessage() {

        // Sends the recording at voicePath as a sound element, with its length in whole seconds.
        final TIMMessage msg = new TIMMessage();
        TIMSoundElem soundElem = new TIMSoundElem();
        soundElem.setPath(voicePath);

        // MediaPlayer.create returns null when the file cannot be opened. A duration under 1000 ms
        // rounds down to 0 seconds, so both cases show the too-short toast; 1500 ms is sent as 1.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.fromFile(new File(voicePath)));
        int duration = 0;
        if (mediaPlayer != null) {
            duration = mediaPlayer.getDuration();
            mediaPlayer.release();
        }

        if (duration / 1000 != 0) {
            soundElem.setDuration(duration / 1000);
            if (msg.addElement(soundElem) != 0) {
                Log.d("@@@@@@@", "addElement failed");
                CommonUtils.dismiss(this);
                ToastUtil.show(this, "发送失败，请重试");
                return;
            }

            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    // A failed send is logged, the progress is dismissed and a toast is shown.
                    Log.d("@@@@@@@@@@@", "send message failed. code: " + code + " errmsg: " + desc);
                    CommonUtils.dismiss(ChatListNewActivity.this);
                    ToastUtil.show(ChatListNewActivity.this, "发送失败，请重试");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.e("@@@@@@@@@@@@@@@", "SendMsg ok");
                    addHistoryMessage(timMessage,false);
                    MessageEvent.getInstance().onNewMessage(timMessage);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    CommonUtils.dismiss(ChatListNewActivity.this);
                }
            });
        } else {
            ToastUtil.show(this, "录音太短，请重试");
            CommonUtils.dismiss(this);
        }

    }

    /**
     * Set by startVoice on each press and read by sendVoiceMessage on release.
     */
    private String voicePath;
    MP3Recorder mRecorder;

    /**
     * 此方法用来录制mp3格式的录音
     */
    private void startVoice() {
        // Named by the current time in milliseconds, so each recording gets its own file.
        voicePath = Utils.getFileRoot(this) + File.separator + System.currentTimeMillis() + ".mp3";
        File mp3File = new File(voicePath);
        mRecorder = new MP3Recorder(mp3File, null);
        // A failure to start clears isSendVoice so the release sends nothing; the release still
        // calls stop on this recorder.
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            isSendVoice = false;
            ToastUtil.show(this, "发送失败，请重试");
        }
    }

    /**
     * 图片方法
     */
    public void sendImage(){
        // Single-image picker; the answer arrives in onActivityResult.
        MultiImageSelector.create()
                .single()
                .start(this, IMAGE_STORE);
    }

    /**
     * Paths returned by the picker; only the first is sent.
     */
    List<String> path = new ArrayList<>();
    /**
     * Results are told apart by code. Any RESULT_OK is taken as the image picker. A 200 from
     * request 200 (group detail) finishes this screen with 200, and a 200 from request 300 (member
     * picker) inserts the chosen member as a mention.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            CommonUtils.loadProgress(this);
            //获取图片路径
            path = data.getStringArrayListExtra("select_result");
            //构造一条消息
            final TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            // The picker ran in single mode, so index 0 is the one picked image.
            elem.setPath(path.get(0));
            //将elem添加到消息
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    mMessageEt.setText("");
                    addHistoryMessage(message,false);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    switch (code) {
                        case 6200:
                            ToastUtil.show(ChatListNewActivity.this, "没有网络，请等网络恢复后重试");
                            break;
                        default:
                            ToastUtil.show(ChatListNewActivity.this, "发送失败，请重试");
                            break;
                    }
                    CommonUtils.dismiss(ChatListNewActivity.this);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.e("@@@LL@@", "SendMsg ok");
                    mMessageEt.setText("");
                    // Broadcast before storing; the msgId check in addHistoryMessage keeps a
                    // second copy out either way.
                    MessageEvent.getInstance().onNewMessage(timMessage);
                    addHistoryMessage(timMessage,false);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    CommonUtils.dismiss(ChatListNewActivity.this);
                }
            });
        }else if (resultCode == 200 && requestCode == 200){
            setResult(200);
            finish();
        }else if (requestCode == 300 && resultCode == 200){
            // The '@' that opened the picker is already in the text, so only the nickname and a
            // space are appended; the id is stored under the index of that space, as in the
            // long-press path.
            IMUserInfo imUserInfo = (IMUserInfo) data.getSerializableExtra("user");
            mMessageEt.setText(mMessageEt.getText().toString() + imUserInfo.nickName + " ");
            hashMap.put(mMessageEt.getText().toString().length() - 1, imUserInfo.userId);
            mMessageEt.setSelection(mMessageEt.getText().toString().length());
            Utils.showSoftInput(this,mMessageEt);
        }

    }

    /**
     * Opened when the activity is constructed and used on the main thread for every Realm read and
     * write here; closed in onDestroy.
     */
    Realm realm = Realm.getDefaultInstance();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Marks the whole conversation read and posts a "Refresh" event to RefreshEvent subscribers;
     * this class's own onRefresh ignores that type.
     */
    public void readMessages() {
        conversation.setReadMessage();
        EventBus.getDefault().post(new RefreshEvent("Refresh"));
    }

    /**
     * Only "GroupDetailRefresh" reloads the group; the "Refresh" and "homeMessage" events this
     * class posts are ignored here.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("GroupDetailRefresh")) {
            getGroupDetail();
        }
    }

    IMGroupInfo groupInfo;

    /**
     * Loads the group for groupId and the signed-in user. On success it updates the title and the
     * cached MessageModel's name and logo, then moves on to the member list when a group came
     * back; failures do nothing.
     */
    private void getGroupDetail() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("ownerId", userId);
        HttpRequestUtil.httpRequest(2, Api.getGroupInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                groupInfo = response.responseData.groupInfo;
                if (groupInfo != null) {
                    mTitleTv.setText(groupInfo.groupName);

                    // The transaction is opened before the lookup so model can be changed in
                    // place; it is committed even when no model exists.
                    realm.beginTransaction();
                    MessageModel model = realm.where(MessageModel.class).equalTo("myGroupId", groupId).findFirst();
                    if (model != null) {
                        model.realmSet$photoUrl(groupInfo.groupLogo);
                        model.realmSet$name(groupInfo.groupName);
                        realm.copyToRealmOrUpdate(model);
                    }
                    realm.commitTransaction();

                    // Tells "homeMessage" subscribers that the cached group name or logo may have
                    // changed.
                    EventBus.getDefault().post(new RefreshEvent("homeMessage"));

                    getGroupUserList();
                }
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
     * Fetches the first page of up to 500 members, stores each as RealmFriendInfo in its own
     * transaction, collects them in userInfos, then saves the group through addInRealm.
     */
    private void getGroupUserList() {

        String userId = AccountInfo.getInstance().loadAccount().userId;

        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(2, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    IMUserInfo userInfo = response.responseData.groupUserList.get(i);
                    final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.realmSet$userId(userInfo.userId);
                    realmFriendInfo.realmSet$mobile(userInfo.mobile);
                    realmFriendInfo.realmSet$photourl(userInfo.photourl);
                    realmFriendInfo.realmSet$nickName(userInfo.nickName);
                    realmFriendInfo.realmSet$gender(userInfo.gender);
                    realmFriendInfo.realmSet$areaName(userInfo.areaName);
                    realmFriendInfo.realmSet$isFlag(userInfo.isFlag);
                    // copyToRealmOrUpdate updates a stored row with the same primary key instead
                    // of adding a second one.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);
                        }
                    });
                    // userInfos keeps the unmanaged copies and is handed whole to the group row in
                    // addInRealm.
                    userInfos.add(realmFriendInfo);
                }

                addInRealm();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

    RealmGroupInfo realmGroupInfo;

    RealmList<RealmFriendInfo> userInfos = new RealmList<>();

    /**
     * Builds a RealmGroupInfo from groupInfo and the collected members and saves it. It reads
     * groupInfo set by getGroupDetail, so it runs only at the end of that chain.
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

        // Redraws the list once the group and member data are stored.
        chatAdapter.notifyDataSetChanged();
    }

    /****************************以下为权限申请************************************************/
    /**
     * 操作类型 0：图片；1：音频
     */
    private int permissType = 0;

    /**
     * 图片还是音频权限集合
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Voice needs RECORD_AUDIO where photos need CAMERA; both sets also ask for storage read and
     * write.
     */
    private static final String[] voicePermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code shared by both permission sets; permissType tells them apart when the result
     * comes back.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    /**
     * Checks the set chosen by permissType. If all permissions are granted, it opens the picker or
     * the voice bar at once; after any earlier denial, with or without don't-ask, it requests them
     * again.
     */
    private void requestMorePermissions() {
        if (permissType == 0) {
            PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    //权限请求用户已经全部允许
                    sendImage();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    //权限请求用户拒绝
                    PermissionUtils.requestMorePermissions(ChatListNewActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    //权限请求用户勾选禁止提示
                    PermissionUtils.requestMorePermissions(ChatListNewActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                }
            });
        } else if (permissType == 1) {
            PermissionUtils.checkMorePermissions(this, voicePermissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    //权限请求用户已经全部允许
                    showVoice();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    //权限请求用户拒绝
                    PermissionUtils.requestMorePermissions(ChatListNewActivity.this, voicePermissions, REQUEST_CODE_PERMISSIONS);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    //权限请求用户勾选禁止提示
                    PermissionUtils.requestMorePermissions(ChatListNewActivity.this, voicePermissions, REQUEST_CODE_PERMISSIONS);
                }
            });
        }

    }

    /**
     * Handles the answer to that request: a full grant runs the same action, a plain denial shows
     * a toast, and a don't-ask denial opens the app-settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                if (permissType == 0) {
                    PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            sendImage();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            ToastUtil.show(ChatListNewActivity.this, "有需要的权限尚未允许!");
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            PermissionUtils.showToAppSettingDialog(ChatListNewActivity.this);
                        }
                    });
                } else if (permissType == 1) {
                    PermissionUtils.onRequestMorePermissionsResult(this, voicePermissions, new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            showVoice();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            ToastUtil.show(ChatListNewActivity.this, "有需要的权限尚未允许!");
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            PermissionUtils.showToAppSettingDialog(ChatListNewActivity.this);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Asks the server to push a mention notice (pushType 23) to the ids in hashMap, with the group
     * name as title; all results are ignored.
     */
    private void sendTextToService(String after) {
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId())
            params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
        //userIdStrs
        String atUserId = "";
        for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
            atUserId += entry.getValue() + ",";
        }
        if (!TextUtils.isEmpty(atUserId)) {
            atUserId = atUserId.substring(0, atUserId.length() - 1);
            params.addFormDataPart("userIdStrs", atUserId);
        }
        params.addFormDataPart("pushType", "23");

        // With a signed-in user, the content is the nickname followed by the text with [ and ]
        // turned into ( and ), so nickname Ann and "hi[smile]" give "Annhi(smile)"; otherwise it
        // is the raw text.
        if (CommonUtils.haveUserId())
            params.addFormDataPart("content", AccountInfo.getInstance().loadAccount().nickName + after.replace("[", "(").replace("]", ")"));
        else
            params.addFormDataPart("content", after);

        params.addFormDataPart("title", groupName);
        params.addFormDataPart("groupId", groupId);
        // '#' in the group id becomes '_' for this call.
        params.addFormDataPart("sGroupId", sGroupId.replace("#", "_"));
        HttpRequestUtil.httpRequest(2, Api.pushMessageAccountList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

}
