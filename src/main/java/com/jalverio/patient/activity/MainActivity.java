/*
 * Hosts the app's five-tab home screen: bottom-bar clicks call showFragment, which hides every
 * created fragment, then adds or shows the chosen one and recolours the bar. At start it restores
 * the session, picks a stage flag, opens the first tab, starts a one-shot location fix and checks
 * storage permission for an update check. It also prunes stored chat conversations the server no
 * longer links to the user, and may deep-link from a "targetUrl" extra. requestPermissions, the
 * permission result handler and the share dialog share the mobile and article fields. EventBus and
 * a MessageEvent observer drive refreshes and the unread-message dot.
 */
package com.jalverio.patient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.jalverio.patient.BaseApplication;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.activity.message.MessageModel;
import com.jalverio.patient.activity.message.RecommendDetailActivity;
import com.jalverio.patient.activity.message.RequestInstallMsg;
import com.jalverio.patient.activity.message.ResponseInstallMsg;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.dialog.QuestionnaireSurveyDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.download.UpdateAppManager;
import com.jalverio.patient.fragment.ChatMessageNewFragemnt;
import com.jalverio.patient.fragment.DiaryFragment;
import com.jalverio.patient.fragment.HomeFragment;
import com.jalverio.patient.fragment.MineFragment;
import com.jalverio.patient.fragment.NutritionFragment;
import com.jalverio.patient.fragment.RecordFragment;
import com.jalverio.patient.fragment.StoreFragment;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.PermissionEvent;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.BadyUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.Article;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.service.LocationService;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMMessage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
@SuppressLint("WrongConstant")
public class MainActivity extends BaseActivity implements Observer, ShareDialog.OnShareInAppListener {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.robot_tv)
    TextView mRobotTv;
    @BindView(R.id.diary_tv)
    TextView mDiaryTv;
    @BindView(R.id.home_tv)
    TextView mHomeTv;
    @BindView(R.id.store_tv)
    TextView mStoreTv;
    @BindView(R.id.mine_tv)
    TextView mMineTv;
    @BindView(R.id.robot_iv)
    ImageView mRobotIv;
    @BindView(R.id.robot_ll)
    LinearLayout mRobotLl;
    @BindView(R.id.diary_iv)
    ImageView mDiaryIv;
    @BindView(R.id.diary_ll)
    LinearLayout mDiaryLl;
    @BindView(R.id.home_iv)
    ImageView mHomeIv;
    @BindView(R.id.home_ll)
    LinearLayout mHomeLl;
    @BindView(R.id.store_iv)
    ImageView mStoreIv;
    @BindView(R.id.store_ll)
    LinearLayout mStoreLl;
    @BindView(R.id.mine_iv)
    ImageView mMineIv;
    @BindView(R.id.mine_ll)
    LinearLayout mMineLl;
    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLl;
    @BindView(R.id.message_show)
    View messageShow;

    /**
     * Tab fragments are created lazily on first selection and then kept, so switching tabs only
     * hides and shows them.
     */
    FragmentManager fragmentManager;
    HomeFragment homeFragment;
    MineFragment mineFragment;
    /**
     * Holds the RecordFragment shown for tab 1.
     */
    RecordFragment knowledgeFragment;
    NutritionFragment robotFragment;
    DiaryFragment diaryFragment;
    StoreFragment storeFragment;
    ChatMessageNewFragemnt messageFragment;
    private LocationService locationService;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long time = 0;
    /**
     * Stage code "1", "2" or "3", set from the account in initView and replaced by matching
     * RefreshEvent types.
     */
    String flag = "1";
    /**
     * Currently selected tab, 0 to 4. Tab 3 is the message tab, which update checks to decide
     * whether to show the unread dot.
     */
    int index = 0;
    Realm realm;
    /**
     * Created only when a targetUrl extra is present; gotoAds relies on it for its delayed retry.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView, because initView opens tab 0 and showView colours
        // the bound tab views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        // Registered before any event can be posted from initView or the permission check;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        //存储权限
        requestPermissions(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, "");
        MessageEvent.getInstance().addObserver(this);

        // Realm is opened per user id only when an account is stored, so realm stays null for
        // guests and the history check skips.
        if (AccountInfo.getInstance().loadAccount()!=null){
            BaseApplication.initRealm(this, AccountInfo.getInstance().loadAccount().userId);
            realm = Realm.getDefaultInstance();
        }
        // Must run after realm is set, since it reads stored conversations from it.
        CheckMessageHistory();
        QuestionnaireSurveyDialog.show(this);
        String targetUrl;
        if (!TextUtils.isEmpty(targetUrl = getIntent().getStringExtra("targetUrl"))) {
            handler = new Handler();
            // handler is assigned just before so the retry path inside gotoAds can post to it.
            gotoAds(targetUrl);
        }
    }

    /**
     * Opens the screen named by a targetUrl. A "product" prefix opens goods details, "http" or
     * "H5" opens a web view, and "share" opens a recommendation. Any other prefix does nothing.
     */
    private void gotoAds(final String targetUrl) {

        final Intent intent = new Intent();
        Runnable r = new Runnable() {
            @Override
            public void run() {

                // The id is the part after the first separator; ":" is used when present,
                // otherwise "|". For example "product:42" and "product|42" both give productId
                // "42".
                String split = ":";
                if (!targetUrl.contains(":")) {
                    split = "\\|";
                }
                if (targetUrl.startsWith("product")) {
                    intent.setClass(MainActivity.this, GoodsDetailsActivity.class);
                    intent.putExtra("productId", targetUrl.split(split)[1]);
                    startActivity(intent);
                } else if (targetUrl.startsWith("http") || targetUrl.startsWith("H5")) {
                    intent.setClass(MainActivity.this, OtherWebView.class);
                    intent.putExtra("url", targetUrl.startsWith("http") ? targetUrl : targetUrl.substring(3));
                    startActivity(intent);
                } else if (targetUrl.startsWith("share")) {
                    intent.putExtra("shareId", targetUrl.split(split)[1]);
                    intent.setClass(MainActivity.this, RecommendDetailActivity.class);
                    startActivity(intent);
                    Log.d("Xing", "跳转精品推荐！");
                }
            }
        };
        // If launching throws, for example when a separator is missing and index 1 is out of
        // range, one retry runs 100 ms later. Errors in that retry are ignored.
        try {
            r.run();
        } catch (Exception e) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } catch (Exception e) {

                    }
                }
            }, 100);
        }

    }

    /**
     * Walks every stored conversation and asks the server whether the user is still linked to it.
     * Ids that are empty, "1" or "2" are skipped, and nothing is checked without a user id.
     */
    private void CheckMessageHistory() {
        if (realm != null) {
            RealmResults<MessageModel> modelRealmResults = realm.where(MessageModel.class).findAll();
            for (MessageModel messageModel : modelRealmResults) {
                if (Utils.isEmpty(messageModel.realmGet$myGroupId())) {
                    continue;
                } else if (!messageModel.realmGet$myGroupId().equals("1") && !messageModel.realmGet$myGroupId().equals("2")) {
                    // Group conversations are checked by groupId and one-to-one "C2C"
                    // conversations by friendId; any other type is skipped.
                    if (!Utils.isEmpty(messageModel.realmGet$type()) && messageModel.realmGet$type().equals("Group") && CommonUtils.haveUserId())
                        checkUser(null, messageModel.realmGet$myGroupId());
                    else if (!Utils.isEmpty(messageModel.realmGet$type()) && messageModel.realmGet$type().equals("C2C") && CommonUtils.haveUserId())
                        checkUser(messageModel.realmGet$myGroupId(), null);
                }
            }
        }
    }

    /**
     * Sends userId plus whichever of friendId or groupId is non-empty. If both are given, groupId
     * wins when choosing the record to delete.
     */
    private void checkUser(String friendId, String groupId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(friendId)) {
            requestParams.addFormDataPart("friendId", friendId);
        }
        if (!Utils.isEmpty(groupId)) {
            requestParams.addFormDataPart("groupId", groupId);
        }
        HttpRequestUtil.httpRequest(2, Api.checkUser, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Only a false relation flag deletes anything; failure and defeat callbacks leave
                // local data untouched.
                if (loginResponse.responseData.relationFlag == false) {
                    String myGroupId = null;
                    if (!Utils.isEmpty(friendId)) {
                        myGroupId = friendId;
                    }
                    if (!Utils.isEmpty(groupId)) {
                        myGroupId = groupId;
                    }
                    // The response can arrive after onDestroy has closed realm, so a closed
                    // instance is skipped rather than queried.
                    if (!Utils.isEmpty(myGroupId) && realm != null && !realm.isClosed()) {
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", myGroupId).findFirst();
                        if (messageModel != null) {
                            // Realm writes must happen inside a transaction. The
                            // GroupDetailRefresh event lets listeners reload after the record is
                            // removed.
                            realm.beginTransaction();
                            messageModel.deleteFromRealm();
                            realm.commitTransaction();
                            EventBus.getDefault().post(new RefreshEvent("GroupDetailRefresh"));
                        }
                    }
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
     * Sets Api.sessid from the stored account, or empty for a guest. The tab handlers test that
     * empty session to send the user to login.
     */
    private void initView() {
        // Later checks override earlier ones: with both paegentDate and babyBirthDay set and
        // pregStatus "0", flag ends as "3"; pregStatus "1" forces "1" regardless.
        if (AccountInfo.getInstance().isExist()) {
            Api.sessid = AccountInfo.getInstance().loadAccount().token;
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().paegentDate)) {
                flag = "2";
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().babyBirthDay)) {
                flag = "3";
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().pregStatus) && AccountInfo.getInstance().loadAccount().pregStatus.equals("1")) {
                flag = "1";
            }
        } else {
            Api.sessid = "";
            flag = "1";
            // Guests get a default pregnancy date so date-based screens still have a value.
            Global.pregnantDate = BadyUtils.setUserDefaultPregnantDate();
        }
        // fragmentManager must be set before showFragment, which starts its transaction from it.
        fragmentManager = getSupportFragmentManager();
        showFragment(0);
        setLocationInfo();
    }


    /**
     * Maps bottom-bar rows to tabs: robot_ll to 0, diary_ll to 1, home_ll to 2, store_ll to 3 and
     * mine_ll to 4. Tabs 1, 3 and 4 open login when there is no session, and index then keeps its
     * old value.
     */
    @OnClick({R.id.robot_ll, R.id.diary_ll, R.id.home_ll, R.id.mine_ll, R.id.store_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.robot_ll://首页
                showFragment(0);
                index = 0;
                break;
            case R.id.diary_ll://档案
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin1(this);
                } else {
                    showFragment(1);
                    index = 1;
                }
                break;
            case R.id.home_ll://商城
                showFragment(2);
                index = 2;
                break;
            case R.id.store_ll://消息
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin1(this);
                } else {
                    // Only the message tab ignores rapid repeat taps.
                    if (!Utils.isFastDoubleClick()) {
                        showFragment(3);
                        index = 3;
                    }
                }
                break;
            case R.id.mine_ll://我的
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin1(this);
                } else {
                    showFragment(4);
                    index = 4;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Everything goes into one transaction: all existing fragments are hidden, then the chosen one
     * is added on first use or shown. Exactly one fragment is visible after the commit.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetView(transaction);
        switch (index) {
            case 0:
                showView(0);
                if (homeFragment == null) {//首页
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fragment_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1://档案
                showView(1);
                if (knowledgeFragment == null) {
                    knowledgeFragment = new RecordFragment();
                    transaction.add(R.id.fragment_content, knowledgeFragment);
                } else {
                    transaction.show(knowledgeFragment);
                }
                break;
            case 2://商城
                showView(2);
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                    transaction.add(R.id.fragment_content, storeFragment);
                } else {
                    // An existing store fragment gets a storeRefresh event each time it is
                    // reshown; a new one is only added.
                    EventBus.getDefault().post(new RefreshEvent("storeRefresh"));
                    transaction.show(storeFragment);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin1(this);
                } else {
                    showView(3);
                    if (messageFragment == null) {
                        messageFragment = new ChatMessageNewFragemnt();
                        transaction.add(R.id.fragment_content, messageFragment);
                    } else {
                        EventBus.getDefault().post(new RefreshEvent("homeMessage"));
                        transaction.show(messageFragment);
                    }
                    // Opening the message tab clears the unread dot that update shows.
                    messageShow.setVisibility(View.GONE);
                }
                break;
            case 4://我的
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin1(this);
                } else {
                    showView(4);
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.fragment_content, mineFragment);
                    } else {
                        transaction.show(mineFragment);
                    }
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Colours the label and swaps the icon of all five tabs so only tab i looks selected; a value
     * outside 0 to 4 leaves every tab unselected.
     */
    private void showView(int i) {
        mRobotTv.setTextColor(getResources().getColor(i == 0 ? R.color.themecolor : R.color.second_txt_color));
        if (i == 0) {
            mRobotIv.setImageResource(R.mipmap.icon_choice_home);
        } else {
            mRobotIv.setImageResource(R.mipmap.icon_unchoice_home);
        }
        mDiaryTv.setTextColor(getResources().getColor(i == 1 ? R.color.themecolor : R.color.second_txt_color));
        if (i == 1) {
            mDiaryIv.setImageResource(R.mipmap.icon_choice_archives);
        } else {
            mDiaryIv.setImageResource(R.mipmap.icon_unchoice_archives);
        }
        mHomeTv.setTextColor(getResources().getColor(i == 2 ? R.color.themecolor : R.color.second_txt_color));
        if (i == 2) {
            mHomeIv.setImageResource(R.mipmap.icon_choice_store);
        } else {
            mHomeIv.setImageResource(R.mipmap.icon_unchoice_store);
        }
        mStoreTv.setTextColor(getResources().getColor(i == 3 ? R.color.themecolor : R.color.second_txt_color));
        if (i == 3) {
            mStoreIv.setImageResource(R.mipmap.icon_choice_message);
        } else {
            mStoreIv.setImageResource(R.mipmap.icon_unchoice_message);
        }
        mMineTv.setTextColor(getResources().getColor(i == 4 ? R.color.themecolor : R.color.second_txt_color));
        if (i == 4) {
            mMineIv.setImageResource(R.mipmap.icon_choice_mine);
        } else {
            mMineIv.setImageResource(R.mipmap.icon_unchoice_mine);
        }
    }

    /**
     * Hides only fragments already created; null fields are skipped so first-time tabs cause no
     * error.
     */
    private void resetView(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (knowledgeFragment != null) {
            transaction.hide(knowledgeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (storeFragment != null) {
            transaction.hide(storeFragment);
        }
    }

    public LocationClient mLocationClient = null;
    /**
     * Handles each fix. Null results and server errors are ignored. Network and criteria errors
     * show a toast and restart the client. A good fix stores province and city in Global and posts
     * a "location" RefreshEvent.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                // Stopped first so the restarts below begin a fresh one-shot request.
                mLocationClient.stop();
                if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    ToastUtil.show(MainActivity.this, "网络不同导致定位失败，请检查网络是否通畅");
                    mLocationClient.start();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    ToastUtil.show(MainActivity.this, "无法获取有效定位依据导致定位失败");
                    mLocationClient.start();
                } else {
                    Global.shopprovince = location.getProvince();
                    Global.shopcity = location.getCity();
                    Log.e("################", "Global.shopprovince:" + Global.shopprovince);
                    Log.e("################", "Global.shopcity:" + Global.shopcity);
                    EventBus.getDefault().post(new RefreshEvent("location"));
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };
    /**
     * Request codes passed to PermissionUtils and matched in onRequestPermissionsResult: storage
     * for the update check, storage for sharing, phone calls and fine location.
     */
    private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
    private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE2 = 3;
    private final int REQUEST_CODE_CALL_PHONE = 4;
    private final int REQUEST_CODE_ACCESS_FINE_LOCATION = 5;
    /**
     * Request code for the unknown-sources settings screen, matched in onActivityResult.
     */
    public static int INSTALL_PERMISS_CODE = 4739;

    private void setLocationInfo() {
        //定位
        mLocationClient = new LocationClient(this);
        // The listener is registered before start so the first fix is not missed.
        mLocationClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度

        option.setCoorType("bd09ll");//返回百度经纬度坐标

        // A span of 0 asks for a single fix, so the listener sees one result per start call.
        option.setScanSpan(0);//设置发起定位请求的间隔，0为仅定位一次

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);//GPS有效时输出GPS结果

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        option.setIsNeedAddress(true);//需要地址信息
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        Log.e("##############", "requestPermissions111");
    }

    /**
     * Global.Tag chooses the tab when the activity is brought back: "Web" opens tab 2 and
     * "goLogin" opens tab 0. Other values keep the current tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces a null or empty tag with "" so the equals calls below cannot throw.
        if (TextUtils.isEmpty(Global.Tag)) {
            Global.Tag = "";
        }
        if (Global.Tag.equals("Web")) {
            showFragment(2);
            index = 2;
        } else if (Global.Tag.equals("goLogin")) {
            showFragment(0);
            showView(0);
            index = 0;
        }
    }

    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // A second press within 2000 ms finishes the activity. For example, presses at 10000 and
        // 11500 ms exit, while 10000 and 13000 ms restart the window and toast again.
        if (time == 0 || temp - time > 2000) {
            time = temp;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
        } else {
            finish();
        }
    }


    /**
     * Only the stage types "1", "2" and "3" update flag; any other RefreshEvent type is ignored
     * here.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.getType().equals("1") || refreshEvent.getType().equals("2") || refreshEvent.getType().equals("3"))
            flag = refreshEvent.getType();
    }

    /**
     * Lets other screens trigger a permission-gated action through the same type codes as
     * requestPermissions.
     */
    @Subscribe
    public void onPermissionEvent(PermissionEvent permissionEvent) {
        requestPermissions(permissionEvent.getType(), permissionEvent.getPermission(), permissionEvent.getValue());
    }

    /**
     * Undoes each registration made in onCreate and initView and closes realm. Callbacks that
     * arrive later see a closed realm, which checkUser tests for.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mLocationClient.stop();
        }
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Called by MessageEvent with the incoming message. The dot appears only for messages the user
     * did not send, and only while another tab is selected.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) data;
            if (msg != null) {
                if (index != 3 && !msg.isSelf()) {
                    messageShow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Values kept across the asynchronous permission flow: the number to dial for type 2 and the
     * article to share for type 3.
     */
    String mobile;
    Article article;

    /**
     * Type selects the action once the permission is held: 1 runs the update check, 2 dials
     * mobile, 3 shows the share dialog and 4 starts location. value is stored first because the
     * result callback may read it later.
     */
    public void requestPermissions(int type, String permission, Object value) {
        if (type == 2) {
            mobile = (String) value;
        } else if (type == 3) {
            article = (Article) value;
        }

        PermissionUtils.checkPermission(this, permission, new PermissionUtils.PermissionCheckCallBack() {
            @SuppressLint("MissingPermission")
            @Override
            public void onHasPermission() {
                if (type == 1) {
                    new UpdateAppManager(MainActivity.this, true).getUpdateMsg();
                } else if (type == 2) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + mobile));
                    MainActivity.this.startActivity(intent);

                } else if (type == 3) {
                    showDialog();
                } else if (type == 4) {
                    mLocationClient.start();
                }
            }

            // A denial, with or without "don't ask again", requests the permission again under the
            // type's code. The outcome then arrives in onRequestPermissionsResult.
            @Override
            public void onUserHasAlreadyTurnedDown(String... permissions) {
                if (type == 1) {
                    PermissionUtils.requestPermission(MainActivity.this, permission, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                } else if (type == 2) {
                    PermissionUtils.requestPermission(MainActivity.this, permission, REQUEST_CODE_CALL_PHONE);
                } else if (type == 3) {
                    PermissionUtils.requestPermission(MainActivity.this, permission, REQUEST_CODE_WRITE_EXTERNAL_STORAGE2);
                } else if (type == 4) {
                    PermissionUtils.requestPermission(MainActivity.this, permission, REQUEST_CODE_ACCESS_FINE_LOCATION);
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permissions) {
                if (type == 1) {
                    PermissionUtils.requestPermission(MainActivity.this, permission, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                } else if (type == 2) {
                    PermissionUtils.requestPermission(MainActivity.this, permission, REQUEST_CODE_CALL_PHONE);
                } else if (type == 3) {
                    PermissionUtils.requestPermission(MainActivity.this, permission, REQUEST_CODE_WRITE_EXTERNAL_STORAGE2);
                } else if (type == 4) {
                    PermissionUtils.requestPermission(MainActivity.this, permission, REQUEST_CODE_ACCESS_FINE_LOCATION);
                }
            }
        });


    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // hands a tab fragment's own request back to it
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage for updates and phone calls act only when granted and otherwise show the
        // settings dialog. The share code shows the dialog and the location code restarts the
        // client, whatever the grant result.
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    new UpdateAppManager(this, true).getUpdateMsg();
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE2:
                showDialog();
                break;
            case REQUEST_CODE_CALL_PHONE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + mobile));
                    startActivity(intent);

                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            case REQUEST_CODE_ACCESS_FINE_LOCATION:
                mLocationClient.start();
                break;
        }
    }

    /**
     * Builds a full-screen share dialog from the article stored by requestPermissions type 3; its
     * in-app choice calls back into onShareInApp.
     */
    private void showDialog() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setTitle("健康知识");
        dialog.setMore(true);
        dialog.setListener(this);
        dialog.setContent(article.title);
        dialog.setUrl(article.view_url);
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, dialog);
    }

    /**
     * Packs the shared article into a ShareInfo of stype "6", serialised with Gson into the "text"
     * extra. The article URL serves as its id.
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareinfo = new ShareInfo();
        shareinfo.id = article.view_url;
        shareinfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareinfo.title = "健康知识";
        shareinfo.startId = "";
        shareinfo.logo = Api.PIC_URL + Api.shareLogo;
        shareinfo.brief = article.title;
        shareinfo.stype = "6";
        Gson gson = new Gson();
        String text = gson.toJson(shareinfo);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }

    //跳转到配置页面获取权限
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestInstallMsg(RequestInstallMsg requestInstallMsg) {
        // Opens the system screen for this app's install-unknown-apps permission and waits for the
        // result under INSTALL_PERMISS_CODE.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    //配置页面返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On Android O and later, posts whether the app may now install packages so the requester
        // can continue or stop.
        if (requestCode == INSTALL_PERMISS_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                EventBus.getDefault().post(new ResponseInstallMsg(getPackageManager().canRequestPackageInstalls()));
            }
        }
    }
}
