/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMImageType: the size of one image of an image
 * element.
 */
package com.tencent;

public enum TIMImageType {
    Original,
    Thumb,
    Large
}
