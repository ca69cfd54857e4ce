package com.personal.baseutils.utils;

import android.util.Base64;

/**
 * Base64 text of raw bytes, URL-safe and on one line, for values put into share addresses.
 */
public class Base64DES {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
