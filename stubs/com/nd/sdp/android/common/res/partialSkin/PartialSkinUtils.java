package com.nd.sdp.android.common.res.partialSkin;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the common resources' partial skin: the skin's replacement of a drawable, or null
 * when the skin has none (no partial skin is loaded here).
 */
public final class PartialSkinUtils {

    private PartialSkinUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return null;
    }
}
