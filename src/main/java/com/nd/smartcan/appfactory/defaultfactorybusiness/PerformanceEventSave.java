/*
 * Records the performance events of one launch in shared preferences. The key is fixed when the
 * object is made, so one instance writes one record, and each event rewrites that record with the
 * whole list so far.
 */
package com.nd.smartcan.appfactory.defaultfactorybusiness;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.content.model.EventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the start-time events of one launch: the launch's record is stored in the preferences
 * "appFactoryPerformance" under "appfactory_per@@&lt;the launch's millis&gt;", as its list of events.
 */
public class PerformanceEventSave implements IPerformSave {

    public static final String STORE = "appFactoryPerformance";
    public static final String KEY_PREFIX = "appfactory_per@@";

    private final Context mContext;
    private final String mKey;
    private final List<EventBean> mEvents = new ArrayList<>();

    public PerformanceEventSave(Context context) {
        mContext = context;
        mKey = KEY_PREFIX + System.currentTimeMillis();
    }

    public String getKey() {
        return mKey;
    }

    @Override
    public void saveEvent(String eventName, long timeMillis) {
        saveEvent(eventName, null, timeMillis);
    }

    @Override
    public synchronized void saveEvent(String eventName, String componentId, long timeMillis) {
        mEvents.add(new EventBean(eventName, componentId, timeMillis));
        SharedPreferences preferences = mContext.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        preferences.edit().putString(mKey, EventBean.toJson(mEvents)).apply();
    }

    public void onDestroy() {
    }
}
