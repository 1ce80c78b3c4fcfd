package com.nd.ent;

import android.content.Context;

/**
 * Stand-in for the ent library's UI helpers.
 */
public final class EntUiUtil {

    private EntUiUtil() {
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
