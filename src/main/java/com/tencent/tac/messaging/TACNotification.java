/*
 * Represents one shown or clicked push notification: its message id, target activity, raw action
 * type and a TACMessagingText holding title, content and custom content. Constructors copy these
 * from the library's showed or clicked results or take them directly, and
 * getNotificationActionType maps the stored int to the enum on each call.
 */
package com.tencent.tac.messaging;

import android.support.annotation.NonNull;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.tac.messaging.type.NotificationActionType;

public class TACNotification {
    /**
     * Action types of a click result, compared against getActionType in the receiver, which
     * forwards only the clicked and deleted types.
     */
    public static final int NOTIFICATION_CLICKED_TYPE = 0;
    public static final int NOTIFICATION_DELETED_TYPE = 2;
    public static final int NOTIFICATION_OPEN_TYPE = 3;
    public static final int NOTIFICATION_OPEN_CANCEL_TYPE = 4;
    public static final int NOTIFICATION_DOWNLOAD_TYPE = 5;
    public static final int NOTIFICATION_DOWNLOAD_CANCEL_TYPE = 6;

    /**
     * Raw notificationActionType values that toNotificationActionType maps onto the enum.
     */
    public final static int NOTIFICATION_ACTION_ACTIVITY = 1;
    public final static int NOTIFICATION_ACTION_URL = 2;
    public final static int NOTIFICATION_ACTION_INTENT = 3;
    public final static int NOTIFICATION_ACTION_PACKAGE = 4;

    private long id;
    private String activity;
    private int notificationActionType;

    private TACMessagingText text;

    TACNotification(@NonNull XGPushShowedResult message) {
        text = new TACMessagingText(message.getTitle(), message.getContent(), message.getCustomContent());
        id = message.getMsgId();
        activity = message.getActivity();
        notificationActionType = message.getNotificationActionType();
    }

    /**
     * Clicked results supply the activity through getActivityName, whereas showed results use
     * getActivity.
     */
    TACNotification(@NonNull XGPushClickedResult message) {
        text = new TACMessagingText(message.getTitle(), message.getContent(), message.getCustomContent());
        id = message.getMsgId();
        activity = message.getActivityName();
        notificationActionType = message.getNotificationActionType();
    }

    /**
     * Leaves id at 0, activity null and the action type at 0, so getNotificationActionType returns
     * null for notifications built this way.
     */
    TACNotification(String title, String content, String customContent) {
        text = new TACMessagingText(title, content, customContent);
    }

    TACNotification(String title, String content, String customContent, String activity, long id, int notificationActionType) {
        text = new TACMessagingText(title, content, customContent);
        this.activity = activity;
        this.id = id;
        this.notificationActionType = notificationActionType;
    }

    public long getId() {
        return id;
    }

    public String getActivity() {
        return activity;
    }

    public NotificationActionType getNotificationActionType() {
        return toNotificationActionType(notificationActionType);
    }

    public TACMessagingText getText() {
        return text;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The action type is printed as the raw int, not the mapped enum.
        builder.append("TACNotification [msgId=").append(id)
                .append(", title=").append(text.getTitle())
                .append(", content=").append(text.getContent())
                .append(", customContent=").append(text.getCustomContent())
                .append(", activity=").append(activity)
                .append(", notificationActionType=").append(notificationActionType)
                .append("]");
        return builder.toString();
    }

    /**
     * Maps 1 to starting an activity, 2 to opening a browser, 3 to starting an intent and 4 to
     * opening an application; any other value, including the default 0, gives null.
     */
    private NotificationActionType toNotificationActionType(int notificationActionType) {
        switch (notificationActionType) {
            case NOTIFICATION_ACTION_ACTIVITY:
                return NotificationActionType.ACTION_START_ACTIVITY;

            case NOTIFICATION_ACTION_URL:
                return NotificationActionType.ACTION_OPEN_BROWSER;

            case NOTIFICATION_ACTION_INTENT:
                return NotificationActionType.ACTION_START_INTENT;

            case NOTIFICATION_ACTION_PACKAGE:
                return NotificationActionType.ACTION_OPEN_APPLICATION;
        }

        return null;
    }
}
