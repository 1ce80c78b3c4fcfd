package com.nd.hy.android.search.tag.config;

import android.content.Context;

/**
 * Stand-in for the e-learning tag search library's life cycle: keeps the context and settings
 * it was started with until it is destroyed.
 */
public final class EleSearchTagPlatformHelper {

    private static Context sContext;
    private static EleSearchTagPlatform sPlatform;
    private static boolean sStarted;

    private EleSearchTagPlatformHelper() {
    }

    public static synchronized void onInit(Context context, EleSearchTagPlatform platform) {
        sContext = context.getApplicationContext();
        sPlatform = platform;
    }

    public static synchronized void afterInit() {
        sStarted = sPlatform != null;
    }

    public static synchronized void onDestroy() {
        sContext = null;
        sPlatform = null;
        sStarted = false;
    }

    public static synchronized boolean isStarted() {
        return sStarted;
    }
}
