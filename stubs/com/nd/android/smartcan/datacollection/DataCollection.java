package com.nd.android.smartcan.datacollection;

import android.os.Debug;

/**
 * Stand-in for the data collection SDK: stops the method tracing that it may have started.
 */
public final class DataCollection {

    private DataCollection() {
    }

    public static void stopAllMethodTracing() {
        Debug.stopMethodTracing();
    }
}
