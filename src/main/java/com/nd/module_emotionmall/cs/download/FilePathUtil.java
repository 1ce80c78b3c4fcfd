package com.nd.module_emotionmall.cs.download;

import java.io.File;

/**
 * File path helpers of the downloads.
 */
public final class FilePathUtil {

    private FilePathUtil() {
    }

    public static String getFullPath(String path, String name) {
        return new File(path, name).getAbsolutePath();
    }
}
