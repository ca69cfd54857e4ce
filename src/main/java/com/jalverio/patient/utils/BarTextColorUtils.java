package com.jalverio.patient.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the colour of the status bar's text and icons, so that they stay readable on a light
 * or a dark title bar.
 */
public class BarTextColorUtils {

    /**
     * With dark true the status bar text and icons turn dark (for light backgrounds); with false
     * they go back to light. Before Android 6.0 the system offers no such switch and nothing
     * changes.
     */
    public static void StatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
