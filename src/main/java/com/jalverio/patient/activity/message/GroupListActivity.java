/*
 * Shows the signed-in user's groups in a list, fetched from the server and mirrored into Realm.
 * onCreate binds views and registers for EventBus. initView opens the default Realm and attaches
 * the adapter, and getMyGroup then requests page one. Its success callback rebuilds imGroupInfos,
 * writes each group to Realm and pushes the list to the adapter. Tapping a row opens the chat
 * screen for that group, and a child returning result code 200 or a "GroupDetailRefresh" event
 * triggers the same reload.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.GroupListAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmGroupInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupListActivity extends BaseActivity {

    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.kefu)
    LinearLayout kefu;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.null_view)
    ImageView nullView;

    /**
     * Reused for every navigation from this screen: setClass replaces the target each time, while
     * extras put by an earlier row tap stay on it.
     */
    Intent intent;
    @BindView(R.id.friend_list)
    ListView friendList;
    GroupListAdapter listAdapter;
    /**
     * Backing list for the adapter; positions passed to OnItemClicked index straight into it, so
     * it must hold exactly what the adapter shows.
     */
    List<IMGroupInfo> imGroupInfos = new ArrayList<>();
    Realm realm;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    /**
     * Sent as curPage; nothing here increments it, and onActivityResult resets it to 1 before
     * reloading.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        ButterKnife.bind(this);
        // Registration lets onRefresh receive RefreshEvent; onDestroy unregisters it so the bus
        // stops calling this activity.
        EventBus.getDefault().register(this);

        mTitleTv.setText("我的群");
        // The create-group icon is set to GONE, and a GONE view takes no clicks, so the m_right_iv
        // branch of onViewClicked does not fire while it stays hidden.
        mRightIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        kefu.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        // initView must run first because it creates realm and listAdapter, both of which the
        // getMyGroup callback uses.
        initView();
        getMyGroup();
    }

    /**
     * Appends every Realm row whose isFlag is "1" (the marker getMyGroup stores) to imGroupInfos
     * without clearing it first, shows them, then calls getMyGroup, whose success clears the list
     * and replaces it with the server's.
     */
    private void getLocalGroup() {
        RealmResults<RealmGroupInfo> groupInfos = realm.where(RealmGroupInfo.class).findAll();
        for (int i = 0; i < groupInfos.size(); i++) {
            IMGroupInfo imGroupInfo = new IMGroupInfo();
            imGroupInfo.sGroupId = groupInfos.get(i).realmGet$sGroupId();
            imGroupInfo.groupLogo = groupInfos.get(i).realmGet$groupLogo();
            imGroupInfo.groupName = groupInfos.get(i).realmGet$groupName();
            imGroupInfo.groupId = groupInfos.get(i).realmGet$groupId();

            // The null check comes first so rows stored without a flag are skipped instead of
            // throwing.
            if (groupInfos.get(i).realmGet$isFlag() != null && groupInfos.get(i).realmGet$isFlag().equals("1")) {
                imGroupInfo.isFlag = groupInfos.get(i).realmGet$isFlag();
                imGroupInfos.add(imGroupInfo);
            }

        }

        listAdapter.setGroupInfos(imGroupInfos);
        listAdapter.notifyDataSetChanged();

        getMyGroup();

    }

    /**
     * Requests one page of groups for the stored account; with pageNum 1 the form carries curPage
     * "1" and pageSize 10, asking for the first ten groups.
     */
    private void getMyGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10);

        HttpRequestUtil.httpRequest(2, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                // Cleared before refilling so repeated loads from a result, an event or a reload
                // never stack duplicates.
                imGroupInfos.clear();
                for (int i = 0; i < response.responseData.groupList.size(); i++) {
                    imGroupInfos.add(response.responseData.groupList.get(i));
                    final RealmGroupInfo groupInfo = new RealmGroupInfo();
                    groupInfo.realmSet$sGroupId(response.responseData.groupList.get(i).sGroupId);
                    groupInfo.realmSet$groupLogo(response.responseData.groupList.get(i).groupLogo);
                    groupInfo.realmSet$groupName(response.responseData.groupList.get(i).groupName);
                    groupInfo.realmSet$groupId(response.responseData.groupList.get(i).groupId);
                    // Every server group is stored with isFlag "1", the value getLocalGroup
                    // filters on.
                    groupInfo.realmSet$isFlag("1");

                    // One transaction per group; copyToRealmOrUpdate overwrites an existing row
                    // with the same primary key instead of adding a second one.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(groupInfo);
                        }
                    });
                }
                listAdapter.setGroupInfos(imGroupInfos);
                listAdapter.notifyDataSetChanged();
                // Set only after a response arrives, so the empty image does not show while the
                // first request is still pending.
                friendList.setEmptyView(nullView);
            }

            // Failures leave the current list and the cached rows unchanged.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        realm = Realm.getDefaultInstance();
        intent = new Intent();

        listAdapter = new GroupListAdapter(this);
        friendList.setAdapter(listAdapter);

    }

    @OnClick({R.id.back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv://跳转创建群
                intent.setClass(this, CreateGroupActivity.class);
                startActivityForResult(intent, 200);
                break;
        }
    }

    @OnItemClick(R.id.friend_list)
    public void OnItemClicked(int position) {
        intent.setClass(this, ChatListNewActivity.class);
        intent.putExtra("name", imGroupInfos.get(position).groupName);
        intent.putExtra("groupId", imGroupInfos.get(position).groupId);
        intent.putExtra("sGroupId", imGroupInfos.get(position).sGroupId);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a child finishing with result code 200 causes a reload; both launches in this class
        // use request code 200.
        if (requestCode == 200 && resultCode == 200) {
            pageNum = 1;
            imGroupInfos.clear();
            listAdapter.notifyDataSetChanged();
            getMyGroup();
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Other event types are ignored.
        if (event.getType().equals("GroupDetailRefresh"))
            getMyGroup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        realm.close();
    }
}
