/*
 * Turns a Throwable into user-facing text by asking ContentServiceExceptionUtils for a display
 * message against the AppFactory application context. When that lookup returns null, a
 * caller-supplied default is used instead, given either as a literal string or as a string
 * resource.
 */
package com.nd.module_redenvelope.ui.util;

import android.support.annotation.StringRes;

import com.nd.contentService.utils.ContentServiceExceptionUtils;
import com.nd.smartcan.appfactory.AppFactory;

public class ErrorMessages {


    /**
     * 获取错误信息
     */
    public static String getErrorMessage(Throwable throwable, String defaultDeail) {
        // The first non-null display message wins, and defaultDeail is returned unchanged, null
        // included.
        String detail = ContentServiceExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), throwable);
        if (detail != null) {
            return detail;
        } else {
            return defaultDeail;
        }
    }

    public static String getErrorMessage(Throwable throwable, @StringRes int defaultRes) {
        String detail = ContentServiceExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), throwable);
        if (detail != null) {
            return detail;
        } else {
            // The resource is resolved through the application context only when no display
            // message came back.
            return AppFactory.instance().getApplicationContext().getString(defaultRes);
        }
    }
}
