package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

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

        /**
         * Glide keeps its own threads, caches and order: these settings are taken and not used.
         */
        public Builder threadPriority(int priority) {
            return this;
        }

        public Builder discCacheFileNameGenerator(Md5FileNameGenerator generator) {
            return this;
        }

        public Builder memoryCache(LRULimitedMemoryCache cache) {
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(mContext);
        }
    }
}
