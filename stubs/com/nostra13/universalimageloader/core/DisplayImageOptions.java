package com.nostra13.universalimageloader.core;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Stand-in for the maker's fork of Universal Image Loader: how one image is shown (see
 * ImageLoader.displayImage).
 */
public final class DisplayImageOptions {

    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final int imageForEmptyUri;
    final TotalSizeLimitedDiscCache discCache;
    final Object displayer;

    private DisplayImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        imageForEmptyUri = builder.imageForEmptyUri;
        discCache = builder.discCache;
        displayer = builder.displayer;
    }

    public static class Builder {

        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private int imageForEmptyUri;
        private TotalSizeLimitedDiscCache discCache;
        private Object displayer;

        public Builder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            cacheOnDisk = cache;
            return this;
        }

        /**
         * ImageLoader.displayImage also shows this image when a load fails, whereas Universal
         * Image Loader shows it only for an empty uri.
         */
        public Builder showImageForEmptyUri(int resId) {
            imageForEmptyUri = resId;
            return this;
        }

        /**
         * Glide scales to the view and reads the orientation itself.
         */
        public Builder imageScaleType(ImageScaleType type) {
            return this;
        }

        /**
         * The flag is ignored here, whereas in Universal Image Loader true makes decoding follow
         * the EXIF rotation.
         */
        public Builder considerExifParams(boolean consider) {
            return this;
        }

        public Builder writeLog(boolean write) {
            return this;
        }

        public Builder setNeedCheckExpired(boolean check) {
            return this;
        }

        public Builder discCache(TotalSizeLimitedDiscCache cache) {
            discCache = cache;
            return this;
        }

        public Builder displayer(RoundedBitmapDisplayer bitmapDisplayer) {
            displayer = bitmapDisplayer;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
