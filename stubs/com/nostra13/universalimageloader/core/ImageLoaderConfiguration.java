package com.nostra13.universalimageloader.core;

import android.content.Context;

/**
 * Stand-in for the maker's fork of Universal Image Loader: the loader's configuration. Loading
 * itself is handed on to Glide, so the options only hold the context.
 */
public final class ImageLoaderConfiguration {

    final Context context;

    private ImageLoaderConfiguration(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoaderConfiguration createDefault(Context context) {
        return new ImageLoaderConfiguration(context);
    }

    public static class Builder {

        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(mContext);
        }
    }
}
