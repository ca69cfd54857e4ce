/*
 * Stand-in for the MID SDK's com.tencent.mid.b.g, its store of the device id in the app's
 * preferences: f() reads the id kept there (null before the first request), e() makes and keeps
 * one when there is none.
 */
package com.tencent.mid.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Locale;

public class g {
    private static g instance;
    private final SharedPreferences preferences;

    private g(Context context) {
        preferences = context.getSharedPreferences("com.tencent.mid", Context.MODE_PRIVATE);
    }

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String f() {
        return preferences.getString("mid", null);
    }

    public synchronized String e() {
        String mid = f();
        if (mid == null) {
            byte[] bytes = new byte[20];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            mid = hex.toString();
            preferences.edit().putString("mid", mid).apply();
        }
        return mid;
    }
}
