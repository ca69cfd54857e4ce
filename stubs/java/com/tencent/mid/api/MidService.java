/*
 * Stand-in for the MID SDK's com.tencent.mid.api.MidService. There is no MID server: a request
 * answers, from a worker thread, with the device id kept in the app's preferences, made the first
 * time it is asked for.
 */
package com.tencent.mid.api;

import android.content.Context;

import com.tencent.mid.b.g;

public class MidService {
    public static void requestMid(final Context context, final MidCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(g.a(context).e());
            }
        }, "mid").start();
    }
}
