package com.nd.smartcan.commons.util.logger;

import android.util.Log;

/**
 * Stand-in for the maker's logging utility: hands each message to android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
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

    public static void d(Class<?> cls, String msg) {
        d(cls.getSimpleName(), msg);
    }

    public static void i(Class<?> cls, String msg) {
        i(cls.getSimpleName(), msg);
    }

    public static void w(Class<?> cls, String msg) {
        w(cls.getSimpleName(), msg);
    }

    public static void e(Class<?> cls, String msg) {
        e(cls.getSimpleName(), msg);
    }
}
