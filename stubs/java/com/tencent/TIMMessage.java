/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMMessage: a list of elements. Sending it through
 * a conversation stamps it with its sender, time (in seconds, as the SDK gives it) and an id that
 * every copy of the message shares; each receiver's conversation holds its own copy.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    String sender = "";
    long timestamp;
    long uniqueId;
    boolean read;

    public TIMMessage() {
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public long timestamp() {
        return timestamp;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    /**
     * A message not sent yet is the user's own.
     */
    public boolean isSelf() {
        return conversation == null || sender.equals(conversation.owner);
    }

    public TIMUserProfile getSenderProfile() {
        return TIMManager.getInstance().account(sender).profile;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * The copy that another conversation holds, unread.
     */
    TIMMessage copyFor(TIMConversation target) {
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(elems);
        copy.conversation = target;
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.uniqueId = uniqueId;
        copy.read = false;
        return copy;
    }
}
