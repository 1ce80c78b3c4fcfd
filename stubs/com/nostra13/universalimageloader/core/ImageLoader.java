package com.nostra13.universalimageloader.core;

/**
 * Stand-in for the maker's fork of Universal Image Loader: loads images with Glide once it has
 * been initialised.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoaderConfiguration mConfiguration;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (mConfiguration == null) {
            mConfiguration = configuration;
        }
    }

    public synchronized boolean isInited() {
        return mConfiguration != null;
    }
}
