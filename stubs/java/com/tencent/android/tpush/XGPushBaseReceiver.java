/*
 * Stand-in for the XG push SDK's com.tencent.android.tpush.XGPushBaseReceiver. The XG push
 * stand-in (XGPushManager) reports to the app with broadcasts limited to the app's package: action
 * com.tencent.android.tpush.action.FEEDBACK for the results of its calls and for shown and tapped
 * notifications, and com.tencent.android.tpush.action.PUSH_MESSAGE for a pass-through message. A
 * subclass registered in the manifest for both actions hears them through the methods below.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (XGPushManager.ACTION_PUSH_MESSAGE.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
            return;
        }
        if (!XGPushManager.ACTION_FEEDBACK.equals(action)) {
            return;
        }
        int code = intent.getIntExtra("code", 0);
        String type = String.valueOf(intent.getStringExtra("type"));
        switch (type) {
            case "register":
                onRegisterResult(context, code, new XGPushRegisterResult(intent.getLongExtra("accessId", 0L),
                        intent.getStringExtra("deviceId"), intent.getStringExtra("account"), intent.getStringExtra("token")));
                break;
            case "unregister":
                onUnregisterResult(context, code);
                break;
            case "set_tag":
                onSetTagResult(context, code, intent.getStringExtra("tag"));
                break;
            case "delete_tag":
                onDeleteTagResult(context, code, intent.getStringExtra("tag"));
                break;
            case "showed":
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra("title"),
                        intent.getStringExtra("content"), intent.getStringExtra("custom_content"),
                        intent.getLongExtra("msgId", 0L), intent.getStringExtra("activity"),
                        intent.getIntExtra("notificationActionType", 0)));
                break;
            case "clicked":
                onNotifactionClickedResult(context, XGPushManager.clickedResult(intent));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
