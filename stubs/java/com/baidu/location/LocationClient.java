/*
 * Stand-in for Baidu location's com.baidu.location.LocationClient (the SDK is not served by any
 * registry). Locating is a device, so the client reports one fixed place: the system property
 * jalverio.location, "province,city" (default "北京市,北京市"). Once started it hands one network
 * fix of that place to each registered listener on the main thread; stop cancels a fix not yet
 * handed on.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String LOCATION_PROPERTY = "jalverio.location";
    private static final String DEFAULT_LOCATION = "北京市,北京市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String[] place = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",", 2);
            BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation, place[0].trim(),
                    place.length > 1 ? place[1].trim() : place[0].trim());
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
