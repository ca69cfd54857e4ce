/*
 * Stand-in for the XG push SDK's com.tencent.android.tpush.XGPushRegisterResult: what a
 * registration gave the device.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final long accessId;
    private final String deviceId;
    private final String account;
    private final String token;

    XGPushRegisterResult(long accessId, String deviceId, String account, String token) {
        this.accessId = accessId;
        this.deviceId = deviceId;
        this.account = account;
        this.token = token;
    }

    public long getAccessId() {
        return accessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
