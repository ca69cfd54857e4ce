/*
 * Declares an empty subclass of WBShareCallBackActivity, inheriting all of its behavior.
 */
package com.jalverio.patient.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
