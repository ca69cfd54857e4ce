/*
 * Runs a one-to-one chat screen on the TIM messaging SDK. Text, voice, picked images and scraped
 * sticker images are sent through a C2C conversation with the user id passed in the intent. Every
 * message shown, whether sent, received through the MessageEvent observer, or fetched by
 * getTIMText, goes through addHistoryMessage. That method stores it in Realm keyed by its unique
 * id and appends it to the histories list the adapter shows. Pull-to-refresh pages older rows from
 * Realm twenty at a time into the top of that list. onCreate must run initView before history
 * loading, read marking and the input listeners, and onDestroy closes Realm last.
 */
package com.jalverio.patient.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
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
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Observer receives messages from MessageEvent; OnShowEmjoListener receives taps from the three
 * expression pages built in initView.
 */
public class ChatFriendNewActivity extends BaseActivity implements Observer, ExpressionListFragment.OnShowEmjoListener
{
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
     * Frame animation behind the recording overlay; sendVoice takes it from sendVoiceAnim's
     * background, and it is started on each press of the talk bar.
     */
    private AnimationDrawable animationDrawable;
    private ChatNewAdapter chatAdapter;
    /**
     * Mode flags for the input bar. True means the next tap on the voice or expression icon enters
     * that mode; showVoice and the expression_iv branch flip them and reset each other.
     */
    boolean isVoice = true, isExpression = true;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Filled from intent extras in onCreate. friendUserId is the conversation peer, and myGroupId
     * is the key that Realm rows are filtered and saved under.
     */
    String photoUrl, nickName, friendUserId, myGroupId;
    /**
     * Anchor message passed to getTIMText. After a sync it holds the newest message fetched,
     * because the list is sorted oldest first before the loop that sets it.
     */
    TIMMessage lastMsg;
    TIMConversation conversation;
    /**
     * Live query of this chat's stored rows, newest first; getHistoryMessage reads it by index.
     */
    RealmResults<MessageHistory> realmResults;
    /**
     * List handed to chatAdapter; index 0 is the oldest row shown and new messages are appended at
     * the end.
     */
    ArrayList<MessageHistory> histories = new ArrayList<>();
    MP3Recorder mRecorder;
    /**
     * Opened when the activity is constructed on the main thread and closed in onDestroy; every
     * Realm read and write in this class goes through this one instance.
     */
    Realm realm = Realm.getDefaultInstance();
    /**
     * Number of messages getTIMText asks the SDK for; initView sets it from the conversation's
     * unread count.
     */
    private int unReadNum = 0;
    /**
     * isSendVoice is cleared when the user slides up to cancel or when the recorder fails to
     * start, and is reset to true after each release or cancel.
     */
    private boolean isSendVoice = true, isReadNumber = false;
    /**
     * Incremented on each pull-to-refresh and only used to pick the scroll position after a page
     * loads.
     */
    private int page = 1;

