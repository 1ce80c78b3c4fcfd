package com.nd.module_redenvelope.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The red envelope module's preferences, one file per component id and environment.
 */
public final class PreferenceProvider {

    private static final PreferenceProvider INSTANCE = new PreferenceProvider();

    private SharedPreferences preferences;

    private PreferenceProvider() {
    }

    public static PreferenceProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String componentId, String envName) {
        preferences = context.getSharedPreferences(componentId + "_" + envName, Context.MODE_PRIVATE);
    }

    /**
     * Null until init has run.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }
}
