/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMManager. The IM service cannot be had, so this
 * is a small one inside the process: it keeps, for every user it has seen, the conversations and
 * their messages, the friends and the friend requests waiting for an answer (TIMFriendshipManager)
 * and the groups with their members (TIMGroupManager). A message sent into a conversation is stored
 * there and copied into the conversation of each receiver; the message listeners hear of the copy
 * of the user logged in here as a new message, never of one's own sends. A user who logged in stays
 * signed in on her own device until she logs out, and may send from there. Every answer is posted
 * to the main looper, as the SDK answers on the main thread.
 */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager instance = new TIMManager();

    /**
     * What the stand-in keeps for one user.
     */
    static final class Account {
        final TIMUserProfile profile;
        final LinkedHashMap<String, TIMConversation> conversations = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>();
        /**
         * Friend requests this user has not answered, by the asker's id.
         */
        final LinkedHashMap<String, TIMAddFriendRequest> pendingRequests = new LinkedHashMap<>();

        Account(String identifier) {
            profile = new TIMUserProfile(identifier);
        }

        TIMConversation conversation(TIMConversationType type, String peer) {
            String key = type + "/" + peer;
            TIMConversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new TIMConversation(profile.getIdentifier(), type, peer);
                conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final AtomicLong nextMessageId = new AtomicLong(System.currentTimeMillis() * 1000);
    private TIMGroupEventListener groupEventListener;
    private TIMRefreshListener refreshListener;
    private String loginUser;
    /**
     * Everyone logged in and not logged out since: the user logged in here and those on their own
     * devices.
     */
    private final Set<String> signedIn = new HashSet<>();
    /**
     * The user whose local storage initStorage opened; the conversations are read from it until
     * someone logs in.
     */
    private String storageUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Not in the SDK: forgets every user, conversation, friend and group and signs out, as a fresh
     * install meets the service, so that each test starts alike. The message listeners stay: they
     * are added once per process.
     */
    public void reset() {
        accounts.clear();
        TIMGroupManager.getInstance().groups.clear();
        groupEventListener = null;
        refreshListener = null;
        loginUser = null;
        storageUser = null;
        signedIn.clear();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void fail(final TIMCallBack cb, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    static void fail(final TIMValueCallBack<?> cb, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    static void succeed(final TIMCallBack cb) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    static <T> void succeed(final TIMValueCallBack<T> cb, final T value) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(value);
            }
        });
    }

    Account account(String identifier) {
        Account account = accounts.get(identifier);
        if (account == null) {
            account = new Account(identifier);
            accounts.put(identifier, account);
        }
        return account;
    }

    public void initStorage(int sdkAppId, TIMUser user, String userSig, TIMCallBack cb) {
        if (user == null || user.getIdentifier() == null || user.getIdentifier().isEmpty()) {
            fail(cb, ERR_INVALID_PARAMETERS, "identifier is empty");
            return;
        }
        storageUser = user.getIdentifier();
        account(storageUser);
        succeed(cb);
    }

    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack cb) {
        if (user == null || user.getIdentifier() == null || user.getIdentifier().isEmpty()) {
            fail(cb, ERR_INVALID_PARAMETERS, "identifier is empty");
            return;
        }
        loginUser = user.getIdentifier();
        storageUser = loginUser;
        signedIn.add(loginUser);
        account(loginUser);
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                    refreshListener.onRefreshConversation(getConversionList());
                }
            }
        });
    }

    public void logout(TIMCallBack cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        signedIn.remove(loginUser);
        loginUser = null;
        storageUser = null;
        succeed(cb);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
    }

    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * The conversation of the current user with the peer, made on first use. With nobody logged in
     * or opened it belongs to nobody and cannot send.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (storageUser == null) {
            return new TIMConversation(null, type, peer);
        }
        return account(storageUser).conversation(type, peer);
    }

    /**
     * The current user's conversations that hold messages, the most recent first.
     */
    public List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<>();
        if (storageUser == null) {
            return list;
        }
        for (TIMConversation conversation : account(storageUser).conversations.values()) {
            if (!conversation.messages.isEmpty()) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                long x = a.messages.get(a.messages.size() - 1).uniqueId;
                long y = b.messages.get(b.messages.size() - 1).uniqueId;
                return x == y ? 0 : (x > y ? -1 : 1);
            }
        });
        return list;
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        if (storageUser == null) {
            return false;
        }
        return account(storageUser).conversations.remove(type + "/" + peer) != null;
    }

    void send(final TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final String self = conversation.owner;
        if (self == null || !signedIn.contains(self)) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg.getElementCount() == 0) {
            fail(cb, ERR_INVALID_PARAMETERS, "message has no element");
            return;
        }
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).upload();
            } else if (elem instanceof TIMSoundElem) {
                ((TIMSoundElem) elem).upload();
            }
        }
        msg.conversation = conversation;
        msg.sender = self;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.uniqueId = nextMessageId.incrementAndGet();
        msg.read = true;
        conversation.messages.add(msg);
        if (conversation.type == TIMConversationType.C2C) {
            if (!conversation.peer.equals(self)) {
                receive(conversation.peer, TIMConversationType.C2C, self, msg);
            }
        } else if (conversation.type == TIMConversationType.Group) {
            for (String member : TIMGroupManager.getInstance().groupOf(conversation.peer, self).members) {
                if (!member.equals(self)) {
                    receive(member, TIMConversationType.Group, conversation.peer, msg);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(msg);
            }
        });
    }

    /**
     * A message made by the stand-in itself (a group tip or notice) from the given user.
     */
    TIMMessage newMessage(String sender, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.sender = sender;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.uniqueId = nextMessageId.incrementAndGet();
        return msg;
    }

    /**
     * Stores a copy of msg in the owner's conversation and returns it.
     */
    TIMMessage deliver(String owner, TIMConversationType type, String peer, TIMMessage msg) {
        TIMConversation conversation = account(owner).conversation(type, peer);
        TIMMessage copy = msg.copyFor(conversation);
        conversation.messages.add(copy);
        return copy;
    }

    /** Delivers a sent message to a receiver, whose listeners hear of it when she is logged in here. */
    private void receive(String owner, TIMConversationType type, String peer, TIMMessage msg) {
        TIMMessage copy = deliver(owner, type, peer, msg);
        if (isLoginUser(owner)) {
            notifyNewMessages(Collections.singletonList(copy));
        }
    }

        boolean isLoginUser(String identifier) {
        return loginUser != null && loginUser.equals(identifier);
    }

    void notifyNewMessages(final List<TIMMessage> msgs) {
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    listener.onNewMessages(new ArrayList<>(msgs));
                }
            }
        });
    }

    void notifyGroupTips(final TIMGroupTipsElem elem) {
        post(new Runnable() {
            @Override
            public void run() {
                if (groupEventListener != null) {
                    groupEventListener.onGroupTipsEvent(elem);
                }
            }
        });
    }
}
