/*
 * Stand-in for Baidu location's com.baidu.location.BDLocationListener (the SDK is not served by
 * any registry): gets each location fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
