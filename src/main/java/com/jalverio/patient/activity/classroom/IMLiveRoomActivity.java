/*
 * Runs one live-class room screen for either the teacher or a viewer. It joins an audio room
 * through the live SDK and a chat group through the IM SDK, and keeps the message list in Realm
 * per group. onCreate reads the intent extras and builds the views; the teacher then creates the
 * room and joins the group only after that succeeds, while a viewer joins group and room at the
 * same time. Typed text is first posted to the server, then sent into the group conversation, and
 * incoming group text arrives through update() from the MessageEvent observable. The fields
 * createRoomError, joinRoomError, joinGroupError and permissionString collect status that a
 * five-minute handler loop may upload as a diagnostic log.
 */
package com.jalverio.patient.activity.classroom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.activity.message.MessageHistory;
import com.jalverio.patient.adapter.ImLiveRoomAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.QuestionDialog;
import com.jalverio.patient.dialog.QuestionNewDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.NetWorkerUtils;
import com.jalverio.patient.utils.OnItemClickListener;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.model.CourseMessageInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupEventListener;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IMLiveRoomActivity extends BaseActivity implements Observer{
    @BindView(R.id.message_editTview)
    EditText mMessageEt;
    @BindView(R.id.message_list)
    ListView messageList;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.show)
    TextView show;
    @BindView(R.id.display_imageView)
    ImageView display_imageView;
    @BindView(R.id.logo_imageView)
    ImageView logo_imageView;
    @BindView(R.id.speaker_textView)
    TextView speaker_textView;
    @BindView(R.id.seriesName_textView)
    TextView seriesName_textView;
    @BindView(R.id.countdown)
    CountdownView countdownView;
    @BindView(R.id.endTime_textView)
    TextView endTime_textView;
    @BindView(R.id.show_live)
    TextView showLive;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_ll)
    LinearLayout titleLL;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    /**
     * Course series passed in by start(). Its room id, series id, begin time and minutes drive
     * every room, message and countdown call, so it must be set before initView runs.
     */
    private CourseSeriesInfo courseSeriesInfo;
    private static final String COURSE_SERIES_INFO = "courseSeriesInfo";
    private static final String IS_HOST = "isHost";
    private boolean isHost;
    /**
     * Messages shown in the list, in arrival order: history from Realm first, then incoming and
     * own sent messages appended. The adapter is given this same list, and the like click indexes
     * into it by position.
     */
    ArrayList<ChatMessageInfo> messageInfos = new ArrayList<>();
    ImLiveRoomAdapter imLiveRoomAdapter;
    private AnimationDrawable voiceAnimation;
    /**
     * Question flag tied to the check box: -1 for an ordinary message, 0 while the box is checked.
     * submitMessage turns it into messageType "1" or "2" and also sends it as countLike.
     */
    private int likeCount = -1;
    /**
     * Guard against double sends. It is cleared when a send starts and set back on each end path:
     * empty text, server failure, IM failure, IM success, or a teacher question that is not
     * broadcast.
     */
    private boolean isSend = true;
    /**
     * Group conversation, null until joinGroup succeeds. sendTIMTextMessage needs it, so a message
     * can only go out after the group join callback.
     */
    TIMConversation conversation;
    String sGroupId;
    /**
     * One Realm instance, taken when the activity is built and used both for the history query and
     * for every write of a sent or received message.
     */
    private Realm realm = Realm.getDefaultInstance();
    private AudioManager audioManager;
    private RealmResults<MessageHistory> realmResults;
    String userId;
    private QuestionDialog questionDialog;
    private ConfirmDialog errorDialog;
    /**
     * Status strings start empty and are overwritten by the create and join callbacks. The handler
     * logs them and addLog joins them, so an empty entry means that step has not reported yet.
     */
    private String createRoomError = "";
    private String joinRoomError = "";
    private String joinGroupError = "";
    private String permissionString = "";


    /**
     * Launch helper. The extras written here under COURSE_SERIES_INFO, IS_HOST, "sGroupId" and
     * "userId" are the only inputs onCreate reads back, so a new caller must pass all four.
     */
    public static void start(Context context, boolean isHost, CourseSeriesInfo courseSeriesInfo, String sGroupId, String userId) {
        Intent intent = new Intent(context, IMLiveRoomActivity.class);
        intent.putExtra(COURSE_SERIES_INFO, courseSeriesInfo);
        intent.putExtra(IS_HOST, isHost);
        intent.putExtra("sGroupId", sGroupId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                Log.e("#######","手机型号:"+ Build.MANUFACTURER + " " + Build.MODEL);
                Log.e("#######","手机系统:"+Build.VERSION.RELEASE);
                Log.e("#######","系统音量:"+audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
                Log.e("#######","音乐音量:"+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                // Records whether the microphone permission is granted, both for the log and for
                // the content that addLog uploads.
                if(PermissionUtils.checkPermission(IMLiveRoomActivity.this,Manifest.permission.RECORD_AUDIO)){
                    permissionString = "话筒权限:已经申请";
                    Log.e("#######","话筒权限:已经申请");
                }else{
                    permissionString = "话筒权限:没有申请";
                    Log.e("#######","话筒权限:没有申请");
                }
                Log.e("#######",createRoomError);
                Log.e("#######",joinRoomError);
                Log.e("#######",joinGroupError);
                Log.e("#######","手机网络:"+NetWorkerUtils.getNetworkState(IMLiveRoomActivity.this));
                // checkLog only asks the server whether uploading is switched on; the upload
                // itself happens in addLog.
                checkLog();
                Message message = new Message();
                message.what = 1;
                // onDestroy sets handler to null, so this check ends the five-minute chain instead
                // of rescheduling after the activity is gone.
                if(handler != null){
                    handler.sendMessageDelayed(message,300000);
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // java.util.Observable ignores an observer that is already registered, so a repeated
        // onStart does not deliver each message twice. onDestroy removes it.
        MessageEvent.getInstance().addObserver(this);
        // Listener for group tip events. It is set on the shared TIMManager each time onStart
        // runs, replacing whatever listener was there.
        TIMManager.getInstance().setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
                switch (timGroupTipsElem.getTipsType()) {
                    case Join:
                        Log.i("@@@Join", userId + ","+timGroupTipsElem.getOpUser());
                        // Reacts only when the joining member is the one whose id came in through
                        // the "userId" extra and this screen is not the teacher's. The viewer then
                        // calls joinRoom again so audio can start once that member is in.
                        if (userId != null && userId.equals(timGroupTipsElem.getOpUser()) && !isHost) {
                            joinRoom(false);
                            ToastUtil.show(IMLiveRoomActivity.this, "主播已开播");
                        }
                        break;
                    case Quit:
                        Log.i("@@@Quit", userId + ","+timGroupTipsElem.getOpUser());
                        // A quit by the same member only shows a toast; the room is not left and
                        // no state changes.
                        if (userId != null && userId.equals(timGroupTipsElem.getOpUser()) && !isHost) {
                            ToastUtil.show(IMLiveRoomActivity.this, "主播已离开");
                        }
                        break;
                }
            }
        });
    }
    /**
     * 接收数据
     */
    @Override
    public void update(Observable observable, Object data) {
        // Observer callback from MessageEvent. For each group message it fetches the group's
        // details, and only if the group type is "AVChatRoom" it turns every text element into a
        // chat entry, stores it in Realm and appends it to the list.
        if (observable instanceof MessageEvent) {
            // data is taken to be a TIMMessage whenever the observable is MessageEvent; any other
            // payload would fail this cast.
            TIMMessage msg = (TIMMessage) data;
            if (msg == null) {
                return;
            }
            if (msg.getConversation().getType().equals(TIMConversationType.Group)) {
                List<String> list = new ArrayList<String>();
                list.add(msg.getConversation().getPeer());

                // 获取群组信息
                TIMGroupManager.getInstance().getGroupDetailInfo(
                        list,
                        new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onSuccess(
                                    List<TIMGroupDetailInfo> timGroupDetailInfos) {
                                for (TIMGroupDetailInfo info : timGroupDetailInfos) {
                                    // Messages from other group types are dropped, so only
                                    // chat-room traffic reaches this list.
                                    if (info.getGroupType().equals("AVChatRoom")) {
                                        for (int i = 0; i < msg.getElementCount(); ++i) {
                                            TIMElem elem = msg.getElement(i);
                                            final TIMElemType elemType = elem.getType();
                                            switch (elemType) {
                                                case Text:
                                                    final String text = ((TIMTextElem) elem).getText();

                                                    // The element text is expected to be the JSON that
                                                    // sendTIMTextMessage builds from a ChatMessageInfo.
                                                    // The local receive time then replaces any time it
                                                    // carried.
                                                    final ChatMessageInfo questionInfo = new Gson().fromJson(text, ChatMessageInfo.class);
                                                    questionInfo.setTime(System.currentTimeMillis());
                                                    messageInfos.add(questionInfo);
                                                    MessageHistory history = new MessageHistory();
                                                    // Same fields as written in sendTIMTextMessage.
                                                    // myGroupId is set so that getHistoryMessage can
                                                    // filter by group.
                                                    history.realmSet$msgId(msg.getMsgUniqueId() + "");
                                                    history.realmSet$text(new Gson().toJson(questionInfo));
                                                    history.realmSet$elemType("Text");
                                                    history.realmSet$timestamp(System.currentTimeMillis());
                                                    history.realmSet$myGroupId(sGroupId);
                                                    // Realm writes must run inside a transaction, so
                                                    // begin, copy and commit run together in this
                                                    // callback.
                                                    if (!realm.isClosed()) {
                                                        realm.beginTransaction();
                                                        realm.copyToRealmOrUpdate(history);
                                                        realm.commitTransaction();
                                                    }
                                                    imLiveRoomAdapter.setList(messageInfos);
                                                    imLiveRoomAdapter.notifyDataSetChanged();
                                                    // Scrolls to the last entry so the new message is
                                                    // visible; with one entry the index is 0.
                                                    messageList.smoothScrollToPosition(messageInfos.size() - 1);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }

                                    }
                                }
                            }

                        });
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes for the keyboard so the input box stays above it, hides the keyboard at start,
        // and keeps the screen on while the class runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On API 19 and above the window draws its own status bar background instead of a
        // translucent status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_im_liveroom);
        EventBus.getDefault().register(this);

        // Extras must be read before ButterKnife.bind and initView, because initView reads isHost
        // and courseSeriesInfo.
        isHost = getIntent().getBooleanExtra(IS_HOST, false);
        courseSeriesInfo = (CourseSeriesInfo) getIntent().getSerializableExtra(COURSE_SERIES_INFO);
        sGroupId = getIntent().getStringExtra("sGroupId");
        userId = getIntent().getStringExtra("userId");
        // Binds the annotated fields and the send and back click handlers; every view field is
        // null before this line.
        ButterKnife.bind(this);
        mTitleTv.setText("直播");
        initView();
        // Set before the first handler message below, which reads stream volumes from it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The teacher creates the room and joins the group only from createRoom's success
        // callback. A viewer joins the group and the room at once, and neither call waits for the
        // other.
        if(isHost){
            createRoom();
        }else{
            joinGroup();
            joinRoom(false);
        }
        // Runs after initView so the adapter exists, which puts history on screen before any new
        // message arrives.
        getHistoryMessage();
        // Starts the diagnostic loop right away; later runs follow every five minutes.
        handler.sendEmptyMessage(1);
    }

    private void getHistoryMessage() {
        // All stored messages for this group, oldest first, by the timestamp saved when each was
        // written.
        realmResults = realm.where(MessageHistory.class)
                .equalTo("myGroupId", sGroupId)
                .findAll()
                .sort("timestamp", Sort.ASCENDING);
        // Each stored text is the JSON of a ChatMessageInfo. Its time comes from the stored
        // timestamp, so the list shows when the entry was saved, not any time inside the JSON.
        if (realmResults != null) {
            for (MessageHistory msg : realmResults) {
                final ChatMessageInfo chatMessageInfo = new Gson().fromJson(msg.realmGet$text(), ChatMessageInfo.class);
                chatMessageInfo.setTime(msg.realmGet$timestamp());
                messageInfos.add(chatMessageInfo);
            }
        }
        // The list is set even when the query finds nothing, so the adapter holds the shared
        // messageInfos that later appends reuse.
        imLiveRoomAdapter.setList(messageInfos);
        imLiveRoomAdapter.notifyDataSetChanged();

    }

    /**
     * 观众加入直播房间
     */
    public void joinRoom(boolean isOpen) {
        // Viewer join. It builds a guest option with camera and mic off and speaker on, then joins
        // the room id of the course series. Success marks the screen live; failure shows either a
        // countdown to the start time or the ended state, depending on the series status.
        ILVLiveRoomOption memberOption = new ILVLiveRoomOption("")
                .controlRole("Guest")
                .autoCamera(false)//是否自动打开摄像头
                .highAudioQuality(true)//是否打开高音质模式（适合上课场景）
                .autoMic(false)//是否自动打开mic
                .roomDisconnectListener(new ILiveRoomOption.onRoomDisconnectListener() {
                    @Override
                    public void onRoomDisconnect(int errCode, String errMsg) {
                        //房间连接出错或已经断开
                        ToastUtil.show(IMLiveRoomActivity.this, "请检查网络是否正常");
                    }
                }).setRoomMemberStatusLisenter(new ILiveMemStatusLisenter() {
                    @Override
                    public boolean onEndpointsUpdateInfo(int eventid, String[] updateList) {
                        // On the reconnect event any open error dialog is closed, and the live
                        // label and voice animation come back.
                        if (eventid == 0x05) {
                            //房间断开后成功重连
                            if(errorDialog != null && errorDialog.isShowing()){
                                errorDialog.dismiss();
                            }
                            ToastUtil.show(IMLiveRoomActivity.this, "房间连接成功");
                            seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                            seriesName_textView.setText("直播中...");
                            voiceAnimation.start();

                            joinRoomError = "加入直播:成功";
                        } else if (eventid == 0x06) {
                            errorDialog = new ConfirmDialog(IMLiveRoomActivity.this);
                            // The scheduled end is timeBegin plus minutes times 60,000 ms. For
                            // example, a begin of 1,000,000 and 45 minutes gives 1,000,000 +
                            // 2,700,000 = 3,700,000. Both strings must parse as longs, or
                            // parseLong throws.
                            if(System.currentTimeMillis() > Long.parseLong(courseSeriesInfo.getTimeBegin()) + Long.parseLong(courseSeriesInfo.getMinutes()) * 1000 * 60){
                                errorDialog.setMessage("主播已经下播，是否留在直播间");
                                errorDialog.setPositiveButton("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                    }
                                });
                                errorDialog.setNegativeButton("否", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                        finish();
                                    }
                                });
                            }else if (NetWorkerUtils.isNetworkAvalible(IMLiveRoomActivity.this)) {//判断是否联网
                                // Only the waiting dialog blocks outside touches; the other two
                                // can be closed by tapping outside them.
                                errorDialog.setCanceledOnTouchOutside(false);
                                errorDialog.setMessage("主播网络在开小差，是否留在直播间等候");
                                errorDialog.setPositiveButton("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                    }
                                });
                                errorDialog.setNegativeButton("否", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                        finish();
                                    }
                                });
                            } else {
                                errorDialog.setMessage("当前没有可以使用的网络，请设置网络！");
                                errorDialog.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                        // The dialog is closed first, then the wireless settings
                                        // screen opens with request code 0.
                                        activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), 0);
                                    }
                                });
                            }
                            // Shows the dialog just built unless it is already visible.
                            if(errorDialog != null && !errorDialog.isShowing()){
                                errorDialog.show();
                            }
                        }


                        return false;
                    }
                })
                .autoSpeaker(true);
        // Success and failure both arrive on this callback, and joinRoomError records the outcome
        // for the diagnostic upload either way.
        ILVLiveManager.getInstance().joinRoom(courseSeriesInfo.getRoomId(), memberOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Success marks the screen live, hides the countdown and starts the voice
                // animation.
                seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                seriesName_textView.setText("直播中...");
                show.setVisibility(View.VISIBLE);
                showLive.setText("直播中");
                showLive.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                voiceAnimation.start();
                joinRoomError = "加入直播:成功";
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                joinRoomError = "加入直播异常:"+module+","+errCode+","+errMsg;
                // With series status 1 the screen shows a waiting state and a countdown to
                // timeBegin. With status 4 it shows the ended state; any other status is only
                // logged.
                if(courseSeriesInfo.getStatus() == 1){
                    ToastUtil.show(IMLiveRoomActivity.this, "主播正在赶来的路上");
                    // Milliseconds left until the start; zero or negative means the start time has
                    // passed.
                    long surplusTime = Long.parseLong(courseSeriesInfo.getTimeBegin()) - System.currentTimeMillis();
                    // These branches compare the millisecond value with 86,400 and 86,400,000.
                    // From 1 to 86,400 the countdown keeps its default layout, from 86,401 to
                    // 86,400,000 it shows hours, minutes and seconds, and above that it shows
                    // days, hours and minutes.
                    if(surplusTime <= 24 * 60 * 60 && surplusTime > 0){
                        countdownView.start(surplusTime);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    }else if(surplusTime <= 24 * 60 * 60 * 1000 && surplusTime > 24 * 60 * 60){
                        DynamicConfig.Builder dynamicConfig = new DynamicConfig.Builder();
                        dynamicConfig.setShowSecond(true);
                        dynamicConfig.setShowMinute(true);
                        dynamicConfig.setShowHour(true);
                        countdownView.dynamicShow(dynamicConfig.build());
                        countdownView.start(surplusTime);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    }else if(surplusTime > 24 * 60 * 60 * 1000){
                        DynamicConfig.Builder dynamicConfig = new DynamicConfig.Builder();
                        dynamicConfig.setShowSecond(false);
                        dynamicConfig.setShowMinute(true);
                        dynamicConfig.setShowHour(true);
                        dynamicConfig.setShowDay(true);
                        dynamicConfig.setSuffixDay("天");
                        dynamicConfig.setSuffixHour("时");
                        dynamicConfig.setSuffixMinute("分");
                        countdownView.dynamicShow(dynamicConfig.build());
                        countdownView.start(surplusTime);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    }else{
                        show.setVisibility(View.GONE);
                        showLive.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                    }
                    seriesName_textView.setText("待直播");
                    seriesName_textView.setTextColor(getResources().getColor(R.color.white));
                }else if(courseSeriesInfo.getStatus() == 4){
                    mTitleTv.setText("已结束");
                    mTitleTv.setTextColor(getResources().getColor(R.color.live_over));
                    speaker_textView.setTextColor(getResources().getColor(R.color.live_over));
                    show.setVisibility(View.GONE);
                    showLive.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                }else{
                    Log.i("@@@joinLive", errCode + errMsg);
                }
                // Stops the voice animation on every failure path, since an earlier success or
                // reconnect may have started it.
                if(voiceAnimation.isRunning()){
                    voiceAnimation.stop();
                }

            }
        });
    }

    private void createRoom() {
        // Teacher start: creates the room with the LiveMaster role, mic on and camera off. On
        // success the screen shows live and only then joins the chat group; on failure the
        // activity closes.
        ILVLiveRoomOption hostOption = new ILVLiveRoomOption(null)
                .controlRole("LiveMaster")//角色设置
                .autoCamera(false)
                .autoMic(true)
                .roomDisconnectListener(new ILiveRoomOption.onRoomDisconnectListener() {
                    @Override
                    public void onRoomDisconnect(int errCode, String errMsg) {
                        //房间断开回调，请监听
                        ToastUtil.show(IMLiveRoomActivity.this, "请检查网络是否正常");
                    }
                })
                .authBits(-1L)
                .cameraId(0)
                .videoRecvMode(1);
        // Same room id that viewers join in joinRoom.
        ILVLiveManager.getInstance().createRoom(courseSeriesInfo.getRoomId(), hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                seriesName_textView.setText("直播中...");
                show.setVisibility(View.VISIBLE);
                showLive.setText("直播中");
                showLive.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);

                // The group join waits for room creation, so a teacher gets a conversation only
                // when the room was created.
                joinGroup();

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The error is stored for the diagnostic string before finish; once onDestroy
                // clears the handler, the loop stops.
                createRoomError = "老师开课异常:"+module+","+errCode+","+errMsg;
                Log.e("#######","老师开课:"+module+","+errCode+","+errMsg);
                ToastUtil.show(IMLiveRoomActivity.this, "连接房间失败，请重试");
                finish();
            }
        });
    }

    /**
     * Click handler bound to the send button and the back arrow.
     */
    @OnClick({R.id.send_imageView, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_imageView:
                // Ignored while a send is in flight. isSend is cleared here and restored by
                // whichever path ends the send.
                if (isSend) {
                    isSend = false;
                    String message = mMessageEt.getText().toString();
                    // Empty text never reaches the server and restores isSend at once.
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil.show(this, "发送消息不能为空!");
                        isSend = true;
                    } else {
                        submitMessage(message);
                    }
                }

                break;
            case R.id.back_iv:
                closeLiveRoomDialog();
                break;
        }
    }

    /**
     * Posts the message to the server first, then builds a ChatMessageInfo from the returned
     * message id and the local account's avatar and nickname. Viewers always broadcast it into the
     * group; the teacher broadcasts only ordinary messages, and a teacher's question goes only
     * through this request.
     */
    private void submitMessage(final String msg) {
        final String messageType;
        // messageType and the flag are fixed here, and the success callback uses the same flag
        // when it builds the chat entry.
        final int sentLikeCount = likeCount;
        if (sentLikeCount == -1) {
            messageType = "1";
        } else {
            messageType = "2";
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", courseSeriesInfo.getSeriesId());
        params.addFormDataPart("messageType", messageType);
        params.addFormDataPart("messageText", msg);
        params.addFormDataPart("countLike", sentLikeCount);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.sendMessage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                CourseMessageInfo messageInfo = response.responseData.courseMessage;
                final ChatMessageInfo chatMessageInfo = new ChatMessageInfo(
                        userInfos.avatar, userInfos.nickName, messageInfo.getMessageId(), msg,
                        String.valueOf(sentLikeCount));
                chatMessageInfo.setTime(System.currentTimeMillis());
                // On this path the text box and isSend are reset only in sendTIMTextMessage's
                // callbacks.
                if (!isHost) {//普通用户
                    //直播间发送文本消息
                    sendTIMTextMessage(chatMessageInfo);
                } else {
                    if (sentLikeCount == -1) {
                        sendTIMTextMessage(chatMessageInfo);
                    } else {
                        ToastUtil.show(IMLiveRoomActivity.this, "添加问题成功");
                        mMessageEt.getText().clear();
                        checkBox.setChecked(false);
                        isSend = true;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure callbacks restore isSend so the user can try again; the typed text
                // stays in the box.
                isSend = true;
                ToastUtil.show(IMLiveRoomActivity.this, "请检查网络是否正常!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                ToastUtil.show(IMLiveRoomActivity.this, "请检查网络是否正常!");
            }
        });

    }

    /**
     * Serialises the chat entry to JSON as a single text element and sends it into the group
     * conversation. Only on success is it added to the list, saved to Realm, and the input
     * cleared.
     */
    private void sendTIMTextMessage(final ChatMessageInfo text) {
        final TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(new Gson().toJson(text));

        // A non-zero result means the element was not added, so nothing is sent.
        if (message.addElement(elem) != 0) {
            Log.i("@@@@TextMessage@@", "addElement failed");
            return;
        }
        // conversation is set by joinGroup's success; until then the send fails and can be retried.
        if (conversation == null) {
            ToastUtil.show(IMLiveRoomActivity.this, "发送失败，请重试");
            isSend = true;
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int code, String desc) {//发送消息失败

                Log.i("@@@@TextMessage@@", "send message failed. code: " + code + " errmsg: " + desc);
                ToastUtil.show(IMLiveRoomActivity.this,
                        "发送失败，请重试");
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                // Clearing the box and appending happen only after the IM server accepts the
                // message, so a failed send keeps the text for a retry.
                mMessageEt.setText("");
                // The local copy is relabelled as the user's own. The JSON already sent keeps the
                // nickname, while the history saved below stores this relabelled copy.
                text.setName("我");
                messageInfos.add(text);
                imLiveRoomAdapter.setList(messageInfos);
                imLiveRoomAdapter.notifyDataSetChanged();
                messageList.smoothScrollToPosition(messageInfos.size() - 1);
                isSend = true;

                // Own messages are saved with the same fields as received ones, so
                // getHistoryMessage shows both when the screen opens again.
                MessageHistory history = new MessageHistory();
                history.realmSet$msgId(msg.getMsgUniqueId() + "");
                history.realmSet$text(new Gson().toJson(text));
                history.realmSet$elemType("Text");
                history.realmSet$timestamp(System.currentTimeMillis());
                history.realmSet$myGroupId(sGroupId);
                if (!realm.isClosed()) {
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(history);
                    realm.commitTransaction();
                }
            }
        });
    }

    /**
     * 加入群组，获取会话对象
     */
    private void joinGroup() {
        // Joins the chat group with a fixed request note. Success sets conversation, which every
        // later send uses; failure sends the user to login and closes the screen.
        TIMGroupManager.getInstance().applyJoinGroup(sGroupId, "TVShow", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Recorded before the screen closes, so the diagnostic string reflects the
                // failure.
                joinGroupError = "加入聊天室异常:"+i+","+s;
                ToastUtil.show(IMLiveRoomActivity.this,
                        "加入聊天室失败,请重新登录");
                CommonUtils.goLogin(IMLiveRoomActivity.this);
                finish();
            }

            @Override
            public void onSuccess() {
                joinGroupError = "加入聊天室:成功";
                // The only place where conversation is assigned.
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.Group,
                        sGroupId);
            }
        });
    }

    private void initView() {
        // voiceAnimation must exist before any join callback calls start or isRunning on it.
        voiceAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.voice_anim);
        voiceIv.setImageDrawable(voiceAnimation);
        // The adapter is created here and used by getHistoryMessage, update and the send callback,
        // so initView must run before them.
        imLiveRoomAdapter = new ImLiveRoomAdapter(IMLiveRoomActivity.this);
        messageList.setAdapter(imLiveRoomAdapter);

        // The teacher view asks the server for the registered count and labels the check box for
        // adding a question. Viewers see the speaker name, with an anonymous label as fallback,
        // and a check box for asking.
        if (isHost) {
            getRegisterCount(courseSeriesInfo.getCourseId());
            checkBox.setText("加问");
        } else {

            if (BaseApplication.courseUserInfo != null && BaseApplication.courseUserInfo.getName() != null) {
                speaker_textView.setText("主讲人: " + BaseApplication.courseUserInfo.getName());
            } else {
                speaker_textView.setText("主讲人: 佚名");
            }
            checkBox.setText("提问");
        }

        if (BaseApplication.courseUserInfo != null) {
            Utils.LoadPicUrl(this, Utils.UrlWithHttp(BaseApplication.courseUserInfo.getPhotoUrl()), logo_imageView, "", "pic");
        }
        // The title becomes the series name; for the teacher, getRegisterCount may later replace
        // it with the count.
        mTitleTv.setText(courseSeriesInfo.getSeriesName());
        time_textView.setText(courseSeriesInfo.getMinutes() + "分钟");
        endTime_textView.setText(courseSeriesInfo.getMinutes());

        // Keeps likeCount in step with the check box: checked gives 0, unchecked gives -1.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likeCount = 0;
                } else {
                    likeCount = -1;
                }
            }
        });

        // Opens the question dialog for this series, passing isHost through.
        display_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionNewDialog questionNewDialog = new QuestionNewDialog(IMLiveRoomActivity.this,
                        courseSeriesInfo.getSeriesId(), isHost);
                questionNewDialog.show(getSupportFragmentManager(), "question");
            }
        });

        imLiveRoomAdapter.setItemLikeOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes messageInfos, the same list the adapter was given.
                addLike(messageInfos.get(position).getMessageId());
            }
        });

    }

    /**
     * Teacher only. On success it hides the speaker line and sets the title to "人数" plus the
     * count; failures leave the title as it was.
     */
    private void getRegisterCount(String courseId) {

        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);

        HttpRequestUtil.httpRequest(2, Api.getRegisterCount, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                speaker_textView.setVisibility(View.GONE);

                mTitleTv.setText("人数 " + response.responseData.registerCount);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press opens the exit dialog; repeats from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeLiveRoomDialog();

        }
        // Returns false for every key without calling super.
        return false;

    }

    /**
     * Exit confirmation: confirming calls closeLiveRoom, cancelling only dismisses.
     */
    private void closeLiveRoomDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否退出当前直播间？");
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeLiveRoom();
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    private void closeLiveRoom() {
        // A viewer just finishes. The teacher first reports status "0" for the series and closes
        // only after the server answers with success.
        if (!isHost) {
            finish();
        } else {
            final RequestParams params = new RequestParams();
            params.addFormDataPart("seriesId", courseSeriesInfo.getSeriesId());
            params.addFormDataPart("status", "0");
            HttpRequestUtil.httpRequest(2, Api.onOffLive, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    ToastUtil.show(IMLiveRoomActivity.this, "直播已结束!");
                    // The quit is started without waiting: finish runs right after, and the quit
                    // result is only logged.
                    ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.i("@@@@@quit", "退出直播间成功");
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.i("@@@@@quit", "退出直播间失败" + errCode + errMsg);
                        }
                    });
                    finish();
                }

                // On failure nothing happens here, so the teacher stays in the room.
                @Override
                public void onFailure(int errorCode, String msg) {

                }

                @Override
                public void onDefeat(String code, String msg) {

                }
            });
        }

    }


    /**
     * 点赞
     */
    private void addLike(final String messageId) {
        // Sends a like for one message. On success it copies the server's new like count onto
        // every list entry with that message id.
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(2, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Every matching entry is updated, not only the first one found.
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageId.equals(messageInfos.get(i).getMessageId())) {
                        messageInfos.get(i).setLikeCount(response.responseData.courseMessage.getCountLike());
                    }
                }
                imLiveRoomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to the live SDK so the room follows the activity's lifecycle.
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ILVLiveManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the diagnostic loop: pending messages are dropped and handler is set to null.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        TIMManager.getInstance().setGroupEventListener(null);
        // Leaves the group and, whether the quit succeeds or fails, deletes this group's local IM
        // conversation and messages. The Realm history is kept.
        TIMGroupManager.getInstance().quitGroup(sGroupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                /**
                 * 退出群聊删除本地群聊聊天记录
                 */
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
            }

            @Override
            public void onSuccess() {
                /**
                 * 退出群聊删除本地群聊聊天记录
                 */
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
            }
        });

        // Releases the live SDK and drops the observer and EventBus registrations made in onStart
        // and onCreate.
        ILVLiveManager.getInstance().onDestory();
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        realm.close();
    }

    /**
     * EventBus handler. "quit" marks the class ended, but only after the scheduled end time;
     * "TIMLogin" repeats the same room and group setup as onCreate.
     */
    @Subscribe
    public void onQuit(RefreshEvent event) {
        if (event.getType().equals("quit")) {
            // Before the scheduled end a quit event changes nothing; the end is timeBegin plus
            // minutes times 60,000 ms, as in joinRoom.
            if (System.currentTimeMillis() > Long.parseLong(courseSeriesInfo.getTimeBegin()) + Long.parseLong(courseSeriesInfo.getMinutes()) * 1000 * 60) {
                ToastUtil.show(this, "主播已离开");
                seriesName_textView.setText("已结束");
                seriesName_textView.setTextColor(getResources().getColor(R.color.live_over));
                speaker_textView.setTextColor(getResources().getColor(R.color.live_over));
                show.setVisibility(View.GONE);
                showLive.setText("已结束");
                showLive.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                if(voiceAnimation.isRunning()){
                    voiceAnimation.stop();
                }
            }
        } else if (event.getType().equals("TIMLogin")) {
            // Same branch as in onCreate: the teacher creates the room, a viewer joins both group
            // and room.
            if (isHost) {
                createRoom();
            } else {
                joinGroup();
                joinRoom(false);
            }
        }
    }

    /**
     * Asks the server for config key "course_user_check". Only an sValue of exactly "1" triggers
     * addLog; a missing config or a failed request does nothing.
     */
    private void checkLog() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("sKey", "course_user_check");
        HttpRequestUtil.httpRequest(2, Api.getConfigBySkey, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.keyConfig != null && !TextUtils.isEmpty(response.responseData.keyConfig.sValue) && response.responseData.keyConfig.sValue.equals("1")) {
                    addLog();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String s, String s1) {

            }
        });
    }
    /**
     * Uploads one diagnostic record for this series: app version, device model, OS release, system
     * and music volume, network state, microphone permission, and the three recorded room and
     * group status strings.
     */
    private void addLog() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("checkType", "1");
        params.addFormDataPart("checkTypeId", courseSeriesInfo.getSeriesId());
        // userId and mobile are added only when an account id exists.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("mobile", AccountInfo.getInstance().loadAccount().mobile);
        }
        // If the package lookup fails the content field is left out, but the request is still
        // sent.
        try {
            String versonName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            params.addFormDataPart("content","客户端:示例患者端"+versonName+",手机型号:" + Build.MANUFACTURER + " " + Build.MODEL+",手机系统:"+Build.VERSION.RELEASE+",系统音量:"+audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)+",音乐音量:"+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)+",手机网络:"+NetWorkerUtils.getNetworkState(this)+","+ permissionString+","+createRoomError+","+joinRoomError+","+joinGroupError);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The result is ignored; the next upload can only come from the handler loop five minutes
        // later.
        HttpRequestUtil.httpRequest(2, Api.addAppCheckLog, params, new LoginRequestCallback() {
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
