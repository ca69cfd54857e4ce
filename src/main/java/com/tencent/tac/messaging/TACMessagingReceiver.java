/*
 * Base broadcast receiver that turns callback broadcasts into TACMessagingCallback calls for a
 * subclass to implement. onReceive accepts only the CALLBACK action, dispatch picks a handler from
 * the "type" extra, and each handler reads its extras from the intent and calls the matching
 * callback. Notification events are parsed into TACNotification, with a fuller parse when the
 * "channel" extra is xinge in any case. The channel string is then mapped to a PushChannel that
 * may be null.
 */
package com.tencent.tac.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.messaging.type.PushChannel;

public abstract class TACMessagingReceiver extends BroadcastReceiver implements TACMessagingCallback {

    /**
     * final, so subclasses cannot replace the null checks and the action filter. A null context or
     * intent is dropped without logging.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        // Broadcasts with any other action are ignored without logging.
        if ("com.tencent.tac.messaging.action.CALLBACK".equals(intent.getAction())) {
            dispatch(context, intent);
        }
    }

    private void dispatch(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        // A missing or empty type is logged together with the whole intent and then dropped. An
        // unrecognised type reaches the default branch and is dropped without logging.
        if (TextUtils.isEmpty(type)) {
            QCloudLogger.e("tacApp", "you got a nonstandard messaging broadcast.");
            QCloudLogger.e("tacApp", intent.toString());
            return;
        }

        switch (type) {
            case "unregister":
                handleUnregister(context, intent);
                break;
            case "register":
                handleRegister(context, intent);
                break;
            case "bind_tag":
                handleBindTag(context, intent);
                break;
            case "unbind_tag":
                handleUnbindTag(context, intent);
                break;
            case "notification_arrived":
                handleNotificationArrived(context, intent);
                break;
            case "notification_clicked":
                handleNotificationClicked(context, intent);
                break;
            case "message_arrived":
                handleMessageArrived(context, intent);
                break;
            case "notification_deleted":
                handleNotificationDeleted(context, intent);
                break;
            default:
                break;
        }
    }

    private void handleRegister(Context context, Intent data) {
        // The code reads as -1 when the extra is absent. The same default applies in the
        // unregister and tag handlers.
        int code = data.getIntExtra("code", -1);
        String token = data.getStringExtra("token");

        // The token string is written into this TACMessagingToken before the callback runs, so
        // onRegisterResult receives it already updated. A missing token extra is stored as null.
        TACMessagingToken messagingToken = TACMessagingToken.getInstance();
        messagingToken.setTokenString(token);

        onRegisterResult(context, code, messagingToken);
    }

    private void handleUnregister(Context context, Intent data) {
        int code = data.getIntExtra("code", -1);

        onUnregisterResult(context, code);
    }

    private void handleBindTag(Context context, Intent data) {
        int code = data.getIntExtra("code", -1);
        String tag = data.getStringExtra("tag");

        onBindTagResult(context, code, tag);
    }

    private void handleUnbindTag(Context context, Intent data) {
        int code = data.getIntExtra("code", -1);
        String tag = data.getStringExtra("tag");

        onUnbindTagResult(context, code, tag);
    }

    /**
     * getStringExtra gives null for any absent extra, so TACMessagingText can carry null fields,
     * and the channel may map to null.
     */
    private void handleMessageArrived(Context context, Intent data) {
        String title = data.getStringExtra("title");
        String content = data.getStringExtra("content");
        String customContent = data.getStringExtra("custom_content");
        String channelName = data.getStringExtra("channel");

        onMessageArrived(
                context,
                new TACMessagingText(title, content, customContent),
                parseChannel(channelName));
    }

    private void handleNotificationArrived(Context context, Intent data) {
        String channelName = data.getStringExtra("channel");
        // Case-insensitive match: "Xinge" or "XINGE" takes the fuller xinge parse, and any other
        // value or a null channel takes the plain parse.
        if (channelName != null && channelName.toLowerCase().equals("xinge".toLowerCase())) {
            onNotificationArrived(
                    context,
                    parseXingeNotification(data),
                    parseChannel(channelName));
        } else {
            onNotificationArrived(
                    context,
                    parseNotification(data),
                    parseChannel(channelName));
        }
    }

    private void handleNotificationClicked(Context context, Intent data) {
        String channelName = data.getStringExtra("channel");
        // Same xinge test and choice of parse as for arrived notifications.
        if (channelName != null && channelName.toLowerCase().equals("xinge".toLowerCase())) {
            onNotificationClicked(
                    context,
                    parseXingeNotification(data),
                    parseChannel(channelName));
        } else {
            onNotificationClicked(
                    context,
                    parseNotification(data),
                    parseChannel(channelName));
        }
    }

    private void handleNotificationDeleted(Context context, Intent data) {
        String channelName = data.getStringExtra("channel");
        // Same xinge test and choice of parse as for arrived notifications.
        if (channelName != null && channelName.toLowerCase().equals("xinge".toLowerCase())) {
            onNotificationDeleted(
                    context,
                    parseXingeNotification(data),
                    parseChannel(channelName));
        } else {
            onNotificationDeleted(
                    context,
                    parseNotification(data),
                    parseChannel(channelName));
        }
    }

    /**
     * Returns null when the intent has no extras bundle, so callbacks can receive a null
     * notification. Otherwise title, content and custom content are read, each null if absent.
     */
    private TACNotification parseNotification(Intent data) {
        TACNotification tacNotification = null;
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            String content = bundle.getString("content");
            String customContent = bundle.getString("custom_content");
            tacNotification = new TACNotification(title, content, customContent);
        }
        return tacNotification;
    }

    /**
     * Adds msgId, activity and notificationActionType to the plain fields. Bundle returns 0 for a
     * missing msgId or action type, so 0 looks the same as absent.
     */
    private TACNotification parseXingeNotification(Intent data) {
        TACNotification tacNotification = null;
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            String content = bundle.getString("content");
            String customContent = bundle.getString("custom_content");
            long msgId = bundle.getLong("msgId");
            String activity = bundle.getString("activity");
            int actionType = bundle.getInt("notificationActionType");

            tacNotification = new TACNotification(title, content, customContent, activity, msgId, actionType);
        }
        return tacNotification;
    }

    /**
     * Null input returns null. After lowercasing, any name other than the four cases also returns
     * null because the switch has no default. For example "XINGE" becomes "xinge" and maps to
     * PushChannel.XINGE.
     */
    private PushChannel parseChannel(String pushChannel) {
        PushChannel channel = null;
        if (pushChannel == null) {
            return channel;
        }
        switch (pushChannel.toLowerCase()) {
            case "xinge":
                channel = PushChannel.XINGE;
                break;
            case "xiaomi":
                channel = PushChannel.XIOAMI;
                break;
            case "huawei":
                channel = PushChannel.HUAWEI;
                break;
            case "meizu":
                channel = PushChannel.MEIZU;
                break;
        }
        return channel;
    }
}
