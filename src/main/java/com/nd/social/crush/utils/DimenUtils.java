package com.nd.social.crush.utils;

import android.content.Context;

public class DimenUtils {

    /**
     * How far a list row slides out: the screen's width.
     */
    public static float getSwipeDistance(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
