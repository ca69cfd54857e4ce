/*
 * Shows one answer to a question, with its comments and its audio, and runs the listen, adopt and
 * pay flow for it. initView reads the answer from the intent and wires the comment, reply, like
 * and play controls. getReplyDetail then fetches counts and sub-replies and styles the play button
 * from the adoption and payment state. A tap on the audio area drives a state machine held in
 * mediea: full playback, or a trial that a worker thread cuts off and turns into an adopt or buy
 * prompt through uiHandler. Adopting calls acceptAnswer; buying goes through requestOrder and Pay,
 * and payment results, direct or via EventBus, reset the player and refetch the detail.
 */
package com.jalverio.patient.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.PayActivity;
import com.jalverio.patient.activity.store.PayStatusActivity;
import com.jalverio.patient.adapter.InterlocutionTranslateAdapter;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.InterlocutionDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.NetMediaManager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicReplyExpert;
import com.personal.baseutils.model.AskTopicSubReply;
import com.personal.baseutils.model.CourseUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答翻译详情
 */
public class InterlocutionTranslateActivity extends PayActivity {
    /**
     * The generated ViewBinder fills the fields below during ButterKnife.bind and nulls them again
     * on unbind.
     */
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.img_Head)
    ImageView img_Head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.m_company_tv)
    TextView mCompanyNameTv;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_countReply)
    TextView tv_countReply;
    @BindView(R.id.img_dz)
    ImageView img_dz;
    @BindView(R.id.tv_countLike)
    TextView tv_countLike;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.tv_sumbit1)
    TextView tv_sumbit1;
    @BindView(R.id.tv_audioSize)
    TextView tv_audioSize;
    @BindView(R.id.tv_audioStatus)
    TextView tv_audioStatus;
    @BindView(R.id.tv_nameL)
    TextView tv_nameL;
    @BindView(R.id.wd_translate_list)
    ListView wd_translate_list;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.Relative_meaia)
    RelativeLayout Relative_meaia;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.Relative_meaia_begin)
    RelativeLayout Relative_meaia_begin;
    @BindView(R.id.img_mediaStutas)
    ImageView img_mediaStutas;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.right_tv)
    TextView rightTv;
    /**
     * Same object as this. It is used as the Context inside anonymous callbacks, where this would
     * refer to the callback object.
     */
    private Activity activity = this;
    /**
     * Id of the answer shown. initView sets it from the intent, and uiHandler overwrites it with
     * msg.arg2, so acceptAnswer and requestOrder send the id carried by the last trial cutoff.
     */
    private String replyId;
    /**
     * Text being sent. tv_sumbit fills it from editText and tv_sumbit1 from editText1, and
     * goToSubReply posts it.
     */
    private String subReply;
    /**
     * User being replied to. getEdtTextFouse sets it, and goToSubReply sends it only when flag is
     * 3.
     */
    private String repliedUserId = "";
    InterlocutionTranslateAdapter adapter;
    InterlocutionDialog interloutionDialog;
    String addlike;
    /**
     * Sub-replies from the last detail fetch. The adapter receives this same list, so addLike can
     * edit an item by its adapter position.
     */
    private List<AskTopicSubReply> askTopicSubReplyList;
    /**
     * Answer statistics from the last successful detail fetch; null until then. goToSubReply and
     * acceptAnswer read their topic and reply ids from it.
     */
    private AskTopicReplyExpert askTopicReplyExpert;
    private CourseUserInfo courseUserInfo;
    /**
     * Mode passed in by getEdtTextFouse. A value of 3 makes goToSubReply add repliedUserId, and a
     * successful send resets it to 0.
     */
    private int flag = 0;
    /**
     * Player state for the audio area. 0 is idle, and the next tap starts from the beginning; 1
     * means started from idle; 2 means paused; 4 means resumed. Any tap while the value is neither
     * 0 nor 2 pauses. Completion, the trial cutoff, the dialog's cancel button and a successful
     * payment all return it to 0.
     */
    private int mediea = 0;
    NetMediaManager mediaManager = new NetMediaManager();
    /**
     * getReplyDetail sets this to 1 when the current user wrote an adopted answer. From then on,
     * the payStatus-based styling at the end of that callback no longer overrides the button.
     */
    int playflag = 0;
    /**
     * Loop guard for the progress threads, which run only while it is true; pausing and the trial
     * cutoff clear it. It is volatile so that a write on the UI thread is seen on the worker
     * thread's next check.
     */
    private volatile boolean isTeyL = true;
    /**
     * While true, the trial runnable stops playback once t reaches playing. acceptAnswer clears
     * it, so the restarted runnable runs on to musicMax.
     */
    private boolean isAnswer = true;
    /**
     * Price sent as TotalAmount and shown in the pay dialog. Utils.toFloat turns "1" into 1.0f for
     * Pay.
     */
    String totalprice= "1";
    /**
     * initView replaces this with the intent's copy. The play listener and getReplyDetail read the
     * reply URL, the length in seconds, the pay status and the adoption flag from it.
     */
    askTopicReplyInfo askTopicReplyInfo = new askTopicReplyInfo();
    private String questionUserId;
    /**
     * Pay status copied from the intent's answer, and set to "1" after a successful payment. Only
     * getReplyDetail reads it; the play listener checks askTopicReplyInfo.getPayStatus() instead.
     */
    String payStatus;
    /**
     * Comes from the intent's "caina" extra. In the trial on the user's own question, true makes
     * the cutoff send the buy prompt (arg1 2) and false the adopt prompt (arg1 1).
     */
    private boolean haveCaiNa = false;

    /**
     * The window starts with the keyboard hidden and resizes the layout when the keyboard opens.
     * setContentView must come before ButterKnife.bind, because bind looks the views up in that
     * content; initView then relies on the bound fields.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_interlocution_translate);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        rightTv.setText("我要提问");
        rightTv.setTextColor(getResources().getColor(R.color.green));
        rightTv.setVisibility(View.VISIBLE);
        initView();
    }

    /**
     * Wired through the generated ViewBinder with a debouncing listener. Without a session id the
     * user is sent to log in; with one, InterlocutionAddActivity opens so a new question can be
     * posted.
     */
    @OnClick({R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, InterlocutionAddActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The answer must be read from the intent before its id and pay status are taken.
     * getReplyDetail runs last, so its results land on views whose listeners are already set. The
     * intent must carry a serializable "askTopicReplyInfo"; without it, the getReplyId call throws
     * a NullPointerException.
     */
    private void initView() {
        titleTv.setText("评论");
        statusBarView.setVisibility(View.GONE);
        askTopicReplyInfo = (askTopicReplyInfo) getIntent().getSerializableExtra("askTopicReplyInfo");
        haveCaiNa = getIntent().getBooleanExtra("caina",false);

        replyId = askTopicReplyInfo.getReplyId();
        // The asker's id. The play listener compares it with the logged-in user's id to choose the
        // own-question branch, so it must be non-null whenever an account is loaded.
        questionUserId = getIntent().getStringExtra("questionUserId");
        payStatus = askTopicReplyInfo.getPayStatus();
        adapter = new InterlocutionTranslateAdapter(this);
        //点赞，取消点赞
        adapter.setLikeListener(new InterlocutionTranslateAdapter.LikeListener() {
            // position indexes askTopicSubReplyList. Without a session the user is sent to log in
            // and no request is made.
            @Override
            public void onClickLike(int position, String likeOrUnLike) {
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(InterlocutionTranslateActivity.this);
                } else {
                    addLike(position, likeOrUnLike);
                }
            }
        });
        wd_translate_list.setAdapter(adapter);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //评论
        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            // Top-level comment. A tap inside Utils.isFastDoubleClick's window is ignored, and
            // empty text only shows a toast asking for content.
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(InterlocutionTranslateActivity.this);
                } else {
                    subReply = editText.getText() + "";
                    if (!Utils.isFastDoubleClick()) {
                        if (TextUtils.isEmpty(subReply)) {
                            ToastUtil.show(activity, "请填写评论内容");
                        } else {
                            goToSubReply();
                        }
                    }
                }
            }
        });
        //回复
        tv_sumbit1.setOnClickListener(new View.OnClickListener() {
            // Reply to a user. It runs the same checks as the comment button but reads editText1,
            // the field that getEdtTextFouse shows. repliedUserId is added only if that call
            // passed flag 3.
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(InterlocutionTranslateActivity.this);
                } else {
                    subReply = editText1.getText() + "";
                    if (!Utils.isFastDoubleClick()) {
                        if (TextUtils.isEmpty(subReply)) {
                            ToastUtil.show(activity, "请填写回复内容");
                        } else {
                            goToSubReply();
                        }
                    }
                }
            }
        });
        //播放
        Relative_meaia.setOnClickListener(new View.OnClickListener() {
            // mediea chooses the action. From 0, playback starts down one of five paths: own
            // question with an adopted answer, own question paid, own question on trial, someone
            // else's question paid, or someone else's question on trial. From 2 it resumes, and
            // from any other value it pauses. A worker thread ticks t once per second and moves
            // progressBar; t, musicMax and playing are fields shared with that thread.
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(InterlocutionTranslateActivity.this);
                } else {
                    // Starting from idle, progress resets to 0, both flags are set again and
                    // mediea becomes 1 before any branch runs. The next tap therefore pauses, even
                    // during a trial. addTask dismisses the loading dialog shown here.
                    if (mediea == 0) {//停止
                        CommonUtils.loadProgress(InterlocutionTranslateActivity.this);
                        progressBar.setProgress(0);
                        isTeyL = true;
                        isAnswer = true;
                        mediea = 1;
                        //音乐路径无效
                        if (askTopicReplyInfo.getReplyUrl() == null && !TextUtils.isEmpty(askTopicReplyInfo.getReplyUrl())) {
                            ToastUtil.show(activity, "音频链接失效");
                        } else {
                            //是自己创建的话题，
                            if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null && questionUserId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                                //已采纳
                                if (askTopicReplyInfo.chosenByAsk == 1) {
                                    // Own question with an adopted answer: it plays in full,
                                    // whatever the pay status.
                                    mediea = 1;
                                    tv_audioStatus.setText("正在播放");
                                    addTask();
                                    // replySeconds must be empty or an integer string. Empty gives
                                    // 0; any other non-numeric text makes parseInt throw.
                                    musicMax = TextUtils.isEmpty(askTopicReplyInfo.getReplySeconds()) ? 0 : Integer.parseInt(askTopicReplyInfo.getReplySeconds());
                                    progressBar.setMax(musicMax);//设置歌曲进度最大值
                                    t = 0;
                                    // Full-play ticker. Each pass adds 1 to t, sets the bar and
                                    // sleeps one second, until t passes musicMax or isTeyL is
                                    // cleared. With musicMax 3 the progress goes 1, 2, 3, 4 (the
                                    // bar clamps at 3), and the thread ends after the fourth
                                    // second. An interrupt during the sleep also ends it.
                                    thread = new Thread() {
                                        @Override
                                        public void run() {
                                            //歌曲播放，进度条开始变动
                                            while (t <= musicMax && isTeyL) {
                                                t++;
                                                progressBar.setProgress(t);
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    break;
                                                }
                                            }
                                        }
                                    };
                                    thread.start();
                                    //未采纳或自己没购买
                                } else {
                                    //已购买
                                    if ("1".equals(askTopicReplyInfo.getPayStatus())) {
                                        // Own question, answer not adopted but already paid: the
                                        // same full playback as the adopted case.
                                        mediea = 1;
                                        tv_audioStatus.setText("正在播放");
                                        addTask();
                                        musicMax = TextUtils.isEmpty(askTopicReplyInfo.getReplySeconds()) ? 0 : Integer.parseInt(askTopicReplyInfo.getReplySeconds());
                                        progressBar.setMax(musicMax);//设置歌曲进度最大值
                                        t = 0;
                                        thread = new Thread() {
                                            @Override
                                            public void run() {
                                                //歌曲播放，进度条开始变动
                                                while (t <= musicMax && isTeyL) {
                                                    t++;
                                                    progressBar.setProgress(t);
                                                    try {
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        break;
                                                    }
                                                }
                                            }
                                        };
                                        thread.start();
                                    } else {
                                        //未购买
                                        addTask();
                                        // Trial rule: 20 seconds when the audio lasts at least
                                        // that long, otherwise half its length using integer
                                        // division. musicMax 45 gives playing 20, 13 gives 6, and
                                        // 1 gives 0.
                                        musicMax = TextUtils.isEmpty(askTopicReplyInfo.getReplySeconds()) ? 0 : Integer.parseInt(askTopicReplyInfo.getReplySeconds());
                                        progressBar.setMax(musicMax);
                                        //音频试听规则：最多20秒 最多前一半
                                        if (musicMax >= 20) {
                                            playing = 20;
                                        } else {
                                            playing = musicMax / 2;
                                        }
                                        t = 0;

                                        // Kept in a field so that a resume and acceptAnswer can
                                        // restart it on new threads. With playing 6, passes t = 1
                                        // to 5 move the bar and sleep. At t = 6 playback stops,
                                        // the loop guard drops and a message goes to uiHandler.
                                        // When playing is 0, the first pass ends the trial at
                                        // once.
                                        sendable = new Runnable() {
                                            @Override
                                            public void run() {
                                                while (t <= musicMax && isTeyL) {
                                                    t++;
                                                    // The cutoff is checked before the bar moves, so
                                                    // with playing 6 the bar is left at 5.
                                                    if (t >= playing && isAnswer) { //播放结束
                                                        mediaManager.stop();
                                                        isTeyL = false;
                                                        isAnswer = false;
                                                        mediea = 0;
                                                        // arg1 chooses the dialog in uiHandler: 2 asks to
                                                        // buy and 1 asks to adopt. arg2 carries the reply
                                                        // id, which must parse as an int or Integer.valueOf
                                                        // throws.
                                                        if(haveCaiNa){
                                                            Message msg = new Message();
                                                            msg.arg1 = 2;
                                                            msg.arg2 = Integer.valueOf(askTopicReplyInfo.getReplyId());
                                                            uiHandler.sendMessage(msg);
                                                        }else{
                                                            Message msg = new Message();
                                                            msg.arg1 = 1;
                                                            msg.arg2 = Integer.valueOf(askTopicReplyInfo.getReplyId());
                                                            uiHandler.sendMessage(msg);
                                                        }
                                                    } else {
                                                        progressBar.setProgress(t);
                                                        try {
                                                            Thread.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        };
                                        songThread = new Thread(sendable);
                                        songThread.start();
                                    }
                                }
                                //不是自己创建的话题
                            } else {
                                // Someone else's question, or no account loaded. The status text
                                // is set before the pay check.
                                tv_audioStatus.setText("正在播放");
                                //已购买
                                if ("1".equals(askTopicReplyInfo.getPayStatus())) {
                                    // Paid: full playback using the same one-second ticker as the
                                    // own-question paths.
                                    addTask();
                                    musicMax = TextUtils.isEmpty(askTopicReplyInfo.getReplySeconds()) ? 0 : Integer.parseInt(askTopicReplyInfo.getReplySeconds());
                                    progressBar.setMax(musicMax);//设置歌曲进度最大值
                                    t = 0;
                                    thread = new Thread() {
                                        @Override
                                        public void run() {
                                            //歌曲播放，进度条开始变动
                                            while (t <= musicMax && isTeyL) {
                                                t++;
                                                progressBar.setProgress(t);
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    break;
                                                }
                                            }
                                        }
                                    };
                                    thread.start();
                                } else {
                                    //未购买
                                    addTask();
                                    // Unpaid answer on someone else's question: the same
                                    // 20-seconds-or-half trial rule applies, and the cutoff always
                                    // asks to buy (arg1 2).
                                    musicMax = TextUtils.isEmpty(askTopicReplyInfo.getReplySeconds()) ? 0 : Integer.parseInt(askTopicReplyInfo.getReplySeconds());//音频总时长
                                    Log.i("@@@@@@@@@@@@@@@@@@", musicMax+"musicMax");
                                    //音频试听规则：最多20秒 最多前一半
                                    if (musicMax >= 20) {
                                        playing = 20;
                                    } else {
                                        playing = musicMax / 2;
                                    }
                                    Log.i("@@@@@@@@@@@@@@@@@@", playing+"playing");
                                    progressBar.setMax(musicMax);
                                    t = 0;
                                    sendable = new Runnable() {
                                        @Override
                                        public void run() {
                                            while (t <= musicMax && isTeyL) {
                                                t++;

                                                Log.i("@@@@@@@@@@@@@@@@@@", t+"t");
                                                 // Unlike the own-question runnable, this one moves
                                                 // the bar only while t is below playing. The log
                                                 // lines trace musicMax, playing and each tick.
                                                 if (t >= playing && isAnswer) {//播放结束
                                                    mediaManager.stop();
                                                    isTeyL = false;
                                                    isAnswer = false;
                                                    mediea = 0;
                                                    Message msg = new Message();
                                                    msg.arg1 = 2;
                                                    msg.arg2 = Integer.valueOf(askTopicReplyInfo.getReplyId());
                                                    uiHandler.sendMessage(msg);
                                                } else  if (t < playing) {
                                                    progressBar.setProgress(t);
                                                    try {
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        break;
                                                    }
                                                }

                                            }
                                        }
                                    };
                                    songThread = new Thread(sendable);
                                    songThread.start();
                                }
                            }
                        }
                    } else {
                        // Resume from pause. A new ticker continues from the current t, because t
                        // is a field that is not reset here. When the intent copy's pay status is
                        // "1", the plain ticker is used; otherwise sendable restarts, so the trial
                        // cutoff still applies.
                        if (mediea == 2) {//播放
                            tv_audioStatus.setText("正在播放");
                            mediaManager.resume();
                            isTeyL = true;
                            if ("1".equals(askTopicReplyInfo.getPayStatus())) {
                                // The earlier ticker is interrupted first so that two threads do
                                // not both advance t. An interrupt during the sleep makes the old
                                // loop break.
                                if (thread != null) {
                                    thread.interrupt();
                                    thread = null;
                                }
                                thread = new Thread() {
                                    @Override
                                    public void run() {
                                        while (t <= musicMax && isTeyL) {
                                            t++;
                                            progressBar.setProgress(t);
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                break;
                                            }
                                        }
                                    }
                                };
                                thread.start();
                            } else {
                                if (songThread != null) {
                                    songThread.interrupt();
                                    songThread = null;
                                }
                                songThread = new Thread(sendable);
                                songThread.start();
                            }
                            // 4 marks "playing after a resume"; the next tap falls through to the
                            // pause branch.
                            mediea = 4;
                        } else {
                            // Pause. Setting isTeyL to false ends the running ticker at its next
                            // check, and mediea 2 makes the next tap resume.
                            tv_audioStatus.setText("停止播放");
                            mediaManager.pause();
                            mediea = 2;
                            isTeyL = false;
                        }
                    }
                }
            }
        });
        getReplyDetail(replyId);
    }

    /**
     * Created on the main thread during field initialisation, so messages from the trial threads
     * are handled on the UI thread, where the dialog can be shown. Before the dialog opens,
     * replyId is replaced with the id the worker sent.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            replyId = msg.arg2 + "";
            if (msg.arg1 == 1) {
                showDialog("1");
            } else if (msg.arg1 == 2) {
                showDialog("2");
            }
        }
    };
    //音频播放网络连接
    TimerTask task;
    /**
     * Trial runnable from the last unpaid start; resume and acceptAnswer reuse it.
     */
    Runnable sendable;
    /**
     * musicMax is the audio length in seconds, taken from replySeconds. playing is the trial
     * cutoff derived from it.
     */
    int musicMax, playing;
    /**
     * thread runs the full-play ticker and songThread runs the trial runnable. t is the tick count
     * that both advance and that a resume continues from.
     */
    Thread thread;
    int t;
    private Thread songThread;

    /**
     * Cancels any pending TimerTask, then schedules playback on a new Timer 100 ms later. The
     * loading dialog from the play tap is dismissed here straight away, not when the audio
     * actually begins.
     */
    private void addTask() {
        if (task != null)
            task.cancel();
        task = new TimerTask() {
            @Override
            public void run() {
                mediaManager.playSound("http://" + askTopicReplyInfo.getReplyUrl(),
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // When the audio ends naturally, the player returns to idle, so
                                // the next tap restarts from 0, and the label offers a replay.
                                mediea = 0;
                                tv_audioStatus.setText("点击重听");
                            }
                        });
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 100);
        CommonUtils.dismiss(this);
    }

    /**
     * Shows the loading dialog and posts replyId, plus userId when an account is loaded. Every
     * outcome dismisses the dialog; on defeat or failure the screen stays as it was.
     */
    private void getReplyDetail(String replyId) {
        CommonUtils.loadProgress(activity);
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", replyId);
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null)
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.getReplyDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                askTopicReplyExpert = response.responseData.askTopicReplyExpert;
                // The author block comes from the intent's askTopicReplyInfo, not from the
                // response. Only the counts, the like state and the sub-replies come from the
                // server.
                courseUserInfo = askTopicReplyInfo.getCourseUserInfo();
                askTopicSubReplyList = response.responseData.askTopicSubReplyList;
                if (courseUserInfo != null){
                    Utils.LoadPicUrl(InterlocutionTranslateActivity.this, courseUserInfo.getPhotoUrl(), img_Head, "", "head");
                    // An empty name falls back to anonymous text. A hospital name, when present,
                    // is appended in parentheses, so name A with hospital H shows as "A(H)".
                    if (TextUtils.isEmpty(courseUserInfo.getName())){
                        tv_name.setText("佚名");
                    }else {
                        if (!TextUtils.isEmpty(courseUserInfo.getHospitalName())) {
                            tv_name.setText(courseUserInfo.getName() + "(" + courseUserInfo.getHospitalName() + ")");
                        } else {
                            tv_name.setText(courseUserInfo.getName());
                        }
                    }
                    if (Utils.isEmpty(courseUserInfo.getProviderName())) {
                        mCompanyNameTv.setVisibility(View.GONE);
                    } else {
                        mCompanyNameTv.setVisibility(View.VISIBLE);
                        mCompanyNameTv.setText(courseUserInfo.getProviderName());
                    }
                }
                tv_time.setText(Utils.recentDate(askTopicReplyInfo.getTimeCreate()) + " · ");
                // A null countReply shows 0 in the header and hides the separate comment-count
                // line.
                if (askTopicReplyExpert.countReply == null) {
                    tv_countReply.setText("评论(" + 0 + ")");
                    number.setText("0" + "条评论");
                    number.setVisibility(View.GONE);
                } else {
                    tv_countReply.setText("评论(" + askTopicReplyExpert.countReply + ")");
                    number.setVisibility(View.VISIBLE);
                    number.setText(askTopicReplyExpert.countReply + "条评论");
                }
                if (askTopicReplyExpert.countLike != null) {
                    tv_countLike.setText(askTopicReplyExpert.countLike);
                } else {
                    tv_countLike.setText("" + 0);
                }
                // Only likeStatus "1" shows the filled like icon; null or any other value shows
                // the plain one.
                if (askTopicReplyExpert.likeStatus != null && askTopicReplyExpert.likeStatus.equals("1")) {
                    img_dz.setImageResource(R.mipmap.icon_interloution_good1);
                } else {
                    img_dz.setImageResource(R.mipmap.icon_interlocution_good);
                }
                adapter.setItems(askTopicSubReplyList);
                adapter.notifyDataSetChanged();
                // With a non-empty audio URL the player area is shown; otherwise the other block
                // is shown.
                if (askTopicReplyInfo.getReplyUrl() != null && !TextUtils.isEmpty(askTopicReplyInfo.getReplyUrl())) {
                    Relative_meaia_begin.setVisibility(View.GONE);
                    Relative_meaia.setVisibility(View.VISIBLE);
                } else {
                    Relative_meaia_begin.setVisibility(View.VISIBLE);
                    Relative_meaia.setVisibility(View.GONE);
                }
                // An adopted answer viewed by its own author gets the blue play style and playflag
                // 1, which keeps the payStatus check below from overriding it. For every other
                // viewer, that check decides: payStatus "1" gives blue play, and anything else
                // gives green trial.
                if (askTopicReplyInfo.chosenByAsk == 1) {
                    img_mediaStutas.setVisibility(View.VISIBLE);
                    if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null &&
                            askTopicReplyInfo.getUserId().equals(AccountInfo.getInstance().loadAccount().userId)) {
                        playflag = 1;
                        tv_audioStatus.setText("点击播放");
                        Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
                    } else {
                        tv_audioStatus.setText("点击试听");
                        Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_green);
                    }
                } else {
                    img_mediaStutas.setVisibility(View.GONE);
                }
                if (playflag == 0) {
                    if ("1".equals(payStatus)) {
                        Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
                        tv_audioStatus.setText("点击播放");
                    } else {
                        tv_audioStatus.setText("点击试听");
                        Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_green);
                    }
                }
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(activity);
            }
        });
    }

    //回复编辑框弹出
    public void getEdtTextFouse(String repliedUserId, int flag, String hfName) {
        // Switches the bottom bar from the comment input to the reply input. It labels the bar
        // with @name, using anonymous text when hfName is empty, and opens the keyboard on
        // editText1. flag 3 makes the next goToSubReply address repliedUserId.
        this.repliedUserId = repliedUserId;
        this.flag = flag;
        linear1.setVisibility(View.VISIBLE);
        linear.setVisibility(View.GONE);
        if (TextUtils.isEmpty(hfName)) {
            hfName = "佚名";
        }
        tv_nameL.setText("@" + hfName + "：");
        Utils.showSoftInput(activity, editText1);
    }

    //评论
    private void goToSubReply() {
        // Needs askTopicReplyExpert, which only a successful getReplyDetail sets. The topicId and
        // replyId sent come from that object, not from the replyId field.
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", askTopicReplyExpert.topicId);
        params.addFormDataPart("replyId", askTopicReplyExpert.replyId);
        params.addFormDataPart("subReply", subReply);
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null)
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (flag == 3)
            params.addFormDataPart("repliedUserId", repliedUserId);
        HttpRequestUtil.httpRequest(2, Api.goToSubReply, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Both inputs and the @name label are cleared, and flag returns to 0 so the next
                // send is a plain comment. The comment bar comes back, and a refetch shows the new
                // comment and count. Defeat and failure only show the message in a toast.
                editText.setText("");
                editText1.setText("");
                tv_nameL.setText("");
                flag = 0;
                linear.setVisibility(View.VISIBLE);
                linear1.setVisibility(View.GONE);
                ToastUtil.show(InterlocutionTranslateActivity.this, "评论成功！");
                getReplyDetail(replyId);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(InterlocutionTranslateActivity.this, "" + msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(InterlocutionTranslateActivity.this, "" + msg);
            }
        });
    }

    //评论点赞
    public void addLike(int position, String likeOrUnLike) {
        // Callers check the session first; loadAccount() is then used here without a null check.
        RequestParams params = new RequestParams();
        params.addFormDataPart("subReplyId", askTopicSubReplyList.get(position).subReplyId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("likeOrUnLike", likeOrUnLike);
        HttpRequestUtil.httpRequest(2, Api.ReplyLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The list is patched locally instead of refetched. A like sets likeStatus "1" and
                // adds one to countLike, so "7" becomes "8" and null becomes "1"; countLike must
                // parse as an integer. An unlike only sets likeStatus "0". Defeat and failure
                // change nothing.
                if (likeOrUnLike.equals("1")) {
                    askTopicSubReplyList.get(position).likeStatus = "1";
                    if (askTopicSubReplyList.get(position).countLike != null) {
                        askTopicSubReplyList.get(position).countLike = "" + (Integer.valueOf(askTopicSubReplyList.
                                get(position).countLike) + 1);
                    } else {
                        askTopicSubReplyList.get(position).countLike = "1";
                    }
                    adapter.setItems(askTopicSubReplyList);
                    adapter.notifyDataSetChanged();
                } else {
                    askTopicSubReplyList.get(position).likeStatus = "0";
                    adapter.setItems(askTopicSubReplyList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    //弹窗
    String title, content, positiveText, negativeText;

    /**
     * flag "1" builds the adopt prompt; anything else builds the buy prompt. The positive button
     * needs a session: adopting calls acceptAnswer, while buying opens ChoosePayDialog at
     * totalprice, whose chooseTime callback passes the chosen pay type to requestOrder.
     */
    public void showDialog(String flag) {
        if ("1".equals(flag)) {
            title = "提示";
            content = "试听结束，是否采纳该条回答？";
            positiveText = "采纳";
            negativeText = "取消";
        } else {
            title = "提示";
            content = "试听结束，是否购买该条回答？";
            positiveText = "购买";
            negativeText = "取消";
        }

        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(content);
        confirmDialog.setPositiveButton(positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(InterlocutionTranslateActivity.this);
                } else {
                    //“1”采纳，否则购买
                    if ("1".equals(flag)) {
                        acceptAnswer();
                    } else {
                        ChoosePayDialog choosePayDialog = new ChoosePayDialog(activity);
                        choosePayDialog.setStatus("pay");
                        choosePayDialog.setPayMoney(totalprice);
                        choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                            @Override
                            public void chooseAddress(boolean isCity, String provice, String city) {

                            }

                            @Override
                            public void chooseTime(String payType) {
                                requestOrder(payType);
                            }
                        });
                        choosePayDialog.show();
                    }
                }
            }
        });
        // Cancel closes the dialog and returns mediea to 0, so the next tap on the audio area
        // starts over.
        confirmDialog.setNegativeButton(negativeText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                mediea = 0;
            }
        });
        confirmDialog.show();
    }

    //采纳
    private void acceptAnswer() {
        // Marks replyId as adopted for the topic held in askTopicReplyExpert. Success requires
        // chosenByAsk "1" in the response. Then the full-play style is shown and isAnswer false
        // disables the cutoff. sendable, the own-question runnable (the only one that sends arg1
        // 1), restarts from the current t while the media player starts again.
        RequestParams params = new RequestParams();
        params.addFormDataPart("chosenByAsk", "1");
        params.addFormDataPart("replyId", replyId);
        params.addFormDataPart("topicId", askTopicReplyExpert.topicId);
        HttpRequestUtil.httpRequest(2, Api.acceptAnswer, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if ("1".equals(response.responseData.askTopicReplyExpert.chosenByAsk)) {
                    tv_audioStatus.setText("点击播放");
                    Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
                    ToastUtil.show(activity, "采纳成功");
                    isTeyL = true;
                    isAnswer = false;
                    songThread = new Thread(sendable);
                    songThread.start();
                    mediaManager.start();
                } else {
                    ToastUtil.show(activity, "出错了！");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(activity, "" + msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Order from the last successful requestOrder; onRefreshEvent reads it for the status-screen
     * extras.
     */
    private OrderInfo orderInfo;
    float tmoney;

    //订单
    private void requestOrder(String payType) {
        // Builds a one-item order for replyId at totalprice, using the account's id and mobile
        // number. loadAccount() is used without a null check, so a logged-in account is required.
        RequestParams params = new RequestParams();
        params.addFormDataPart("UserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("replyId", replyId);
        params.addFormDataPart("ItemsCount", "1");
        params.addFormDataPart("TotalAmount", totalprice);
        params.addFormDataPart("Mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("payType", payType);
        params.addFormDataPart("payMode", "0");
        HttpRequestUtil.httpRequest(2, Api.getReplyOrderId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                orderInfo = response.responseData.order;
                // payType "1" pays with type 5 and "2" with type 6, both for totalprice as a
                // float. Any other payType stores the order but starts no payment.
                if (payType.equals("1")) {
                    tmoney = Utils.toFloat(totalprice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 5);
                } else if (payType.equals("2")) {
                    tmoney = Utils.toFloat(totalprice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 6);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(activity, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(InterlocutionTranslateActivity.this, msg);
            }
        });
    }

    //发起支付
    private void Pay(final String order_id, String orderName, float tmoney, int type) {
        // Passes the order to pay, inherited from PayActivity. Whatever the outcome,
        // PayStatusActivity opens with the order details. On success the answer is also marked
        // paid, the player resets to idle at 0, and a "userinfo" RefreshEvent is posted, which
        // onRefreshEvent handles by refetching the detail.
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean success) {
                Intent intent = new Intent(activity, PayStatusActivity.class);
                if (success) {
                    ToastUtil.show(activity, "支付成功!");
                    intent.putExtra("status", "success");
                    payStatus = "1";
                    tv_audioStatus.setText("点击播放");
                    Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
                    mediea = 0;
                    progressBar.setProgress(0);
                    EventBus.getDefault().post(new RefreshEvent("userinfo"));
                } else {
                    intent.putExtra("status", "failed");
                }
                // The payType extra is the same fixed string for both outcomes.
                intent.putExtra("payType", "alipay");
                intent.putExtra("totalprice", "" + tmoney);
                intent.putExtra("orderId", order_id);
                intent.putExtra("orderVoName", orderName);
                intent.putExtra("orderType", "40");
                startActivity(intent);
            }
        });
    }

    //微信订阅者
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // "wxpaysuccess" repeats the success reset from Pay and posts "paySuccess", which comes
        // back here as a refetch. "wxpayfail" only opens the status screen. Both read orderInfo,
        // so requestOrder must have succeeded first. "userinfo" and "paySuccess" refetch the
        // detail.
        if (event.getType().equals("wxpaysuccess")) {
            ToastUtil.show(this, "支付成功!");
            payStatus = "1";
            tv_audioStatus.setText("点击播放");
            Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
            mediea = 0;
            progressBar.setProgress(0);
            EventBus.getDefault().post(new RefreshEvent("paySuccess"));
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "success");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.totalAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", orderInfo.orderType);
            startActivity(intent);
        } else if (event.getType().equals("wxpayfail")) {
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.totalAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", orderInfo.orderType);
            startActivity(intent);
        } else if (event.getType().equals("userinfo") || event.getType().equals("paySuccess")) {
            getReplyDetail(replyId);
        }
    }

    /**
     * Stops the media player so playback does not continue after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaManager != null) {
            mediaManager.stop();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
