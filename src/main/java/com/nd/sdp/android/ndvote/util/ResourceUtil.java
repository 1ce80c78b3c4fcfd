/*
 * Reads a string resource through the application context held by AppFactory, so callers need no
 * Context.
 */
package com.nd.sdp.android.ndvote.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The app's strings.
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return AppFactory.instance().getApplicationContext().getString(resId);
    }
}
