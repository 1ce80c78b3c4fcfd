package com.nostra13.universalimageloader.core.assist;

/**
 * Stand-in for the maker's fork of Universal Image Loader: the order of queued loads.
 */
public enum QueueProcessingType {
    FIFO, LIFO
}
