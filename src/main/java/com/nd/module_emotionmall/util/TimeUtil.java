package com.nd.module_emotionmall.util;

/**
 * Time helpers of the emotion mall.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
