/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMConversationType.
 */
package com.tencent;

public enum TIMConversationType {
    C2C,
    Group,
    System
}
