package com.nd.smartcan.appfactory.delegate;

import android.app.Application;

/**
 * Told of the application's own life cycle.
 */
public interface IApplicationCallback {

    void onCreate(Application application);
}
