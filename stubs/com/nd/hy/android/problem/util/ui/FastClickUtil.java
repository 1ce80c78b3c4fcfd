package com.nd.hy.android.problem.util.ui;

import android.os.SystemClock;

/**
 * Stand-in for the problem util SDK's double-tap guard: a second tap on the same view id within
 * 500 ms is a fast double click.
 */
public final class FastClickUtil {

    private static final long INTERVAL_MS = 500;
    private static int sLastId;
    private static long sLastTime = -INTERVAL_MS;

    private FastClickUtil() {
    }

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.uptimeMillis();
        boolean fast = viewId == sLastId && now - sLastTime < INTERVAL_MS;
        sLastId = viewId;
        sLastTime = now;
        return fast;
    }
}
