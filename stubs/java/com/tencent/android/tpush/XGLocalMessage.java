/*
 * Stand-in for the XG push SDK's com.tencent.android.tpush.XGLocalMessage: a notification (type 1)
 * or pass-through message that the app schedules on the device. The date (yyyyMMdd), hour and
 * minute say when it shows; unset, it shows at once. Ring, vibration and lights are on unless
 * turned off, and a tap opens an activity (action type 1).
 */
package com.tencent.android.tpush;

import org.json.JSONObject;

import java.util.HashMap;

public class XGLocalMessage {
    private int type = 1;
    private String title = "";
    private String content = "";
    private String customContent = "";
    private String date = "";
    private String hour = "";
    private String min = "";
    private long builderId;
    private int ring = 1;
    private int vibrate = 1;
    private int lights = 1;
    private int styleId;
    private String ringRaw = "";
    private String iconRes = "";
    private String smallIcon = "";
    private int actionType = 1;
    private String activity = "";
    private String url = "";
    private String intent = "";
    private String packageDownloadUrl = "";
    private String packageName = "";
    private int notificationId;
    private long msgId;
    private long busiMsgId;
    private long expirationTimeMs;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomContent(HashMap<String, Object> customContent) {
        this.customContent = new JSONObject(customContent).toString();
    }

    public String getCustom_content() {
        return customContent;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public long getBuilderId() {
        return builderId;
    }

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public int getRing() {
        return ring;
    }

    public void setRing(int ring) {
        this.ring = ring;
    }

    public int getVibrate() {
        return vibrate;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    public int getLights() {
        return lights;
    }

    public void setLights(int lights) {
        this.lights = lights;
    }

    public int getStyle_id() {
        return styleId;
    }

    public void setStyle_id(int styleId) {
        this.styleId = styleId;
    }

    public String getRing_raw() {
        return ringRaw;
    }

    public void setRing_raw(String ringRaw) {
        this.ringRaw = ringRaw;
    }

    public String getIcon_res() {
        return iconRes;
    }

    public void setIcon_res(String iconRes) {
        this.iconRes = iconRes;
    }

    public String getSmall_icon() {
        return smallIcon;
    }

    public void setSmall_icon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public int getAction_type() {
        return actionType;
    }

    public void setAction_type(int actionType) {
        this.actionType = actionType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getPackageDownloadUrl() {
        return packageDownloadUrl;
    }

    public void setPackageDownloadUrl(String packageDownloadUrl) {
        this.packageDownloadUrl = packageDownloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getBusiMsgId() {
        return busiMsgId;
    }

    public long getExpirationTimeMs() {
        return expirationTimeMs;
    }

    public void setExpirationTimeMs(long expirationTimeMs) {
        this.expirationTimeMs = expirationTimeMs;
    }
}
