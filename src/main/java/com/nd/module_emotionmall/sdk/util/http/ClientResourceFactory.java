package com.nd.module_emotionmall.sdk.util.http;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * Makes the REST client for an emotion mall url.
 */
public final class ClientResourceFactory {

    private ClientResourceFactory() {
    }

    public static ClientResource create(StringBuilder url) {
        return new ClientResource(url.toString());
    }
}
