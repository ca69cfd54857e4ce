/*
 * Stand-in for the MID SDK's com.tencent.mid.api.MidCallback: the answer to a device id request.
 */
package com.tencent.mid.api;

public interface MidCallback {
    void onSuccess(Object data);

    void onFail(int errCode, String msg);
}
