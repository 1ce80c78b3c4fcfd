/*
 * Paints an activity's status bar black. Before API 21, which lacks Window.setStatusBarColor,
 * nothing changes.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

/**
 * Gives an activity the app's status bar colour.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setDefaultWindowStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }
    }
}
