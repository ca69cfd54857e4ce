/*
 * Wraps one XGLocalMessage and holds no state of its own: every getter and setter reads or writes
 * the wrapped object directly. Typed inputs become SDK values on the way in. MessageType and
 * NotificationActionType are stored as their getCode() ints, the ring, vibrate and lights booleans
 * as 1 or 0, and a NotificationTime as separate date, hour and minute strings. getXgMessage
 * returns the wrapped object itself, so setter calls made afterwards still change what its holder
 * sees.
 */
package com.tencent.tac.messaging;

import android.text.TextUtils;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.tac.messaging.type.MessageType;
import com.tencent.tac.messaging.type.NotificationActionType;
import com.tencent.tac.messaging.type.NotificationTime;

import java.util.HashMap;

public class TACMessagingLocalMessage {

    /**
     * Created together with the wrapper and never replaced, so every accessor works on this one
     * instance.
     */
    private XGLocalMessage xgMessage = new XGLocalMessage();

    XGLocalMessage getXgMessage() {
        return xgMessage;
    }

    /**
     * 消息过期时间，单位是毫秒
     */
    public long getExpirationTimeMs() {
        return xgMessage.getExpirationTimeMs();
    }

    public void setExpirationTimeMs(long expirationTimeMs) {
        xgMessage.setExpirationTimeMs(expirationTimeMs);
    }

    /**
     * Returns the raw int code, not a MessageType, so callers compare it against MessageType
     * codes.
     */
    public int getType() {
        return xgMessage.getType();
    }

    /**
     * A null messageType throws NullPointerException at getCode().
     */
    public void setType(MessageType messageType) {
        xgMessage.setType(messageType.getCode());
    }

    /**
     * 消息标题（必填）
     */
    public String getTitle() {
        return xgMessage.getTitle();
    }

    /**
     * 消息标题（必填）
     */
    public void setTitle(String title) {
        xgMessage.setTitle(title);
    }

    /**
     * 消息内容（必填）
     */
    public String getContent() {
        return xgMessage.getContent();
    }

    /**
     * 消息内容（必填）
     */
    public void setContent(String content) {
        xgMessage.setContent(content);
    }

    /**
     * getCustomContent returns the String held by XGLocalMessage, not the map passed in here.
     */
    public void setCustomContent(HashMap customContent) {
        xgMessage.setCustomContent(customContent);
    }

    public String getCustomContent() {
        return xgMessage.getCustom_content();
    }

    /**
     * 设置消息发送时间，设置后将在设置的时间发送消息（可选）
     */
    public void setNotificationTime(NotificationTime notificationTime) {
        // notificationTime must not be null. Date, hour and minute are each copied only when
        // non-empty, so a partial time changes only those parts: an empty date with hour "09"
        // updates just the hour and leaves the date and minute as before.
        String date = notificationTime.getDate();

        if (!TextUtils.isEmpty(date)) {
            xgMessage.setDate(date);
        }

        String hour = notificationTime.getHour();
        if (!TextUtils.isEmpty(hour)) {
            xgMessage.setHour(hour);
        }

        String min = notificationTime.getMinute();
        if (!TextUtils.isEmpty(min)) {
            xgMessage.setMin(min);
        }
    }

    /**
     * 获取本地通知默认样式
     */
    public long getBuilderId() {
        return xgMessage.getBuilderId();
    }

    /**
     * 设置本地通知默认样式
     *
     * @param builderId 通知样式id
     */
    public void setBuilderId(long builderId) {
        xgMessage.setBuilderId(builderId);
    }

    /**
     * 是否响铃
     */
    public void enableRing(boolean ring) {
        // Stored as 1 for true and 0 for false. isEnableRing reports true only for exactly 1.
        if (ring) {
            xgMessage.setRing(1);
        } else {
            xgMessage.setRing(0);
        }

    }

    /**
     * 检查是否响铃
     *
     * @return 响铃状态，true 响铃，false 不响铃
     */
    public boolean isEnableRing() {
        return xgMessage.getRing() == 1;
    }

    /**
     * 是否震动
     */
    public void enableVibrate(boolean vibrate) {
        // Same 1/0 encoding as ring. isEnableVibrate reports true only for exactly 1.
        if (vibrate) {
            xgMessage.setVibrate(1);
        } else {
            xgMessage.setVibrate(0);
        }
    }

    /**
     * 检查是否震动
     */
    public boolean isEnableVibrate() {
        return xgMessage.getVibrate() == 1;
    }

