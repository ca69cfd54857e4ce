/*
 * Stand-in for the XG push SDK's com.tencent.android.tpush.XGPushShowedResult: a notification that
 * was shown.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String title;
    private final String content;
    private final String customContent;
    private final long msgId;
    private final String activity;
    private final int notificationActionType;

    XGPushShowedResult(String title, String content, String customContent, long msgId, String activity, int notificationActionType) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.msgId = msgId;
        this.activity = activity;
        this.notificationActionType = notificationActionType;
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

    public String getActivity() {
        return activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }
}
