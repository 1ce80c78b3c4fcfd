package com.nd.smartcan.datalayer.manager;

import android.app.Application;

/**
 * Stand-in for the data layer SDK's manager: holds the application the app set up at start.
 */
public final class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    private Application mApp;

    private SdkManager() {
    }

    public static SdkManager sharedManager() {
        return INSTANCE;
    }

    public void setApp(Application app) {
        mApp = app;
    }

    public Application getApp() {
        return mApp;
    }
}
