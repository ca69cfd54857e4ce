/*
 * Stand-in for the Tencent iLive SDK's com.tencent.ilivesdk.ILiveSDK: keeps the app id and account
 * type that the live login uses.
 */
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();

    private Context appContext;
    private int appId;
    private int accountType;

    private ILiveSDK() {
    }

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.accountType = accountType;
    }

    public int getAppId() {
        return appId;
    }
}
