/*
 * Turns a number of seconds into one unit of text, rounded down: hours from 3600 up, minutes from
 * 60 up, else seconds.
 */
package com.nd.module_redenvelope.ui.util;

import android.content.Context;

import com.nd.module_redenvelope.R;

/**
 * A number of seconds as words: whole hours, else whole minutes, else seconds.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(Context context, long seconds) {
        // For example 5400 gives 1 hour and 3599 gives 59 minutes, because integer division drops
        // the remainder.
        if (seconds >= 3600) {
            return context.getString(R.string.redenvelope_duration_hours, seconds / 3600);
        }
        if (seconds >= 60) {
            return context.getString(R.string.redenvelope_duration_minutes, seconds / 60);
        }
        // Values under 60, including 0 and negative values, are shown as they are in seconds.
        return context.getString(R.string.redenvelope_duration_seconds, seconds);
    }

    /**
     * The int is widened to long, so the result is the same as format's.
     */
    public static String formatDuration(Context context, int seconds) {
        return format(context, seconds);
    }
}
