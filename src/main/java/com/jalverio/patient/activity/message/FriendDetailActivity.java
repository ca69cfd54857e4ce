/*
 * Shows another user's profile and decides which actions the viewer may take on it. The data comes
 * from the local Realm friend cache when a record exists, and otherwise from the server through
 * getPortrait. Visibility of the add, send-message and delete buttons depends on whether the
 * viewed user is the signed-in account and whether they count as a friend. The same rules appear
 * in onCreate for cached data and in getPortrait's success callback for server data, so a change
 * to one must be mirrored in the other. Add and delete requests update the Realm cache when they
 * succeed, the add through the Realm instance opened in onCreate and closed in onDestroy and the
 * delete through an instance of its own.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class FriendDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.send_msg)
    TextView sendMsg;
    @BindView(R.id.delete_friend)
    TextView deleteFriend;
    @BindView(R.id.nick_show)
    TextView nickShow;
    @BindView(R.id.show_switch)
    LinearLayout showSwitch;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    /**
     * Starts empty and is later either partly filled from the cache (only userId and nickName) or
     * replaced whole by the server response; the add and send-message actions read whatever it
     * holds at click time.
     */
    IMUserInfo userInfo=new IMUserInfo();
    String userId;
    /**
     * Written only by addInRealm, which builds a new record to save; the lookup in onCreate uses
     * its own local variable of the same name.
     */
    RealmFriendInfo realmFriendInfo;
    /**
     * Opened in onCreate and closed in onDestroy; every other transaction and query in this class
     * goes through it, while the delete callback opens and closes its own instance.
     */
    Realm realm;
    /**
     * Defaults to true when the extra is absent; while true the send-message button only finishes
     * this screen.
     */
    boolean isChat;
    boolean isShow;
    /**
     * Only when true is the add button made visible for a non-friend; when false its visibility is
     * left as the layout sets it.
     */
    private boolean isAdd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);

        // Binding has to happen before any view field is touched, because the fields are null
        // until the binder fills them.
        ButterKnife.bind(this);

        mTitleTv.setText("详细资料");
        // The caller must supply this extra: it is used as the cache key and request parameter,
        // and equals is called on it below.
        userId = getIntent().getStringExtra("userId");
        isChat = getIntent().getBooleanExtra("isChat",true);
        isShow = getIntent().getBooleanExtra("isShow",true);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        realm = Realm.getDefaultInstance();
        // findFirst returns null when no cached record matches, and that null is what sends the
        // screen to the server instead.
        RealmFriendInfo realmFriendInfo=realm.where(RealmFriendInfo.class).equalTo("userId",userId).findFirst();
        if (realmFriendInfo!=null){
            userInfo.userId=realmFriendInfo.realmGet$userId();
            userInfo.nickName=realmFriendInfo.realmGet$nickName();
            userInfo.photourl=realmFriendInfo.realmGet$photourl();
            Utils.LoadPicUrl(this,realmFriendInfo.realmGet$photourl(), icon,"","head");
            name.setText(realmFriendInfo.realmGet$nickName());
            nickName.setText("昵称："+realmFriendInfo.realmGet$nickName());
            if (!TextUtils.isEmpty(realmFriendInfo.realmGet$areaName())){
                address.setText(realmFriendInfo.realmGet$areaName());
            }
            // Viewing your own profile hides every action and shows the friend-request switch
            // instead.
            if (!userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                // A cached record counts as a friend only when isFlag equals "1", the value
                // addInRealm writes after a successful add; null or any other value takes the
                // non-friend branch.
                if (realmFriendInfo.realmGet$isFlag()==null || !realmFriendInfo.realmGet$isFlag().equals("1")) {
                    // For a non-friend, send-message is shown only when the signed-in account's
                    // userId is exactly "1".
                    if(AccountInfo.getInstance().loadAccount()!=null&&TextUtils.equals("1",AccountInfo.getInstance().loadAccount().userId)){
                        sendMsg.setVisibility(View.VISIBLE);
                    }else{
                        sendMsg.setVisibility(View.GONE);
                    }
                    deleteFriend.setVisibility(View.GONE);
                    if (isAdd) {
                        add.setVisibility(View.VISIBLE);
                    }
                } else {
                    sendMsg.setVisibility(View.VISIBLE);
                    deleteFriend.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                }
                nickShow.setVisibility(View.VISIBLE);
                showSwitch.setVisibility(View.GONE);
            }else{
                sendMsg.setVisibility(View.GONE);
                deleteFriend.setVisibility(View.GONE);
                add.setVisibility(View.GONE);
                nickShow.setVisibility(View.GONE);
                showSwitch.setVisibility(View.VISIBLE);
            }
        }else{
            // Until the server responds the views keep their layout defaults.
            getPortrait();
        }
        // Checked maps to the need-confirm policy and unchecked to allow-any; each change is sent
        // straight to the IM service.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    setAllowType(TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM);
                }else{
                    setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
                }
            }
        });
        // Loads the signed-in user's own IM profile to set the switch's starting state; errors are
        // ignored, leaving the switch as the layout set it.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                if (timUserProfile.getAllowType()== TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM){
                    switchButton.setChecked(true);
                }else{
                    switchButton.setChecked(false);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * One handler serves all four clickable views, dispatching on view id.
     */
    @OnClick({R.id.back_iv, R.id.add, R.id.send_msg, R.id.delete_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add:
                Intent intent=new Intent();
                intent.setClass(this, TIMAddFriendActivity.class);
                intent.putExtra("user",userInfo);
                // Request code 200 pairs with onActivityResult, which reloads only when the result
                // code is also 200.
                startActivityForResult(intent,200);
                break;
            case R.id.send_msg:
                // When opened from a chat, finishing returns to that chat rather than stacking a
                // new one on top.
                if(isChat){
                    finish();
                    break;
                }
                Intent messageIntent=new Intent();
                messageIntent.setClass(FriendDetailActivity.this, ChatFriendNewActivity.class);
                messageIntent.putExtra("img", userInfo.photourl);
                messageIntent.putExtra("name", userInfo.nickName);
                messageIntent.putExtra("userId", userInfo.userId);
                // The same user id is passed as both userId and groupId.
                messageIntent.putExtra("groupId", userInfo.userId);
                startActivity(messageIntent);
                break;
            case R.id.delete_friend:
                final ConfirmDialog dialog=new ConfirmDialog(this);
                dialog.setMessage("是否删除该好友？");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFriend();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal 200; the reload refetches the profile so the buttons reflect the
        // new friend state.
        if (requestCode==200&&resultCode==200){
            getPortrait();
        }
    }

    /**
     * Posts fromUserId as the signed-in account and toUserId as the viewed user. On success it
     * caches the friend and closes the screen; onFailure toasts the server message, while onDefeat
     * shows a retry toast.
     */
    public void addFriend(){
        RequestParams params=new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId",ownerUserId);
        HttpRequestUtil.httpRequest(2, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(FriendDetailActivity.this,"添加好友成功");
                // The record is saved before finish so the cache already marks this user as a
                // friend when the screen closes.
                addInRealm();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(FriendDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(FriendDetailActivity.this,"添加好友失败，请重试");
            }
        });

    }

    /**
     * Sends the same pair of ids as addFriend and, on success, undoes the friend's local traces:
     * the cached record, the IM conversation and the matching MessageModel.
     */
    public void deleteFriend(){
        RequestParams params=new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId",userId);
        params.addFormDataPart("fromUserId",ownerUserId);
        HttpRequestUtil.httpRequest(2, Api.deleteFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(FriendDetailActivity.this,"删除好友成功");
                // Refetching lets the buttons switch to the non-friend layout once the server
                // answers.
                getPortrait();
                // Removing the cached record means reopening this screen goes to the server rather
                // than showing stale friend state.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", userId).findFirst();
                        if (friendInfo != null) {
                            friendInfo.deleteFromRealm();
                        }
                    }
                });
                // Also drops the one-to-one IM conversation and its locally stored messages for
                // this user.
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, userId);
                realm.beginTransaction();
                // The conversation row is keyed by myGroupId equal to the friend's userId; nothing
                // is deleted when no row matches.
                MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", userId).findFirst();
                if (messageModel != null) {
                    messageModel.deleteFromRealm();
                }
                realm.commitTransaction();
                realm.close();
                // Tells any EventBus subscriber to reload after the delete.
                EventBus.getDefault().post(new RefreshEvent("Refresh"));
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(FriendDetailActivity.this, "删除好友失败，请重试");
            }
        });

    }

    /**
     * Sends the viewed userId together with the signed-in ownerUserId; the response's
     * tenCentImUserInfo replaces userInfo entirely before the views are filled.
     */
    public void getPortrait(){
        RequestParams params=new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId",userId);
        params.addFormDataPart("ownerUserId",ownerUserId);
        HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) return;
                userInfo=response.responseData.tenCentImUserInfo;
                com.personal.baseutils.utils.Utils.LoadPicUrl(FriendDetailActivity.this,userInfo.photourl, icon,"","head");
                // Copies the fresh photo URL onto the matching MessageModel, if any, so the stored
                // conversation row shows the current avatar; with no match the transaction commits
                // without changes.
                realm.beginTransaction();
                MessageModel messageModel= realm.where(MessageModel.class).equalTo("myGroupId",userId).findFirst();
                if (messageModel != null) {
                    messageModel.realmSet$photoUrl(userInfo.photourl);
                    realm.copyToRealmOrUpdate(messageModel);
                }
                realm.commitTransaction();
                name.setText(userInfo.nickName);
                nickName.setText("昵称："+userInfo.nickName);
                if (!TextUtils.isEmpty(userInfo.areaName)){
                    address.setText(userInfo.areaName);
                }
                if (!userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                    // Server data uses a different marker from the cache: an empty isFlag or "2"
                    // counts as non-friend, while any other value, for example "1", shows send and
                    // delete and hides add.
                    if (TextUtils.isEmpty(userInfo.isFlag) || userInfo.isFlag.equals("2")) {
                        if(AccountInfo.getInstance().loadAccount()!=null&& TextUtils.equals("1",AccountInfo.getInstance().loadAccount().userId)){
                            sendMsg.setVisibility(View.VISIBLE);
                        }else{
                            sendMsg.setVisibility(View.GONE);
                        }
                        deleteFriend.setVisibility(View.GONE);
                        if (isAdd) {
                            add.setVisibility(View.VISIBLE);
                        }
                    } else {
                        sendMsg.setVisibility(View.VISIBLE);
                        deleteFriend.setVisibility(View.VISIBLE);
                        add.setVisibility(View.GONE);
                    }
                    nickShow.setVisibility(View.VISIBLE);
                    showSwitch.setVisibility(View.GONE);
                }else{
                    sendMsg.setVisibility(View.GONE);
                    deleteFriend.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    nickShow.setVisibility(View.GONE);
                    showSwitch.setVisibility(View.VISIBLE);
                }
            }

            // Both failure callbacks are empty, so a failed fetch leaves the screen showing what
            // onCreate set up.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }
    /**
     * Sets the signed-in user's friend-request policy on the IM service; the result is only
     * logged.
     */
    public void setAllowType(TIMFriendAllowType allowType) {
        TIMFriendshipManager.getInstance().setAllowType(allowType, new TIMCallBack() {
            @Override
            public void onError(int code, String desc){
                Log.e("@@@@allowType@@", "setAllowType failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("@@@@allowType@@", "setAllowType succ");
            }
        });
    }
    /**
     * Builds the cache record from the server-loaded userInfo, setting myGroupId to the same
     * userId and isFlag to "1" so onCreate treats it as a friend; copyToRealmOrUpdate inserts it
     * or overwrites the record with the same primary key.
     */
    private void addInRealm(){
        if (realm.isClosed()) return;
        realmFriendInfo=new RealmFriendInfo();
        realmFriendInfo.realmSet$userId(userInfo.userId);
        realmFriendInfo.realmSet$mobile(userInfo.mobile);
        realmFriendInfo.realmSet$photourl(userInfo.photourl);
        realmFriendInfo.realmSet$areaName(userInfo.areaName);
        realmFriendInfo.realmSet$nickName(userInfo.nickName);
        realmFriendInfo.realmSet$myGroupId(userInfo.userId);
        realmFriendInfo.realmSet$gender(userInfo.gender);
        realmFriendInfo.realmSet$isFlag("1");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmFriendInfo);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; each getDefaultInstance call needs a matching
        // close.
        realm.close();
    }
}
