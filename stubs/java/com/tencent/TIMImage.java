/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMImage: one size of a sent image. The IM stand-in
 * uploads nothing, so every size points at the file the sender gave.
 */
package com.tencent;

public class TIMImage {
    private final TIMImageType type;
    private final String url;

    TIMImage(TIMImageType type, String url) {
        this.type = type;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
