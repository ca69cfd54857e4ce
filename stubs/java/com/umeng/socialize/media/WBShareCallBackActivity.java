/*
 * Stand-in for Umeng share's com.umeng.socialize.media.WBShareCallBackActivity (the SDK is not
 * served by any registry): the screen that Weibo returns to after a share. No Weibo app answers
 * here, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
