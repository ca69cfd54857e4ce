/*
 * Shows the signed-in user's friends plus one fixed contact with userId "1", and opens
 * ChatFriendNewActivity for either. onCreate creates the Realm instance and adapter in initView.
 * It then fills the list from Realm records flagged "1" and at once asks the server for the first
 * page; that answer replaces the list and is written back to Realm. The header contact is read
 * from Realm, or fetched once and cached. userInfos is the same list the adapter shows, so item
 * positions map straight to its entries.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.FriendListAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FriendListActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.friend_list)
    ListView friendList;
    FriendListAdapter listAdapter;
    @BindView(R.id.null_view)
    ImageView nullView;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.name)
    TextView name;

    /**
     * One Intent reused by both click handlers; each click overwrites the same four extras before
     * starting the chat.
     */
    Intent intent;

    /**
     * Backing list handed to the adapter and indexed by item clicks, so every change to it needs a
     * notifyDataSetChanged to keep rows and positions in step.
     */
    ArrayList<IMUserInfo> userInfos=new ArrayList<>();

    Realm realm;

    /**
     * Sent as curPage; this class only ever sets it to 1.
     */
    int pageNum=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        ButterKnife.bind(this);
        mTitleTv.setText("我的好友");
        // initView must run first: it creates realm and listAdapter, which both loaders below use
        // straight away.
        initView();
        getLocalMyFriend();
        // The cached list is shown first, and the server request below replaces it when it
        // succeeds.
        getMyFriend();
        getKefu();
    }


    //本地存储获取好友列表
    private void getLocalMyFriend(){
        // Reads every cached friend; matches are appended to userInfos, which is not cleared here,
        // so a second call adds the same entries again.
        RealmResults<RealmFriendInfo> friendInfos=realm.where(RealmFriendInfo.class).findAll();
        for(int i=0;i<friendInfos.size();i++){
            IMUserInfo imUserInfo=new IMUserInfo();
            imUserInfo.userId=friendInfos.get(i).realmGet$userId();
            imUserInfo.mobile=friendInfos.get(i).realmGet$mobile();
            imUserInfo.photourl=friendInfos.get(i).realmGet$photourl();
            imUserInfo.nickName=friendInfos.get(i).realmGet$nickName();
            imUserInfo.gender=friendInfos.get(i).realmGet$gender();
            imUserInfo.areaName=friendInfos.get(i).realmGet$areaName();
            // getMyFriend writes isFlag "1" on every friend it stores, while getFriendDetail sets
            // no isFlag on its record.
            if(friendInfos.get(i).realmGet$isFlag()!=null && friendInfos.get(i).realmGet$isFlag().equals("1")) {
                imUserInfo.isFlag= friendInfos.get(i).realmGet$isFlag();
                userInfos.add(imUserInfo);
            }
        }
        listAdapter.setArrayList(userInfos);
        listAdapter.notifyDataSetChanged();
    }

    //获取官方客服
    private void getKefu(){
        // On a cache miss the contact is fetched and stored, so later openings draw its photo and
        // name from Realm.
        RealmFriendInfo userInfo=realm.where(RealmFriendInfo.class).equalTo("userId","1").findFirst();
        if(userInfo==null){
            getFriendDetail();
        }else {
            Utils.LoadPicUrl(FriendListActivity.this, userInfo.realmGet$photourl(),
                    icon, "", "head");
            name.setText(userInfo.realmGet$nickName());
        }
    }

    //获取客服
    private void getFriendDetail(){
        RequestParams requestParams = new RequestParams();
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        requestParams.addFormDataPart("userId","1");
        requestParams.addFormDataPart("ownerUserId",userId);
        HttpRequestUtil.httpRequest(2,Api.getPortrait ,requestParams, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                final IMUserInfo userInfo=response.responseData.tenCentImUserInfo;
                Utils.LoadPicUrl(FriendListActivity.this, userInfo.photourl,icon, "", "head");
                name.setText(userInfo.nickName);

                // Only userId, photourl and nickName are stored; copyToRealmOrUpdate replaces any
                // stored record with the same primary key.
                final RealmFriendInfo realmFriendInfo=new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(userInfo.userId);
                realmFriendInfo.realmSet$photourl(userInfo.photourl);
                realmFriendInfo.realmSet$nickName(userInfo.nickName);
                if(realm.isClosed()) return;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });

            }

            // A failure caches nothing, so the next opening of this screen asks again.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code,String msg) {

            }
        });
    }



    //网络获取我的好友
    private void getMyFriend(){
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId",userId);
        // With pageNum at 1 and pageSize 10, only the first ten friends come back.
        requestParams.addFormDataPart("curPage",""+pageNum);
        requestParams.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(2,Api.getMyFriend ,requestParams, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                if(realm.isClosed()) return;
                // Clearing first drops the cached entries added by getLocalMyFriend, so the server
                // list fully replaces them.
                userInfos.clear();
                userInfos.addAll(response.responseData.userList);
                listAdapter.setArrayList(userInfos);
                listAdapter.notifyDataSetChanged();

                //更新本地数据库
                for(int i=0;i<response.responseData.userList.size();i++){
                    // Each friend is written in its own transaction with isFlag "1", which is what
                    // lets getLocalMyFriend show it on the next opening.
                    final RealmFriendInfo realmFriendInfo=new RealmFriendInfo();
                    realmFriendInfo.realmSet$userId(response.responseData.userList.get(i).userId);
                    realmFriendInfo.realmSet$mobile(response.responseData.userList.get(i).mobile);
                    realmFriendInfo.realmSet$photourl(response.responseData.userList.get(i).photourl);
                    realmFriendInfo.realmSet$nickName(response.responseData.userList.get(i).nickName);
                    realmFriendInfo.realmSet$gender(response.responseData.userList.get(i).gender);
                    realmFriendInfo.realmSet$areaName(response.responseData.userList.get(i).areaName);
                    realmFriendInfo.realmSet$isFlag("1");
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);
                        }
                    });
                }

            }

            @Override
            public void onDefeat(String code,String msg) {

                if(realm.isClosed()) return;
                // The list is emptied and refilled from the cached friends.
                userInfos.clear();
                getLocalMyFriend();

            }

            // Nothing changes on this path; the list keeps whatever the cache supplied.
            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

    }



    private void initView(){
        realm=Realm.getDefaultInstance();
        intent=new Intent();
        listAdapter=new FriendListAdapter(this);
        friendList.setAdapter(listAdapter);
        // nullView is shown in place of the list while the adapter has no rows.
        friendList.setEmptyView(nullView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in initView.
        realm.close();
    }

    @OnClick({R.id.kefu, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // The fixed contact opens the chat with constant extras, userId and groupId both "1",
            // and expects no result.
            case R.id.kefu:
                intent.setClass(FriendListActivity.this, ChatFriendNewActivity.class);
                intent.putExtra("img","images.example\\/back\\/20180117100544401.png");
                intent.putExtra("name","官方客服");
                intent.putExtra("userId", "1");
                intent.putExtra("groupId", "1");
                startActivity(intent);
                break;
        }
    }

    @OnItemClick(R.id.friend_list)
    public void OnItemClicked(int position){
        // groupId is set to the friend's own userId.
        intent.setClass(FriendListActivity.this, ChatFriendNewActivity.class);
        intent.putExtra("img",userInfos.get(position).photourl);
        intent.putExtra("name", userInfos.get(position).nickName);
        intent.putExtra("userId", userInfos.get(position).userId);
        intent.putExtra("groupId", userInfos.get(position).userId);
        // Request code 200 is the one checked in onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only when the chat screen returns result code 200 is the list emptied and reloaded from
        // the server, starting again at page 1.
        if(requestCode==200 && resultCode==200){
            pageNum=1;
            userInfos.clear();
            listAdapter.notifyDataSetChanged();
            getMyFriend();
        }
    }
}