    /**
     * Created on the main thread, so handleMessage runs there; the scraper thread in
     * addChangeTextListener posts its result to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // what 1 carries in msg.obj the image src scraped from a sticker page. It is wrapped
            // as a ShareInfo of stype "9", serialised with Gson, and sent as the bytes of a custom
            // element, which addHistoryMessage later stores as text.
            if (msg.what == 1)
            {
                {
                    ShareInfo info = new ShareInfo();
                    info.stype = "9";
                    info.logo = (String) msg.obj;
                    Gson gson = new Gson();
                    String s = gson.toJson(info);
                    // 构造一条消息
                    final TIMMessage message = new TIMMessage();
                    // 创建消息元素
                    TIMCustomElem elem = new TIMCustomElem();
                    elem.setData(s.getBytes());
                    elem.setDesc("自定义图片");
                    // 添加元素
                    if (message.addElement(elem) != 0)
                    {
                        Log.e("@@@@@@@", "addElement failed");
                    } else
                    {
                        // On success the message is stored, shown and passed to MessageEvent; both
                        // callbacks dismiss the progress dialog.
                        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>()
                        {
                            @Override
                            public void onError(int i, String s)
                            {
                                Log.e("@@@@@@@", "send message failed. code: " + i + " errmsg: " + s);
                                CommonUtils.dismiss(ChatFriendNewActivity.this);
                            }

                            @Override
                            public void onSuccess(TIMMessage msg)
                            {
                                Log.e("@@@@@@@", "SendMsg ok");
                                addHistoryMessage(msg, false);
                                MessageEvent.getInstance().onNewMessage(msg);
                                CommonUtils.dismiss(ChatFriendNewActivity.this);
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * An observer callback from MessageEvent. Only messages whose peer and conversation type both
     * match this chat are shown. A null message is ignored.
     */
    @Override
    public void update(Observable observable, Object data)
    {
        if (observable instanceof MessageEvent)
        {
            TIMMessage msg = (TIMMessage) data;
            if (msg != null && (msg.getConversation().getPeer().equals(conversation.getPeer()) && msg.getConversation().getType() == conversation.getType()))
            {
                addHistoryMessage(msg, false);
                // Scroll to the new last row, then mark the conversation read, since the message
                // is now on screen.
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                readMessages();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Tints the status bar with the theme colour instead of leaving it translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.themecolor));
        }
        // ADJUST_RESIZE shrinks the layout when the keyboard opens; the layout-change listener in
        // initView relies on that shrink to scroll to the newest row.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_chat_list);
        // Registered here and removed in onDestroy before Realm is closed.
        MessageEvent.getInstance().addObserver(this);
        ButterKnife.bind(this);
        photoUrl = getIntent().getStringExtra("img");
        nickName = getIntent().getStringExtra("name");
        friendUserId = getIntent().getStringExtra("userId");
        myGroupId = getIntent().getStringExtra("groupId");
        mTitleTv.setText(nickName);
        // The detail icon is shown for any non-null peer id other than "1".
        if (friendUserId != null && !friendUserId.equals("1"))
        {
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_people);
        }
        // Sorted newest first; getHistoryMessage relies on this order, reading forward through it
        // and prepending each row.
        realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", myGroupId).findAll().sort("timestamp", Sort.DESCENDING);
        // initView must come first because it creates conversation and chatAdapter, which
        // getHistoryMessage, readMessages and every send path use.
        initView();
        getHistoryMessage();
        readMessages();
        addChangeTextListener();
        sendVoice();
    }

    /**
     * Loads the next page of up to 20 stored rows. It starts at the index equal to the number of
     * rows already in histories and inserts each row at index 0, so older rows end up above. With
     * 45 stored rows, successive calls read indexes 0-19, 20-39, then 40-44; a further call adds
     * nothing and only refreshes the adapter.
     */
    private void getHistoryMessage()
    {
        if (realmResults != null)
        {
            int start = histories.size();
            for (int i = start; i < (start + 20 >= realmResults.size() ? realmResults.size() : start + 20); i++)
            {
                histories.add(0, realmResults.get(i));
            }
        }
        // The adapter refresh and setRefreshing(false) run even when nothing was added, so the
        // pull-to-refresh spinner always stops.
        chatAdapter.setArrayList(histories);
        chatAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        // The first page scrolls to the newest row. Later pages scroll to the row that was at the
        // top before the load: with page 2 and 40 rows, 40 - 20 gives position 20.
        if (page == 1)
        {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else
        {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - ((page - 1) * 20));
        }
    }

    private void addChangeTextListener()
    {
        mMessageEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Empty input shows the photo button; any text swaps it for the send button.
                if (TextUtils.isEmpty(charSequence))
                {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else
                {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                    // Text shaped like 点击[...]查看表情 is treated as a sticker link. The part between
                    // the markers is taken as a page address, the field is cleared, and the page
                    // is scraped instead of the text being sent.
                    if (charSequence.toString().contains("点击[") && charSequence.toString().endsWith("]查看表情"))
                    {
                        // Adding 3 to indexOf skips the three characters of 点击[. For 点击[ abc ]查看表情
                        // the substring is " abc ", which is trimmed to abc.
                        final String image = charSequence.toString().substring(charSequence.toString().indexOf("点击[") + 3, charSequence.toString().indexOf("]查看表情")).trim();
                        // Clearing the field re-enters onTextChanged with empty text, which
                        // restores the photo button.
                        mMessageEt.setText("");
                        // Jsoup's network fetch runs on a background thread because Android
                        // forbids network access on the main thread; the result returns through
                        // handler.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    Elements metas = Jsoup.connect(image).get().select("div.centerDiv");
                                    Message msg = new Message();
                                    msg.what = 1;
                                    // The src attribute of the img inside div.centerDiv becomes
                                    // the image sent in the custom message.
                                    msg.obj = metas.select("img").attr("src");
                                    handler.sendMessage(msg);
                                } catch (IOException | IllegalArgumentException e)
                                {
                                    e.printStackTrace();
                                    handler.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            CommonUtils.dismiss(ChatFriendNewActivity.this);
                                            ToastUtil.show(ChatFriendNewActivity.this, "发送失败，请重试");
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
    }

    private void initView()
    {
        // The conversation is C2C with friendUserId. It must exist before the adapter setup,
        // getTIMText and any send path use it.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                friendUserId);
        if (conversation.getUnreadMessageNum() == 0 && histories.size() <= 0 && isReadNumber)
        {
            unReadNum = 10;
        } else
        {
            // unReadNum normally equals the SDK's unread count, which getTIMText then uses as the
            // number of messages to fetch.
            unReadNum = (int) conversation.getUnreadMessageNum();
        }
        // chatAdapter is built over histories, which getHistoryMessage and addHistoryMessage then
        // modify and hand back through setArrayList.
        chatAdapter = new ChatNewAdapter(this, histories);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        // Pulling down loads the next older page from Realm, not from the SDK.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                page++;
                getHistoryMessage();
            }
        });
        // When the keyboard opens, the resized layout's bottom shrinks, for example from 1800 to
        // 1100. After 100 ms the list then scrolls to the last row so the newest message stays
        // visible. A growing or unchanged bottom is ignored.
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom)
            {
                recyclerView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (bottom < oldBottom)
                        {
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);
            }
        });
        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        // First sync with the SDK, made while lastMsg is still unset. Fetched messages are stored
        // and shown through addHistoryMessage.
        getTIMText(lastMsg);
        // Three expression pages, each reporting taps to onShowEmjo; the selected page index
        // drives the three indicator dots below.
        ExpressionListFragment expressionListFragment1 = ExpressionListFragment.getInstance(1);
        expressionListFragment1.setListener(this);
        ExpressionListFragment expressionListFragment2 = ExpressionListFragment.getInstance(2);
        expressionListFragment2.setListener(this);
        ExpressionListFragment expressionListFragment3 = ExpressionListFragment.getInstance(3);
        expressionListFragment3.setListener(this);
        fragments.add(expressionListFragment1);
        fragments.add(expressionListFragment2);
        fragments.add(expressionListFragment3);
        BaseCategoryAdapter baseCategoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragments);
        imgViewpager.setAdapter(baseCategoryAdapter);
        imgViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // The selected page's dot gets the theme drawable and the other two get gray; any
                // index past 2 leaves them unchanged.
                switch (position)
                {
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
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // Gaining focus closes the expression panel and resets isExpression, as a tap on the field
        // does in onViewClicked.
        mMessageEt.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean focused)
            {
                if (focused)
                {
                    imgViewpager.setVisibility(View.GONE);
                    imgShow.setVisibility(View.GONE);
                    isExpression = true;
                    if (Utils.isShowSoftInput(ChatFriendNewActivity.this, mMessageEt))
                    {
                        voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                        expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    }
                }
            }
        });
    }

    @Override
    public void onShowEmjo(String imgUrls)
    {
        // The delete key removes the last emoji token or one character; any other value is
        // appended to the text and the cursor moved to the end.
        if (imgUrls.equals("[删除]"))
        {
            if (!TextUtils.isEmpty(mMessageEt.getText().toString()))
            {
                String emjoi = mMessageEt.getText().toString();
                if (emjoi.endsWith("]") && emjoi.lastIndexOf("[") >= 0)
                {
                    // The token runs from the last '[' through the last ']'. Without a '[' only
                    // one char is removed.
                    String s = emjoi.substring(emjoi.lastIndexOf("["), emjoi.lastIndexOf("]") + 1);
                    // For hi[微笑], s is [微笑] of length 4, so the field becomes hi.
                    mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - s.length()));
                } else
                {
                    mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                }
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
            }
        } else
        {
            String string = mMessageEt.getText().toString() + imgUrls;
            mMessageEt.setText(string);
            mMessageEt.setSelection(string.length());
        }
    }

    /**
     * Asks the SDK for unReadNum messages relative to msg. Results are sorted oldest first by
     * SortComparator before being stored, so histories receives them in time order. Errors are
     * ignored, and addHistoryMessage skips ids already stored, so a repeated fetch adds no
     * duplicates.
     */
    private void getTIMText(TIMMessage msg)
    {
        conversation.getMessage(unReadNum, msg, new TIMValueCallBack<List<TIMMessage>>()
        {
            @Override
            public void onError(int i, String s)
            {

            }

            @Override
            public void onSuccess(List<TIMMessage> syncMsgs)
            {
                // Stops the spinner before the size check, so an empty result still ends it.
                refreshLayout.setRefreshing(false);
                if (syncMsgs != null && syncMsgs.size() > 0)
                {
                    Comparator comp = new SortComparator();
                    Collections.sort(syncMsgs, comp);
                    for (TIMMessage timMessage : syncMsgs)
                    {
                        lastMsg = timMessage;
                        addHistoryMessage(timMessage, false);
                    }
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    readMessages();
                }
            }
        });
    }

    /**
     * One handler for all seven bound clicks, switching on the clicked view's id; the Intent is
     * only used by the right icon.
     */
    @OnClick({R.id.back_iv, R.id.m_right_iv, R.id.voice_iv, R.id.m_message_et, R.id.expression_iv, R.id.photo_iv, R.id.send_tv})
    public void onViewClicked(View view)
    {
        Intent intent = new Intent();
        switch (view.getId())
        {
            case R.id.back_iv:
                // Back first closes the keyboard if it is open; only a tap with the keyboard
                // closed leaves the screen.
                if (Utils.isShowKeyboard(this, mMessageEt))
                {
                    Utils.hideSoftInput(this, mMessageEt);
                } else
                {
                    finish();
                }
                break;
            case R.id.m_right_iv:
                intent.setClass(this, FriendDetailActivity.class);
                intent.putExtra("userId", friendUserId);
                // Uses request code 200; onActivityResult finishes this screen with result 200
                // when the detail screen returns 200.
                startActivityForResult(intent, 200);
                break;
            case R.id.voice_iv:
                // permissType records which action to resume after the permission check; 1 leads
                // to showVoice and 0 to sendImage.
                permissType = 1;
                requestMorePermissions();
                break;
            case R.id.m_message_et:
                imgViewpager.setVisibility(View.GONE);
                imgShow.setVisibility(View.GONE);
                if (Utils.isShowSoftInput(this, mMessageEt))
                {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            case R.id.expression_iv:
                // Opening the panel hides the keyboard, leaves voice mode with isVoice reset to
                // true, and shows the pager after 200 ms. Closing it hides the pager and brings
                // the keyboard back.
                if (isExpression)
                {
                    Utils.hideSoftInput(this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    imgViewpager.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            imgViewpager.setVisibility(View.VISIBLE);
                            imgShow.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                } else
                {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    imgShow.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                    Utils.showSoftInput(this, mMessageEt);
                }
                break;
            case R.id.photo_iv:
                permissType = 0;
                requestMorePermissions();
                break;
            case R.id.send_tv:
                if (TextUtils.isEmpty(mMessageEt.getText().toString()))
                {
                    ToastUtil.show(this, "请输入发送内容");
                    return;
                }
                // isSend blocks a second send until the SDK callback sets it back to true, so
                // repeated taps while a send is pending do nothing.
                if (isSend)
                {
                    isSend = false;
                    sendTIMTextMessage();
                }
                break;
            default:
                break;
        }
    }

    private void showVoice()
    {
        // Entering voice mode hides the keyboard, edit text and expression panel and shows the
        // press-to-talk bar; leaving it restores the edit text and keyboard. Each call flips
        // isVoice.
        if (isVoice)
        {
            voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
            expressionIv.setImageResource(R.mipmap.icon_chat_img);
            isExpression = true;
            Utils.hideSoftInput(this, voiceIv);
            voiceTv.setVisibility(View.VISIBLE);
            mMessageEt.setVisibility(View.GONE);
            imgViewpager.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
            isVoice = !isVoice;
        } else
        {
            voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
            voiceTv.setVisibility(View.GONE);
            mMessageEt.setVisibility(View.VISIBLE);
            imgViewpager.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
            Utils.showSoftInput(this, mMessageEt);
            isVoice = !isVoice;
        }
    }

    /**
     * Y position of the last ACTION_DOWN on voiceTv, used to measure the upward slide that cancels
     * a recording.
     */
    private int y = 0;

    @SuppressLint("ClickableViewAccessibility")
    private void sendVoice()
    {
        sendVoiceAnim.setBackgroundResource(R.drawable.send_voice_anim);
        animationDrawable = (AnimationDrawable) sendVoiceAnim.getBackground();
        // Press starts recording and shows the overlay, sliding up cancels, and release stops and
        // sends unless cancelled. Returning true keeps the MOVE and UP events coming to this view.
        voiceTv.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        y = (int) event.getY();
                        // Shows the overlay in its recording state with the slide-up hint, and
                        // switches the bar to the release hint before recording starts.
                        voiceLL.setVisibility(View.VISIBLE);
                        sendVoiceCancel.setVisibility(View.GONE);
                        sendVoiceAnim.setVisibility(View.VISIBLE);
                        sendVoiceMic.setVisibility(View.VISIBLE);
                        voiceShowText.setBackgroundColor(getResources().getColor(R.color.translate));
                        voiceShowText.setText("手指上滑，取消发送");
                        voiceTv.setText("松开 结束");
                        animationDrawable.start();
                        startVoice();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // An upward slide of 50 pixels or more cancels: a press at 300 followed by
                        // a move to 240 gives -60. Sliding back down does not undo it, since
                        // isSendVoice is only reset on UP or CANCEL.
                        if (event.getY() - y <= -50)
                        {
                            animationDrawable.stop();
                            sendVoiceCancel.setVisibility(View.VISIBLE);
                            sendVoiceMic.setVisibility(View.GONE);
                            sendVoiceAnim.setVisibility(View.GONE);
                            voiceShowText.setBackgroundResource(R.drawable.voice_show_text_bg);
                            voiceShowText.setText("松开手指，取消发送");
                            isSendVoice = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        // The recorder is stopped before sending so the file is finished when
                        // sendVoiceMessage reads its duration.
                        mRecorder.stop();
                        if (isSendVoice)
                        {
                            CommonUtils.loadProgress(ChatFriendNewActivity.this);
                            sendVoiceMessage();
                        }
                        voiceLL.setVisibility(View.GONE);
                        voiceTv.setText("按住 说话");
                        // Reset so the next press sends again, whether or not this one was
                        // cancelled.
                        isSendVoice = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture stops the recording and the overlay without sending.
                        mRecorder.stop();
                        animationDrawable.stop();
                        voiceLL.setVisibility(View.GONE);
                        voiceTv.setText("按住 说话");
                        isSendVoice = true;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Sends the file at voicePath as a sound element. A recording shorter than one second is
     * refused before anything is sent.
     */
    private void sendVoiceMessage()
    {
        final TIMMessage msg = new TIMMessage();
        //创建 SoundElem 并进行属性设置
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(voicePath);
        MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.fromFile(new File(voicePath)));
        // Duration is in whole seconds by integer division: 1800 ms gives 1 and 900 ms gives 0.
        // MediaPlayer.create returns null when the file cannot be opened, which also counts as 0.
        int duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration() / 1000;
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
        }
        if (duration == 0)
        {
            ToastUtil.show(this, "录音太短，请重试");
            CommonUtils.dismiss(this);
            return;
        }
        elem.setDuration(duration);
        if (msg.addElement(elem) != 0)
        {
            // This return and onError below also dismiss the progress dialog opened on
            // ACTION_UP.
            Log.d("@@@@@@@", "addElement failed");
            ToastUtil.show(this, "发送失败，请重试");
            CommonUtils.dismiss(this);
            return;
        }
        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>()
        {//发送消息回调
            @Override
            public void onError(int code, String desc)
            {//发送消息失败
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.d("@@@@@@@@@@@", "send message failed. code: " + code + " errmsg: " + desc);
                ToastUtil.show(ChatFriendNewActivity.this, "发送失败，请重试");
                CommonUtils.dismiss(ChatFriendNewActivity.this);
            }

            @Override
            public void onSuccess(TIMMessage msg)
            {//发送消息成功
                Log.e("@@@@@@@@@@@@@@@", "SendMsg ok");
                // After the message is stored, shown and passed to MessageEvent, sendTextToService
                // reports it to the server as (语音).
                addHistoryMessage(msg, false);
                MessageEvent.getInstance().onNewMessage(msg);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                CommonUtils.dismiss(ChatFriendNewActivity.this);
                sendTextToService("[语音]");
            }
        });
    }

    private String voicePath;

    private void startVoice()
    {
        // Each recording gets a new file under the app's file root, named by the current time in
        // milliseconds; sendVoiceMessage reads voicePath on release.
        voicePath = Utils.getFileRoot(ChatFriendNewActivity.this) + File.separator + System.currentTimeMillis() + ".mp3";
        File file = new File(voicePath);
        mRecorder = new MP3Recorder(file, null);
        try
        {
            mRecorder.start();
        } catch (IOException e)
        {
            e.printStackTrace();
            // A failed start clears isSendVoice so the following release does not try to send.
            isSendVoice = false;
            ToastUtil.show(this, "发送失败，请重试");
        }
    }

    /**
     * 打开相机或者打开相册
     */
    public void sendImage()
    {
        // Opens the picker for a single image under request code IMAGE_STORE; the result arrives
        // in onActivityResult.
        MultiImageSelector.create().single().start(this, IMAGE_STORE);
    }

    /**
     * 调用onActivityResult()返回必须要传的参数
     */
    public static int IMAGE_STORE = 1;
    /**
     * Replaced by the picker's select_result list; only the first entry is sent.
     */
    List<String> path = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any RESULT_OK is handled as an image pick, so data must carry a select_result list with
        // at least one path. Other results fall through to the detail-screen check.
        if (resultCode == RESULT_OK)
        {
            CommonUtils.loadProgress(this);
            path = data.getStringArrayListExtra("select_result");
            // 构造一条消息
            final TIMMessage message = new TIMMessage();
            // 创建消息元素
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            // 添加元素
            if (message.addElement(elem) != 0)
            {
                Log.d("@@@LL@@", "addElement failed");
                ToastUtil.show(this, "发送失败，请重试");
                CommonUtils.dismiss(this);
            } else
            {
                conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>()
                {
                    @Override
                    public void onError(int i, String s)
                    {
                        Log.d("@@@LL@@", "send message failed. code: " + i + " errmsg: " + s);
                        // On failure the message is still stored and shown, and code 6200 gets the
                        // no-network toast instead of the generic one.
                        mMessageEt.setText("");
                        addHistoryMessage(message, false);
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        switch (i)
                        {
                            case 6200:
                                //没有网络
                                ToastUtil.show(ChatFriendNewActivity.this, "没有网络，请等网络恢复后重试");
                                break;
                            default:
                                ToastUtil.show(ChatFriendNewActivity.this, "发送失败，请重试");
                                break;
                        }
                        CommonUtils.dismiss(ChatFriendNewActivity.this);
                    }

                    @Override
                    public void onSuccess(TIMMessage msg)
                    {
                        Log.e("@@@LL@@", "SendMsg ok");
                        mMessageEt.setText("");
                        MessageEvent.getInstance().onNewMessage(msg);
                        addHistoryMessage(msg, false);
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        CommonUtils.dismiss(ChatFriendNewActivity.this);
                        // On success the server is told about the image with the text (图片).
                        sendTextToService("[图片]");
                    }
                });
            }
        } else
        {
            // Result 200 from the detail screen, which was started with request code 200, closes
            // this chat and passes 200 on to the caller.
            if (requestCode == 200 && resultCode == 200)
            {
                setResult(200);
                finish();
            }
        }
    }

    /**
     * Stores msg once and shows it. Rows are keyed by the message's unique id as a string, so a
     * message already in Realm is skipped entirely and never added to histories twice. Every call
     * in this class passes isTop false, so the row is appended.
     */
    private void addHistoryMessage(TIMMessage msg, boolean isTop)
    {
        if (realm.isClosed())
        {
            return;
        }
        MessageHistory messageHistory = realm.where(MessageHistory.class).equalTo("msgId", "" + msg.getMsgUniqueId()).findFirst();
        if (messageHistory == null)
        {
            // The row is created with its id as primary key inside this transaction, and all field
            // setters below run before the commit.
            realm.beginTransaction();
            MessageHistory createMessage = realm.createObject(MessageHistory.class, "" + msg.getMsgUniqueId());
            createMessage.realmSet$myGroupId(myGroupId);
            createMessage.realmSet$isSelf(msg.isSelf());
            createMessage.realmSet$Sender(msg.getSender());
            createMessage.realmSet$timestamp(msg.timestamp());
            // Fields are filled per element; with several elements, later ones overwrite elemType
            // and text.
            for (int j = 0; j < msg.getElementCount(); j++)
            {
                TIMElem elem = msg.getElement(j);
                //获取当前元素的类型
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Text)
                {
                    //处理文本消息
                    createMessage.realmSet$elemType("" + TIMElemType.Text);
                    TIMTextElem e = (TIMTextElem) elem;
                    createMessage.realmSet$text(e.getText());
                } else if (elemType == TIMElemType.Image)
                {
                    //处理图片消息
                    createMessage.realmSet$elemType("" + TIMElemType.Image);
                    TIMImageElem e = (TIMImageElem) elem;
                    // Only the thumbnail and original URLs are kept; other image sizes are
                    // ignored.
                    for (TIMImage image : e.getImageList())
                    {
                        if (image.getType() == TIMImageType.Thumb)
                        {
                            createMessage.realmSet$Thumb(image.getUrl());
                        } else if (image.getType() == TIMImageType.Original)
                        {
                            createMessage.realmSet$Original(image.getUrl());
                        }
                    }
                } else if (elemType == TIMElemType.GroupTips)
                {
                    //处理群提示消息
                    createMessage.realmSet$elemType("" + TIMElemType.GroupTips);
                    TIMGroupTipsElem e = (TIMGroupTipsElem) elem;
                    // Join is stored as type 1 and ModifyGroupInfo as type 6; other tip kinds
                    // leave type unset.
                    switch (e.getTipsType())
                    {
                        case Join:
                            createMessage.realmSet$type(1);
                            break;
                        case ModifyGroupInfo:
                            createMessage.realmSet$type(6);
                            break;
                        default:
                            break;
                    }
                } else if (elemType == TIMElemType.Custom)
                {
                    createMessage.realmSet$elemType("" + TIMElemType.Custom);
                    TIMCustomElem elemCustom = ((TIMCustomElem) elem);
                    // Custom payloads, such as the sticker JSON built in handler, are stored as
                    // text decoded with the platform's default charset.
                    String info = new String(elemCustom.getData());
                    createMessage.realmSet$text(info);
                } else if (elemType == TIMElemType.Sound)
                {
                    createMessage.realmSet$elemType("" + TIMElemType.Sound);
                    final TIMSoundElem e = (TIMSoundElem) elem;
                    // voiceUrl points at a local file named by the sound's uuid. getSoundToFile
                    // downloads into that same path in the background with no-op callbacks, so the
                    // row can be shown before the file is written.
                    createMessage.realmSet$voiceUrl(Utils.getFileRoot(this) + File.separator + e.getUuid() + ".mp3");
                    e.getSoundToFile(Utils.getFileRoot(this) + File.separator + e.getUuid() + ".mp3", new TIMCallBack()
                    {
                        @Override
                        public void onError(int i, String s)
                        {
                        }

                        @Override
                        public void onSuccess()
                        {
                        }
                    });
                    createMessage.realmSet$getDuration(e.getDuration());
                }
            }
            realm.copyToRealmOrUpdate(createMessage);
            realm.commitTransaction();
            if (isTop)
            {
                histories.add(0, createMessage);
            } else
            {
                histories.add(createMessage);
            }
            // After each insert the adapter is given the list again and fully redrawn.
            chatAdapter.setArrayList(histories);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Realm is closed after the observers are removed. Send callbacks that return later find it
     * closed and addHistoryMessage skips the write. EventBus unregister assumes this activity was
     * registered elsewhere.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
        realm.close();
    }

    /**
     * Marks the whole conversation read in the SDK and posts a RefreshEvent("Refresh") on the
     * default EventBus.
     */
    public void readMessages()
    {
        conversation.setReadMessage();
        EventBus.getDefault().post(new RefreshEvent("Refresh"));
    }

    /**
     * Image picking needs camera, phone state and storage; the voice set replaces the camera with
     * audio recording.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] voicePermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code shared by both permission sets; onRequestPermissionsResult tells them apart by
     * permissType.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    /**
     * Runs the action for permissType at once when every permission is held. On any denial, with
     * or without don't-ask, it requests the same set again with REQUEST_CODE_PERMISSIONS.
     */
    private void requestMorePermissions()
    {
        if (permissType == 0)
        {
            PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack()
            {
                @Override
                public void onHasPermission()
                {
                    sendImage();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission)
                {
                    PermissionUtils.requestMorePermissions(ChatFriendNewActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission)
                {
                    PermissionUtils.requestMorePermissions(ChatFriendNewActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                }
            });
        } else if (permissType == 1)
        {
            PermissionUtils.checkMorePermissions(this, voicePermissions, new PermissionUtils.PermissionCheckCallBack()
            {
                @Override
                public void onHasPermission()
                {
                    showVoice();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission)
                {
                    PermissionUtils.requestMorePermissions(ChatFriendNewActivity.this, voicePermissions, REQUEST_CODE_PERMISSIONS);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission)
                {
                    PermissionUtils.requestMorePermissions(ChatFriendNewActivity.this, voicePermissions, REQUEST_CODE_PERMISSIONS);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // permissType still holds the value set by the click that started the request, so the same
        // action resumes. A refusal shows a toast, and a don't-ask refusal opens the app settings
        // dialog.
        switch (requestCode)
        {
            case REQUEST_CODE_PERMISSIONS:
                if (permissType == 0)
                {
                    PermissionUtils.onRequestMorePermissionsResult(ChatFriendNewActivity.this, requestPermissions, new PermissionUtils.PermissionCheckCallBack()
                    {
                        @Override
                        public void onHasPermission()
                        {
                            sendImage();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission)
                        {
                            ToastUtil.show(ChatFriendNewActivity.this, "有需要的权限尚未允许!");
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission)
                        {
                            PermissionUtils.showToAppSettingDialog(ChatFriendNewActivity.this);
                        }
                    });
                } else if (permissType == 1)
                {
                    PermissionUtils.onRequestMorePermissionsResult(ChatFriendNewActivity.this, voicePermissions, new PermissionUtils.PermissionCheckCallBack()
                    {
                        @Override
                        public void onHasPermission()
                        {
                            showVoice();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission)
                        {
                            ToastUtil.show(ChatFriendNewActivity.this, "有需要的权限尚未允许!");
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission)
                        {
                            PermissionUtils.showToAppSettingDialog(ChatFriendNewActivity.this);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a notice of a sent message to Api.pushMessageAccountList. The sender id and nickname
     * are added only when a user id is stored, and square brackets become parentheses, so [图片]
     * goes out as (图片). All three callbacks ignore the response.
     */
    private void sendTextToService(String content)
    {
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId())
        {
            params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("title", AccountInfo.getInstance().loadAccount().nickName);
        }
        params.addFormDataPart("userIdStrs", friendUserId);
        params.addFormDataPart("pushType", "4");
        params.addFormDataPart("content", content.replace("[", "(").replace("]", ")"));
        HttpRequestUtil.httpRequest(2, Api.pushMessageAccountList, params, new LoginRequestCallback()
        {
            @Override
            public void onSuccess(LoginResponse response)
            {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg)
            {

            }

            @Override
            public void onDefeat(String errorCode, String errorMsg)
            {

            }
        });
    }

    /**
     * Cleared while a text send is pending; every path out of sendTIMTextMessage sets it back to
     * true.
     */
    boolean isSend = true;

    /**
     * Sends the edit text as one text element. Failure clears the field but still stores and shows
     * the message, with the no-network toast for code 6200. Success clears the field and passes
     * the message to MessageEvent, but this path makes no addHistoryMessage call of its own.
     */
    private void sendTIMTextMessage()
    {
        //构造一条消息
        final TIMMessage message = new TIMMessage();
        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        final String text = mMessageEt.getText().toString();
        elem.setText(text);
        //将elem添加到消息
        if (message.addElement(elem) != 0)
        {
            isSend = true;
            Log.i("@@@@TextMessage@@", "addElement failed");
        } else
        {
            //发送消息
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>()
            {
                @Override
                public void onError(int code, String desc)
                {
                    mMessageEt.setText("");
                    addHistoryMessage(message, false);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    switch (code)
                    {
                        case 6200:
                            //没有网络
                            ToastUtil.show(ChatFriendNewActivity.this, "没有网络，请等网络恢复后重试");
                            break;
                        default:
                            ToastUtil.show(ChatFriendNewActivity.this, "发送失败，请重试");
                            break;
                    }
                    isSend = true;
                }

                @Override
                public void onSuccess(TIMMessage msg)
                {
                    // The push carries the text that was sent, not what the field holds now.
                    sendTextToService(text);
                    mMessageEt.setText("");
                    MessageEvent.getInstance().onNewMessage(msg);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    isSend = true;
                }
            });
        }
    }

    class SortComparator implements Comparator<TIMMessage>
    {
        @Override
        public int compare(TIMMessage o1, TIMMessage o2)
        {
            // The timestamp difference cast to int gives ascending order: timestamps 100 and 105
            // compare as -5, so 100 sorts first.
            int dif = (int) (o1.timestamp() - o2.timestamp());
            return dif;
        }
    }

    private int permissType = 0;//0:选择图片，1:录音
}
