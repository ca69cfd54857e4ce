/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMGroupSystemElemType: what a group system element
 * reports.
 */
package com.tencent;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
