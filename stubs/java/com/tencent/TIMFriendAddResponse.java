/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMFriendAddResponse: the answer to the friend
 * request of one user.
 */
package com.tencent;

public class TIMFriendAddResponse {
    private String identifier;
    private TIMFriendResponseType type;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setType(TIMFriendResponseType type) {
        this.type = type;
    }

    public TIMFriendResponseType getType() {
        return type;
    }
}
