/*
 * Chainable wrapper around an XGCustomPushNotificationBuilder. Each setter forwards one value to
 * the wrapped builder and returns this. buildNotification asks that builder for an Android
 * Notification from the settings made so far, and getXgBuilder exposes the same builder instance
 * to code in this package.
 */
package com.tencent.tac.messaging;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.android.tpush.XGCustomPushNotificationBuilder;

public class TACMessagingNotificationBuilder {

    /**
     * One builder per wrapper, never replaced, so settings build up on it until buildNotification
     * or getXgBuilder reads them.
     */
    private XGCustomPushNotificationBuilder xgBuilder = new XGCustomPushNotificationBuilder();

    public TACMessagingNotificationBuilder setSound(Uri uri) {
        xgBuilder.setSound(uri);
        return this;
    }

    /**
     * The int is passed through unchanged, with no check on which bits are set.
     */
    public TACMessagingNotificationBuilder setDefaults(int defaults) {
        xgBuilder.setDefaults(defaults);
        return this;
    }

    public TACMessagingNotificationBuilder setFlags(int flags) {
        xgBuilder.setFlags(flags);
        return this;
    }

    /**
     * Uses whatever has been set on the wrapped builder up to this call and returns the SDK's
     * Notification as it is.
     */
    public Notification buildNotification(Context context) {
        return xgBuilder.buildNotification(context);
    }

    /**
     * The layout id and the view ids passed to the other setLayout methods are forwarded
     * separately, so they need to refer to the same custom layout.
     */
    public TACMessagingNotificationBuilder setLayoutId(int id) {
        xgBuilder.setLayoutId(id);
        return this;
    }

    /**
     * Forwards to setLayoutTextId, so a text id and a title id are kept apart.
     */
    public TACMessagingNotificationBuilder setLayoutTextId(int id) {
        xgBuilder.setLayoutTextId(id);
        return this;
    }

    public TACMessagingNotificationBuilder setLayoutTitleId(int id) {
        xgBuilder.setLayoutTitleId(id);
        return this;
    }

    public TACMessagingNotificationBuilder setLayoutIconDrawableId(int id) {
        xgBuilder.setLayoutIconDrawableId(id);
        return this;
    }

    /**
     * The bitmap is used as the layout icon image.
     */
    public TACMessagingNotificationBuilder setLayoutIconDrawableBmp(Bitmap bitmap) {
        xgBuilder.setLayoutIconDrawableBmp(bitmap);
        return this;
    }

    public TACMessagingNotificationBuilder setIcon(int id) {
        xgBuilder.setIcon(id);
        return this;
    }

    public TACMessagingNotificationBuilder setLayoutIconId(int id) {
        xgBuilder.setLayoutIconId(id);
        return this;
    }

    public TACMessagingNotificationBuilder setLayoutTimeId(int id) {
        xgBuilder.setLayoutTimeId(id);
        return this;
    }

    public TACMessagingNotificationBuilder setNotificationLargeIcon(int id) {
        xgBuilder.setNotificationLargeIcon(id);
        return this;
    }

    /**
     * Returns the wrapped builder itself, not a copy, so changes through either reference affect
     * the same object.
     */
    XGCustomPushNotificationBuilder getXgBuilder() {
        return xgBuilder;
    }
}
