/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMMessageListener: told of each new message in a
 * conversation of the user logged in.
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
