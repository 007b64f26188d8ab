/*
 * Reads the display metrics from the context's resources on each call, so the size follows the
 * current configuration.
 */
package com.master.minecraft_mod.skins.utils;

import android.content.Context;

/** The display's size in pixels. */
public class ScreenSize {

    public static int getHeightPX(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidthPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
