package com.nd.sdp.userinfoview.sdk.di;

/**
 * Holds the SDK's component, built on first use.
 */
public enum Dagger {
    instance;

    private volatile SDKCmp mSDKCmp;

    public SDKCmp getSDKCmp() {
        if (mSDKCmp == null) {
            synchronized (this) {
                if (mSDKCmp == null) {
                    mSDKCmp = DaggerSDKCmp.create();
                }
            }
        }
        return mSDKCmp;
    }
}
