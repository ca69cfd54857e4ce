/*
 * Runs a live audio classroom screen for one course series, as either the host or an audience
 * member depending on an intent extra. onCreate reads the intent, wires up the views, then starts
 * a chain of asynchronous steps. A server request returns the live SDK app id and account type,
 * the SDK is initialised and a group-message listener installed, and a second request returns a
 * user signature for login. On login the host creates the room and a member joins it. Typed
 * messages are posted to the server, then broadcast to the room as JSON custom commands; incoming
 * commands are decoded and appended to the shared message list behind the RecyclerView. A
 * MediaRecorder, a polling thread and a Handler drive the volume line view while the recorder
 * exists.
 */
package com.jalverio.patient.activity.classroom;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.ChatMessageAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.QuestionDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.OnItemClickListener;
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
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.av.TIMAvManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Runnable so that run() can poll the recorder volume on the background thread that
 * setMediaRecorder starts.
 */
public class LiveRoomActivity extends BaseActivity implements Runnable{
    private static final int RECORD_AUDIO_PERMISSION = 1000;

    /**
     * Intent extra keys written by start() and read by initData(); the two must stay in step.
     */
    private static final String IS_HOST = "isHost";
    private static final String COURSE_SERIES_INFO = "courseSeriesInfo";

    /**
     * Views filled in by ButterKnife.bind in onCreate through the generated view binder; they are
     * null before that call and after unbinding.
     */
    @BindView(R.id.back_imageView)
    ImageView back_imageView;
    @BindView(R.id.title_textView)
    TextView title_textView;
    @BindView(R.id.display_imageView)
    ImageView display_imageView;
    @BindView(R.id.logo_imageView)
    ImageView logo_imageView;
    @BindView(R.id.seriesName_textView)
    TextView seriesName_textView;
    @BindView(R.id.speaker_textView)
    TextView speaker_textView;
    @BindView(R.id.auto_checkBox)
    CheckBox auto_checkBox;
    @BindView(R.id.voiceLineView)
    VoiceLineView voiceLineView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.middleTime_textView)
    TextView middleTime_textView;
    @BindView(R.id.endTime_textView)
    TextView endTime_textView;
    @BindView(R.id.message_recyclerView)
    RecyclerView message_recyclerView;
    @BindView(R.id.message_editTview)
    EditText message_editTview;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.send_imageView)
    ImageView send_imageView;
    @BindView(R.id.over_imageView)
    ImageView over_imageView;

    @BindView(R.id.countdown)
    CountdownView countdownView;

    /**
     * Created and shown once in initView and dismissed by dismiss() when the room is created or
     * joined, or when a connect step fails.
     */
    private ProgressDialog progressDialog;

    /**
     * Set from the intent in initData and never changed afterwards; it decides create versus join,
     * which controls are shown and how messages are sent.
     */
    private boolean isHost;
    private ChatMessageAdapter messageAdapter;
    /**
     * Backing list of messageAdapter. refreshMessage appends to it and addLike updates entries in
     * place, so adapter positions index straight into it.
     */
    private List<ChatMessageInfo> messageInfoList = new ArrayList<>();

    /**
     * Doubles as the question flag: -1 means an ordinary message (messageType "1") and 0 means the
     * question checkbox is ticked (messageType "2"). The same value is sent as countLike and
     * copied into the outgoing message.
     */
    private int likeCount = -1;
    /**
     * Loop condition of run(); onDestroy clears it so the polling thread stops after its current
     * sleep.
     */
    private volatile boolean isAlive = true;
    /**
     * Blocks double sending. The send button clears it, and every success or failure path of
     * submitMessage and sendMessage sets it back to true; a path that skipped this would leave
     * sending blocked.
     */
    private boolean isSend = true;

    private CourseSeriesInfo courseSeriesInfo;
    private QuestionDialog questionDialog;

    /**
     * Order matters: bind must run before initView touches the views, and initData must run before
     * initView and initLive, because both read isHost and courseSeriesInfo.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        ButterKnife.bind(this);

        // Keeps the screen from sleeping while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
        initView();
        // Only the host sees over_imageView.
        if (isHost){
            over_imageView.setVisibility(View.VISIBLE);
        }else {
            over_imageView.setVisibility(View.GONE);
        }
        initLive();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the live SDK manager.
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
        // isAlive is cleared before the recorder is released so the polling thread stops queuing
        // updates; the handler also checks mMediaRecorder for null, so a message already queued is
        // ignored.
        if (mMediaRecorder != null){
            isAlive = false;
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        ILVLiveManager.getInstance().onDestory();
        if (previousAudioMode != AudioManager.MODE_INVALID){
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(previousAudioMode);
            audioManager.setSpeakerphoneOn(previousSpeakerOn);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing extra makes the user a member. courseSeriesInfo has no fallback and initView
        // dereferences it at once, so the activity must be started through start() or with the
        // same extra.
        isHost = intent.getBooleanExtra(IS_HOST, false);
        courseSeriesInfo = (CourseSeriesInfo) intent.getSerializableExtra(COURSE_SERIES_INFO);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The dialog is built only once and stays up until the room is created or joined.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            // Cancelling the loading dialog abandons the whole connect sequence by closing the
            // screen.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            progressDialog.show();
        }
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeLiveRoomDialog();
            }
        });
        title_textView.setText("直 播");

        // Hosts get the registration count in the title from getRegisterCount. Members get the
        // speaker name from BaseApplication.courseUserInfo, with a fallback name when that object
        // or its name is null.
        if (isHost){
            getRegisterCount(courseSeriesInfo.getCourseId());
        }else {
            if (BaseApplication.courseUserInfo == null || BaseApplication.courseUserInfo.getName() == null){
                speaker_textView.setText("主讲人: " + "佚名");
            }else {
                speaker_textView.setText("主讲人: " + BaseApplication.courseUserInfo.getName());
            }
        }
        Utils.LoadPicUrl(this, Utils.UrlWithHttp(courseSeriesInfo.getSeriesLogo()), logo_imageView, "", "pic");
        seriesName_textView.setText(courseSeriesInfo.getSeriesName());
        Drawable autoDrawable;
        if(isHost){
            autoDrawable = getResources().getDrawable(R.drawable.checkbox_selector1);
        }else {
            autoDrawable = getResources().getDrawable(R.drawable.checkbox_selector2);
        }
        // setCompoundDrawables draws nothing without bounds, unlike the intrinsic-bounds variant;
        // here the box spans from 1dp to 20dp on each axis.
        autoDrawable.setBounds(Utils.dip2px(this,1),Utils.dip2px(this,1),Utils.dip2px(this,20),Utils.dip2px(this,20));
        auto_checkBox.setCompoundDrawables(autoDrawable,null,null,null);
        // Only members react: ticking turns the loudspeaker on and unticking turns it off. The
        // host's box changes nothing.
        auto_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isHost){
                    if (isChecked){
                        openSpeaker();
                    }else {
                        closeSpeaker();
                    }
                }
            }
        });

        // time_textView shows the length with a unit and endTime_textView the bare minute count.
        time_textView.setText(courseSeriesInfo.getMinutes() + "分钟");
        // getMinutes is a string, and parseInt throws NumberFormatException if it is not a plain
        // integer. Example: "45" starts the countdown at 45*60*1000 = 2,700,000 ms.
        countdownView.start(Integer.parseInt(courseSeriesInfo.getMinutes()) * 60 * 1000);
        endTime_textView.setText(courseSeriesInfo.getMinutes());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        message_recyclerView.setLayoutManager(linearLayoutManager);
        messageAdapter = new ChatMessageAdapter(this, messageInfoList);
        message_recyclerView.setAdapter(messageAdapter);
        // The position comes from the adapter and indexes messageInfoList, but the like itself is
        // keyed by the server message id.
        messageAdapter.setItemLikeOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addLike(messageInfoList.get(position).getMessageId());
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_style);
        drawable.setBounds(Utils.dip2px(this,1),Utils.dip2px(this,1),Utils.dip2px(this,25),Utils.dip2px(this,25));
        checkBox.setCompoundDrawables(drawable,null,null,null);
        // Ticking the box sets likeCount to 0 and unticking it sets -1; submitMessage reads this
        // value when the next message is sent.
        if (isHost){
            checkBox.setText("加问");
        }else {
            checkBox.setText("提问");
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    likeCount = 0;
                }else {
                    likeCount = -1;
                }
            }
        });
        send_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSend is cleared before the text is read so a second tap during the request is
                // ignored. The empty-text branch restores it at once because no request is made.
                if (isSend){
                    isSend = false;
                    String message = message_editTview.getText().toString();
                    if (TextUtils.isEmpty(message)){
                        ToastUtil.show(LiveRoomActivity.this,"发送消息不能为空!");
                        isSend = true;
                    }else {
                        submitMessage(message);
                    }
                }
            }
        });
        display_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new QuestionDialog is built on every tap and replaces the previous reference.
                questionDialog = new QuestionDialog(LiveRoomActivity.this,isHost,courseSeriesInfo.getSeriesId(),R.style.ActionSheetDialogStyle);
                questionDialog.show();
            }
        });
    }

    /**
     * 按下键盘返回键时回调
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of Back, not its repeats, opens the exit confirmation. Every key
        // returns false and super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeLiveRoomDialog();
        }
        return false;
    }

    /**
     * 退出加载
     */
    private void dismiss(){
        // Tolerates a missing or hidden dialog, since several callbacks in the connect chain call
        // it.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化直播SDK
     */
    private void initLive() {
        // First step of the connect chain. The SDK is initialised with the server's app id and
        // account type before getMessage and iLiveLogin run. If responseData is null nothing
        // follows and the loader stays up; request failures close the screen.
        HttpRequestUtil.httpRequest(2, Api.initLiveSDK, new RequestParams(), new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null){
                    int appid = response.responseData.appId;
                    int accounttype = response.responseData.accountType;
                    ILiveSDK.getInstance().initSdk(getApplicationContext(),appid,accounttype);
                    // Installs the message listener before login starts, so it is in place by the
                    // time the room is created or joined.
                    getMessage();
                    iLiveLogin();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismiss();
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                dismiss();
                finish();
            }
        });
    }

    /**
     * 登录IM后台
     */
    private void iLiveLogin() {
        // The server signs the current user's id, and the same id goes to the SDK login together
        // with the returned signature.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        final RequestParams params = new RequestParams();
        params.addFormDataPart("identifier",userId);
        HttpRequestUtil.httpRequest(2, Api.getUserSig, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null){
                    String usersig = response.responseData.tenCentAccount.userSig;
                    ILiveLoginManager.getInstance().iLiveLogin(userId, usersig, new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // A successful login branches by role: the host creates the room and a
                            // member joins it.
                            if (isHost){
                                createRoom();
                            }else {
                                joinRoom(true);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            dismiss();
                            ToastUtil.show(LiveRoomActivity.this,"连接房间失败，请重试");
                            finish();
                        }
                    });
                }
            }

            // On these failures the loader is dismissed but the activity stays open.
            @Override
            public void onFailure(int errorCode, String msg) {
                dismiss();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(LiveRoomActivity.this, code, msg);
                dismiss();
            }
        });
    }

    /**
     * 创建房间
     */
    private void createRoom() {
        // The host creates the room with the LiveMaster control role and the camera off; the room
        // id comes from courseSeriesInfo.
        ILVLiveRoomOption hostOption = new ILVLiveRoomOption(null)
                .controlRole("LiveMaster")
                .autoCamera(false)
                .authBits(-1L)
                .cameraId(0)
                .videoRecvMode(1);
        ILVLiveManager.getInstance().createRoom(courseSeriesInfo.getRoomId(), hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The loader is dismissed only on success; any error closes the screen.
                dismiss();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dismiss();
                finish();
            }
        });
    }

    /**
     * 进入直播房间
     */
    public void joinRoom(boolean isOpen) {
        // Members join without camera or microphone. Any join error is shown to the user as the
        // host being absent, and the screen closes.
        ILVLiveRoomOption memberOption = new ILVLiveRoomOption("");
        memberOption.controlRole("")
                .autoCamera(false)
                .videoRecvMode(1)
                .autoMic(false)
                .authBits(170L);
        ILVLiveManager.getInstance().joinRoom(courseSeriesInfo.getRoomId(), memberOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                dismiss();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("@@@@joinRoom", errCode + errMsg);
                ToastUtil.show(LiveRoomActivity.this,"主播不在，请稍后再来");
                dismiss();
                finish();
            }
        });
    }

    /**
     * 发送并提交问题到服务端
     */
    private void submitMessage(final String msg) {
        // Example: a ticked box gives likeCount 0, so messageType "2" and countLike 0; an unticked
        // box gives messageType "1" and countLike -1.
        String messageType;
        final int sentLikeCount = likeCount;
        if (sentLikeCount == -1){
            messageType = "1";
        }else {
            messageType = "2";
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId",courseSeriesInfo.getSeriesId());
        params.addFormDataPart("messageType",messageType);
        params.addFormDataPart("messageText",msg);
        params.addFormDataPart("countLike",sentLikeCount);
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.sendMessage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                CourseMessageInfo messageInfo = response.responseData.courseMessage;
                final ChatMessageInfo questionInfo = new ChatMessageInfo("http://" + userInfos.photourl,userInfos.nickName,messageInfo.getMessageId(), msg, sentLikeCount+"");
                // Members always broadcast. A host's ordinary message is broadcast too, but a host
                // question (likeCount 0) is only stored on the server: the input is reset locally
                // and nothing goes to the room.
                if (!isHost){
                    sendMessage(questionInfo);
                }else {
                    if (sentLikeCount == -1) {
                        sendMessage(questionInfo);
                    }else {
                        ToastUtil.show(LiveRoomActivity.this, "添加问题成功");
                        message_editTview.getText().clear();
                        checkBox.setChecked(false);
                        isSend = true;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures only re-enable sending; the typed text is kept so the user can retry.
                isSend = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
            }
        });
    }

    /**
     * 发送群消息
     */
    private void sendMessage(final ChatMessageInfo questionInfo) {
        // The whole ChatMessageInfo travels as JSON in a group custom command, and getMessage
        // decodes the same type, so both sides rely on the same fields. The receiving listener
        // does not check the command code.
        String json = new Gson().toJson(questionInfo);
        ILVCustomCmd cmd = new ILVCustomCmd();
        cmd.setCmd(1793);
        cmd.setType(ILVText.ILVTextType.eGroupMsg);
        cmd.setText(json);
        ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The local copy is renamed and appended only after the broadcast succeeds. The
                // JSON was built before the rename, so receivers still get the real nickname.
                questionInfo.setName("我");
                refreshMessage(questionInfo);
                message_editTview.getText().clear();
                checkBox.setChecked(false);
                isSend = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.show(LiveRoomActivity.this,"发送失败");
                isSend = true;
            }
        });
    }

    /**
     * 接收群消息
     */
    private void getMessage() {
        // Only custom commands are handled; plain text and other messages are ignored. Each
        // command's text is parsed as ChatMessageInfo JSON, so malformed text makes Gson throw
        // inside the callback.
        ILVLiveConfig liveConfig = new ILVLiveConfig();
        liveConfig.setLiveMsgListener(new ILVLiveConfig.ILVLiveMsgListener() {
            @Override
            public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
                ChatMessageInfo questionInfo = new Gson().fromJson(cmd.getText(), ChatMessageInfo.class);
                refreshMessage(questionInfo);
            }

            @Override
            public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {

            }

            @Override
            public void onNewOtherMsg(TIMMessage message) {

            }
        });
        // The listener takes effect through init, which initLive reaches only after the SDK is
        // initialised.
        ILVLiveManager.getInstance().init(liveConfig);
    }

    /**
     * 弹出确认退出直播间的dialog
     */
    private void closeLiveRoomDialog() {
        // Confirming sends the host through closeLiveRoom, which waits for the server before
        // finishing, while a member finishes at once. Only the cancel button dismisses the dialog.
        final ConfirmDialog confirmDialog = new ConfirmDialog(LiveRoomActivity.this);
        confirmDialog.setMessage("是否退出当前直播间？");
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHost) {
                    closeLiveRoom();
                } else {
                    finish();
                }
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

    /**
     * 关闭房间
     */
    private void closeLiveRoom(){
        // For the host, status "0" is posted for the series and the screen closes only on success.
        // On failure it stays open and shows nothing.
        if (!isHost){
            finish();
        }else {
            RequestParams params = new RequestParams();
            params.addFormDataPart("seriesId",courseSeriesInfo.getSeriesId());
            params.addFormDataPart("status","0");
            HttpRequestUtil.httpRequest(2, Api.onOffLive, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    finish();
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

    /**
     * 提交点赞
     */
    private void addLike(final String messageId){
        // After the server records the like, its returned count replaces the like count of every
        // list entry with the same message id. Failures change nothing.
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId",messageId);
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("===点赞",response.responseData.courseMessage.getCountLike());
                for (int i = 0;i<messageInfoList.size();i++){
                    if (messageId.equals(messageInfoList.get(i).getMessageId())){
                        messageInfoList.get(i).setLikeCount(response.responseData.courseMessage.getCountLike());
                    }
                }
                messageAdapter.notifyDataSetChanged();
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
     * 获取报名人数
     */
    private void getRegisterCount(String courseId){
        // Host only. On success it hides the speaker line and replaces the title with the
        // registration count.
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId",courseId);
        HttpRequestUtil.httpRequest(2, Api.getRegisterCount, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                speaker_textView.setVisibility(View.GONE);
                title_textView.setText(response.responseData.registerCount + "人报名");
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
     * 开启直播录音
     */
    private void startRecordVideo(){
        // Asks the room manager for an audio-only recording named after the series; both outcomes
        // are ignored.
        ILiveRecordOption option = new ILiveRecordOption();
        option.fileName(courseSeriesInfo.getSeriesName());
        option.classId(0);
        option.recordType(TIMAvManager.RecordType.AUDIO);
        ILiveRoomManager.getInstance().startRecordVideo(option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * 关闭录音
     */
    private void stopRecordVideo(){
        ILiveRoomManager.getInstance().stopRecordVideo(new ILiveCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // finish() sits inside the loop, so it runs once per returned URL and not at all
                // when the list is empty.
                for (String url:
                     data) {
                    Log.d("===android",url);
                    finish();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * 收到群消息时刷新页面
     */
    private void refreshMessage(ChatMessageInfo messageInfo) {
        // Every message goes to the end of the list. notifyDataSetChanged rebinds all rows, then
        // the view scrolls to the new last item.
        messageInfoList.add(messageInfo);
        messageAdapter.notifyDataSetChanged();
        message_recyclerView.smoothScrollToPosition(messageInfoList.size() - 1);
    }


    /**
     * Created lazily in setMediaRecorder and released and nulled in onDestroy; the handler reads
     * its amplitude only while it is non-null.
     */
    private MediaRecorder mMediaRecorder;

    /**
     * MediaRecorder:录音功能
     */
    private void setMediaRecorder(){
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start;
        // changing it makes the setters throw IllegalStateException. The file is "auto" in the
        // external storage root, capped at 10*60*1000 ms = ten minutes. After start, a thread runs
        // this activity's run().
        if(mMediaRecorder == null){
            mMediaRecorder = new MediaRecorder();
        }
        //从麦克风源进行录音
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置输出格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        //设置编码格式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

        //设置输出文件
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "auto");
        // The file is created first if it is missing. An IOException is only logged and the same
        // path is used anyway.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mMediaRecorder.setOutputFile(file.getAbsolutePath());
        mMediaRecorder.setMaxDuration(10*60*1000);
        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaRecorder.start();
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Created with the thread's own looper, the main one here, so it runs on the UI thread.
     * Example: an amplitude of 10000 gives ratio 100 and 20*log10(100) = 40. Ratios of 1 or less
     * stay 0, which avoids negative or infinite logs.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (mMediaRecorder != null){
                double ratio = mMediaRecorder.getMaxAmplitude() / 100.0;
                double db = 0;
                //分贝转换 db = 20*log(ratio)
                if (ratio > 1) {
                    db = 20 * Math.log10(ratio);
                }
                voiceLineView.setVolume((int) db);
            }

        }
    };
    private int currVolume = 0;
    
    /** 
     * 计算分贝 
     * @param data 需要计算的采样数据
     * @return 分贝 
     */  
    public double countDb(short[] data) {
        // Takes the RMS of 16-bit samples, divides it by 32768 to get 0..1, converts that to
        // decibels and adds 100, so full scale reads 100. Example: RMS 3276.8 gives 0.1, then -20,
        // then 80. All-zero data returns 0. An empty array makes r NaN, NaN > 0 is false, so it
        // also returns 0.
        float BASE = 32768;
        float r = 0;
        for(int i=0;i<data.length;i++) {
            r += (float)data[i]*(float)data[i];
        }
        // 求均方根
        r = (float)Math.sqrt(r/data.length);
        float result = r / BASE;

        float dB = 0;
        if (result > 0) {
            dB = (float) (20 * Math.log10(result)) + 100;
        }
        return dB;
    }

    /**
     * Both speaker methods set communication mode and unmute the microphone; they differ only in
     * whether the loudspeaker is on. The member's auto checkbox calls them.
     */
    private int previousAudioMode = AudioManager.MODE_INVALID;
    private boolean previousSpeakerOn;

    private void saveAudioState(AudioManager audioManager){
        if (previousAudioMode == AudioManager.MODE_INVALID){
            previousAudioMode = audioManager.getMode();
            previousSpeakerOn = audioManager.isSpeakerphoneOn();
        }
    }

    private void openSpeaker(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        saveAudioState(audioManager);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(true);
    }
    public void closeSpeaker(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        saveAudioState(audioManager);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Posts an update to the handler every 100 ms, about ten volume readings a second, until
     * isAlive is cleared. An interrupt is only logged and the loop goes on.
     */
    @Override
    public void run() {
        while(isAlive){
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(100);//0.1秒后获取音量
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for other screens: puts the role and the serializable course series into the
     * extras that initData reads.
     */
    public static void start(Context context, boolean isHost, CourseSeriesInfo courseSeriesInfo) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(COURSE_SERIES_INFO,courseSeriesInfo);
        intent.putExtra(IS_HOST,isHost);
        context.startActivity(intent);
    }
}
