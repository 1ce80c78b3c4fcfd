package com.nd.hy.android.hermes.frame.base;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the hermes frame's application context holder: the context given to init, else
 * the running application; strings and colours are read from it.
 */
public final class AppContextUtil {

    private static Context sContext;

    private AppContextUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext != null ? sContext : ActivityThread.currentApplication();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }
}
