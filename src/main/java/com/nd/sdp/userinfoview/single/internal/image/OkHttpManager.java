/*
 * Eager singleton around the one OkHttpClient used for image downloads. The constructor sets the
 * connect and read timeouts and adds an application interceptor. For each request, the interceptor
 * swaps the URL for the one stubserver.Redirect.apply gives and sets the header named by
 * stubserver.Redirect.HOST_HEADER to hostOf of the first URL. Callers reach the shared client
 * through instance().getClient().
 */
package com.nd.sdp.userinfoview.single.internal.image;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The one OkHttp client of the image downloads.
 */
public final class OkHttpManager {

    /**
     * Built when the class loads; class initialization is thread-safe, so instance() needs no
     * lock.
     */
    private static final OkHttpManager INSTANCE = new OkHttpManager();

    private final OkHttpClient mClient = new OkHttpClient();

    private OkHttpManager() {
        // Up to 15 s to connect and 30 s per read; a slower server ends the call with a timeout
        // error.
        mClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mClient.setReadTimeout(30, TimeUnit.SECONDS);
        // Requests leave the app through the stub server (stubserver.Redirect), the host they
        // meant in its header.
        mClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String url = request.urlString();
                // apply and hostOf both take the request's own URL, and header replaces any value
                // that header already had.
                return chain.proceed(request.newBuilder().url(stubserver.Redirect.apply(url))
                        .header(stubserver.Redirect.HOST_HEADER, stubserver.Redirect.hostOf(url)).build());
            }
        });
    }

    public static OkHttpManager instance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
