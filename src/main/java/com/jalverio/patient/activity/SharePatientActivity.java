/*
 * Sends shared content, passed in as JSON in the "text" extra, to chosen contacts and groups over
 * Tencent IM. Two tabs, SharePatientFragment and ShareGroupFragment, report selection changes
 * through process(), which refreshes the confirm button's count from the static hashMap.
 * Confirming sends one custom message per map entry and records each sent message in Realm. It
 * then either reports the share to the server through startKitTrack or closes at once. Cancelling
 * also reports to the server and empties the map, so the next share starts with no selection.
 */
package com.jalverio.patient.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.BaseApplication;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.activity.message.MessageHistory;
import com.jalverio.patient.adapter.BaseFragmentAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享给患者
 */

public class SharePatientActivity extends BaseActivity implements ShareGroupFragment.FragmentInteraction, SharePatientFragment.FragmentInteraction {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private BaseFragmentAdapter adapter;
    private Realm realm;


    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private TIMConversation conversation;
    private String json;
    private ShareInfo shareInfo;
    private boolean again;//再次分享
    /**
     * Static selection map from conversation id to type: a value of "C2C" opens a one-to-one chat
     * and any other value opens a group. Because it is static it outlives the activity, so the
     * cancel paths and upData clear it.
     */
    public static HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_share_patient);
        ButterKnife.bind(this);
        // initRealm runs before getDefaultInstance, and that default instance is the one
        // addHistoryMessage writes to.
        BaseApplication.initRealm(this, AccountInfo.getInstance().loadAccount().userId);
        realm = Realm.getDefaultInstance();
        json = getIntent().getStringExtra("text");
        // The same JSON is parsed here for startId and is also sent as each message's payload in
        // upData.
        shareInfo = new Gson().fromJson(json, ShareInfo.class);
        again = getIntent().getBooleanExtra("again", false);
        Log.i("@@@@@@@@@", json);
        initView();
    }

    private void initView() {
        mTitleTv.setText("分享给患者");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("确定(0)");
        tabLayout.addTab(tabLayout.newTab().setText("选择医生"));
        tabLayout.addTab(tabLayout.newTab().setText("选择群"));
        arrayList.add(new SharePatientFragment());
        arrayList.add(new ShareGroupFragment());
        // The fragment order must match the tab order above, because tab positions and pager pages
        // are mapped to each other by index in both directions.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Cancelling reports the cancel with status 11, and that request's callbacks close
                // the screen; the static selection is dropped right away.
                startKitTrack("分享取消", 11);
                hashMap.clear();
                break;
            case R.id.right_tv:
                upData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the cancel is still reported with status 11 and the
        // selection is cleared.
        super.onBackPressed();
        startKitTrack("分享取消", 11);
        hashMap.clear();
    }

    /**
     * 发送消息
     */
    private void upData() {
        // Confirming with nothing selected only shows a toast and keeps the screen open.
        if (hashMap == null || hashMap.size() == 0) {
            ToastUtil.show(this, "未选择用户不能分享");
            return;
        }
        // Sends are asynchronous: the loop starts one send per entry without waiting, so the code
        // after the loop runs before any send result arrives.
        for (final Map.Entry<String, String> entry : hashMap.entrySet()) {
            if (entry.getValue().equals("C2C")) {
                conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, entry.getKey());
                TIMMessage msg = new TIMMessage();
                TIMCustomElem elem = new TIMCustomElem();
                // getBytes uses the platform default charset, and addHistoryMessage decodes the
                // payload with new String, which uses the same default.
                elem.setData(json.getBytes());
                elem.setDesc("精品推荐");
                // A non-zero result from addElement returns from the whole method, skipping the
                // remaining entries, the tracking call and the clearing of the map.
                if (msg.addElement(elem) != 0) {
                    Log.e("@@@@@@@", "addElement failed");
                    return;
                }
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e("@@@@@@@", "send message failed. code: " + i + " errmsg: " + s);
                        ToastUtil.show(SharePatientActivity.this, "发送失败，请重试");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        Log.e("@@@@@@@", "SendMsg ok");
                        // On success the message is saved to local history under the peer id and
                        // passed to MessageEvent.
                        addHistoryMessage(timMessage, entry.getKey());
                        MessageEvent.getInstance().onNewMessage(timMessage);
                    }
                });
            } else {
                // Any value other than "C2C" opens a group conversation keyed by the entry's key.
                conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, entry.getKey());
                TIMMessage msg = new TIMMessage();
                TIMCustomElem elem = new TIMCustomElem();
                elem.setData(json.getBytes());
                elem.setDesc("精品推荐");
                if (msg.addElement(elem) != 0) {
                    Log.e("@@@@@@@", "addElement failed");
                    return;
                }
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e("@@@@@@@", "send message failed. code: " + i + " errmsg: " + s);
                        ToastUtil.show(SharePatientActivity.this, "发送失败，请重试");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        Log.e("@@@@@@@", "SendMsg ok");
                        addHistoryMessage(timMessage, entry.getValue());
                        MessageEvent.getInstance().onNewMessage(timMessage);
                    }
                });
            }
        }
        // With a startId, the share is reported to the server with status 10 for a repeat share or
        // 1 otherwise, and the callbacks close the screen. Without a startId the screen closes at
        // once.
        if (!TextUtils.isEmpty(shareInfo.startId)) {
            if (again) {
                startKitTrack("再次分享内容成功", 10);
            } else {
                startKitTrack("分享内容成功", 1);
            }
        } else {
            ToastUtil.show(SharePatientActivity.this, "应用内分享成功");
            finish();
        }
        // This clearing resets the static selection for the next share.
        hashMap.clear();
    }

    /**
     * 更新本地消息
     *
     * @param msg
     */
    private void addHistoryMessage(TIMMessage msg, String myGroupId) {
        Realm realm = Realm.getDefaultInstance();
        // Messages are keyed by their unique id as a string, so a message that is already stored
        // is left untouched and never written twice.
        MessageHistory messageHistory = realm.where(MessageHistory.class).equalTo("msgId", "" + msg.getMsgUniqueId()).findFirst();
        if (messageHistory == null) {
            realm.beginTransaction();
            messageHistory = realm.createObject(MessageHistory.class, ("" + msg.getMsgUniqueId()));
            messageHistory.realmSet$myGroupId(myGroupId);
            messageHistory.realmSet$isSelf(msg.isSelf());
            messageHistory.realmSet$Sender(msg.getSender());
            messageHistory.realmSet$timestamp(msg.timestamp());//更新时间
            // Only custom elements are copied; if a message holds several custom elements, the
            // last one's type and text are kept.
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                TIMElemType type = elem.getType();
                if (type == TIMElemType.Custom) {
                    // 存储类型
                    messageHistory.realmSet$elemType(TIMElemType.Custom + "");// 消息类型
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    messageHistory.realmSet$text(new String(customElem.getData()));
                }
            }
            realm.copyToRealmOrUpdate(messageHistory);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Reports a share action to the server with the content's startId, the user id, a label and a
     * status code (1 shared, 10 shared again, 11 cancelled in this class). Every outcome finishes
     * the activity, but only success shows the share toast.
     */
    private void startKitTrack(String ac, final int startStatus) {

        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", shareInfo.startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", ac);
        params.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(2, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (startStatus != 11) {
                    ToastUtil.show(SharePatientActivity.this, "应用内分享成功");
                }
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                finish();
            }

            @Override
            public void onDefeat(String requestCode, String msgInfo) {
                finish();
            }
        });

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void process() {
        mRightTv.setText("确定(" + hashMap.size() + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
