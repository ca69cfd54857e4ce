/*
 * Shows the recent-conversation list for the messages tab by merging rows cached in Realm as
 * MessageModel with Tencent IM conversations. Startup reads the cache into contactInfos and shows
 * it, then walks the IM conversations through the friend and system helpers and writes each
 * converted row back to Realm. contactInfos is the list behind the adapter: most refresh paths
 * clear it and reread the cache, while incoming messages delivered through the Observer update one
 * row in place and move it to the top. One Realm instance, opened in onCreateView and closed in
 * onDestroy, serves every query and transaction here.
 */
package com.jalverio.patient.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.jalverio.patient.BaseApplication;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.activity.SplashActivity;
import com.jalverio.patient.activity.message.AddFriendActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.activity.message.ChatListNewActivity;
import com.jalverio.patient.activity.message.FriendDetailActivity;
import com.jalverio.patient.activity.message.FriendListActivity;
import com.jalverio.patient.activity.message.GroupListActivity;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.activity.message.MessageHistory;
import com.jalverio.patient.activity.message.MessageModel;
import com.jalverio.patient.activity.message.NearFriendUtils;
import com.jalverio.patient.activity.message.NearSystemUtils;
import com.jalverio.patient.activity.message.SystemMessageNewActivity;
import com.jalverio.patient.adapter.NearContactAdapter;
import com.jalverio.patient.dialog.ChooseContactDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.NearContactInfo;
import com.jalverio.patient.model.RealmAddGroup;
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
import com.personal.baseutils.utils.ListViewEmptyUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatMessageNewFragemnt extends Fragment implements Observer {

    /**
     * ButterKnife assigns these non-private fields while onCreateView runs.
     */
    @BindView(R.id.near_rfl)
    SmartRefreshLayout nearRfl;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    /**
     * Created in initView; code that edits contactInfos passes the list back through setArrayList
     * and then calls notifyDataSetChanged.
     */
    NearContactAdapter nearContactAdapter;
    /**
     * Stays null unless the host is MainActivity; inflation, the empty view, the adapter, the menu
     * dialog and every launch intent use it.
     */
    private Context context;
    /**
     * Rows in display order. Item clicks and swipe deletes index this list by list position, so it
     * must match what the adapter currently shows.
     */
    ArrayList<NearContactInfo> contactInfos = new ArrayList<>();
    /**
     * Converters from an IM conversation to a list row: the system helper handles System
     * conversations, the friend helper handles Group and C2C ones.
     */
    NearSystemUtils systemUtils = new NearSystemUtils();
    NearFriendUtils friendUtils = new NearFriendUtils();
    /**
     * Realm instances are confined to the thread that opened them, so every query and transaction
     * in this class has to run on that thread.
     */
    Realm realm;
    @BindView(R.id.near_lv)
    SwipeMenuListView nearLv;
    /**
     * Friend record with userId "2", looked up once in initView.
     */
    RealmFriendInfo systemInfo;
    /**
     * Groups from the last getMyGroup response. An empty list leads to a check of the stored join
     * flag.
     */
    List<IMGroupInfo> imGroupInfos = new ArrayList<>();
    /**
     * 权限申请请求码
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * 动态权限申请时用到的权限数组
     */
    private static final String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ChatMessageNewFragemnt() {
    }

    /**
     * Registration runs on every start but is removed only in onDestroyView. java.util.Observable
     * ignores an observer it already holds, so repeated starts add no duplicate.
     */
    @Override
    public void onStart() {
        super.onStart();
        //监听
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * Only a MainActivity host is kept as context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    /**
     * The order of steps matters. Views are bound before the title and the refresh layout are
     * styled, Realm is opened before initView queries it, and initView creates the adapter before
     * getLocalMessage fills it. getLocalMessage shows the cache at once, and addGroup then asks
     * the server to join a group and reloads again whatever the result. On devices whose
     * manufacturer is exactly "vivo" the recording and storage permissions are requested here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_near_contact, null);
        ButterKnife.bind(this, view);
        //标题
        initTitle();
        //刷新
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        //注册广播
        EventBus.getDefault().register(this);
        //初始化Realm
        realm = Realm.getDefaultInstance();
        //初始化
        initView();
        //获取本地消息
        getLocalMessage();
        //添加群
        addGroup();
        // 判断当前系统类型
        String deviceManufacturer = android.os.Build.MANUFACTURER;
        String model = Build.BRAND;
        Log.e("############", deviceManufacturer);
        // 如果是vivo手机进行运行时添加权限
        if (deviceManufacturer.equals("vivo")) {
            requestPermissions();
        }
        return view;
    }

    /**
     * 开始录制
     */
    private void startVideo() {
        // The recording goes to a file named by the current time in milliseconds under the app's
        // file root.
        String voicePath = Utils.getFileRoot(getActivity()) + File.separator + System.currentTimeMillis() + ".mp3";
        File file = new File(voicePath);
        MP3Recorder recorder = new MP3Recorder(file, null);
        try {
            // If start throws, the stack trace is printed and the method still sleeps, stops and
            // deletes.
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //延时1秒释放
        try {
            // Blocks the calling thread for one second. From the permission callbacks this is the
            // thread running the fragment's lifecycle.
            Thread.sleep(1000);
            recorder.stop();
            // The file is removed after stopping, so no recording outlives this method.
            if(file.exists()) {
                file.delete();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * mBackIv receives an icon here, but initView, which runs after this, hides it.
     */
    private void initTitle() {
        mBackgrounLl.setBackgroundColor(getResources().getColor(R.color.themecolor));
        mBackIv.setImageResource(R.mipmap.icon_back);
        mTitleTv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * When the permission helper reports the whole set as held, startVideo runs straight away.
     */
    private void requestPermissions() {
        // Both refusal branches ask again through this fragment with the same request code, so
        // the outcome always arrives in its onRequestPermissionsResult.
        PermissionUtils.checkMorePermissions(getActivity(), requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                startVideo();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                Log.e("################", "onUserHasAlreadyTurnedDown");
                requestPermissions(requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                Log.e("################", "onUserHasAlreadyTurnedDownAndDontAsk");
                requestPermissions(requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_CODE_PERMISSIONS is acted on. A successful result runs the same recorder
        // start as an existing grant, and any refusal opens the app-settings dialog.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    startVideo();
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
            default:
                break;
        }
    }


    /**
     * EventBus subscriber, run on the posting thread because no thread mode is given. A
     * homeMessage or GroupDetailRefresh event rebuilds the list from the cache and then from IM.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("homeMessage") || event.getType().equals("GroupDetailRefresh")) {
            contactInfos.clear();
            getLocalMessage();
        }
    }

    /**
     * 获取我加入群
     */
    private void getMyGroup() {
        // Asks for page 1 of the user's groups, at most 10 entries.
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(2, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The response can arrive after onDestroy has closed the Realm. Using a closed
                // instance throws, so the callback stops here.
                if (realm.isClosed()) {
                    return;
                }
                // Each group is mirrored into imGroupInfos and saved with isFlag "1", one
                // transaction per group. copyToRealmOrUpdate replaces a stored group with the same
                // primary key.
                imGroupInfos.clear();
                for (int i = 0; i < response.responseData.groupList.size(); i++) {
                    imGroupInfos.add(response.responseData.groupList.get(i));
                    final RealmGroupInfo groupInfo = new RealmGroupInfo();
                    groupInfo.realmSet$sGroupId(response.responseData.groupList.get(i).sGroupId);
                    groupInfo.realmSet$groupLogo(response.responseData.groupList.get(i).groupLogo);
                    groupInfo.realmSet$groupName(response.responseData.groupList.get(i).groupName);
                    groupInfo.realmSet$groupId(response.responseData.groupList.get(i).groupId);
                    groupInfo.realmSet$isFlag("1");
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(groupInfo);
                        }
                    });
                }
                // With no groups, a RealmAddGroup for this user flagged isAdd means the join was
                // already done, so only the list reloads. Otherwise addGroup joins and then
                // reloads on its own. For example, a user with no groups and no stored flag goes
                // to addGroup.
                if (imGroupInfos.size() <= 0) {
                    //判断是否加过群
                    RealmAddGroup addGroup = realm.where(RealmAddGroup.class).equalTo("userId", userId).findFirst();
                    if (addGroup != null && addGroup.realmGet$isAdd()) {
                        contactInfos.clear();
                        getLocalMessage();
                    } else {
                        //添加群，然后存到本地
                        addGroup();
                    }
                } else {
                    contactInfos.clear();
                    getLocalMessage();
                }
            }

            // A failed request leaves both the list and the cache unchanged.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * 添加聊天群
     */
    private void addGroup() {
        // Sends the user id to the join-group endpoint. Every outcome ends in a cache reload, so
        // onCreateView shows the list once directly and once more from here.
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(2, Api.joinGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Same closed-Realm guard as in getMyGroup.
                if (realm.isClosed()) {
                    return;
                }
                //存到本地
                RealmAddGroup addGroup = new RealmAddGroup();
                // Stores a joined flag for this user id, which getMyGroup reads to skip joining
                // later.
                addGroup.realmSet$userId(userId);
                addGroup.realmSet$isAdd(true);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(addGroup);
                realm.commitTransaction();
                // getLocalMessage appends, so the list is emptied first or every row would appear
                // twice.
                contactInfos.clear();
                getLocalMessage();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The list is reloaded even when joining fails, so the cached rows still appear.
                contactInfos.clear();
                getLocalMessage();
            }

            @Override
            public void onDefeat(String code, String msg) {
                contactInfos.clear();
                getLocalMessage();
            }
        });
    }

    /**
     * Appends one row per cached MessageModel without clearing, so callers empty contactInfos
     * first. Unlike refresh it does not copy unRead. After the cache is shown it loads IM
     * conversations when the live session reports logged in; otherwise it only starts SDK
     * initialisation and loads no conversations on this call.
     */
    private void getLocalMessage() {
        // Newest first by timetemp: a row with timetemp 200 is listed above one with 100.
        RealmResults<MessageModel> messageModels = realm.where(MessageModel.class).findAll().sort("timetemp", Sort.DESCENDING);
        for (MessageModel messageModel : messageModels) {
            NearContactInfo contactInfo = new NearContactInfo();
            contactInfo.myGroupId = messageModel.realmGet$myGroupId();
            contactInfo.sGroupId = messageModel.realmGet$sGroupId();
            contactInfo.name = messageModel.realmGet$name();
            contactInfo.photoUrl = messageModel.realmGet$photoUrl();
            contactInfo.type = messageModel.realmGet$type();
            contactInfo.text = messageModel.realmGet$text();
            contactInfo.time = messageModel.realmGet$time();
            contactInfo.tag = messageModel.realmGet$tag();
            contactInfo.messageType = messageModel.realmGet$messageType();
            contactInfos.add(contactInfo);
        }
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
        if (ILiveLoginManager.getInstance().isLogin()) {
            //获取列表
            getConversation();
        } else {
            //尝试初始化
            new SplashActivity().initTIMSdk();
        }
    }

    /**
     * Sets the title text, hides back, shows the menu icon, and wires the empty view, the adapter,
     * pull-to-refresh and a swipe menu whose single item deletes a conversation.
     */
    private void initView() {
        mTitleTv.setText("消息");
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);
        //设置空数据
        ListViewEmptyUtil.ListViewEmpty(context, nearLv);
        //设置适配器
        nearContactAdapter = new NearContactAdapter(context);
        nearLv.setAdapter(nearContactAdapter);
        //系统消息
        systemInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        //刷新，添加friend
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        // Pull-to-refresh rebuilds from the cache and then from IM. The spinner is finished later,
        // by addConversation or by the storage error path in getConversation.
        nearRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                contactInfos.clear();
                getLocalMessage();
            }
        });
        //设置滑动
        SwipeMenuItem delete = new SwipeMenuItem(getActivity());
        delete.setBackground(new ColorDrawable(getResources().getColor(R.color.themecolor)));
        // 80 dp converted to pixels for the screen density.
        delete.setWidth(Utils.dip2px(getActivity(), 80));
        delete.setTitle("删除");
        delete.setTitleColor(Color.WHITE);
        delete.setTitleSize(16);
        nearLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(delete);
            }
        });
        // Index 0 is the delete item. SYSTEM rows remove only cached data. Other rows first delete
        // the IM conversation and its local messages, as Group or C2C by type, keyed by sGroupId.
        // Each branch then deletes the MessageModel matched by sGroupId and every MessageHistory
        // with the row's myGroupId, and rebuilds the list. When no MessageModel matches, nothing
        // is deleted from Realm and the list is not rebuilt.
        nearLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // messageType may be null on some rows, so it is tested before equals.
                        if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                            RealmResults<MessageHistory> realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                            if (messageModel != null) {
                                realm.beginTransaction();
                                messageModel.deleteFromRealm();
                                // Summary row and history go in one transaction, so both are
                                // removed together or not at all.
                                realmResults.deleteAllFromRealm();
                                realm.commitTransaction();
                                contactInfos.clear();
                                getLocalMessage();
                            }
                        } else {
                            if (contactInfos.get(position).type.equals("Group")) {
                                //群消息
                                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, contactInfos.get(position).sGroupId);
                                //删除本地
                                MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                                RealmResults<MessageHistory> realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                                if (messageModel != null) {
                                    realm.beginTransaction();
                                    messageModel.deleteFromRealm();
                                    realmResults.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    contactInfos.clear();
                                    getLocalMessage();
                                }
                            } else {
                                //好友
                                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, contactInfos.get(position).sGroupId);
                                //删除本地
                                MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                                RealmResults<MessageHistory> realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                                if (messageModel != null) {
                                    realm.beginTransaction();
                                    messageModel.deleteFromRealm();
                                    realmResults.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    contactInfos.clear();
                                    getLocalMessage();
                                }
                            }
                        }
                        break;
                }
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });

    }

    /**
     * 获取腾讯聊天列表
     */
    private void getConversation() {
        // If the IM session is not flagged as logged in, local IM storage is initialised first and
        // conversations are read only after it succeeds. On error nothing is loaded and the
        // refresh is finished as failed.
        if (BaseApplication.isTIMLogin) {
            //获取最新消息
            addConversation();
        } else {
            // The IM user is identified by the account's userId.
            TIMUser user = new TIMUser();
            user.setIdentifier(AccountInfo.getInstance().loadAccount().userId);
            TIMManager.getInstance().initStorage(1400048930, user, "", new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // This is the only path that ends the refresh as failed. On success the
                    // refresh is finished by addConversation.
                    nearRfl.finishRefresh(false);
                }

                @Override
                public void onSuccess() {
                    addConversation();
                }
            });
        }
    }

    /**
     * Latest snapshot of IM conversations, replaced on every addConversation call.
     */
    List<TIMConversation> list = new ArrayList<>();

    /**
     * 加载会话
     */
    private void addConversation() {
        // Each conversation is handed to the helper for its type, and the helper delivers a row
        // through a listener. A row whose myGroupId is not yet cached is stored, appended and
        // shown. A cached one has its preview fields updated in Realm, and refresh then rebuilds
        // the whole list. After the loop the method makes sure a row with sGroupId "1" exists and
        // ends the refresh as successful.
        list = TIMManager.getInstance().getConversionList();
        for (TIMConversation conversation : list) {
            //获取群消息
            if (conversation.getType().equals(TIMConversationType.Group)) {
                //加入群
                friendUtils.addGroupConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo contactInfo) {
                        final MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                        if (messageModel == null) {
                            addRealm(contactInfo);
                            contactInfos.add(contactInfo);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        } else {
                            realm.beginTransaction();
                            messageModel.realmSet$tag(contactInfo.tag);
                            messageModel.realmSet$text(contactInfo.text);
                            messageModel.realmSet$time(contactInfo.time);
                            messageModel.realmSet$timetemp(contactInfo.timetemp);
                            messageModel.realmSet$unRead(contactInfo.unRead);
                            realm.copyToRealmOrUpdate(messageModel);
                            realm.commitTransaction();
                            // refresh rereads the cache in timetemp order, so the updated
                            // conversation moves to its new position.
                            refresh();
                        }
                    }
                });

            } else if (conversation.getType().equals(TIMConversationType.System)) {
                systemUtils.addSystemConversation(conversation, new NearSystemUtils.addSystemListener() {
                    @Override
                    public void addSystem(NearContactInfo contactInfo) {
                        final MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                        if (messageModel == null) {
                            addRealm(contactInfo);
                            contactInfos.add(contactInfo);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        } else {
                            realm.beginTransaction();
                            messageModel.realmSet$tag(contactInfo.tag);
                            messageModel.realmSet$text(contactInfo.text);
                            messageModel.realmSet$time(contactInfo.time);
                            messageModel.realmSet$timetemp(contactInfo.timetemp);
                            realm.copyToRealmOrUpdate(messageModel);
                            realm.commitTransaction();
                            refresh();
                        }
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.C2C)) {
                //对方id不为空时加入好友会话
                if (conversation.getPeer() != null) {
                    // C2C rows are handled like group rows, including unRead.
                    friendUtils.addFriendConversation(conversation, new NearFriendUtils.addNearListener() {
                        @Override
                        public void addNear(NearContactInfo contactInfo) {
                            final MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                            if (messageModel == null) {
                                addRealm(contactInfo);
                                contactInfos.add(contactInfo);
                                nearContactAdapter.setArrayList(contactInfos);
                                nearContactAdapter.notifyDataSetChanged();
                            } else {
                                realm.beginTransaction();
                                messageModel.realmSet$tag(contactInfo.tag);
                                messageModel.realmSet$text(contactInfo.text);
                                messageModel.realmSet$time(contactInfo.time);
                                messageModel.realmSet$timetemp(contactInfo.timetemp);
                                messageModel.realmSet$unRead(contactInfo.unRead);
                                realm.copyToRealmOrUpdate(messageModel);
                                realm.commitTransaction();
                                refresh();
                            }
                        }
                    });
                }
            }
        }
        // addKefu runs only if no row has sGroupId "1". The loop stops at the first match and
        // calls addKefu only on reaching the last index without one. For example, sGroupIds [null,
        // "5"] reach i = 1, the last index, so addKefu runs; ["1", "5"] stop at i = 0.
        if (contactInfos.size() <= 0) {
            //添加
            addKefu();
        } else {
            for (int i = 0; i < contactInfos.size(); i++) {
                // 客服id为1
                if (contactInfos.get(i).sGroupId == null) {
                    if (i == contactInfos.size() - 1) {
                        //添加
                        addKefu();
                    }
                } else if (!contactInfos.get(i).sGroupId.equals("1")) {
                    if (i == contactInfos.size() - 1) {
                        //添加
                        addKefu();
                    }
                } else {
                    break;
                }
            }
        }
        // Success is reported however many conversations were converted.
        nearRfl.finishRefresh(true);
    }

    /**
     * Rebuilds contactInfos from the cache in timetemp order, replacing instead of appending, and
     * also copies unRead. It does not go back to IM, so the listeners that call it cannot start
     * another IM load.
     */
    private void refresh() {
        contactInfos.clear();
        RealmResults<MessageModel> messageModels = realm.where(MessageModel.class).findAll().sort("timetemp", Sort.DESCENDING);
        for (MessageModel messageModel : messageModels) {
            NearContactInfo contactInfo = new NearContactInfo();
            contactInfo.myGroupId = messageModel.realmGet$myGroupId();
            contactInfo.sGroupId = messageModel.realmGet$sGroupId();
            contactInfo.name = messageModel.realmGet$name();
            contactInfo.photoUrl = messageModel.realmGet$photoUrl();
            contactInfo.type = messageModel.realmGet$type();
            contactInfo.text = messageModel.realmGet$text();
            contactInfo.time = messageModel.realmGet$time();
            contactInfo.tag = messageModel.realmGet$tag();
            contactInfo.unRead = messageModel.realmGet$unRead();
            contactInfo.messageType = messageModel.realmGet$messageType();
            contactInfos.add(contactInfo);
        }
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
    }

    /**
     * 添加客服
     */
    private void addKefu() {
        //查找是否有客服
        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", "1").findFirst();
        // Nothing is added when a MessageModel with myGroupId "1" is already cached, or when no
        // RealmFriendInfo with userId "1" exists locally. Otherwise a greeting row is appended,
        // shown and cached through addRealm.
        if (messageModel == null) {
            NearContactInfo nearContactInfo = new NearContactInfo();
            RealmFriendInfo kefu = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
            if (kefu != null) {
                nearContactInfo.sGroupId = kefu.realmGet$userId();
                nearContactInfo.myGroupId = kefu.realmGet$myGroupId();
                nearContactInfo.messageType = "FRIEND";
                nearContactInfo.name = kefu.realmGet$nickName();
                nearContactInfo.photoUrl = kefu.realmGet$photourl();
                nearContactInfo.text = "欢迎使用晴川客户端，有问题随时告诉我";
                nearContactInfo.type = "C2C";
                // Tag "1" is the read state set on row taps, so the greeting shows as read.
                nearContactInfo.tag = "1";
                // Seconds since the epoch. convertDate below gets the same seconds as text.
                nearContactInfo.timetemp = System.currentTimeMillis() / 1000;
                nearContactInfo.time = Utils.convertDate((System.currentTimeMillis() / 1000) + "", "");
                contactInfos.add(nearContactInfo);
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
                addRealm(nearContactInfo);
            }
        }
    }

    /**
     * Realm closes here, after onDestroyView has removed the EventBus and MessageEvent
     * registrations, so those handlers no longer run when it is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * The right menu icon opens a drop-down anchored to the title bar. Each of its four choices
     * launches an activity with the shared Intent and dismisses the dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_right_iv})
    public void onViewClicked(View view) {
        // One Intent per click, reused by whichever option is picked. setClass replaces its target
        // each time.
        final Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_right_iv:
                final ChooseContactDialog dialog = new ChooseContactDialog(context);
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onAddClick() {
                        intent.setClass(context, AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFriendClick() {
                        intent.setClass(context, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        intent.setClass(context, GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {
                        intent.setClass(context, FriendDetailActivity.class);
                        // Own profile: the current account's userId is sent as the user to show.
                        intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.showAsDropDown(mBackgrounLl, -10, 0, 5);
                break;
        }
    }

    /**
     * Guards against double taps. A row tap sets it false before opening a screen, and only
     * onActivityResult sets it true again, so one screen opens at a time.
     */
    private boolean isTouch = true;

    /**
     * Marks the tapped row read in memory only, with tag "1", then routes the tap. SYSTEM rows,
     * and non-group rows whose myGroupId is "2", open the system message screen. Group rows open
     * group chat, and the rest open one-to-one chat. Every route uses request code 200 so
     * onActivityResult can reload.
     */
    @OnItemClick({R.id.near_lv})
    public void onItemClicked(int position) {
        if (isTouch) {
            isTouch = false;
            final Intent intent = new Intent();
            //标记为已读
            contactInfos.get(position).tag = "1";
            // The tag changes contactInfos only; the cached MessageModel keeps its previous tag.
            nearContactAdapter.setArrayList(contactInfos);
            nearContactAdapter.notifyDataSetChanged();
            if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
                intent.setClass(context, SystemMessageNewActivity.class);
                startActivityForResult(intent, 200);
            } else {
                if (contactInfos.get(position).type.equals("Group")) {
                    //跳转到群
                    intent.setClass(context, ChatListNewActivity.class);
                    intent.putExtra("name", contactInfos.get(position).name);
                    intent.putExtra("groupId", contactInfos.get(position).myGroupId);
                    intent.putExtra("sGroupId", contactInfos.get(position).sGroupId);
                    intent.putExtra("isReadNumber", true);
                    startActivityForResult(intent, 200);
                } else {
                    //系统对话，2，客服 1
                    if (contactInfos.get(position).myGroupId != null && contactInfos.get(position).myGroupId.equals("2")) {
                        intent.setClass(context, SystemMessageNewActivity.class);
                        startActivityForResult(intent, 200);
                    } else {
                        intent.setClass(context, ChatFriendNewActivity.class);
                        intent.putExtra("img", contactInfos.get(position).photoUrl);
                        intent.putExtra("name", contactInfos.get(position).name);
                        // For friend rows sGroupId holds the peer user id, which is why it is sent
                        // as userId.
                        intent.putExtra("userId", contactInfos.get(position).sGroupId);
                        intent.putExtra("groupId", contactInfos.get(position).myGroupId);
                        intent.putExtra("isReadNumber", true);
                        startActivityForResult(intent, 200);
                    }
                }
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 200 with result 200 reloads, and it reloads from IM alone: the list is
        // emptied and the helper listeners refill it, with no cache read first.
        if (requestCode == 200 && resultCode == 200) {
            //返回刷新
            contactInfos.clear();
            nearContactAdapter.notifyDataSetChanged();
            getConversation();
        }
        // Reset for every result, including a cancelled screen, so the rows can be tapped again.
        isTouch = true;
    }

    /**
     * Observer callback for each IM message published by MessageEvent; the object must be a
     * TIMMessage. For a System message, the row with sGroupId "2" takes fresh preview text from
     * systemUtils. Otherwise the row whose sGroupId equals the conversation peer takes the tag,
     * unread count, time and preview text, is saved to Realm and moved to the top. When no row
     * matches, a new row is built for the conversation type and added unless it is already cached.
     */
    @Override
    public void update(final Observable observable, Object object) {
        if (observable instanceof MessageEvent) {
            boolean isExist = false;
            nearContactAdapter.notifyDataSetChanged();
            TIMMessage msg = (TIMMessage) object;
            for (int i = 0; i < contactInfos.size(); i++) {
                if (msg.getConversation().getType().equals(TIMConversationType.System) && "2".equals(contactInfos.get(i).sGroupId)) {
                    //替换
                    final MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfos.get(i).myGroupId).findFirst();
                    // This overload returns the row directly, or null. On null the replacement is
                    // skipped and the loop goes on to the peer check for the same row.
                    if (systemUtils.addSystemConversation(msg.getConversation()) != null) {
                        contactInfos.get(i).text = systemUtils.addSystemConversation(msg.getConversation()).text;
                        contactInfos.get(i).time = systemUtils.addSystemConversation(msg.getConversation()).time;
                        // Tag "2" marks the row unread.
                        contactInfos.get(i).tag = "2";
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                        realm.beginTransaction();
                        messageModel.realmSet$tag(contactInfos.get(i).tag);
                        messageModel.realmSet$text(contactInfos.get(i).text);
                        messageModel.realmSet$time(contactInfos.get(i).time);
                        // timetemp takes the message timestamp, so later cache reloads order this
                        // row by that message.
                        messageModel.realmSet$timetemp(msg.timestamp());
                        realm.commitTransaction();
                        return;
                    }
                }
                // Rows match by peer id: the other user for C2C and the group id for groups. Each
                // row keeps that id in sGroupId.
                if (msg.getConversation().getPeer().equals(contactInfos.get(i).sGroupId)) {
                    final MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfos.get(i).myGroupId).findFirst();
                    NearContactInfo contactInfo = contactInfos.get(i);
                    //未读
                    if (!msg.isRead() && !msg.isSelf()) {
                        // A row turns unread only when the message is both unread and from another
                        // user. Own messages keep it read.
                        contactInfo.tag = "2";
                    } else {
                        contactInfo.tag = "1";
                    }
                    // The unread count is kept only in memory here; the Realm update below does
                    // not store it.
                    contactInfo.unRead = msg.getConversation().getUnreadMessageNum() + "";
                    //时间戳
                    contactInfo.time = Utils.convertDate(msg.timestamp() + "", "");
                    // One-element array, so the network callback below can assign the sender
                    // prefix. Group previews get a "nickname:" prefix only for messages from other
                    // users, and only when an account user id is present. If the callback runs
                    // after the element loop, this message's preview has no prefix, but the
                    // fetched friend is cached for later lookups.
                    final String[] name = {""};
                    //当是群时显示昵称  并且不是自己
                    if (CommonUtils.haveUserId() && contactInfo.type.equals("Group") && !AccountInfo.getInstance().loadAccount().userId.equals(msg.getSender())) {
                        //取本地有没有
                        RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", msg.getSender()).findFirst();
                        if (friendInfo != null) {
                            name[0] = friendInfo.realmGet$nickName() + ":";
                        } else {
                            RequestParams params = new RequestParams();
                            final String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
                            params.addFormDataPart("userId", msg.getSender());
                            params.addFormDataPart("ownerUserId", ownerUserId);
                            HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    final IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                                    name[0] = userInfo.nickName + ":";
                                    final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                                    realmFriendInfo.realmSet$userId(userInfo.userId);
                                    realmFriendInfo.realmSet$mobile(userInfo.mobile);
                                    realmFriendInfo.realmSet$photourl(userInfo.photourl);
                                    realmFriendInfo.realmSet$areaName(userInfo.areaName);
                                    realmFriendInfo.realmSet$nickName(userInfo.nickName);
                                    realmFriendInfo.realmSet$myGroupId(userInfo.userId);
                                    realmFriendInfo.realmSet$gender(userInfo.gender);
                                    realmFriendInfo.realmSet$isFlag(userInfo.isFlag);
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realm.copyToRealmOrUpdate(realmFriendInfo);
                                        }
                                    });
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

                    // Each element overwrites the preview, so the last element decides it. For
                    // example, a text element followed by an image gives "nick:[图片]".
                    for (int j = 0; j < msg.getElementCount(); ++j) {
                        TIMElem elem = msg.getElement(j);
                        //获取当前元素的类型
                        TIMElemType elemType = elem.getType();
                        if (elemType == TIMElemType.Text) {
                            //处理文本消息
                            contactInfo.text = name[0] + ((TIMTextElem) elem).getText();
                        } else if (elemType == TIMElemType.Image) {
                            contactInfo.text = name[0] + "[图片]";
                        } else if (elemType == TIMElemType.Sound) {
                            contactInfo.text = name[0] + "[语音]";
                        } else if (elemType == TIMElemType.Custom) {
                            // Custom payloads are parsed as share info. stype "9" shows as an
                            // image, and any other or unparsable payload shows as a share.
                            String data = new String(((TIMCustomElem) elem).getData());
                            ShareInfo shareInfo = NearFriendUtils.parseShareInfo(data);
                            if (shareInfo != null && shareInfo.stype != null && shareInfo.stype.equals("9")) {
                                contactInfo.text = name[0] + "[图片]";
                            } else {
                                contactInfo.text = name[0] + "[分享]";
                            }
                        }
                    }
                    // The cached row with this myGroupId is updated in place.
                    realm.beginTransaction();
                    messageModel.realmSet$tag(contactInfo.tag);
                    messageModel.realmSet$text(contactInfo.text);
                    messageModel.realmSet$time(contactInfo.time);
                    messageModel.realmSet$timetemp(msg.timestamp());
                    realm.commitTransaction();
                    //case 实时刷新，数据变化频繁，先移出，后添加
                    contactInfos.remove(i);
                    // Index 0 matches the newest-first order of cache reloads. i is not used
                    // again, because the method returns right after.
                    contactInfos.add(0, contactInfo);
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                    return;
                }
            }
            // Reached only when the loop finishes without returning.
            if (!isExist) {
                //加入新的数据
                if (msg.getConversation().getType().equals(TIMConversationType.Group)) {
                    List<String> strings = new ArrayList<>();
                    strings.add(msg.getConversation().getPeer());
                    // Group details are fetched first so AVChatRoom groups stay out of the list.
                    // Every other group type is converted and put at the top if it is not cached
                    // yet.
                    TIMGroupManager.getInstance().getGroupDetailInfo(strings, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                            for (TIMGroupDetailInfo info : timGroupDetailInfos) {
                                Log.i("@@@@", info.getGroupType());
                                if (!info.getGroupType().equals("AVChatRoom")) {
                                    //加入群
                                    friendUtils.addGroupConversation(msg.getConversation(), new NearFriendUtils.addNearListener() {
                                        @Override
                                        public void addNear(NearContactInfo contactInfo) {
                                            final MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                                            if (messageModel == null) {
                                                addRealm(contactInfo);
                                                contactInfos.add(0, contactInfo);
                                                nearContactAdapter.setArrayList(contactInfos);
                                                nearContactAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else if (msg.getConversation().getType().equals(TIMConversationType.System)) {
                    // New system rows go to the top when their myGroupId is not cached.
                    systemUtils.addSystemConversation(msg.getConversation(), new NearSystemUtils.addSystemListener() {
                        @Override
                        public void addSystem(NearContactInfo contactInfo) {
                            final MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                            if (messageModel == null) {
                                addRealm(contactInfo);
                                contactInfos.add(0, contactInfo);
                                nearContactAdapter.setArrayList(contactInfos);
                                nearContactAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (msg.getConversation().getType().equals(TIMConversationType.C2C)) {
                    //加入好友
                    friendUtils.addFriendConversation(msg.getConversation(), new NearFriendUtils.addNearListener() {
                        // New C2C rows go to the end, whereas new group and system rows go to the
                        // top.
                        @Override
                        public void addNear(NearContactInfo contactInfo) {
                            final MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                            if (messageModel == null) {
                                addRealm(contactInfo);
                                contactInfos.add(contactInfo);
                                nearContactAdapter.setArrayList(contactInfos);
                                nearContactAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives every RefreshEvent, as onRefresh does. Each subscriber filters by type, so an event
     * triggers only the handler that names it. TIMLogin and Refresh rebuild the list from the
     * cache and then from IM.
     */
    @Subscribe
    public void onLogin(RefreshEvent event) {
        if (event.getType().equals("TIMLogin") || event.getType().equals("Refresh")) {
            contactInfos.clear();
            getLocalMessage();
        }
    }

    /**
     * Unregistering pairs with the registration in onCreateView, so a recreated view can register
     * with EventBus again without a duplicate-registration error. Removing the observer balances
     * onStart.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Writes a new cached summary row in its own transaction, copying every field of the given
     * row.
     */
    private void addRealm(NearContactInfo contactInfo) {
        realm.beginTransaction();
        // createObject with a primary key throws if that key already exists. The listener callers
        // check first that no MessageModel has this myGroupId.
        MessageModel messageModel = realm.createObject(MessageModel.class, contactInfo.myGroupId);
        messageModel.realmSet$sGroupId(contactInfo.sGroupId);
        messageModel.realmSet$name(contactInfo.name);
        messageModel.realmSet$photoUrl(contactInfo.photoUrl);
        messageModel.realmSet$type(contactInfo.type);
        messageModel.realmSet$text(contactInfo.text);
        messageModel.realmSet$time(contactInfo.time);
        messageModel.realmSet$timetemp(contactInfo.timetemp);
        messageModel.realmSet$tag(contactInfo.tag);
        messageModel.realmSet$messageType(contactInfo.messageType);
        messageModel.realmSet$unRead(contactInfo.unRead);
        realm.copyToRealmOrUpdate(messageModel);
        realm.commitTransaction();
    }
}
