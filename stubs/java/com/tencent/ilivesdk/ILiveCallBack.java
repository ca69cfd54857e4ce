/*
 * Stand-in for the Tencent iLive SDK's com.tencent.ilivesdk.ILiveCallBack: the answer to a live
 * call, with the module that failed on error.
 */
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
