/*
 * Stand-in for the Tencent live SDK's com.tencent.livesdk.ILVCustomCmd: a command with a code and a
 * text, sent to everyone in the live room.
 */
package com.tencent.livesdk;

public class ILVCustomCmd {
    private int cmd;
    private ILVText.ILVTextType type = ILVText.ILVTextType.eGroupMsg;
    private String text = "";

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
