/*
 * Lenient string-to-number and string-to-boolean parsing that returns a default instead of failing
 * on bad input.
 */
package com.nd.social.crush.utils;

import com.nd.smartcan.commons.util.language.StringUtils;

public class ParseUtils {

    public static int parseInt(String data, int def) {
        int result;
        // Signs are not digits, so "-5" gives def; all-digit values too big for int, such as
        // "3000000000", throw NumberFormatException and also give def.
        if (!StringUtils.isEmpty(data) && StringUtils.isDigitsOnly(data)) {
            try {
                result = Integer.valueOf(data);
            } catch (NumberFormatException e) {
                result = def;
            }
        } else {
            result = def;
        }

        return result;
    }

    public static long parseLong(String data, long def) {
        long result;
        // Unlike parseInt, no NumberFormatException is caught here, so an all-digit value above
        // Long.MAX_VALUE throws.
        if (!StringUtils.isEmpty(data) && StringUtils.isDigitsOnly(data)) {
            result = Long.valueOf(data);
        } else {
            result = def;
        }

        return result;
    }

    public static boolean parseBoolean(String data, boolean def) {
        boolean result;
        // Case-sensitive: only exactly "true" or "false" parse, so "TRUE" gives def.
        if (!StringUtils.isEmpty(data) && (data.equals("true") || data.equals("false"))) {
            result = Boolean.valueOf(data);
        } else {
            result = def;
        }

        return result;
    }
}
