/*
 * Enumerates the two push message kinds, each with a fixed integer code that getCode returns.
 */
package com.tencent.tac.messaging.type;

/**
 * 定义推送消息类型枚举
 */
public enum MessageType {

    /**
     * 通知栏消息
     */
    NOTIFICATION(1),
    /**
     * 自定义消息
     */
    MESSAGE(2);

    private int code;

    MessageType(int _code) {
        code = _code;
    }

    public int getCode() {
        return code;
    }
}
