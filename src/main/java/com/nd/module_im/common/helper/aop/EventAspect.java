package com.nd.module_im.common.helper.aop;

import android.util.Log;

/**
 * The IM module's analytics points: each is written to the log under the tag "IMAnalytics".
 */
public final class EventAspect {

    private EventAspect() {
    }

    public static void triggerEvent(String eventId, String label) {
        Log.i("IMAnalytics", eventId + " " + label);
    }
}
