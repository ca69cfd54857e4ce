/*
 * Callbacks that report messaging events to the app. Registration, unregistration and tag results
 * carry a code. Arrived, clicked and deleted messages and notifications also carry the push
 * channel they came through.
 */
package com.tencent.tac.messaging;

import android.content.Context;

import com.tencent.tac.messaging.type.PushChannel;

/**
 * What TACMessagingReceiver tells its subclass of each messaging broadcast.
 */
public interface TACMessagingCallback {

    /**
     * errorCode reports the outcome of registering, and token is passed alongside it.
     */
    void onRegisterResult(Context context, int errorCode, TACMessagingToken token);

    void onUnregisterResult(Context context, int code);

    void onBindTagResult(Context context, int code, String tag);

    void onUnbindTagResult(Context context, int code, String tag);

    void onMessageArrived(Context context, TACMessagingText text, PushChannel channel);

    void onNotificationArrived(Context context, TACNotification notification, PushChannel channel);

    void onNotificationClicked(Context context, TACNotification notification, PushChannel channel);

    void onNotificationDeleted(Context context, TACNotification notification, PushChannel channel);
}
