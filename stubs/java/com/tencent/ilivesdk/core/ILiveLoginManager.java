/*
 * Stand-in for the Tencent iLive SDK's com.tencent.ilivesdk.core.ILiveLoginManager: the live login
 * is the IM login of the IM stand-in (com.tencent.TIMManager).
 */
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;

/**
 * Login state is only the user id kept here once TIMManager reports success, and logout clears it
 * only on success, so a failed logout leaves isLogin true.
 */
public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();

    private String userId;

    private ILiveLoginManager() {
    }

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return userId != null;
    }

    public void iLiveLogin(final String id, String sig, final ILiveCallBack cb) {
        TIMUser user = new TIMUser();
        user.setIdentifier(id);
        TIMManager.getInstance().login(ILiveSDK.getInstance().getAppId(), user, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                userId = id;
                cb.onSuccess(id);
            }
        });
    }

    public void iLiveLogout(final ILiveCallBack cb) {
        final String id = userId;
        // The room is torn down before the IM logout is tried, so it is gone even when that logout
        // then fails.
        ILiveRoomManager.getInstance().onDestory();
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                userId = null;
                cb.onSuccess(id);
            }
        });
    }
}
