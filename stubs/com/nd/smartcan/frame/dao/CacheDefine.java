package com.nd.smartcan.frame.dao;

import android.os.Handler;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the data layer SDK: the callbacks of a cached read. Cached data, if any, comes
 * first, then the server's, then done; a failure comes through onException.
 */
public final class CacheDefine {

    private CacheDefine() {
    }

    public interface IDataRetrieveListener<T> {

        void onCacheDataRetrieve(T data, boolean isExpire);

        void onServerDataRetrieve(T data);

        void done();

        void onException(Exception e);

        Handler getCallBackLooperHandler();
    }

    public interface IListDataRetrieveListener<T> {

        void onCacheDataRetrieve(List<T> data, Map<String, Object> info, boolean isExpire);

        void onServerDataRetrieve(List<T> data, Map<String, Object> info);

        void done();

        void onException(Exception e);

        Handler getCallBackLooperHandler();
    }
}
