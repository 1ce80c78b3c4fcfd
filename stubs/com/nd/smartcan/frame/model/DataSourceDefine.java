package com.nd.smartcan.frame.model;

import com.nd.smartcan.datalayer.cache.Api;

/**
 * Stand-in for the data layer SDK: where a cached resource is read from.
 */
public class DataSourceDefine {

    private String mApi;

    public DataSourceDefine withApi(String api) {
        mApi = api;
        return this;
    }

    public DataSourceDefine withApiId(Api apiId) {
        return this;
    }

    public String getApi() {
        return mApi;
    }
}
