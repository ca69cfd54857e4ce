/*
 * Lets the user send a friend request to one IM user, then record the friendship on the app server
 * and cache the contact in Realm. onCreate reads the target IMUserInfo from the "user" extra and
 * opens a Realm instance, which onDestroy closes. The right-hand button runs addFriend, which
 * sends a one-entry request through TIMFriendshipManager. On IM success the contact is saved with
 * flag "2". Each result with a success or already-friend status calls addServerFriend, whose
 * success saves the contact again with flag "1", sets result 200 and finishes; any other status
 * shows a waiting toast and finishes.
 */
package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TIMAddFriendActivity extends BaseActivity{
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.m_work_et)
    TextView mWorkEt;

    /**
     * Target user taken from the intent; addFriend and addInRealm both dereference it, so the
     * activity must be started with a "user" extra.
     */
    IMUserInfo userInfo;
    /**
     * Rebuilt on every addInRealm call and read inside that call's transaction.
     */
    RealmFriendInfo realmFriendInfo;
    Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tim_add_friend);
        ButterKnife.bind(this);
        mTitleTv.setText("验证申请");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("完成");
        // getSerializableExtra yields null when the extra is absent, which would make addFriend
        // fail at userInfo.userId.
        userInfo = (IMUserInfo) getIntent().getSerializableExtra("user");
        // Pre-fills the request wording from the saved account's nickname; the user can edit it,
        // because addFriend reads the text only when sending.
        mWorkEt.setText("我是"+AccountInfo.getInstance().loadAccount().nickName);
        realm= Realm.getDefaultInstance();
    }

    @OnClick({R.id.right_tv, R.id.back_iv})
    public void onViewClicked(View view) {
        // Both clickable ids reach here through the binder's debounced listeners.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                addFriend();
                break;
        }
    }

    public void addFriend(){
        List<TIMAddFriendRequest> reqList = new ArrayList<TIMAddFriendRequest>();
        TIMAddFriendRequest req=new TIMAddFriendRequest();
        req.setAddrSource("AddSource_Type_Android");
        // Whatever text is in the field at click time becomes the request message.
        req.setAddWording(mWorkEt.getText().toString());
        req.setIdentifier(userInfo.userId);
        req.setRemark("");
        reqList.add(req);
        TIMFriendshipManager friendshipManager=TIMFriendshipManager.getInstance();
        // The callback fires asynchronously; each TIMFriendResult corresponds to one request in
        // reqList, so here there is one.
        friendshipManager.addFriend(reqList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {//错误码code和错误描述desc，可用于定位请求失败原因
                ToastUtil.show(TIMAddFriendActivity.this,"发送失败，请重试");
                Log.e("@@@LL@@",s+i);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {//返回为每个好友的选项结果
                // Saved with flag "2" before the results are inspected, so a local record exists
                // even when the server step below never succeeds.
                addInRealm("2");
                Log.e("@@@add@@","addFriend succ");
                for (TIMFriendResult res : timFriendResults) {
                    Log.e("@@@add@@", "identifier: " + res.getIdentifer() + " status: " + res.getStatus());
                    // Only these two statuses go on to server registration, so an already-existing
                    // IM friendship is still recorded on the server.
                    if (res.getStatus() == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC ||
                            res.getStatus() == TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND) {
                        //加好友成功
                        addServerFriend(res.getIdentifer());
                    }else{
                        //等待同意
                        ToastUtil.show(TIMAddFriendActivity.this,"等待对方验证");
                        // Finishes without setResult, so the caller does not receive the 200
                        // result code.
                        finish();
                    }
                }
            }
        });
    }
    /**
     * 加好友
     */
    public void addServerFriend(String userId){
        RequestParams params=new RequestParams();
        // The sender is always the locally saved account; the target comes from the IM result's
        // identifier.
        String ownerUserId= AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId",userId);
        params.addFormDataPart("fromUserId",ownerUserId);
        HttpRequestUtil.httpRequest(2, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(TIMAddFriendActivity.this,"添加好友成功");
                // copyToRealmOrUpdate updates the record saved earlier under flag "2" instead of
                // adding a second one.
                addInRealm("1");
                // Result code 200 is what the launching screen receives after a confirmed
                // server-side add.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(TIMAddFriendActivity.this,"添加好友失败，请重试");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(TIMAddFriendActivity.this,"添加好友失败，请重试");
            }
        });
    }

    private void addInRealm(String isFlag) {
        if (realm == null || realm.isClosed()) {
            return;
        }
        realmFriendInfo=new RealmFriendInfo();
        realmFriendInfo.realmSet$userId(userInfo.userId);
        realmFriendInfo.realmSet$mobile(userInfo.mobile);
        realmFriendInfo.realmSet$photourl(userInfo.photourl);
        realmFriendInfo.realmSet$areaName(userInfo.areaName);
        realmFriendInfo.realmSet$nickName(userInfo.nickName);
        realmFriendInfo.realmSet$myGroupId(userInfo.userId);
        realmFriendInfo.realmSet$gender(userInfo.gender);
        realmFriendInfo.realmSet$isFlag(isFlag);
        // executeTransaction runs synchronously on the calling thread and commits, or rolls back
        // if execute throws.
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
        // Pairs with Realm.getDefaultInstance in onCreate, so each opened instance is released
        // once.
        realm.close();
    }
}
