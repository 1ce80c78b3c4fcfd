package com.nd.smartcan.frame.util;

import android.content.Context;

import com.nd.smartcan.datalayer.manager.SdkManager;

/**
 * Stand-in for the frame SDK's context helper: the application the app set up at start.
 */
public final class AppContextUtils {

    private AppContextUtils() {
    }

    public static Context getContext() {
        return SdkManager.sharedManager().getApp();
    }
}
