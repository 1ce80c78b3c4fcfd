package com.nd.sdp.android.gcl.glide;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

import stubserver.Redirect;

/**
 * Stand-in for the maker's Glide url helper: an image url that Glide loads (sent to the stub
 * server, see stubserver.Redirect), cached under the url the app meant. An empty url gives null,
 * which Glide shows as its placeholder.
 */
public class FixedEbpUrl extends GlideUrl {

    private final String mUrl;

    private FixedEbpUrl(String url) {
        super(Redirect.apply(url));
        mUrl = url;
    }

    public static FixedEbpUrl from(String url) {
        return TextUtils.isEmpty(url) ? null : new FixedEbpUrl(url);
    }

    @Override
    public String getCacheKey() {
        return mUrl;
    }
}
