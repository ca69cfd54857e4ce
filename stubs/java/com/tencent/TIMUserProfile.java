/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMUserProfile: the profile the IM stand-in keeps
 * for each user it has seen. A new user must confirm friend requests, as with the SDK.
 */
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    private TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public TIMFriendAllowType getAllowType() {
        return allowType;
    }

    void setAllowType(TIMFriendAllowType allowType) {
        this.allowType = allowType;
    }
}
