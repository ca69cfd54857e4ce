/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMFriendshipManager, over the users that the IM
 * stand-in (TIMManager) keeps. A request to a user who lets anyone add him makes both friends at
 * once. A request to a user who must confirm waits among his requests until he answers it with
 * addFriendResponse, and reaches his system conversation (peer "") as a message from the asker
 * holding the request's wording.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> cb) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMManager.Account me = manager.account(self);
        List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest request : requests) {
            String id = request.getIdentifier();
            if (id == null || id.isEmpty()) {
                TIMManager.fail(cb, TIMManager.ERR_INVALID_PARAMETERS, "identifier is empty");
                return;
            }
            TIMManager.Account other = manager.account(id);
            int status;
            if (me.friends.contains(id)) {
                status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
            } else if (other.profile.getAllowType() == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY) {
                me.friends.add(id);
                other.friends.add(self);
                status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
            } else {
                other.pendingRequests.put(self, request);
                // The waiting user gets the wording as a plain text element here; the Tencent IM
                // SDK instead announces a friend request with a relationship system element.
                TIMTextElem wording = new TIMTextElem();
                wording.setText(request.getAddWording() != null ? request.getAddWording() : "");
                manager.deliver(id, TIMConversationType.System, "", manager.newMessage(self, wording));
                status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING;
            }
            results.add(new TIMFriendResult(id, status));
        }
        TIMManager.succeed(cb, results);
    }

    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = response.getIdentifier();
        TIMManager.Account me = manager.account(self);
        if (id == null || me.pendingRequests.remove(id) == null) {
            TIMManager.succeed(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_RESPONSE_FRIEND_STATUS_NO_REQ));
            return;
        }
        if (response.getType() != TIMFriendResponseType.Reject) {
            manager.account(id).friends.add(self);
            if (response.getType() == TIMFriendResponseType.AgreeAndAdd) {
                me.friends.add(id);
            }
        }
        TIMManager.succeed(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMManager.succeed(cb, manager.account(self).profile);
    }

    public void setAllowType(TIMFriendAllowType allowType, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        manager.account(self).profile.setAllowType(allowType);
        TIMManager.succeed(cb);
    }
}
