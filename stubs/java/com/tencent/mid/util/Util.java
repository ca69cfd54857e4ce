/*
 * Stand-in for the MID SDK's com.tencent.mid.util.Util: a device id is 40 characters long.
 */
package com.tencent.mid.util;

public class Util {
    public static boolean isMidValid(String mid) {
        return mid != null && mid.trim().length() == 40;
    }
}
