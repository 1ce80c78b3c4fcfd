package com.nd.hy.android.problem.util.ui;

import android.app.ActivityThread;
import android.os.SystemClock;

/**
 * Stand-in for the problem util SDK's double-tap guard: a second tap on the same view id within
 * 500 ms is a fast double click (the memory belongs to the running application instance).
 */
public final class FastClickUtil {

    private static final long INTERVAL_MS = 500;
    private static Object sApplication;
    private static int sLastId;
    private static long sLastTime;

    private FastClickUtil() {
    }

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.uptimeMillis();
        Object application = ActivityThread.currentApplication();
        boolean fast = application == sApplication && viewId == sLastId && now - sLastTime >= 0
                && now - sLastTime < INTERVAL_MS;
        sApplication = application;
        sLastId = viewId;
        sLastTime = now;
        return fast;
    }
}
