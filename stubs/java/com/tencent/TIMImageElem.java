/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMImageElem: an image element. The sender gives a
 * file path; once the message is sent the element lists the original, thumbnail and large images,
 * all read from that file.
 */
package com.tencent;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    /**
     * Called when the message is sent.
     */
    void upload() {
        if (imageList.isEmpty()) {
            imageList.add(new TIMImage(TIMImageType.Original, path));
            imageList.add(new TIMImage(TIMImageType.Thumb, path));
            imageList.add(new TIMImage(TIMImageType.Large, path));
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
