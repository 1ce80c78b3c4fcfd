package com.nostra13.universalimageloader.core;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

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

    /**
     * Shows the image of the url in the view as the options say: an empty url shows the options'
     * empty-uri image; the caches and the rounded corners are Glide's. Like the loader it stands
     * for, it refuses to work before init.
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        if (!isInited()) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        DisplayImageOptions opts = options == null ? new DisplayImageOptions.Builder().build() : options;
        if (uri == null || uri.length() == 0) {
            Glide.clear(imageView);
            if (opts.imageForEmptyUri != 0) {
                imageView.setImageResource(opts.imageForEmptyUri);
            }
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(stubserver.Redirect.apply(uri))
                .skipMemoryCache(!opts.cacheInMemory)
                .diskCacheStrategy(opts.cacheOnDisk || opts.discCache != null ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        if (opts.imageForEmptyUri != 0) {
            request = request.error(opts.imageForEmptyUri);
        }
        if (opts.displayer instanceof RoundedBitmapDisplayer) {
            request = request.bitmapTransform(((RoundedBitmapDisplayer) opts.displayer).transformation(imageView.getContext()));
        }
        request.into(imageView);
    }
}
