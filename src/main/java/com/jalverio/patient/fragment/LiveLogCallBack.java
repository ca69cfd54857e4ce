package com.jalverio.patient.fragment;

import android.util.Log;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Logs the outcome of an iLive SDK call. The fragment reference is held but not used.
 */
class LiveLogCallBack implements ILiveCallBack {
    final ChatMessageFragment fragment;

    LiveLogCallBack(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // The SDK may return null data on success; String.valueOf logs it as "null".
        Log.e("@@@@@@@@@@@@@", String.valueOf(data));
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        Log.e("@@@@@@@@@@@@@", module + "," + errCode + errMsg);
    }
}
