/*
 * Wraps a push registration result from the XG push library and exposes its access id, device id,
 * account and token. The account is surfaced as the identifier. Every getter reads through to the
 * wrapped object on each call, and toString joins the four values into one bracketed line.
 */
package com.tencent.tac.messaging;

import android.support.annotation.NonNull;

import com.tencent.android.tpush.XGPushRegisterResult;

public class TACMessagingRegisterResult {
    private XGPushRegisterResult registerResult;

    public TACMessagingRegisterResult(@NonNull XGPushRegisterResult registerResult) {
        this.registerResult = registerResult;
    }

    public long getAccessId() {
        return registerResult.getAccessId();
    }

    public String getDeviceId() {
        return registerResult.getDeviceId();
    }

    /**
     * The identifier is whatever account the push library reports for this registration.
     */
    public String getIdentifier() {
        return registerResult.getAccount();
    }

    public String getToken() {
        return registerResult.getToken();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TACMessagingRegisterResult [accessId").append("=").append(getAccessId())
                .append(", deviceId").append("=").append(getDeviceId()).append(", identifier").append("=")
                .append(getIdentifier()).append(", token").append("=").append(getToken()).append("]");
        return stringBuilder.toString();
    }
}
