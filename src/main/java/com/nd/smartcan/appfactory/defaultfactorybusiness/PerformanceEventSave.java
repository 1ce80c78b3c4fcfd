package com.nd.smartcan.appfactory.defaultfactorybusiness;

import android.content.Context;

/**
 * Records the start-time events of one launch.
 */
public class PerformanceEventSave implements IPerformSave {

    private final Context mContext;

    public PerformanceEventSave(Context context) {
        mContext = context;
    }

    @Override
    public void saveEvent(String eventName, long timeMillis) {
    }

    public void onDestroy() {
    }
}
