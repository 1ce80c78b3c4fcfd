package com.nd.sdp.android.common.res.utils;

import android.app.Activity;
import android.util.TypedValue;

/**
 * Stand-in for the common resources' status bar helper: gives the window's status bar the
 * theme's colorPrimaryDark, when the theme has one.
 */
public final class CommonStatusBarUtils {

    private CommonStatusBarUtils() {
    }

    public static void setDefaultWindowStatusBarColor(Activity activity) {
        TypedValue value = new TypedValue();
        int attr = activity.getResources().getIdentifier("colorPrimaryDark", "attr", activity.getPackageName());
        if (attr != 0 && activity.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            activity.getWindow().setStatusBarColor(value.data);
        }
    }
}
