/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMFriendResult: the outcome of a friendship call
 * for one user.
 */
package com.tencent;

public class TIMFriendResult {
    private final String identifier;
    private final int status;

    TIMFriendResult(String identifier, int status) {
        this.identifier = identifier;
        this.status = status;
    }

    public String getIdentifer() {
        return identifier;
    }

    public int getStatus() {
        return status;
    }
}
