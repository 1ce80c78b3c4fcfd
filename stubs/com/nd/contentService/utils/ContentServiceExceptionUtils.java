package com.nd.contentService.utils;

import android.content.Context;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * Stand-in for the content service's error helper: the message the server gave with a failed
 * request, or null when there is none.
 */
public final class ContentServiceExceptionUtils {

    private ContentServiceExceptionUtils() {
    }

    public static String getDisplayMessage(Context context, Throwable throwable) {
        Throwable cause = throwable;
        while (cause != null && !(cause instanceof ResourceException)) {
            cause = cause.getCause();
        }
        if (cause != null && ((ResourceException) cause).getExtraErrorInfo() != null) {
            String message = ((ResourceException) cause).getExtraErrorInfo().getMessage();
            return message == null || message.length() == 0 ? null : message;
        }
        return null;
    }
}
