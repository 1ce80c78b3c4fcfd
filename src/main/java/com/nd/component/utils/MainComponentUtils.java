package com.nd.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceEventSave;
import com.nd.smartcan.content.model.EventBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the launch records that the framework stores (PerformanceEventSave), keeps their number
 * bounded, and remembers when they were last uploaded.
 */
public final class MainComponentUtils {

    /**
     * How many launch records are kept; cleanPreData drops the older ones.
     */
    public static final int MAX_RECORDS = 20;
    private static final String PREFERENCES = "maincomponent";
    private static final String KEY_LAST_UPLOAD = "last_start_upload_time";

    private MainComponentUtils() {
    }

    private static SharedPreferences preferences(String store) {
        return AppFactory.instance().getApplicationContext().getSharedPreferences(store, Context.MODE_PRIVATE);
    }

    /**
     * The events of one record; none when there is no such record.
     */
    public static List<EventBean> getPerData(String id, String store) {
        return EventBean.fromJson(preferences(store).getString(id, null));
    }

    /**
     * Every record of the store, id to its stored events; null when the store holds none.
     */
    public static HashMap<String, String> getListPerData(String store) {
        HashMap<String, String> records = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences(store).getAll().entrySet()) {
            if (entry.getKey().startsWith(PerformanceEventSave.KEY_PREFIX) && entry.getValue() instanceof String) {
                records.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return records.isEmpty() ? null : records;
    }

    public static void cleanInCompleteData(String key) {
        preferences(PerformanceEventSave.STORE).edit().remove(key).apply();
    }

    /**
     * Drops all but the newest MAX_RECORDS records.
     */
    public static void cleanPreData() {
        HashMap<String, String> records = getListPerData(PerformanceEventSave.STORE);
        if (records == null || records.size() <= MAX_RECORDS) {
            return;
        }
        List<Long> times = new ArrayList<>();
        for (String key : records.keySet()) {
            try {
                times.add(Long.valueOf(key.substring(PerformanceEventSave.KEY_PREFIX.length())));
            } catch (NumberFormatException e) {
                cleanInCompleteData(key);
            }
        }
        Collections.sort(times);
        for (int i = 0; i < times.size() - MAX_RECORDS; i++) {
            cleanInCompleteData(PerformanceEventSave.KEY_PREFIX + times.get(i));
        }
    }

    public static long getLastStartUploadTime() {
        return preferences(PREFERENCES).getLong(KEY_LAST_UPLOAD, 0);
    }

    public static void setLastStartUploadTime(long time) {
        preferences(PREFERENCES).edit().putLong(KEY_LAST_UPLOAD, time).apply();
    }
}
