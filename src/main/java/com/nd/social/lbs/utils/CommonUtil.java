/*
 * Small stateless helpers: one reads the language code of the current resource configuration's
 * locale, and two show short toasts, from a string resource id or from literal text.
 */
package com.nd.social.lbs.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtil {

    /**
     * The system's language, e.g. "zh".
     */
    public static String getSystemLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
