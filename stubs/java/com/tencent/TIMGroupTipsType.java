/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMGroupTipsType: what a group tip reports.
 */
package com.tencent;

public enum TIMGroupTipsType {
    Join,
    Quit,
    ModifyGroupInfo
}
