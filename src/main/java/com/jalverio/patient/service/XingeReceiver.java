/*
 * Receives callbacks from the TAC messaging SDK. Every callback logs what it gets, and only
 * onNotificationArrived acts on it. That method parses the notification's extra text as JSON into
 * NotificationInfo. For type "10" it logs the user out locally: it unbinds the push alias built
 * from the stored user, then drops the static Api.sessid and deletes the account that AccountInfo
 * keeps in Hawk.
 */
package com.jalverio.patient.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.NotificationInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tac.messaging.TACMessagingReceiver;
import com.tencent.tac.messaging.TACMessagingText;
import com.tencent.tac.messaging.TACMessagingToken;
import com.tencent.tac.messaging.TACNotification;
import com.tencent.tac.messaging.type.PushChannel;

/**
 * 信鸽
 */
public class XingeReceiver extends TACMessagingReceiver {

    @Override
    public void onRegisterResult(Context context, int errorCode, TACMessagingToken token) {
        Log.e("messaging", "MyReceiver::OnRegisterResult : code is "
                + errorCode
                + ", token is "
                + token.getTokenString());
    }

    @Override
    public void onUnregisterResult(Context context, int code) {
        Log.e("messaging", "MyReceiver::onUnregisterResult : code is " + code);
    }

    @Override
    public void onMessageArrived(Context context, TACMessagingText text, PushChannel channel) {
        Log.e("messaging", "MyReceiver::收到透传消息后回调此接口 onMessageArrived :title =" + text.getTitle() + ";content=" + text.getContent());
    }

    @Override
    public void onNotificationArrived(Context context, TACNotification notification, PushChannel channel) {
        Log.e("messaging", "MyReceiver::收到通知栏消息后回调此接口 onNotificationArrived :Extra = " + notification.getText().getExtra() + ";CustomContent =" + notification.getText().getCustomContent());
        // An extra that is empty or null skips parsing, so such a notification is only logged.
        if (!TextUtils.isEmpty(notification.getText().getExtra())) {
            Gson gson = new Gson();
            // Gson fills the fields whose names match JSON keys and leaves the rest null or false.
            // Malformed JSON makes fromJson throw, and nothing here catches it.
            NotificationInfo info = gson.fromJson(notification.getText().getExtra(),NotificationInfo.class);
            //10：有人注册了
            if (info.type != null && info.type.equals("10")){
                // The alias is userId, a dash, then mobile: for userId "u1" and mobile "m1" it is
                // "u1-m1". It is read from the stored account, so this step must run before
                // clearAccount deletes that account.
                if (CommonUtils.haveUserId()){
                    XGPushManager.delAccount(context,AccountInfo.getInstance().loadAccount().userId+"-"+AccountInfo.getInstance().loadAccount().mobile);
                }
                // The session and the stored account are cleared even when haveUserId() returns
                // false, so the local logout happens either way.
                Api.sessid = null;
                AccountInfo.getInstance().clearAccount();
            }
        }
    }

    @Override
    public void onNotificationClicked(Context context, TACNotification notification, PushChannel channel) {
        Log.e("messaging", "MyReceiver::点击通知栏消息后回调此接口 onNotificationClicked :Extra = " + notification.getText().getExtra() + ";CustomContent =" + notification.getText().getCustomContent());
    }

    @Override
    public void onNotificationDeleted(Context context, TACNotification notification, PushChannel channel) {
        Log.e("messaging", "MyReceiver::删除通知栏消息后回调此接口 onNotificationDeleted ");
    }

    @Override
    public void onBindTagResult(Context context, int code, String s) {
        Log.e("messaging", "MyReceiver::onBindTagResult : i = " + code + ";s = " + s);
    }

    @Override
    public void onUnbindTagResult(Context context, int code, String s) {
        Log.e("messaging", "MyReceiver::onUnbindTagResult : i = " + code + ";s = " + s);
    }
}
