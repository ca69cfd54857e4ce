package com.tencent.tac.messaging;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

/**
 * Single shared instance. tokenString stays null until something in this package sets it. Tag
 * results arrive later through the receiver as bind_tag and unbind_tag broadcasts.
 */
public class TACMessagingToken {
    private static final TACMessagingToken instance = new TACMessagingToken();

    static TACMessagingToken getInstance() {
        return instance;
    }

    private TACMessagingToken() {}

    private String tokenString;

    /**
     * Bind tag for current token.
     *
     * @param context {@link android.content.Context}
     * @param tag     String
     */
    public void bindTag(Context context, String tag) {
        XGPushManager.setTag(context, tag);
    }

    /**
     * Unbind tag for current token.
     *
     * @param context {@link android.content.Context}
     * @param tag     String
     */
    public void unbindTag(Context context, String tag) {
        XGPushManager.deleteTag(context, tag);
    }

    public String getTokenString() {
        return tokenString;
    }

    void setTokenString(String tokenString) {
        this.tokenString = tokenString;
    }
}
