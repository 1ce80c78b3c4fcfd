package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for the maker's skin helper: the drawable of the app's own resources (no skin packs).
 */
public final class CommonSkinUtils {

    private CommonSkinUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
