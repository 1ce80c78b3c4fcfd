package com.nd.ele.android.measure.problem.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds cmp urls: the base, then "?k=v&k=v" of the non-null values in key order (values as
 * given). The exam-center CmpUtils hands on to this one.
 */
public final class CmpUtils {

    private CmpUtils() {
    }

    public static String montageCmpParam(String baseCmp, Map<String, String> params) {
        StringBuilder url = new StringBuilder(baseCmp);
        char separator = baseCmp.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (param.getValue() != null) {
                url.append(separator).append(param.getKey()).append('=').append(param.getValue());
                separator = '&';
            }
        }
        return url.toString();
    }
}
