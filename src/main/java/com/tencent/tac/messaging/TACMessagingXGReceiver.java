/*
 * Receives the XG push library's callbacks and turns each one into a broadcast with one shared
 * callback action, limited to the app's own package, carrying a type extra that names the event
 * and further extras with its data. Registration and unregistration pass their result code, tag
 * calls pass the code and tag name, and messages and notifications pass their title, content and
 * custom content, marked with the channel "xinge". Listeners for that action in the same app read
 * the extras.
 */
package com.tencent.tac.messaging;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.qcloud.core.logger.QCloudLogger;

public class TACMessagingXGReceiver extends XGPushBaseReceiver {
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Listeners tell this event apart by the type "register" and read the code and token
        // extras.
        Intent callbackIntent = createCallbackIntent(context, "register");
        callbackIntent.putExtra("code", errorCode);
        callbackIntent.putExtra("token", message.getToken());

        context.sendBroadcast(callbackIntent);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Intent callbackIntent = createCallbackIntent(context, "unregister");
        callbackIntent.putExtra("code", errorCode);

        context.sendBroadcast(callbackIntent);
    }


    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // A null message is logged and dropped, so no broadcast is sent for it.
        if (message == null) {
            QCloudLogger.e("messaging", "onTextMessage callback XGPushTextMessage is null");
            return;
        }

        Intent callbackIntent = createCallbackIntent(context, "message_arrived");
        String title = message.getTitle();

        String content = message.getContent();
        String customContent = message.getCustomContent();

        QCloudLogger.d("xg_debug", "title is " + title + ", content is " + content + ", custom content is " + customContent);

        callbackIntent.putExtra("title", title);
        callbackIntent.putExtra("content", content);
        callbackIntent.putExtra("custom_content", customContent);
        callbackIntent.putExtra("channel", "xinge");

        context.sendBroadcast(callbackIntent);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (message == null) {
            QCloudLogger.e("messaging", "onNotificationClickedResult callback XGPushClickedResult is null");
            return;
        }

        Intent callbackIntent;

        if (message.getActionType() == TACNotification.NOTIFICATION_CLICKED_TYPE) {
            // 通知在通知栏被点击啦。。。。。
            // APP自己处理点击的相关动作
            callbackIntent = createCallbackIntent(context, "notification_clicked");
        } else if (message.getActionType() == TACNotification.NOTIFICATION_DELETED_TYPE) {
            // 通知被清除啦。。。。
            // APP自己处理通知被清除后的相关动作
            callbackIntent = createCallbackIntent(context, "notification_deleted");
        } else {
            return;
        }

        String title = message.getTitle();
        String content = message.getContent();
        String customContent = message.getCustomContent();
        long msgId = message.getMsgId();

        QCloudLogger.d("xg_debug", "title " + "");

        callbackIntent.putExtra("title", title);
        callbackIntent.putExtra("content", message.getContent());
        callbackIntent.putExtra("custom_content", message.getCustomContent());
        // msgId goes in as a long extra and notificationActionType as an int, so readers must use
        // the matching typed getters.
        callbackIntent.putExtra("msgId", message.getMsgId());
        callbackIntent.putExtra("activity", message.getActivityName());
        callbackIntent.putExtra("notificationActionType", message.getNotificationActionType());

        callbackIntent.putExtra("channel", "xinge");

        context.sendBroadcast(callbackIntent);
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        // Shown notifications carry the same extras as clicked ones, with the activity taken from
        // getActivity instead of getActivityName.
        Intent callbackIntent = createCallbackIntent(context, "notification_arrived");
        callbackIntent.putExtra("title", message.getTitle());
        callbackIntent.putExtra("content", message.getContent());
        callbackIntent.putExtra("custom_content", message.getCustomContent());
        callbackIntent.putExtra("msgId", message.getMsgId());
        callbackIntent.putExtra("activity", message.getActivity());
        callbackIntent.putExtra("notificationActionType", message.getNotificationActionType());

        callbackIntent.putExtra("channel", "xinge");

        context.sendBroadcast(callbackIntent);
    }

    /**
     * setPackage keeps delivery inside the app's own package; the type extra is what separates the
     * events sharing this one action.
     */
    private Intent createCallbackIntent(Context context, String type) {
        Intent intent = new Intent("com.tencent.tac.messaging.action.CALLBACK");
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        // Tag results arrive as "bind_tag" and "unbind_tag", answering the setTag and deleteTag
        // calls that TACMessagingToken makes.
        Intent callbackIntent = createCallbackIntent(context, "bind_tag");
        callbackIntent.putExtra("code", errorCode);
        callbackIntent.putExtra("tag", tagName);

        context.sendBroadcast(callbackIntent);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        Intent callbackIntent = createCallbackIntent(context, "unbind_tag");
        callbackIntent.putExtra("code", errorCode);
        callbackIntent.putExtra("tag", tagName);

        context.sendBroadcast(callbackIntent);
    }
}
