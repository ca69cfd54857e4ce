/*
 * Converts between a date and one 279 days away, both as yyyy-MM-dd strings, by shifting epoch
 * values by 279 days counted in seconds.
 */
package com.jalverio.patient.utils;

import com.personal.baseutils.utils.Utils;

public class BadyUtils {
    public static String setUserDefaultPregnantDate() {
        long currentTime = System.currentTimeMillis() / 1000;
        long pregnantTime = System.currentTimeMillis() / 1000 + 279 * 24 * 60 * 60;

        return Utils.convertDate(pregnantTime + "", "yyyy-MM-dd");
    }

    public static String setPregnancyDate(String date) {
        // Works as the reverse of the default date: it subtracts the same 24,105,600 seconds.
        long pregnantTime = Long.parseLong(Utils.convertTime(date, "yyyy-MM-dd")) - 279 * 24 * 60 * 60;
        return Utils.convertDate(pregnantTime + "", "yyyy-MM-dd");
    }
}
