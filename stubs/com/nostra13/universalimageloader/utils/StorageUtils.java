package com.nostra13.universalimageloader.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the maker's fork of Universal Image Loader: the app's cache folders.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The folder of that name in the app's cache folder, made when missing.
     */
    public static File getIndividualCacheDirectory(Context context, String cacheDir) {
        File dir = new File(context.getCacheDir(), cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
