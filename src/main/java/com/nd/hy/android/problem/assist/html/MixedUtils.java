/*
 * Converts dp to pixels by screen density.
 */
package com.nd.hy.android.problem.assist.html;

import android.content.Context;

/**
 * Unit helpers for the html views.
 */
public final class MixedUtils {

    private MixedUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // The added 0.5 rounds: 3dp at density 1.5 is 4.5, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
