/*
 * Colors an Activity's status bar on API 23 and above, and picks dark or light status-bar icons by
 * judging the color's brightness with isColorDark; on older versions setStatusBar changes nothing.
 */
package com.jalverio.patient.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.WindowManager;

public class SystemStatusBar {
    private Activity context = null;

    public SystemStatusBar(Activity context){
        this.context = context;
    }

    /**
     * 设置状态栏颜色（6.0 及以上），浅色背景时使用深色状态栏图标。
     * @param color
     */
    protected void setStatusBar(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The system-bar-backgrounds flag must be set and the translucent flag cleared, or the
            // window ignores setStatusBarColor.
            context.getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            context.getWindow().clearFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            context.getWindow().setStatusBarColor(color);
            if (!isColorDark(color)) {
                context.getWindow().getDecorView().setSystemUiVisibility(View
                        .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Zero clears every system UI visibility flag, not only the light-status-bar one.
                context.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    //状态栏颜色
    @ColorInt
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * Darkness is one minus the weighted luma divided by 255. White gives 0 (light) and black
     * gives 1 (dark); gray 128 gives 0.498, so light, and gray 127 gives 0.502, so dark. Exactly
     * 0.5 counts as dark.
     */
    public boolean isColorDark(int color) {
        double darkness = 1 - (0.299 * Color.red(color)
                + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.5) {
            return false;// It's a light color
        } else {
            return true;// It's a dark color
        }
    }
}
