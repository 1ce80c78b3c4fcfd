package com.nd.android.smartcan.datacollection;

/**
 * Stand-in for the data collection SDK, whose method tracing of the app's start is not present
 * here: there is never a tracing to stop.
 */
public final class DataCollection {

    private DataCollection() {
    }

    public static void stopAllMethodTracing() {
    }
}
