package com.nd.android.skin.listener;

/**
 * Stand-in for the skin SDK's load callback.
 */
public interface ILoaderListener {

    void onSuccess();
}
