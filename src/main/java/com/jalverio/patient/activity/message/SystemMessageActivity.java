/*
 * Loads up to 50 system-conversation messages once in onCreate and turns each into a
 * SystemMessageInfo in infos for the adapter to render. A tap on a request row comes back through
 * the adapter listener to agree. agree answers the request with the IM SDK and calls
 * addServerFriend only on success, and the sender's rows change only when the server also
 * succeeds. Rows are kept only in infos, so a later load rebuilds them from the messages.
 */
package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.SystemMessageAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.SystemMessageInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The system message screen of the older message list: the IM system conversation's messages,
 * newest first, read from the local store. A message from a user is a friend request and offers
 * "agree", which accepts the request (both become friends) and then shows the row as agreed. Opening the screen
 * marks the conversation as read.
 */
public class SystemMessageActivity extends BaseActivity {

    ListView mMessageLv;
    TextView mEmptyTv;
    SystemMessageAdapter adapter;
    /**
     * Handed to the adapter once in onCreate and never reassigned; each later change is made in
     * place and followed by notifyDataSetChanged.
     */
    ArrayList<SystemMessageInfo> infos = new ArrayList<>();
    TIMConversation conversation;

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
        adapter = new SystemMessageAdapter(this);
        adapter.setSystemMessageInfos(infos);
        adapter.setListener(new SystemMessageAdapter.OnFriendClickListener() {
            @Override
            public void onResult(String userId, TIMFriendResponseType timFriendResponseType) {
                agree(userId, timFriendResponseType);
            }
        });
        mMessageLv.setAdapter(adapter);
        // The system conversation is looked up with an empty peer id. It must be set before
        // loadMessages, whose callback also marks it read.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.System, "");
        loadMessages();
    }

    private void loadMessages() {
        // Asks for at most 50 messages, with null as the starting message; the results arrive
        // through the callback.
        conversation.getMessage(50, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure infos keeps whatever it held (empty on the first load), and the empty
                // hint follows it.
                showEmpty();
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // Cleared only on success, so a failed load leaves the earlier rows in place.
                infos.clear();
                for (TIMMessage msg : msgs) {
                    infos.add(toInfo(msg));
                }
                adapter.notifyDataSetChanged();
                showEmpty();
                // Marked read only after a successful load.
                conversation.setReadMessage();
            }
        });
    }

    private SystemMessageInfo toInfo(TIMMessage msg) {
        SystemMessageInfo info = new SystemMessageInfo();
        // The sender id serves as both the id and the shown name; no profile lookup is made.
        info.formUserId = msg.getSender();
        info.nickName = msg.getSender();
        info.time = msg.timestamp();
        // The text starts empty and the loop keeps the last text element. A message with several
        // text parts shows only its final one, and one with none shows empty text.
        info.text = "";
        for (int k = 0; k < msg.getElementCount(); k++) {
            TIMElem elem = msg.getElement(k);
            if (elem.getType() == TIMElemType.Text) {
                info.text = ((TIMTextElem) elem).getText();
            }
        }
        // A message with a sender is a friend request still to answer.
        if (info.formUserId != null && info.formUserId.length() > 0) {
            // Tag "1" is a request the user can still answer. Tag "2" is settled, here with an
            // empty result, for example a notice with no sender.
            info.tag = "1";
        } else {
            info.tag = "2";
            info.result = "";
        }
        return info;
    }

    private void showEmpty() {
        // The hint shows only when infos has no rows, whether after a failure or after an empty
        // successful load.
        mEmptyTv.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Answers a friend request with the adapter's response (agree and add back), then records the
     * friendship on the server.
     */
    private void agree(final String userId, TIMFriendResponseType type) {
        // The response carries the sender id and the type chosen in the adapter. The IM friendship
        // is changed first, and the server is told only after that succeeds.
        TIMFriendAddResponse response = new TIMFriendAddResponse();
        response.setIdentifier(userId);
        response.setType(type);
        TIMFriendshipManager.getInstance().addFriendResponse(response, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                // infos is left unchanged, so the row keeps its pending state.
                ToastUtil.show(SystemMessageActivity.this, "操作失败，请重试");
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
        // toUserId is the request's sender and fromUserId the logged-in user who agrees.
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Every row from the same sender is marked agreed, since one user may have sent
                // several requests. The change lives only in infos.
                for (SystemMessageInfo info : infos) {
                    if (userId.equals(info.formUserId)) {
                        info.tag = "2";
                        info.result = "已同意";
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Rows keep tag "1" here and in onDefeat; only a server success changes them.
                ToastUtil.show(SystemMessageActivity.this, "操作失败，请重试");

            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(SystemMessageActivity.this, "操作失败，请重试");
            }
        });
    }
}
