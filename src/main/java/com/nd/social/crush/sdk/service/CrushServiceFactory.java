/*
 * An eager singleton: the factory and its single CrushService are created when the class loads, so
 * every caller shares one service object.
 */
package com.nd.social.crush.sdk.service;

import com.nd.social.crush.sdk.service.impl.CrushService;

/**
 * Gives the crush service.
 */
public class CrushServiceFactory {

    private static final CrushServiceFactory INSTANCE = new CrushServiceFactory();

    private final ICrushService mCrushService = new CrushService();

    private CrushServiceFactory() {
    }

    public static CrushServiceFactory getInstance() {
        return INSTANCE;
    }

    public ICrushService getCrushService() {
        return mCrushService;
    }
}
