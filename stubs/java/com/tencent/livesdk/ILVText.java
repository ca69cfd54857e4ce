/*
 * Stand-in for the Tencent live SDK's com.tencent.livesdk.ILVText: a text said in a live room.
 */
package com.tencent.livesdk;

public class ILVText {
    public enum ILVTextType {
        eGroupMsg
    }

    private final String text;

    ILVText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
