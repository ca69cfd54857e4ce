/*
 * Stand-in for the XG push SDK's com.tencent.android.tpush.XGPushClickedResult: a notification
 * that was tapped (action type 0).
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String title;
    private final String content;
    private final String customContent;
    private final long msgId;
    private final String activityName;
    private final int notificationActionType;
    private final long actionType;

    XGPushClickedResult(String title, String content, String customContent, long msgId, String activityName,
                        int notificationActionType, long actionType) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.msgId = msgId;
        this.activityName = activityName;
        this.notificationActionType = notificationActionType;
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", customContent=" + customContent
                + ", activityName=" + activityName + ", actionType=" + actionType + "]";
    }
}
