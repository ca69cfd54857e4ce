/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMGroupDetailInfo: what TIMGroupManager tells
 * about one group.
 */
package com.tencent;

public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupType;

    TIMGroupDetailInfo(String groupId, String groupType) {
        this.groupId = groupId;
        this.groupType = groupType;
    }

    public String getGroupType() {
        return groupType;
    }
}
