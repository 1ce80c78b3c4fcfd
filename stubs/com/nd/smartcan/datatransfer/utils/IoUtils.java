package com.nd.smartcan.datatransfer.utils;

import java.io.Closeable;

/**
 * Stand-in for the maker's data-transfer SDK: stream helpers.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing more to do with a stream that will not close
            }
        }
    }
}
