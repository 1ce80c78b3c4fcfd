package com.nd.hy.android.commons.util;

import android.util.Log;

/**
 * Stand-in for the hy commons logger: writes to the Android log under the tag "Ln".
 */
public final class Ln {

    private static final String TAG = "Ln";

    private Ln() {
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }

    public static void w(String msg, Object... args) {
        Log.w(TAG, args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
