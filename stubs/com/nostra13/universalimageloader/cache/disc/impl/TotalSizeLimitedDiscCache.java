package com.nostra13.universalimageloader.cache.disc.impl;

import java.io.File;

/**
 * Stand-in for the maker's fork of Universal Image Loader: a disk cache in a folder, limited in
 * size. With it the images are kept on disk (Glide's disk cache holds them, in its own folder and
 * size).
 */
public class TotalSizeLimitedDiscCache {

    public TotalSizeLimitedDiscCache(File cacheDir, int maxCacheSize) {
    }
}
