/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMAddFriendRequest: one friend request.
 */
package com.tencent;

public class TIMAddFriendRequest {
    private String identifier;
    private String addWording;
    private String addrSource;
    private String remark;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public String getAddWording() {
        return addWording;
    }

    /**
     * Only stored here; the Tencent SDK sends source and remark with requests.
     */
    public void setAddrSource(String addrSource) {
        this.addrSource = addrSource;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
