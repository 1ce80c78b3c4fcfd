/*
 * Reports a problem by writing one warning line to the log with its code, level, detail, model map
 * and exception. A null detail or a null exception is left out of the line.
 */
package com.nd.smartcan.appfactory.utils;

import com.nd.android.exception.ExcLevel;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * Reports a problem found at run time.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static void uploadException(String tag, int code, Exception e, ExcLevel level, String detail, Map<String, Object> model) {
        Logger.w(tag, "exception " + code + " (" + level + ") " + (detail == null ? "" : detail) + " " + model
                + (e == null ? "" : " " + e));
    }
}
