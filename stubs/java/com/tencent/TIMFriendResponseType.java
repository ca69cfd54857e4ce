/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMFriendResponseType: the answer to a friend
 * request. Agree makes the asker's friendship one-way, AgreeAndAdd makes it mutual.
 */
package com.tencent;

public enum TIMFriendResponseType {
    Agree,
    AgreeAndAdd,
    Reject
}
