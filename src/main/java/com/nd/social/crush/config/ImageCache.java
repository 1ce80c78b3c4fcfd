/*
 * Singleton that configures the global Universal Image Loader once and supplies display options
 * for crush images. init2 keeps the first context it is given and initializes the loader only if
 * nothing else has already done so. getDisplayOptions adds memory caching and a size-limited disc
 * cache in a "crush" folder, while getDisplayOptionsNoCache turns memory caching off and adds no
 * disc cache. Both round the corners and show a default drawable for empty URIs.
 */
package com.nd.social.crush.config;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.crush.R;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageCache {
    private Context context;

    private static String cacheDirName = "crush";

    /**
     * 134217728 bytes is 128 MiB (128 * 1024 * 1024), the size cap of the disc cache.
     */
    private static int maxDiskCacheBytes = 134217728;

    /**
     * The instance is created on the first getInstance call, and Java class initialization ensures
     * only one is made.
     */
    private static class Holder {
        public static final ImageCache instance = new ImageCache();
    }

    public static ImageCache getInstance() {
        return Holder.instance;
    }

    /**
     * Only a call that finds the field still null does anything, so later calls with other
     * contexts are ignored.
     */
    public void init2(Context context) {
        if (this.context == null) {
            this.context = context;
            initImageLoader();
        }
    }

    private void initImageLoader() {
        if (!ImageLoader.getInstance().isInited()) {
            // LIFO order loads the most recently requested images first; the memory cache holds up
            // to 4194304 bytes (4 MiB), and disc file names are MD5 hashes.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context).threadPriority(3).discCacheFileNameGenerator(new Md5FileNameGenerator()).memoryCache(new LRULimitedMemoryCache(4194304)).tasksProcessingOrder(QueueProcessingType.LIFO).build();
            ImageLoader.getInstance().init(config);
        }
    }

    public static DisplayImageOptions getDisplayOptions() {
        // Each call builds a new options object and a new disc cache over the directory from
        // getCacheDir; RoundedBitmapDisplayer(10) rounds corners with radius 10.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).showImageForEmptyUri(R.drawable.crush_photo_img_default).imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).writeLog(false).discCache(new TotalSizeLimitedDiscCache(getCacheDir(), maxDiskCacheBytes)).displayer(new RoundedBitmapDisplayer(10)).setNeedCheckExpired(true).build();
    }

    public static DisplayImageOptions getDisplayOptionsNoCache() {
        return new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).showImageForEmptyUri(R.drawable.crush_photo_img_default).imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).writeLog(false).displayer(new RoundedBitmapDisplayer(10)).build();
    }

    /**
     * Uses the application context from AppFactory rather than the stored field, so it works even
     * before init2 runs.
     */
    public static File getCacheDir() {
        return StorageUtils.getIndividualCacheDirectory(AppFactory.instance().getApplicationContext(), cacheDirName);
    }
}
