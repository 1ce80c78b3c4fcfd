/*
 * Records the inviting screens' custom, lifecycle and page events as debug log lines under one
 * tag, through a single enum instance.
 */
package com.nd.sdp.android.inviting.util;

import android.content.Context;
import android.util.Log;

/**
 * The inviting screens' usage statistics, written to the log.
 */
public enum StatisticHelper {
    INSTANCE;

    private static final String TAG = "InvitingStatistic";

    /**
     * The context is not used; only the event name is logged.
     */
    public void sendCustomEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    public void sendLifeEvent(Context context, String lifeEvent) {
        // Prefixes the event with the calling class's simple name: "resume" from MainActivity logs
        // "MainActivity resume".
        Log.d(TAG, context.getClass().getSimpleName() + " " + lifeEvent);
    }

    public void sendPageEvent(Context context, String action, String page) {
        Log.d(TAG, action + " " + page);
    }
}
