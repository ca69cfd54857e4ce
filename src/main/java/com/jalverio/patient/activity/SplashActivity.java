/*
 * Runs the launch screen, which always ends by starting MainActivity or handling a tapped
 * notification and then finishing. When a push notification opened the app, it skips the advert
 * and restores the session token, IM setup and local data if an account is saved. Otherwise it
 * starts IM setup, analytics, cache folders and an advert request, and every advert outcome leads
 * to loginStatus. initTIMSdk and timLogin chain two server requests: the first returns the SDK app
 * id and account type, the second a user signature for the live login, which posts a TIMLogin
 * RefreshEvent on success.
 */
package com.jalverio.patient.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.BaseApplication;
import com.jalverio.patient.R;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMUser;
import com.tencent.TIMUserProfile;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {
    private SharedPreferences sharedPreferences;
    /**
     * Read from the saveStatus preferences on a normal launch; on notification launches it keeps
     * its default false.
     */
    boolean isFirst;
    /**
     * Set by the overridden finish, so it reads true once the activity has begun finishing.
     */
    boolean finish = false;
    /**
     * When executed, leaves the splash through loginStatus with no target URL.
     */
    TimerTask task = new TimerTask() {

        public void run() {
            loginStatus();
        }

    };
    /**
     * Current account's id, filled in timLogin only when an account exists; while it is null or
     * empty no IM login is attempted.
     */
    String userId;
    @BindView(R.id.splash_img)
    ImageView splashImg;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Advert link forwarded to MainActivity only when the user taps the advert image.
     */
    String targetUrl;
    /**
     * Seconds left in the advert countdown, taken from the response's second field and lowered by
     * one per handler message.
     */
    int timeout;
    Handler handler;
    boolean isSetPregnant;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Each message lowers timeout and either leaves at zero or updates the label and queues
        // the next message one second later. Starting at 3 the label shows 3; the first tick shows
        // 2, the second 1, and the third reaches 0 and calls loginStatus, so the advert stays
        // about three seconds.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                timeout--;
                if (timeout <= 0){
                    loginStatus();
                }else {
                    tvInfo.setText("跳过    " + timeout);
                    handler.sendEmptyMessageDelayed(0,1000);
                }
                return false;
            }
        });
        // A non-null result means a push notification tap started this activity, so the advert and
        // first-launch work are skipped.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            Log.e("messaging", "click==" + click);
            // With no other activity in the task, MainActivity is started first so the
            // notification's content is handled on top of it.
            if (this.isTaskRoot()) {
                if (AccountInfo.getInstance().isExist()) {
                    // The session token is put into Api.sessid before IM setup and local data
                    // initialisation for this user's id.
                    Api.sessid = AccountInfo.getInstance().loadAccount().token;
                    initTIMSdk();
                    BaseApplication.initRealm(this, AccountInfo.getInstance().loadAccount().userId);
                }
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                CommonUtils.NotificationIntent(this, click.getCustomContent());
                finish();
            } else {
                CommonUtils.NotificationIntent(this, click.getCustomContent());
                finish();
            }
        } else {
            // 判断是否是第一次开启应用
            Log.e("messaging", "click==null");
            // IM setup is asynchronous and runs alongside the advert request; the splash does not
            // wait for it.
            initTIMSdk();
            // isFirst defaults to true when the key has never been written.
            sharedPreferences = getSharedPreferences("saveStatus", MODE_PRIVATE);
            isFirst = sharedPreferences.getBoolean("isFirst", true);
            // An analytics start failure is only logged, and launch continues.
            try {
                StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.7");
                Log.e("MTA", "MTA初始化成功");
            } catch (MtaSDkException e) {
                Log.e("MTA", "MTA初始化失败" + e);
            }
            //在sd卡创建缓存和数据库文件夹
            File cacheDir = new File(Environment.getExternalStorageDirectory(), "naibao/cache");
            // Folders are created only when absent; mkdirs also creates any missing parent
            // directories.
            if (!cacheDir.exists())
                cacheDir.mkdirs();
            File databaseDir = new File(Environment.getExternalStorageDirectory(), "naibao/database");
            if (!databaseDir.exists())
                databaseDir.mkdirs();
            // From here the splash waits on the advert response, whose success and both failure
            // paths each end in loginStatus.
            getAdsinfo();

        }
    }


    public void getAdsinfo() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("appId", 3);
        HttpRequestUtil.httpRequest(2, Api.getStartPageAdvert, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The advert is shown only when ads info exists and has a non-empty image URL; any
                // other response leaves at once.
                if (loginResponse.responseData.adsInfo != null && !TextUtils.isEmpty(loginResponse.responseData.adsInfo.materialUrl)) {
                    targetUrl = loginResponse.responseData.adsInfo.targetUrl;
                    timeout = loginResponse.responseData.second;
                    // The first tick is queued before the image loads, so the countdown does not
                    // depend on loading time.
                    handler.sendEmptyMessageDelayed(0,1000);
                    String materialUrl = loginResponse.responseData.adsInfo.materialUrl;
                    if (!materialUrl.startsWith("http")) {
                        materialUrl = "http://" + materialUrl;
                    }
                    Utils.LoadPicUrl(SplashActivity.this, materialUrl, splashImg, "", "pic");
                    tvInfo.setText("跳过    " + timeout);
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the pending tick stops the countdown from calling
                            // loginStatus a second time after a skip.
                            handler.removeMessages(0);
                            loginStatus();
                        }
                    });
                    splashImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.removeMessages(0);
                            // Tapping the image carries targetUrl into MainActivity as the
                            // targetUrl extra.
                            loginStatus(targetUrl);
                        }
                    });
                } else {
                    loginStatus();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A network or server failure must still leave the splash, so both failure
                // callbacks proceed without the advert.
                loginStatus();
            }

            @Override
            public void onDefeat(String code, String errMsg) {
                loginStatus();
            }
        });
    }


    @Override
    public void finish() {
        // The flag is set before the superclass call, so it is already true while finishing
        // proceeds.
        finish = true;
        super.finish();
    }

    private void loginStatus() {
        // Passing null adds no extra to the intent.
        loginStatus(null);
    }

    private void loginStatus(String targetUrl) {
        if (finish) {
            return;
        }
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        // TextUtils.isEmpty is true for both null and an empty string, so neither adds the extra.
        if (!TextUtils.isEmpty(targetUrl)) {
            i.putExtra("targetUrl", targetUrl);
        }
        startActivity(i);
        finish();
        // Called right after startActivity and finish, so the fade replaces the default transition
        // for this switch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void initTIMSdk() {
        // First step of the chain: the response supplies the appId and accountType the SDK needs,
        // so nothing IM-related happens until it succeeds. Failures end the chain here.
        HttpRequestUtil.httpRequest(2, Api.initLiveSDK, new RequestParams(), new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Initialised with the application-wide context rather than this activity.
                ILiveSDK.getInstance().initSdk(com.personal.baseutils.BaseApplication.context, loginResponse.responseData.appId, loginResponse.responseData.accountType);
                ILVLiveConfig liveConfig = new ILVLiveConfig();
                //添加消息监听
                ILVLiveConfig.ILVLiveMsgListener listener = new ILVLiveConfig.ILVLiveMsgListener() {
                    @Override
                    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {

                    }

                    @Override
                    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
                        //收到自定义消息

                    }

                    @Override
                    public void onNewOtherMsg(TIMMessage message) {
                        //其它消息
                        //腾讯im消息处理
                        if (message.getConversation() != null) {
                            if (message.getConversation().getPeer() != null) {
                                if (message.getConversation().getType() == TIMConversationType.Group) {
                                    if (ILiveRoomManager.getInstance().getIMGroupId() != null) {
                                        if (!ILiveRoomManager.getInstance().getIMGroupId().equals(message.getConversation().getPeer())) {
                                            return;
                                        }
                                    }
                                }

                            }
                        }
                        // Null elements are skipped; each group-deleted system element posts a
                        // quit RefreshEvent, so a message with two such elements posts two events.
                        for (int i = 0; i < message.getElementCount(); ++i) {
                            if (message.getElement(i) == null) {
                                continue;
                            }
                            TIMElem elem = message.getElement(i);
                            TIMElemType elemType = elem.getType();
                            if (elemType == TIMElemType.GroupSystem) {
                                TIMGroupSystemElem e = (TIMGroupSystemElem) elem;
                                if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == e.getSubtype()) {
                                    EventBus.getDefault().post(new RefreshEvent("quit"));
                                }
                            }
                        }
                    }
                };
                liveConfig.setLiveMsgListener(listener);
                // The manager is initialised only after the listener is attached, then user login
                // starts with the same appId.
                ILVLiveManager.getInstance().init(liveConfig);
                timLogin(loginResponse.responseData.appId);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            @Override
            public void onDefeat(String code, String errMsg) {

            }
        });

    }

    public void timLogin(int appid) {
        // With no saved account, userId keeps any earlier value, which is null before the first
        // successful load.
        if (AccountInfo.getInstance().isExist()) {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        // Login is skipped for a null or empty id and for the literal text null.
        if (!TextUtils.isEmpty(userId) && !userId.equals("null")) {
            RequestParams requestParams = new RequestParams();
            requestParams.addFormDataPart("identifier", userId);
            Log.e("@@@@@@@@@@@@@@@@@", userId);
            HttpRequestUtil.httpRequest(2, Api.getUserSig, requestParams, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    if (loginResponse.responseData != null) {
                        TIMUser user = new TIMUser();
                        user.setIdentifier(userId);
                        // The signature from this second request authenticates userId with the
                        // live login manager.
                        String usersig = loginResponse.responseData.tenCentAccount.userSig;
                        ILiveLoginManager.getInstance().iLiveLogin(userId, usersig, new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                Log.i("@@@@TIM成功@@@@", "登录成功");
                                // The flag is set before the event is posted, so subscribers
                                // reacting to TIMLogin already see it as true.
                                BaseApplication.isTIMLogin = true;
                                EventBus.getDefault().post(new RefreshEvent("TIMLogin"));
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Log.i("@@@@TIM失败@@@@", errMsg + errCode);
                                // A login error restarts the whole chain from initTIMSdk,
                                // reinitialising the SDK and fetching a new signature; there is no
                                // counter, so this repeats on every error.
                                initTIMSdk();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    Log.i("@@@@TIMFailure", errMsg + errCode);
                }

                @Override
                public void onDefeat(String code, String errMsg) {
                    Log.i("@@@@TIMDefeat", errMsg + code);
                }
            });
        }
    }
}
