package com.nd.smartcan.frame.dao;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the data layer SDK's cached REST read: get() answers from the in-memory cache
 * first when it holds the resource, then GETs it (the api of newDetailDefine(), else
 * getResourceUri(), with \${key} replaced by the parameters) on a worker thread, and calls the
 * listener back on its handler (the main thread when it gives none).
 */
public abstract class CacheDao<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<String, String> CACHE = new HashMap<>();

    private Map<String, Object> mDetailOptions = new LinkedHashMap<>();
    private volatile String mTraceId;

    protected String getResourceUri() {
        return null;
    }

    protected DataSourceDefine newDetailDefine() {
        return new DataSourceDefine();
    }

    public void setDetailOptions(Map<String, Object> options) {
        mDetailOptions = options == null ? new LinkedHashMap<String, Object>() : options;
    }

    public String getTraceId() {
        return mTraceId;
    }

    @SuppressWarnings("unchecked")
    private T convert(String text) throws Exception {
        Type superType = getClass().getGenericSuperclass();
        Type argument = superType instanceof ParameterizedType ? ((ParameterizedType) superType).getActualTypeArguments()[0] : String.class;
        if (argument == String.class || !(argument instanceof Class)) {
            return (T) text;
        }
        return ClientResourceUtils.stringToObj(text, (Class<T>) argument);
    }

    private String url(Map<String, Object> param) {
        String api = newDetailDefine().getApi();
        String url = api != null ? api : getResourceUri();
        if (param != null) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                url = url.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
            }
        }
        return url;
    }

    public void get(final CacheDefine.IDataRetrieveListener<T> listener, final Map<String, Object> param, final boolean forceRefresh) {
        Handler handler = listener.getCallBackLooperHandler();
        final Handler callback = handler != null ? handler : new Handler(Looper.getMainLooper());
        final String url = url(param);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                mTraceId = UUID.randomUUID().toString();
                try {
                    String cached;
                    synchronized (CACHE) {
                        cached = forceRefresh ? null : CACHE.get(url);
                    }
                    if (cached != null) {
                        final T cachedData = convert(cached);
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCacheDataRetrieve(cachedData, false);
                            }
                        });
                    }
                    String text = new ClientResource(url).get();
                    synchronized (CACHE) {
                        CACHE.put(url, text);
                    }
                    final T data = convert(text);
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onServerDataRetrieve(data);
                            listener.done();
                        }
                    });
                } catch (final Exception e) {
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onException(e);
                        }
                    });
                }
            }
        });
    }
}
