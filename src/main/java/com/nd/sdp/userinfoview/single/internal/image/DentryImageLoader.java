/*
 * Stream model loader that Glide uses for DentryImage models. Each load builds a new
 * DentryImageFetcher for the model, and the nested factory gives Glide a new loader whenever it
 * asks for one.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

/**
 * Glide's loader of DentryImage models: each load goes through a DentryImageFetcher.
 */
final class DentryImageLoader implements StreamModelLoader<DentryImage> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(DentryImage model, int width, int height) {
        // A new fetcher per load, holding the model; the fetcher does the actual reading.
        return new DentryImageFetcher(model);
    }

    static final class Factory implements ModelLoaderFactory<DentryImage, InputStream> {
        @Override
        public ModelLoader<DentryImage, InputStream> build(Context context, GenericLoaderFactory factories) {
            // The loader has no fields, so a new one per build costs little.
            return new DentryImageLoader();
        }

        /**
         * Nothing to release: neither the factory nor its loaders hold state.
         */
        @Override
        public void teardown() {
        }
    }
}
