package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the maker's common resources helpers.
 */
public final class StyleUtils {

    private StyleUtils() {
    }

    /**
     * The activity that the context (an activity, or a wrapper around one) belongs to, or null.
     */
    public static Activity contextThemeWrapperToActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
