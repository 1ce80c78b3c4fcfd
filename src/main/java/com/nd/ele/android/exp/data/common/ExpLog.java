package com.nd.ele.android.exp.data.common;

import android.util.Log;

/**
 * The exam player's log, on the Android log under "Exp/" + tag.
 */
public final class ExpLog {

    private ExpLog() {
    }

    public static void d(String tag, String msg) {
        Log.d("Exp/" + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w("Exp/" + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e("Exp/" + tag, String.valueOf(msg));
    }
}
