/*
 * App-wide mutable state in static fields. pregnantDate and the location fields start as "" rather
 * than null until assigned; the rest start null or false.
 */
package com.jalverio.patient.model;

import com.personal.baseutils.model.BabyInfo;

public class Global {
    public static String Tag;
    public static String WX_TAG;
    public static BabyInfo babyInfo;
    public static boolean isBack;//是否需要返回
    public static boolean isUserInfo;
    public static String pregnantDate="";
    public static String lng="";
    public static String lat="";
    public static String province="";
    public static String city="";
    public static String address="";
    public static String locationTime="";
    public static String shopprovince;
    public static String shopcity;

}
