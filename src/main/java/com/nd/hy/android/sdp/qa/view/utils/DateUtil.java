package com.nd.hy.android.sdp.qa.view.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the Q&A server's times ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") as "yyyy-MM-dd HH:mm" in the
 * device's time zone; another text is shown as it is.
 */
public final class DateUtil {

    private DateUtil() {
    }

    public static String transferDate(String time) {
        if (time == null) {
            return "";
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
