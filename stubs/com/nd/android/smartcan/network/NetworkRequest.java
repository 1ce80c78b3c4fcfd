package com.nd.android.smartcan.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the network SDK: one request, its url, method (0 GET, 1 POST, 2 PUT, 3 DELETE)
 * and headers.
 */
public class NetworkRequest {

    private final String mUrl;
    private int mMethod;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    private NetworkRequest(String url) {
        mUrl = url;
    }

    public static NetworkRequest url(String url) {
        return new NetworkRequest(url);
    }

    public NetworkRequest method(int method) {
        mMethod = method;
        return this;
    }

    public NetworkRequest addHeader(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getMethod() {
        return mMethod;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
