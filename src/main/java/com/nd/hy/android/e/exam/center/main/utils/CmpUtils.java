package com.nd.hy.android.e.exam.center.main.utils;

import java.util.Map;

/**
 * Builds cmp urls: the base, then "?k=v&k=v" of the non-null values in key order (values as
 * given), as the measure CmpUtils builds them.
 */
public final class CmpUtils {

    private CmpUtils() {
    }

    public static String montageCmpParam(String baseCmp, Map<String, String> params) {
        return com.nd.ele.android.measure.problem.utils.CmpUtils.montageCmpParam(baseCmp, params);
    }
}
