/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMGroupEventListener: told of each group tip (a
 * member joined or left) in a group of the user logged in.
 */
package com.tencent;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