    /**
     * 是否呼吸灯
     */
    public void enableLights(boolean lights) {
        // Same 1/0 encoding as ring and vibrate.
        if (lights) {
            xgMessage.setLights(1);
        } else {
            xgMessage.setLights(0);
        }
    }

    /**
     * 检查是否呼吸灯
     */
    public int isEnableLights() {
        // Returns the stored int itself: 1 after enableLights(true) and 0 after
        // enableLights(false).
        return xgMessage.getLights();
    }

    /**
     * 设置通知样式id
     */
    public void setStyleId(int styleId) {
        xgMessage.setStyle_id(styleId);
    }

    public int getStyleId() {
        return xgMessage.getStyle_id();
    }

    /**
     * 设置响铃资源文件名
     */
    public void setRingRaw(String ringRaw) {
        xgMessage.setRing_raw(ringRaw);
    }

    public String getRingRaw() {
        return xgMessage.getRing_raw();
    }

    /**
     * 设置应用内通知栏的应用图标
     */
    public void setIconRes(String iconRes) {
        xgMessage.setIcon_res(iconRes);
    }

    public String getIconRes() {
        return xgMessage.getIcon_res();
    }

    /**
     * 设置通知栏小图标
     */
    public void setSmallIcon(String smallIcon) {
        xgMessage.setSmall_icon(smallIcon);
    }

    public String getSmallIcon() {
        return xgMessage.getSmall_icon();
    }

    /**
     * 设置点击通知后的打开动作类型
     */
    public void setActionType(NotificationActionType actionType) {
        // A null actionType throws NullPointerException at getCode(). getActionType returns the
        // stored int code, not the enum.
        xgMessage.setAction_type(actionType.getCode());
    }

    public int getActionType() {
        return xgMessage.getAction_type();
    }

    /**
     * 设置打开Activity动作
     */
    public void setActivity(String activity) {
        xgMessage.setActivity(activity);
    }

    public String getActivity() {
        return xgMessage.getActivity();
    }

    /**
     * 设置打开url动作
     */
    public void setUrl(String url) {
        xgMessage.setUrl(url);
    }

    public String getUrl() {
        return xgMessage.getUrl();
    }

    /**
     * 设置打开intent动作
     */
    public void setIntent(String intent) {
        xgMessage.setIntent(intent);
    }

    public String getIntent() {
        return xgMessage.getIntent();
    }

    /**
     * 设置安装包下载地址
     */
    public void setPackageDownloadUrl(String packageDownloadUrl) {
        xgMessage.setPackageDownloadUrl(packageDownloadUrl);
    }

    public String getPackageDownloadUrl() {
        return xgMessage.getPackageDownloadUrl();
    }

    /**
     * 设置包名
     */
    public void setPackageName(String packageName) {
        xgMessage.setPackageName(packageName);
    }

    public String getPackageName() {
        return xgMessage.getPackageName();
    }

    /**
     * 获取通知id
     */
    public int getNotificationId() {
        return xgMessage.getNotificationId();
    }

    public void setNotificationId(int notificationId) {
        xgMessage.setNotificationId(notificationId);
    }

    /**
     * 获取msgid
     */
    public long getMsgId() {
        return xgMessage.getMsgId();
    }

    /**
     * 设置msgid
     */
    public void setMsgId(long msgId) {
        xgMessage.setMsgId(msgId);
    }

    @Override
    public String toString() {
        // Shows the scheduled date, hour and minute and the busiMsgId, none of which has a getter
        // in this class, next to type, title, content, builderId and msgid.
        StringBuilder sb = new StringBuilder();
        sb.append("TACMessagingLocalMessage [type=");
        sb.append(xgMessage.getType());
        sb.append(", title=");
        sb.append(xgMessage.getTitle());
        sb.append(", content=");
        sb.append(xgMessage.getContent());
        sb.append(", date=");
        sb.append(xgMessage.getDate());
        sb.append(", hour=");
        sb.append(xgMessage.getHour());
        sb.append(", min=");
        sb.append(xgMessage.getMin());
        sb.append(", builderId=");
        sb.append(xgMessage.getBuilderId());
        sb.append(", msgid=");
        sb.append(xgMessage.getMsgId());
        sb.append(", busiMsgId=");
        sb.append(xgMessage.getBusiMsgId());
        sb.append("]");
        return sb.toString();
    }
}
