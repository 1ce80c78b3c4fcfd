/*
 * Glide configuration hook: when Glide registers its components, this injects the logger from the
 * single-view component, logs a line, and registers DentryImageLoader.Factory so that DentryImage
 * models load as InputStreams.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;

import java.io.InputStream;

import javax.inject.Inject;

/**
 * Teaches Glide to load DentryImage models (named in the manifest's meta-data).
 */
public class DentryImageGlideModule implements GlideModule {
    private static final String TAG = "DentryImageGlideModule";

    @Inject
    ILog mILog;

    /**
     * No options set, so Glide's defaults stay.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Must come before mILog is used below; the field is null until injected.
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
        mILog.d(TAG, "register DentryImage loader");
        glide.register(DentryImage.class, InputStream.class, new DentryImageLoader.Factory());
    }
}
