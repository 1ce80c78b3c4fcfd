package com.nd.smartcan.appfactory.script.hotfix;

import android.content.Context;

/**
 * The light (React and H5) components the app holds and their updates for the signed-in user.
 */
public final class LightAppFactory {

    private static final LightAppFactory INSTANCE = new LightAppFactory();

    private long mUid = -1;

    private LightAppFactory() {
    }

    public static LightAppFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Remembers the user that the light components are updated for.
     */
    public void updateLightComponent(Context context, long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
