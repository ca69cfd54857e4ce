/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (the SDK is not served by any
 * registry). The real one takes the results that the share targets' apps send back to the
 * activity; no such app is installed here, so no result is ever for it.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
