/*
 * Saves one JSON record per download url in the private preferences file, so a later record for
 * the same url replaces the earlier one. A record holds the full path, addition info, total size,
 * time and emotion type. apply writes it to disk in the background.
 */
package com.nd.module_emotionmall.cs.download.record;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a record of each download (by url) in the app's preferences "emotionmall_downloads".
 */
public final class DownloadRecorder {

    public static final String PREFERENCES = "emotionmall_downloads";

    private DownloadRecorder() {
    }

    public static void record(Context context, String url, String fullPath, String additionInfo,
                              long totalSize, long time, String emotionType) {
        JSONObject record = new JSONObject();
        try {
            record.put("path", fullPath);
            record.put("addition_info", additionInfo);
            record.put("total_size", totalSize);
            record.put("time", time);
            record.put("emotion_type", emotionType);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(url, record.toString()).apply();
    }
}
