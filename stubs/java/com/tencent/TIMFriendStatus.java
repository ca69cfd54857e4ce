/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMFriendStatus: the status codes of a friendship
 * call.
 */
package com.tencent;

public class TIMFriendStatus {
    public static final int TIM_FRIEND_STATUS_SUCC = 0;
    public static final int TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND = 30515;
    public static final int TIM_ADD_FRIEND_STATUS_PENDING = 30539;
    public static final int TIM_RESPONSE_FRIEND_STATUS_NO_REQ = 30614;
}
