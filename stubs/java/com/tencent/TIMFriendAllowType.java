/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMFriendAllowType: whether others may add a user
 * as a friend at once or only after the user agrees.
 */
package com.tencent;

public enum TIMFriendAllowType {
    TIM_FRIEND_ALLOW_ANY,
    TIM_FRIEND_NEED_CONFIRM
}
