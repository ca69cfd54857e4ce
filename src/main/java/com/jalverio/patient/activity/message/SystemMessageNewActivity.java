package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.SystemMessageAdapter;
import com.jalverio.patient.adapter.SystemMessageNewAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * The system message screen of the current message list: the messages of the IM system
 * conversation, kept in the local store as MessageHistory rows under the system id "2", newest first.
 * A pending friend request (tag "1") offers "agree", which accepts the request (both become
 * friends) and stores the row as agreed. Leaving returns result 200 so that the message list reloads.
 */
public class SystemMessageNewActivity extends BaseActivity {

    ListView mMessageLv;
    TextView mEmptyTv;
    SystemMessageNewAdapter adapter;
    ArrayList<MessageHistory> histories = new ArrayList<>();
    Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ((TextView) findViewById(R.id.title_tv)).setText(NearSystemUtils.SYSTEM_NAME);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMessageLv = (ListView) findViewById(R.id.m_message_lv);
        mEmptyTv = (TextView) findViewById(R.id.m_empty_tv);
        adapter = new SystemMessageNewAdapter(this);
        adapter.setSystemMessageInfos(histories);
        adapter.setListener(new SystemMessageAdapter.OnFriendClickListener() {
            @Override
            public void onResult(String userId, TIMFriendResponseType timFriendResponseType) {
                agree(userId, timFriendResponseType);
            }
        });
        mMessageLv.setAdapter(adapter);
        realm = Realm.getDefaultInstance();
        loadMessages();
    }

    private void loadMessages() {
        storeSystemMessages();
        histories.clear();
        RealmResults<MessageHistory> results = realm.where(MessageHistory.class)
                .equalTo("myGroupId", NearSystemUtils.SYSTEM_ID).findAll();
        for (MessageHistory history : results) {
            int i = 0;
            while (i < histories.size() && histories.get(i).timestamp >= history.timestamp) {
                i++;
            }
            histories.add(i, history);
        }
        adapter.notifyDataSetChanged();
        mEmptyTv.setVisibility(histories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps each message of the IM system conversation not stored yet as a row: one with a sender is
     * a friend request still to answer (tag "1"). The conversation counts as read from here on.
     */
    private void storeSystemMessages() {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.System, "");
        realm.beginTransaction();
        for (TIMMessage msg : conversation.getLastMsgs(50)) {
            if (realm.where(MessageHistory.class).equalTo("msgId", "" + msg.getMsgUniqueId()).findFirst() != null) {
                continue;
            }
            MessageHistory history = realm.createObject(MessageHistory.class, "" + msg.getMsgUniqueId());
            history.myGroupId = NearSystemUtils.SYSTEM_ID;
            history.formUserId = msg.getSender();
            history.nickName = msg.getSender();
            history.timestamp = msg.timestamp();
            history.text = "";
            for (int k = 0; k < msg.getElementCount(); k++) {
                if (msg.getElement(k).getType() == TIMElemType.Text) {
                    history.text = ((TIMTextElem) msg.getElement(k)).getText();
                }
            }
            history.tag = TextUtils.isEmpty(history.formUserId) ? "2" : "1";
        }
        realm.commitTransaction();
        conversation.setReadMessage();
    }

    /**
     * Answers a friend request with the adapter's response (agree and add back), then records the
     * friendship on the server.
     */
    private void agree(final String userId, TIMFriendResponseType type) {
        TIMFriendAddResponse response = new TIMFriendAddResponse();
        response.setIdentifier(userId);
        response.setType(type);
        TIMFriendshipManager.getInstance().addFriendResponse(response, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(SystemMessageNewActivity.this, "操作失败，请重试");
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                addServerFriend(userId);
            }
        });
    }

    /**
     * Records the friendship on the server, as the other add paths do, so that both friend lists
     * show it, then shows the sender's rows as agreed.
     */
    private void addServerFriend(final String userId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                realm.beginTransaction();
                for (MessageHistory history : histories) {
                    if (userId.equals(history.formUserId)) {
                        history.tag = "2";
                        history.result = "已同意";
                    }
                }
                realm.commitTransaction();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SystemMessageNewActivity.this, "操作失败，请重试");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(SystemMessageNewActivity.this, "操作失败，请重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void finish() {
        setResult(200);
        super.finish();
    }
}
