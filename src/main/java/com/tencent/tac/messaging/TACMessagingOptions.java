/*
 * Push settings parsed from a JSON sub-object: the main app id and key, plus app ids and keys for
 * three vendor push channels that code in this package reads.
 */
package com.tencent.tac.messaging;

import android.content.Context;

import org.json.JSONObject;

public final class TACMessagingOptions {
	
    // 消息推送组件配置参数
    private boolean enabled;
    private String appId;
    private String appKey;
    
    String huaweiAppId;
    
    String xiaomiAppId;
    String xiaomiAppKey;
    
    String meizuAppId;
    String meizuAppKey;

    
    /**
     * optString yields an empty string, not null, for each missing key. The vendor JSON keys end
     * in lowercase "appid" or "appkey", unlike the field names, and enabled always starts false.
     */
    private TACMessagingOptions(Context appContext, JSONObject sub) {
        this.appId = sub.optString("appId");
        this.appKey = sub.optString("appKey");
        this.huaweiAppId = sub.optString("huaweiAppid");
        this.xiaomiAppId = sub.optString("xiaomiAppid");
        this.xiaomiAppKey = sub.optString("xiaomiAppkey");
        this.meizuAppId = sub.optString("meizuAppid");
        this.meizuAppKey = sub.optString("meizuAppkey");
        this.enabled = false;
    }

    String getAppId() {
        return appId;
    }

    String getAppKey() {
        return appKey;
    }
}
