package com.nd.ent;

/**
 * Stand-in for the ent library's string helpers.
 */
public final class EntStringUtil {

    private EntStringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
