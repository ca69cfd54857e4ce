/*
 * Shows one chat group's profile screen. On creation it requests the group details and the member
 * list. The details fill the title, name, member count, announcement and logo, and the group's
 * name and logo are copied into the local Realm conversation record. Every click goes through one
 * handler, which opens the rename, leave, announcement, management, member and QR screens or joins
 * the group. Joining, renaming and logo upload call the server and then rerun getGroupInfo;
 * leaving updates Realm and closes the screen. All callbacks share the Realm opened in onCreate,
 * and groupInfo stays null until the first details request succeeds, so handlers that read it
 * depend on that order.
 */
package com.jalverio.patient.activity.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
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
import com.jalverio.patient.dialog.InputEdittextDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.model.RealmGroupInfo;
import com.jalverio.patient.model.RefreshEvent;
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
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.change_name)
    LinearLayout changeName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.group_manage)
    LinearLayout groupManage;
    @BindView(R.id.group_zxing)
    LinearLayout groupZxing;
    @BindView(R.id.group_announcement)
    LinearLayout groupAnnouncement;
    @BindView(R.id.announcement_tv)
    TextView announcementTv;
    @BindView(R.id.nick_name_ll)
    LinearLayout nickNameLl;
    @BindView(R.id.exit)
    TextView exit;

    /**
     * Server group key used in every request and every Realm lookup on this screen; sGroupId is
     * used only to delete the messaging conversation when leaving.
     */
    String groupId;
    /**
     * Latest details from getGroupInfo; null until the first successful response, and replaced on
     * every reload.
     */
    IMGroupInfo groupInfo;
    Realm realm;
    /**
     * Assigned by addInRealm when joining and by exitGroup when leaving.
     */
    RealmGroupInfo realmGroupInfo;
    String sGroupId;
    /**
     * Filled by getGroupUserList and saved with the group by addInRealm; if the join succeeds
     * before the member list arrives, the group is saved with whatever the list holds at that
     * moment.
     */
    RealmList<RealmFriendInfo> userInfos = new RealmList<>();
    /**
     * True only when the group's owner id equals the logged-in user id; read by the announcement
     * click to decide whether editing is allowed.
     */
    private boolean isHost = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        // setStatusBarColor needs API 21, which is why the method carries the RequiresApi
        // annotation.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        groupId = getIntent().getStringExtra("groupId");
        sGroupId = getIntent().getStringExtra("sGroupId");
        // Must be opened before the requests start because their callbacks write through this
        // instance.
        realm = Realm.getDefaultInstance();
        // Both requests are sent at once, and their responses may arrive in either order.
        getGroupInfo();
        getGroupUserList();
    }

    /**
     * Fetches details for groupId as seen by the current user and redraws the screen; called again
     * after rename, logo change and join, and when the announcement screen returns 200.
     */
    private void getGroupInfo() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        cn.finalteam.okhttpfinal.RequestParams params = new cn.finalteam.okhttpfinal.RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("ownerId", userId);
        HttpRequestUtil.httpRequest(2, Api.getGroupInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(@NonNull LoginResponse response) {
                if (realm.isClosed()) return;
                groupInfo = response.responseData.groupInfo;
                if (groupInfo != null) {
                    //加载头像
                    Utils.LoadPicUrl(GroupDetailActivity.this, groupInfo.groupLogo, icon, "", "pic");
                    //更新realm中保存的数据
                    realm.beginTransaction();
                    // Conversation-list entry keyed by myGroupId; rewriting its photo and name
                    // inside the transaction keeps the message list in step with the server.
                    MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", groupId).findFirst();
                    if (messageModel != null) {
                        messageModel.realmSet$photoUrl(groupInfo.groupLogo);
                        messageModel.realmSet$name(groupInfo.groupName);
                        realm.copyToRealmOrUpdate(messageModel);
                    }
                    realm.commitTransaction();
                    // Posted even when no entry was found, so listeners refresh either way.
                    EventBus.getDefault().post(new RefreshEvent("GroupDetailRefresh"));
                    //title
                    mTitleTv.setText("群资料(" + groupInfo.memberNums + ")");
                    //群名称
                    name.setText(groupInfo.groupName);
                    //群二维码
                    groupZxing.setVisibility(View.VISIBLE);
                    //群成员数目
                    number.setText(groupInfo.memberNums + "名成员");
                    //群公告
                    if (!TextUtils.isEmpty(groupInfo.groupAnnounce) && !groupInfo.groupAnnounce.equals("null")) {
                        // Reached only for non-empty text that is not the literal string "null";
                        // both of those cases show the no-announcement placeholder instead.
                        announcementTv.setVisibility(View.VISIBLE);
                        announcementTv.setText(groupInfo.groupAnnounce);
                    } else {
                        announcementTv.setVisibility(View.VISIBLE);
                        announcementTv.setText("暂无公告");
                    }
                    // "1" means the user is already in the group (hide join, show leave), "2"
                    // means not yet; any other value leaves these views as they were.
                    switch (groupInfo.isFlag) {
                        case "1":
                            //是否添加标记  是
                            add.setVisibility(View.GONE);
                            exit.setVisibility(View.VISIBLE);
                            //群管理
                            groupManage.setVisibility(View.VISIBLE);
                            nickNameLl.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            //是否添加标记  否
                            add.setVisibility(View.VISIBLE);
                            exit.setVisibility(View.GONE);
                            //群管理
                            groupManage.setVisibility(View.GONE);
                            nickNameLl.setVisibility(View.GONE);
                            break;
                    }
                    //判断群主与群成员
                    if (groupInfo.userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                        //群主
                        icon.setEnabled(true);
                        groupManage.setEnabled(false);
                        changeName.setEnabled(true);
                        // Owner check compares groupInfo.userId with the stored account id; the
                        // result also gates editing the announcement.
                        isHost = true;
                    } else {
                        //群成员
                        icon.setEnabled(false);
                        groupManage.setEnabled(false);
                        changeName.setEnabled(false);
                        isHost = false;
                    }
                }
                // Runs after every successful response, including when groupInfo is null, so the
                // management and nickname rows end up hidden whatever the switch above chose.
                groupManage.setVisibility(View.GONE);
                nickNameLl.setVisibility(View.GONE);
            }

            // Failures are ignored here, so the screen keeps its previous contents.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Single handler for all clickable views; each id listed here gets a listener in the
     * ViewBinder.
     */
    @OnClick({R.id.add, R.id.back_iv, R.id.change_name, R.id.exit, R.id.group_announcement, R.id.group_manage, R.id.group_people, R.id.group_zxing, R.id.icon})
    public void onViewClicked(View view) {
        // Shared Intent that is given a target only by the cases that open another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.add:
                addGroup();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.change_name:
                //更改群名称
                if (groupInfo == null) break;
                final InputEdittextDialog dialog = new InputEdittextDialog(GroupDetailActivity.this);
                dialog.setTitle("修改群组姓名");
                // Prefilled with the current name, so groupInfo must already be loaded.
                dialog.setMessage(groupInfo.groupName);
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty input, or input shorter than 3 or longer than 10 characters, only
                        // shows a toast; for example "ab" is refused and "abc" is sent with the
                        // current announcement and logo.
                        if (TextUtils.isEmpty(dialog.getMessage())) {
                            ToastUtil.show(GroupDetailActivity.this, "群组名称不能为空");
                        } else if (dialog.getMessage().length() < 3 || dialog.getMessage().length() > 10) {
                            ToastUtil.show(GroupDetailActivity.this, "群组名称为3-10个字符");
                        } else
                            upDateGroup(groupInfo.groupId, dialog.getMessage(), groupInfo.groupAnnounce, groupInfo.groupLogo);
                    }
                });
                dialog.show();
                break;
            case R.id.exit:
                final ConfirmDialog confirmDialog = new ConfirmDialog(GroupDetailActivity.this);
                confirmDialog.setMessage("是否退出该群?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On success exitGroup finishes the activity, which also takes this dialog
                        // away.
                        exitGroup();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.group_announcement:
                //群公告
                if (isHost) {
                    intent.setClass(GroupDetailActivity.this, AddAnnouncementActivity.class);
                    intent.putExtra("group", groupInfo);
                    // Request code 200; onActivityResult reloads the group only when the result
                    // code is also 200.
                    startActivityForResult(intent, 200);
                } else
                    ToastUtil.show(GroupDetailActivity.this, "只有群主可以修改群公告");
                break;
            case R.id.group_manage:
                //群管理
                if (groupInfo == null) break;
                intent.setClass(GroupDetailActivity.this, GroupManageActivity.class);
                intent.putExtra("groupId", groupId);
                // The owner's user id is passed under the key groupManage.
                intent.putExtra("groupManage", groupInfo.userId);
                startActivity(intent);
                break;
            case R.id.group_people:
                //跳转群成员列表
                intent.setClass(GroupDetailActivity.this, GroupPeopleActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.group_zxing:
                //跳转二维码显示
                if (groupInfo == null) break;
                intent.setClass(GroupDetailActivity.this, GroupZxingActivity.class);
                // The QR screen gets passGroupId, logo and name from the loaded groupInfo.
                intent.putExtra("passGroupId", groupInfo.passGroupId);
                intent.putExtra("logo", groupInfo.groupLogo);
                intent.putExtra("name", groupInfo.groupName);
                startActivity(intent);
                break;
            case R.id.icon:
                requestMorePermissions();
                break;
        }
    }

    //权限检测
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    /**
     * Opens the single-image picker with code IMAGE_STORE when camera and storage are both held;
     * otherwise asks for them, and the answer comes back in onRequestPermissionsResult.
     */
    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                MultiImageSelector.create().single().start(GroupDetailActivity.this, IMAGE_STORE);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(GroupDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(GroupDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // Rechecks after the system prompt: all granted opens the picker, a denial shows a
                // toast, and a denial with don't-ask-again offers the app settings dialog.
                PermissionUtils.onRequestMorePermissionsResult(GroupDetailActivity.this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        MultiImageSelector.create().single().start(GroupDetailActivity.this, IMAGE_STORE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(GroupDetailActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(GroupDetailActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Paths returned by the image picker.
     */
    List<String> path = new ArrayList<>();
    /**
     * Request code passed to the image picker.
     */
    public static int IMAGE_STORE = 1;

    /**
     * Any RESULT_OK is treated as a picked image. RESULT_OK is -1, so the announcement screen's
     * result code 200 never reaches the upload branch and only triggers the reload below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断修改头像
        if (resultCode == Activity.RESULT_OK) {
            //获取选择返回的数据
            path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // The picker runs in single mode, so the chosen file is at index 0.
            upImageLoad(path.get(0));
        }
        //获取群组信息
        if (requestCode == 200 && resultCode == 200) {
            getGroupInfo();
        }
    }

    //上传头像
    private void upImageLoad(String paths) {
        // Uploads the picked file, then passes the returned fileTypeName to upDateGroup as the new
        // logo, keeping the current name and announcement.
        cn.finalteam.okhttpfinal.RequestParams params = new cn.finalteam.okhttpfinal.RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "3");
        params.addFormDataPart("file", new File(paths));
        // The progress dialog is dismissed in onSuccess and onFailure.
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(@NonNull LoginResponse response) {
                CommonUtils.dismiss(GroupDetailActivity.this);
                upDateGroup(groupInfo.groupId, groupInfo.groupName, groupInfo.groupAnnounce, response.responseData.fileTypeName);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(GroupDetailActivity.this);
                ToastUtil.show(GroupDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(GroupDetailActivity.this, code, msg);
            }
        });
    }

    //跟新群资料
    private void upDateGroup(String groupId, String groupName, String announce, String logo) {
        // All four fields are sent every time, so callers pass the current values for the fields
        // they don't change; on success the details are reloaded, which also refreshes Realm and
        // the screen.
        cn.finalteam.okhttpfinal.RequestParams params = new cn.finalteam.okhttpfinal.RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("groupName", groupName);
        params.addFormDataPart("groupAnnounce", announce);
        params.addFormDataPart("groupLogo", logo);
        HttpRequestUtil.httpRequest(2, Api.updateGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(@NonNull LoginResponse response) {
                getGroupInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }
        });
    }

    //获取群成员列表
    private void getGroupUserList() {
        // Requests page 1 with up to 500 members and an empty name filter. Each member is copied
        // into an unmanaged RealmFriendInfo and appended to userInfos; nothing is written to Realm
        // here.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        cn.finalteam.okhttpfinal.RequestParams params = new cn.finalteam.okhttpfinal.RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(2, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(@NonNull LoginResponse response) {
                //保存用户信息
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    IMUserInfo imUserInfo = response.responseData.groupUserList.get(i);
                    RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.realmSet$userId(imUserInfo.userId);
                    realmFriendInfo.realmSet$mobile(imUserInfo.mobile);
                    realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                    realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                    realmFriendInfo.realmSet$gender(imUserInfo.gender);
                    realmFriendInfo.realmSet$areaName(imUserInfo.areaName);
                    realmFriendInfo.realmSet$isFlag(imUserInfo.isFlag);
                    userInfos.add(realmFriendInfo);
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
     * Removes the current user from the group on the server. On success it clears the local
     * conversation and messages, marks the stored group as left, deletes its conversation-list
     * entry, notifies listeners and closes with result 200.
     */
    private void exitGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        cn.finalteam.okhttpfinal.RequestParams params = new cn.finalteam.okhttpfinal.RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("memberAccount", userId);
        HttpRequestUtil.httpRequest(2, Api.exitGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(@NonNull LoginResponse response) {
                // An instance of its own, as the screen's may be closed when the answer comes.
                Realm realm = Realm.getDefaultInstance();
                //清空会话并删除本地信息
                TIMManager timManager = TIMManager.getInstance();
                timManager.deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
                //标记为已退出该群
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The group must already be stored locally for this update to find a
                        // record.
                        realmGroupInfo = realm.where(RealmGroupInfo.class).equalTo("groupId", groupId).findFirst();
                        realmGroupInfo.realmSet$isFlag("2");
                    }
                });
                //信息界面删除该条数据
                realm.beginTransaction();
                // Deleted in its own transaction so the conversation list loses the entry before
                // the Refresh event is posted.
                MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", groupId).findFirst();
                if (messageModel != null)
                    messageModel.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
                //发送刷新事件
                EventBus.getDefault().post(new RefreshEvent("Refresh"));
                // Result 200 tells the calling screen that the user left.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-reported refusals are shown to the user as a toast.
                ToastUtil.show(GroupDetailActivity.this, msg);
            }
        });
    }

    /**
     * Joins the group. On success it saves the group locally, then reloads the details so isFlag
     * switches the join and leave controls.
     */
    private void addGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        cn.finalteam.okhttpfinal.RequestParams params = new cn.finalteam.okhttpfinal.RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("memberAccount", userId);
        HttpRequestUtil.httpRequest(2, Api.addGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(@NonNull LoginResponse response) {
                addInRealm();
                //刷新当前界面
                getGroupInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }
        });
    }

    //将群添加进Realm
    private void addInRealm() {
        // Builds an unmanaged record from the loaded groupInfo with isFlag "1" and the collected
        // members; copyToRealmOrUpdate inserts it or replaces the stored record with the same key.
        realmGroupInfo = new RealmGroupInfo();
        realmGroupInfo.realmSet$sGroupId(groupInfo.sGroupId);
        realmGroupInfo.realmSet$groupId(groupInfo.groupId);
        realmGroupInfo.realmSet$groupLogo(groupInfo.groupLogo);
        realmGroupInfo.realmSet$groupName(groupInfo.groupName);
        realmGroupInfo.realmSet$userInfos(userInfos);
        realmGroupInfo.realmSet$isFlag("1");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmGroupInfo);
            }
        });
        realm.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }
}
