package com.nostra13.universalimageloader.cache.disc.impl;

import java.io.File;

/**
 * Stand-in for the maker's fork of Universal Image Loader: a disk cache in a folder, limited in
 * size. With it the images are kept on disk (Glide's disk cache holds them).
 */
public class TotalSizeLimitedDiscCache {

    private final File mCacheDir;
    private final int mMaxCacheSize;

    public TotalSizeLimitedDiscCache(File cacheDir, int maxCacheSize) {
        mCacheDir = cacheDir;
        mMaxCacheSize = maxCacheSize;
    }

    public File getDirectory() {
        return mCacheDir;
    }

    public int getMaxSize() {
        return mMaxCacheSize;
    }
}
