/*
 * Reads a string resource through the application context from AppFactory and returns null instead
 * of throwing when the lookup fails, for example on an unknown id.
 */
package com.nd.social.crush.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public class ResourceUtils {

    public static String getString(int resid) {
        String value = null;
        try {
            Context ctx = AppFactory.instance().getApplicationContext();
            value = ctx.getString(resid);
        } catch (Exception ex) {

        }
        return value;
    }
}
