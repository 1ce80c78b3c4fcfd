package com.nostra13.universalimageloader.core.assist;

/**
 * Stand-in for the maker's fork of Universal Image Loader: how a decoded image is scaled.
 */
public enum ImageScaleType {
    NONE, IN_SAMPLE_INT, EXACTLY
}
