/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMElemType: the kind of one element of a message.
 */
package com.tencent;

public enum TIMElemType {
    Text,
    Image,
    Sound,
    Custom,
    GroupTips,
    GroupSystem
}
