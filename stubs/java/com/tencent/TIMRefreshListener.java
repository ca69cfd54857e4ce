/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMRefreshListener: told after login that the
 * conversations may be read again.
 */
package com.tencent;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
