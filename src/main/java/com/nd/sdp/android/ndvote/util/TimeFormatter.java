/*
 * Formats epoch milliseconds as year-month-day hours:minutes in the default locale and time zone;
 * a new formatter per call avoids sharing one.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the vote screens.
 */
public class TimeFormatter {

    public static String formatTime(Context context, long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
