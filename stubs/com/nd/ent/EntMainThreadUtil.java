package com.nd.ent;

import android.os.Looper;

/**
 * Stand-in for the ent library's thread helper.
 */
public final class EntMainThreadUtil {

    private EntMainThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
