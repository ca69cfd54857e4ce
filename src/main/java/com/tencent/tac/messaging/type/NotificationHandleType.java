/*
 * Enumerates two notification outcomes, clicked with code 0 and cancelled with code 2, each read
 * through getCode.
 */
package com.tencent.tac.messaging.type;

public enum NotificationHandleType {
    /**
     * 通知被点击
     */
    ACTION_CLICKED(0),
    /**
     * 通知被取消
     */
    ACTION_CANCEL(2);

    int code;

    NotificationHandleType(int _code) {
        this.code = _code;
    }

    public int getCode() {
        return this.code;
    }
}
