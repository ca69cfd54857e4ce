/*
 * Constructing any subclass registers it with TACApplication, which then calls its user-id and
 * device-id hooks.
 */
package com.tencent.tac;

import android.content.Context;

public abstract class TACBaseService {
    protected void onUserIdChanged(Context appContext, String userId) {
    }

    protected void onDeviceIdChanged(Context appContext, String deviceId) {
    }

    protected TACBaseService() {
        TACApplication.registerService(this);
    }
}
