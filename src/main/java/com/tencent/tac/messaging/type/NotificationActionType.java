/*
 * Enumerates what a tapped notification should do; each constant holds an integer code, 1 through
 * 4, which getCode returns unchanged.
 */
package com.tencent.tac.messaging.type;

/**
 * 定义通知点击后的动作类型枚举
 */
public enum NotificationActionType {

    /**
     * 打开 activity.
     */
    ACTION_START_ACTIVITY(1),
    /**
     * 打开浏览器.
     */
    ACTION_OPEN_BROWSER(2),
    /**
     * 打开至新的Intent
     */
    ACTION_START_INTENT(3),
    /**
     * 打开应用.
     */
    ACTION_OPEN_APPLICATION(4);

    private int code;

    NotificationActionType(int _code) {
        this.code = _code;
    }

    public int getCode() {
        return code;
    }
}
