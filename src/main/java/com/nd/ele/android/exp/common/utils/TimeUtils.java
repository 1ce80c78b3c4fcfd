package com.nd.ele.android.exp.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as the servers write them (ISO 8601, e.g. 2017-03-01T10:00:00.000+0800).
 */
public final class TimeUtils {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};

    private TimeUtils() {
    }

    /**
     * The epoch ms of a server time; 0 when it is empty or not a time.
     */
    public static long formatLong(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
            } catch (ParseException | IllegalArgumentException e) {
                // next pattern
            }
        }
        return 0;
    }
}
