/*
 * Both public checks go through getActiveNetworkInfo, so a missing ConnectivityManager and the
 * lack of an active network are treated alike, as no connection.
 */
package com.jalverio.patient.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network checks used before live rooms start and in the live-room diagnostic log.
 */
public class NetWorkerUtils {

    /**
     * True when some network is connected.
     */
    public static boolean isNetworkAvalible(Context context) {
        // A network that is active but not yet connected counts as unavailable.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Names the connection for the log: "无网络", "WIFI", "2G", "3G", "4G" or "移动网络" for a
     * mobile type it does not know.
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // The same connected test as isNetworkAvalible, so the two methods agree on "无网络".
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected type other than Wi-Fi is classed by its subtype. A subtype not listed
        // here, such as NETWORK_TYPE_UNKNOWN, falls to the default label.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "移动网络";
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // getSystemService may give null, which is passed on as "no network" rather than throwing.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
