/*
 * Shows the message tab: a pull-to-refresh list of recent IM conversations (group, system and
 * one-to-one) plus a customer-service row, and opens the matching screen when a row is tapped.
 * onCreateView binds the views, subscribes to EventBus and the MessageEvent observable, opens a
 * Realm, fetches the user's groups (joining one when there are none) and starts loading
 * conversations. Loading always goes through getConversation, which readies IM storage and then
 * fills contactInfos via addConversation; each reload clears contactInfos first. Incoming messages
 * arrive through update, which refreshes or inserts a row at the top. contactInfos is the one list
 * handed to the adapter after every change, and realm stays open until onDestroy.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.BaseApplication;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.SplashActivity;
import com.jalverio.patient.activity.message.AddFriendActivity;
import com.jalverio.patient.activity.message.ChatFriendActivity;
import com.jalverio.patient.activity.message.ChatListActivity;
import com.jalverio.patient.activity.message.FriendDetailActivity;
import com.jalverio.patient.activity.message.FriendListActivity;
import com.jalverio.patient.activity.message.GroupListActivity;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.activity.message.NearFriendUtils;
import com.jalverio.patient.activity.message.NearSystemUtils;
import com.jalverio.patient.activity.message.SystemMessageActivity;
import com.jalverio.patient.adapter.NearContactAdapter;
import com.jalverio.patient.dialog.ChooseContactDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.NearContactInfo;
import com.jalverio.patient.model.RealmAddGroup;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.model.RealmGroupInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ListViewEmptyUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMRefreshListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatMessageFragment extends Fragment implements Observer {
    // Tencent IM SDK app id (placeholder)
    private static final int TIM_SDK_APP_ID = 0;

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
    @BindView(R.id.near_lv)
    ListView nearLv;
    NearContactAdapter nearContactAdapter;
    /**
     * Rows shown by the list, in display order; passed to the adapter after every change, so a
     * position from onItemClicked indexes straight into it.
     */
    ArrayList<NearContactInfo> contactInfos = new ArrayList<>();
    /**
     * Turns a system conversation into a row; a null result means the conversation gets no row.
     */
    NearSystemUtils systemUtils = new NearSystemUtils();
    /**
     * Turns group and one-to-one conversations into rows; a null result means the conversation is
     * skipped.
     */
    NearFriendUtils friendUtils = new NearFriendUtils();
    /**
     * Opened in onCreateView and closed in onDestroy; the network callbacks check isClosed before
     * using it.
     */
    Realm realm;
    RealmFriendInfo systemInfo;
    /**
     * Groups from the latest group-list response; when it is empty, getMyGroup goes on to load
     * conversations or join a group.
     */
    List<IMGroupInfo> imGroupInfos = new ArrayList<>();
    /**
     * The last conversation list read from the SDK in addConversation.
     */
    List<TIMConversation> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the container argument is not used.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_near_contact, null);
        ButterKnife.bind(this, view);
        // Both registrations are undone in onDestroyView; until then onLogin and update may run
        // and change contactInfos.
        EventBus.getDefault().register(this);
        MessageEvent.getInstance().addObserver(this);
        // Must be open before initView queries it and before getMyGroup's callback writes to it.
        realm = Realm.getDefaultInstance();
        // Asynchronous: its callback can start another conversation load once the group response
        // arrives.
        getMyGroup();
        // Runs before any load so nearContactAdapter exists when rows are published.
        initView();
        // When the live SDK is not logged in, only SDK set-up is started here; onLogin reloads the
        // list when a RefreshEvent of type TIMLogin arrives.
        if (ILiveLoginManager.getInstance().isLogin()) {
            getConversation();
        } else {
            new SplashActivity().initTIMSdk();
        }
        return view;
    }

    /**
     * Requests the first page (up to 10) of the user's groups and caches each one in Realm with
     * isFlag "1". When the user has no groups it either reloads conversations (a RealmAddGroup row
     * with isAdd true says a group was already joined) or calls addGroup. When groups exist it
     * does nothing further, leaving the load to onCreateView.
     */
    private void getMyGroup() {
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(2, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The response can arrive after onDestroy has closed realm, where any Realm access
                // would throw, so it is dropped.
                if (realm.isClosed()) {
                    return;
                }
                // Cleared so a repeated call does not keep groups from an earlier response.
                imGroupInfos.clear();
                for (int i = 0; i < response.responseData.groupList.size(); i++) {
                    imGroupInfos.add(response.responseData.groupList.get(i));
                    final RealmGroupInfo groupInfo = new RealmGroupInfo();
                    groupInfo.realmSet$sGroupId(response.responseData.groupList.get(i).sGroupId);
                    groupInfo.realmSet$groupLogo(response.responseData.groupList.get(i).groupLogo);
                    groupInfo.realmSet$groupName(response.responseData.groupList.get(i).groupName);
                    groupInfo.realmSet$groupId(response.responseData.groupList.get(i).groupId);
                    groupInfo.realmSet$isFlag("1");
                    // One transaction per group; copyToRealmOrUpdate replaces a stored group with
                    // the same primary key instead of adding a duplicate.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(groupInfo);
                        }
                    });
                }
                // Example: zero groups plus a stored RealmAddGroup with isAdd true for this user
                // reloads conversations; zero groups and no such row calls addGroup; three groups
                // skips this block.
                if (imGroupInfos.size() <= 0) {
                    RealmAddGroup addGroup = realm.where(RealmAddGroup.class).equalTo("userId", userId).findFirst();
                    if (addGroup != null && addGroup.realmGet$isAdd()) {
                        contactInfos.clear();
                        getConversation();
                    } else {
                        addGroup();
                    }
                }
            }

            // Failures are ignored, so no conversation load is started from here.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Sends a join request for this user carrying a year-month value: the first seven characters
     * of paegentDate, else of babyBirthDay, else a fixed default. On success it stores a
     * RealmAddGroup marking the user as joined and reloads conversations.
     */
    private void addGroup() {
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().paegentDate)) {
            // substring(0, 7) keeps the "yyyy-MM" prefix of a "yyyy-MM-dd" value; a stored date
            // shorter than seven characters would throw here.
            params.addFormDataPart("babyBrithDay", AccountInfo.getInstance().loadAccount().paegentDate.substring(0, 7));
        } else if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().babyBirthDay)) {
            params.addFormDataPart("babyBrithDay", AccountInfo.getInstance().loadAccount().babyBirthDay.substring(0, 7));
        } else {
            params.addFormDataPart("babyBrithDay", "1990-01");
        }
        HttpRequestUtil.httpRequest(2, Api.joinGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Same guard as in getMyGroup: a late response after onDestroy must not touch the
                // closed Realm.
                if (realm.isClosed()) {
                    return;
                }
                // With this row stored, a later getMyGroup that finds no groups reloads
                // conversations instead of joining again.
                final RealmAddGroup addGroup = new RealmAddGroup();
                addGroup.realmSet$userId(userId);
                addGroup.realmSet$isAdd(true);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(addGroup);
                    }
                });
                // Cleared before reloading so rows are not doubled.
                contactInfos.clear();
                getConversation();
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
     * Sets up the title bar, the empty-list view and the adapter, and makes pull-to-refresh
     * rebuild the list from an empty state.
     */
    private void initView() {
        mTitleTv.setText("消息");
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);
        ListViewEmptyUtil.ListViewEmpty(getActivity(), nearLv);
        nearContactAdapter = new NearContactAdapter(getActivity());
        nearLv.setAdapter(nearContactAdapter);
        systemInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        nearRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first is required: getConversation only appends rows.
                contactInfos.clear();
                getConversation();
            }
        });
    }

    /**
     * Starts loading as soon as IM storage is ready: at once when BaseApplication.isTIMLogin is
     * set, otherwise after initStorage succeeds for the current user. It also installs an SDK
     * refresh listener that rebuilds contactInfos whenever the SDK pushes a conversation list.
     * Callers clear contactInfos before calling.
     */
    private void getConversation() {
        if (BaseApplication.isTIMLogin) {
            addConversation();
        } else {
            final TIMUser user = new TIMUser();
            user.setIdentifier(AccountInfo.getInstance().loadAccount().userId);
            // When storage fails to open, the list stays as it was and the refresh is finished as
            // failed.
            TIMManager.getInstance().initStorage(TIM_SDK_APP_ID, user, "", new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    nearRfl.finishRefresh(false);
                }

                @Override
                public void onSuccess() {
                    addConversation();
                }
            });
        }
        // Installed on every call, independent of the load started above; its callback rebuilds
        // the whole list on its own.
        TIMManager.getInstance().setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefreshConversation(List<TIMConversation> list) {
                // Unlike addConversation, this uses the synchronous helper overloads, so the list
                // is complete before the adapter is told.
                contactInfos.clear();
                for (TIMConversation conversation : list) {
                    Log.i("@@@@@@@@@@@@@@", "" + conversation.getType());
                    if (conversation.getType().equals(TIMConversationType.Group)) {
                        // Each helper is called once to test for null and again for the row that
                        // is added.
                        if (friendUtils.addGroupConversation(conversation) != null) {
                            Log.i("@@@@@@@@@@@@@@", "1111111111111111");
                            contactInfos.add(friendUtils.addGroupConversation(conversation));
                            Log.i("@@@@@@@@@@@@@@", "22222222222222");
                        }
                    } else if (conversation.getType().equals(TIMConversationType.System)) {
                        if (systemUtils.addSystemConversation(conversation) != null) {
                            contactInfos.add(systemUtils.addSystemConversation(conversation));
                        }
                    } else if (conversation.getType().equals(TIMConversationType.C2C)) {
                        if (friendUtils.addFriendConversation(conversation) != null)
                            contactInfos.add(friendUtils.addFriendConversation(conversation));
                    }
                }
                // Adds the customer-service row unless some row has sGroupId "1". Example: rows
                // with sGroupId "5" and "2" make the loop reach i = 1 = size - 1 without a match,
                // so addKefu runs; a "1" at index 0 breaks at once; an empty list adds it
                // directly.
                if (contactInfos.size() <= 0) {
                    addKefu();
                } else {
                    for (int i = 0; i < contactInfos.size(); i++) {
                        if (contactInfos.get(i).sGroupId != null && contactInfos.get(i).sGroupId.equals("1")) {
                            break;
                        } else {
                            if (i == contactInfos.size() - 1) {
                                addKefu();
                            }
                        }
                    }
                }
                // The same list object is handed over each time, so later edits to contactInfos
                // show after the next notify.
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The asynchronous helpers add entries through callbacks that may fire after this method
     * returns. The customer-service check below sees only the entries added so far; a
     * customer-service entry arriving later replaces it. The refresh spinner is finished without
     * waiting for them.
     */
    private void addConversation() {
        // Snapshot of the SDK's local conversation list; types other than group, system and
        // one-to-one get no row.
        this.list = TIMManager.getInstance().getConversionList();
        for (TIMConversation conversation : this.list) {
            if (conversation.getType().equals(TIMConversationType.Group)) {
                friendUtils.addGroupConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo contactInfo) {
                        // Goes through addNearEntry so a customer-service row from the helper
                        // replaces the one addKefu may already have added.
                        addNearEntry(contactInfo);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.System)) {
                systemUtils.addSystemConversation(conversation, new NearSystemUtils.addSystemListener() {
                    @Override
                    public void addSystem(NearContactInfo contactInfo) {
                        addNearEntry(contactInfo);
                        nearContactAdapter.setArrayList(contactInfos);

                        nearContactAdapter.notifyDataSetChanged();
                    }
                });

            } else if (conversation.getType().equals(TIMConversationType.C2C)) {
                friendUtils.addFriendConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo contactInfo) {
                        addNearEntry(contactInfo);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        // Same customer-service check as in the refresh listener, but run before the asynchronous
        // helpers have reported.
        if (contactInfos.size() <= 0) {
            addKefu();
        } else {
            for (int i = 0; i < contactInfos.size(); i++) {
                if (contactInfos.get(i).sGroupId != null && contactInfos.get(i).sGroupId.equals("1")) {
                    break;
                } else {
                    if (i == contactInfos.size() - 1) {
                        addKefu();
                    }
                }
            }
        }
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
        // Reported as successful even when the storage path was taken; only initStorage's error
        // path finishes it as failed.
        nearRfl.finishRefresh(true);
    }

    /**
     * Adds an entry from an asynchronous helper. A customer-service entry (sGroupId "1") replaces
     * any one already in the list.
     */
    private void addNearEntry(NearContactInfo contactInfo) {
        // Example: list [A "1", B "7"] and incoming C "1" gives [B, C]. The loop runs backwards so
        // removing an item does not skip the one after it.
        if ("1".equals(contactInfo.sGroupId)) {
            for (int i = contactInfos.size() - 1; i >= 0; i--) {
                if ("1".equals(contactInfos.get(i).sGroupId)) {
                    contactInfos.remove(i);
                }
            }
        }
        // Rows from other conversations are always appended, even if the same row is already
        // present.
        contactInfos.add(contactInfo);
    }

    /**
     * Builds the customer-service row from the friend cached in Realm with userId "1", so its
     * sGroupId is "1" and the customer-service checks find it. It needs that Realm row to exist
     * already.
     */
    private void addKefu() {
        NearContactInfo nearContactInfo = new NearContactInfo();
        RealmFriendInfo kefu = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        nearContactInfo.sGroupId = kefu.realmGet$userId();
        nearContactInfo.myGroupId = kefu.realmGet$myGroupId();
        // messageType "FRIEND" and type "C2C" send a tap on this row to the one-to-one chat in
        // onItemClicked.
        nearContactInfo.messageType = "FRIEND";
        nearContactInfo.name = kefu.realmGet$nickName();
        nearContactInfo.photoUrl = kefu.realmGet$photourl();
        nearContactInfo.text = "欢迎使用晴川医疗客户端，有问题随时告诉我";
        nearContactInfo.type = "C2C";
        // Tag "1" is what update and onItemClicked set for a read row; "2" marks unread.
        nearContactInfo.tag = "1";
        // currentTimeMillis / 1000 gives the current time in epoch seconds before formatting.
        nearContactInfo.time = Utils.convertDate("" + System.currentTimeMillis() / 1000, "");
        contactInfos.add(nearContactInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, pending network callbacks return early through their isClosed checks.
        realm.close();
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.m_right_iv)
    public void onViewClicked(View view) {
        // Created once and given its target class only when a choice is made.
        final Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_right_iv:
                //加好友弹窗
                final ChooseContactDialog dialog = new ChooseContactDialog(getActivity());
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onAddClick() {
                        intent.setClass(getActivity(), AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFriendClick() {
                        intent.setClass(getActivity(), FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        intent.setClass(getActivity(), GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {
                        intent.setClass(getActivity(), FriendDetailActivity.class);
                        // The details screen is opened on the current user's own id.
                        intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.showAsDropDown(mBackgrounLl, -10, 0, 5);
                break;
        }
    }

    @OnItemClick(R.id.near_lv)
    public void onItemClicked(final int position) {
        Intent intent = new Intent();
        contactInfos.get(position).tag = "1";
        contactInfos.get(position).tag = "1";
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
        if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
            intent.setClass(getActivity(), SystemMessageActivity.class);
            startActivity(intent);
        } else if (contactInfos.get(position).type.equals("Group")) {
            intent.setClass(getActivity(), ChatListActivity.class);
            intent.putExtra("name", contactInfos.get(position).name);
            intent.putExtra("groupId", contactInfos.get(position).myGroupId);
            intent.putExtra("sGroupId", contactInfos.get(position).sGroupId);
            startActivityForResult(intent, 200);
        } else {
            intent.setClass(getActivity(), ChatFriendActivity.class);
            intent.putExtra("img", contactInfos.get(position).photoUrl);
            intent.putExtra("name", contactInfos.get(position).name);
            // For one-to-one rows sGroupId holds the peer's user id, the same value update matches
            // against a conversation's peer.
            intent.putExtra("userId", contactInfos.get(position).sGroupId);
            intent.putExtra("myGroupId", contactInfos.get(position).myGroupId);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 for request 200 reloads; any other result leaves the list as it is.
        if (requestCode == 200 && resultCode == 200) {
            contactInfos.clear();
            getConversation();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!(o instanceof MessageEvent)) {
            return;
        }
        boolean isExist = false;
        nearContactAdapter.notifyDataSetChanged();
        TIMMessage msg = (TIMMessage) arg;
        // A null message only triggers the redraw above.
        if (msg == null) {
            return;
        }

        for (int i = 0; i < contactInfos.size(); i++) {
            // Checked on every pass, so a system message with a "2" row anywhere in the list is
            // always handled here.
            if (msg.getConversation().getType().equals(TIMConversationType.System) && "2".equals(contactInfos.get(i).sGroupId)
                    && systemUtils.addSystemConversation(msg.getConversation()) != null) {
                contactInfos.get(i).text = systemUtils.addSystemConversation(msg.getConversation()).text;
                contactInfos.get(i).time = systemUtils.addSystemConversation(msg.getConversation()).time;
                contactInfos.get(i).tag = "2";
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
                return;
            }
            if (msg.getConversation().getPeer().equals(contactInfos.get(i).sGroupId)) {
                NearContactInfo contactInfo = contactInfos.get(i);
                // Unread and sent by someone else gives "2" (unread); own messages or ones already
                // read give "1".
                if (!msg.isRead() && !msg.isSelf()) {
                    contactInfo.tag = "2";
                } else {
                    contactInfo.tag = "1";
                }
                contactInfo.time = Utils.convertDate("" + msg.timestamp(), "");
                // With several elements the last text or image element decides the text; other
                // element types leave it unchanged. Example: a text element followed by an image
                // shows the image label.
                for (int j = 0; j < msg.getElementCount(); ++j) {
                    TIMElem elem = msg.getElement(j);
                    //获取当前元素的类型
                    TIMElemType elemType = elem.getType();
                    if (elemType == TIMElemType.Text) {
                        //处理文本消息
                        contactInfo.text = ((TIMTextElem) elem).getText();
                    } else if (elemType == TIMElemType.Image) {
                        contactInfo.text = "[图片]";
                    }
                }
                // Remove then insert at 0 moves the row to the top; the method returns right
                // after, since index i no longer points at the same row.
                contactInfos.remove(i);
                contactInfos.add(0, contactInfo);
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached only when no row matched; the new row goes first, as a newly active
        // conversation.
        if (!isExist) {
            if (msg.getConversation().getType().equals(TIMConversationType.Group)) {
                if (friendUtils.addGroupConversation(msg.getConversation()) != null) {
                    contactInfos.add(0, friendUtils.addGroupConversation(msg.getConversation()));
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                }
            } else if (msg.getConversation().getType().equals(TIMConversationType.System)) {
                if (systemUtils.addSystemConversation(msg.getConversation()) != null) {
                    contactInfos.add(0, systemUtils.addSystemConversation(msg.getConversation()));
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                }
            } else if (msg.getConversation().getType().equals(TIMConversationType.C2C)) {
                if (friendUtils.addFriendConversation(msg.getConversation()) != null) {
                    contactInfos.add(0, friendUtils.addFriendConversation(msg.getConversation()));
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reloads the list from scratch on the IM login event; other RefreshEvent types are ignored.
     */
    @Subscribe
    public void onLogin(RefreshEvent event) {
        if (event.getType().equals("TIMLogin")) {
            contactInfos.clear();
            getConversation();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops event delivery once the views are gone, so update and onLogin no longer run
        // against a destroyed list view.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }
}
