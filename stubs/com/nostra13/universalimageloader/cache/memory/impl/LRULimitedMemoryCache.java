package com.nostra13.universalimageloader.cache.memory.impl;

/**
 * Stand-in for the maker's fork of Universal Image Loader: a memory cache limited in size (Glide
 * keeps its own memory cache).
 */
public class LRULimitedMemoryCache {

    public LRULimitedMemoryCache(int sizeLimit) {
    }
}
