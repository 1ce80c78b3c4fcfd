package com.nd.ele.android.measure.problem.utils;

import android.content.Context;
import android.view.View;

/**
 * Whether the app is laid out right to left.
 */
public final class LayoutDirectionUtil {

    private LayoutDirectionUtil() {
    }

    public static boolean isLayoutDirectionRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
