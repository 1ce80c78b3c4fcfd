package com.nd.smartcan.core.restful;

import android.util.Log;

/**
 * Stand-in for the REST SDK's log handler: hands each message to android.util.Log.
 */
public final class LogHandler {

    private LogHandler() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
