/*
 * Runs a task on the main thread: at once when called on it, so the task finishes before this
 * returns; otherwise it is posted to the main looper's queue.
 */
package com.nd.smartcan.appfactory.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread.
 */
public final class ApfUiThreadUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ApfUiThreadUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
