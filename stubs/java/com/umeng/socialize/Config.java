/*
 * Stand-in for Umeng share's com.umeng.socialize.Config (the SDK is not served by any registry):
 * its global switches.
 */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
