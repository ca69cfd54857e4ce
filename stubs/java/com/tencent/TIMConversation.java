/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMConversation: the messages that one user has
 * with a peer user, in a group, or from the system, oldest first.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    final String owner;
    final TIMConversationType type;
    final String peer;
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Messages from others not read yet.
     */
    public long getUnreadMessageNum() {
        long count = 0;
        for (TIMMessage message : messages) {
            if (!message.read && !message.isSelf()) {
                count++;
            }
        }
        return count;
    }

    public void setReadMessage() {
        for (TIMMessage message : messages) {
            message.read = true;
        }
    }

    /**
     * Up to count messages, newest first.
     */
    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        return result;
    }

    /**
     * Up to count messages older than lastMsg, or from the newest when lastMsg is null, newest
     * first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        read(count, lastMsg, cb);
    }

    /**
     * As getMessage; every message of the stand-in is local.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        read(count, lastMsg, cb);
    }

    private void read(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        int end = messages.size();
        if (lastMsg != null) {
            end = 0;
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).uniqueId == lastMsg.uniqueId) {
                    end = i;
                    break;
                }
            }
        }
        final List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(result);
            }
        });
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().send(this, msg, cb);
    }
}
