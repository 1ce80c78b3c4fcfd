package com.nd.smartcan.appfactory.utils;

import java.util.Map;

/**
 * Reads values of the app configuration map.
 */
public final class Json2JavaUtil {

    private Json2JavaUtil() {
    }

    /**
     * The value under key as text; a dotted key walks nested maps. Null when absent.
     */
    @SuppressWarnings("unchecked")
    public static String queryString(Map<String, Object> map, String key) {
        if (map == null || key == null) {
            return null;
        }
        Object value = map.get(key);
        if (value == null && key.contains(".")) {
            Object current = map;
            for (String part : key.split("\\.")) {
                if (!(current instanceof Map)) {
                    return null;
                }
                current = ((Map<String, Object>) current).get(part);
            }
            value = current;
        }
        return value == null ? null : value.toString();
    }
}
