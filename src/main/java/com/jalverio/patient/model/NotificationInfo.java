/*
 * Gson target for the JSON extra of a push notification, filled in XingeReceiver. Gson maps keys
 * by field name, so renaming a field stops it receiving its key. Keys that are absent leave their
 * fields null or false.
 */
package com.jalverio.patient.model;

public class NotificationInfo {
    public String type;                     // 10：有人注册了
    public String userId;
    public String nickName;
    public String photourl;
    public String orderId;
    public boolean isHost;
    public boolean isSeries;
    public String seriesId;
    public String orderType;
    public boolean isEdit;
    public String seriesName;
    public String productId;
    public String categoryId;//课程id
    public String groupId;// 健康管理的groupId
    public String hbUserId; // 推广来的时候 用户id
    public String courseId;
    public String groupName;
    public String sGroupId;//群聊id
    public String compoundOrderId;// 课程查看视频需要的
    public String topicId;
}
