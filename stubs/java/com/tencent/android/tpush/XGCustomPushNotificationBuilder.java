/*
 * Stand-in for the XG push SDK's com.tencent.android.tpush.XGCustomPushNotificationBuilder: how the
 * notifications of one builder id look. The stand-in applies the icon, large icon, sound, defaults
 * and flags; the ids of a custom layout are kept but no custom layout is drawn.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class XGCustomPushNotificationBuilder {
    private Uri sound;
    private int defaults;
    private int flags;
    private int icon;
    private int largeIcon;
    private int layoutId;
    private int layoutTitleId;
    private int layoutTextId;
    private int layoutIconId;
    private int layoutTimeId;
    private int layoutIconDrawableId;
    private Bitmap layoutIconDrawableBmp;

    public void setSound(Uri sound) {
        this.sound = sound;
    }

    public void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setNotificationLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setLayoutTitleId(int layoutTitleId) {
        this.layoutTitleId = layoutTitleId;
    }

    public void setLayoutTextId(int layoutTextId) {
        this.layoutTextId = layoutTextId;
    }

    public void setLayoutIconId(int layoutIconId) {
        this.layoutIconId = layoutIconId;
    }

    public void setLayoutTimeId(int layoutTimeId) {
        this.layoutTimeId = layoutTimeId;
    }

    public void setLayoutIconDrawableId(int layoutIconDrawableId) {
        this.layoutIconDrawableId = layoutIconDrawableId;
    }

    /**
     * Unlike the SDK, which shows this bitmap in the custom layout, it is only kept here.
     */
    public void setLayoutIconDrawableBmp(Bitmap layoutIconDrawableBmp) {
        this.layoutIconDrawableBmp = layoutIconDrawableBmp;
    }

    public Notification buildNotification(Context context) {
        Notification.Builder builder = new Notification.Builder(context, XGPushManager.channel(context));
        apply(context, builder);
        return finish(builder);
    }

    /**
     * Sets this builder's look on a notification being built.
     */
    void apply(Context context, Notification.Builder builder) {
        builder.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon);
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        builder.setDefaults(defaults);
    }

    Notification finish(Notification.Builder builder) {
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }
}
