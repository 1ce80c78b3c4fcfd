package com.nd.social.crush.sdk;

/**
 * Holds the crush SDK's configuration, set by the crush component at start.
 */
public class CrushSdkManager {

    private static final CrushSdkManager INSTANCE = new CrushSdkManager();

    private ICrushSdkConfig mConfig;

    private CrushSdkManager() {
    }

    public static CrushSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(ICrushSdkConfig config) {
        mConfig = config;
    }

    /**
     * The crush service's host as the configuration gives it now.
     */
    public String getCrushApiHost() {
        return mConfig == null ? null : mConfig.getCrushApiHost();
    }
}
