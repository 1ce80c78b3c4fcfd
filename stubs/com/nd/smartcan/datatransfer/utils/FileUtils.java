package com.nd.smartcan.datatransfer.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the maker's data-transfer SDK: file helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A buffered stream to the file (its folders made first), appending or from the start.
     */
    public static OutputStream openOutput(File file, boolean append, int bufferSize) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new BufferedOutputStream(new FileOutputStream(file, append), bufferSize);
    }
}
