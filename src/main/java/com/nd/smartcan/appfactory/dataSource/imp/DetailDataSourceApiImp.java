/*
 * Detail data source backed by a remote API through CacheDao. The constructor rejects a config
 * that is not mode "detail" and type "api", or that lacks a non-empty "api" url, an "apiId" with
 * ns and name, or a non-empty "alias". It builds the alias map with extractKey using flag 1 and
 * creates an anonymous CacheDao bound to that url and apiId. getDetail converts each cache or
 * server string into a DataItemImp and forwards it to the caller's listener, passing done,
 * exceptions and the callback handler straight through.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailDataSourceApiImp implements IDetailDataSource {
    private Context context;
    /**
     * Maps alias name to response field name and is filled once by the constructor. mKeys holds
     * the alias names in the alias object's iteration order and is returned as-is by getKeys.
     */
    private Map<String, String> mAliasMap;
    private List<String> mKeys;
    private CacheDao<String> mCacheDao;

    public DetailDataSourceApiImp(@NonNull Context context, @NonNull JSONObject detail) throws JSONException {
        mAliasMap = new HashMap<>();
        mKeys = new ArrayList<>();
        // The @NonNull annotations do nothing at runtime, so this explicit check is what rejects
        // null arguments.
        if (context == null || detail == null) {
            throw new java.lang.IllegalStateException("参数非法，其中一个参数不能为空");
        }
        final String mode = detail.optString("mode");
        final String type = detail.optString("type");
        final String url = detail.optString("api");
        final JSONObject apiId = detail.optJSONObject("apiId");
        JSONObject alias = detail.optJSONObject("alias");

        if (!"detail".equalsIgnoreCase(mode)) {
            throw new java.lang.IllegalStateException("参数非法，其中mode类型不对，不是detail");
        }
        if (!"api".equalsIgnoreCase(type)) {
            throw new java.lang.IllegalStateException("参数非法，其中type类型不对，不是api");
        }
        if (url == null || TextUtils.isEmpty(url)) {
            throw new java.lang.IllegalStateException("参数非法，url为空");
        }
        if (apiId == null || apiId.length() == 0) {
            throw new java.lang.IllegalStateException("参数非法，apiId为空");
        }
        // apiId must carry non-empty "ns" and "name". "languageSensitive" is optional and later
        // defaults to false.
        if (TextUtils.isEmpty(apiId.optString("ns")) || TextUtils.isEmpty(apiId.optString("name"))) {
            throw new java.lang.IllegalStateException("参数非法，apiId不含ns或name");
        }
        if (alias == null || alias.length() == 0) {
            throw new java.lang.IllegalStateException("参数非法，alias为空");
        }
        this.context = context;
        DataSourceUtils.extractKey(mAliasMap, mKeys, alias, 1);
        // The anonymous subclass captures url and apiId, so each data source owns a DAO tied to a
        // single endpoint and API id.
        mCacheDao = new CacheDao<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            protected String getResourceUri() {
                return url;
            }

            @Override
            protected DataSourceDefine newDetailDefine() {
                DataSourceDefine ds = super.newDetailDefine().withApi(url);
                // The constructor has already rejected an empty apiId before this DAO was created.
                if (apiId.length() > 0) {
                    String ns = apiId.optString("ns");
                    String name = apiId.optString("name");
                    boolean languageSensitive = apiId.optBoolean("languageSensitive", false);
                    Api api = new Api(ns, name, languageSensitive);
                    ds = ds.withApiId(api);
                }
                return ds;
            }
        };
        Map<String, Object> options = new HashMap<>();
        // The detail options are set once here, before any getDetail call, so responses are
        // decoded as UTF-8.
        options.put("default_decode_charset", "UTF-8");
        mCacheDao.setDetailOptions(options);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void getDetail(final IDataRetrieveListener<IDataItem> listener, Map<String, Object> param, HashMap<String, Object> options) {
        mCacheDao.get(new IDataRetrieveListener<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCacheDataRetrieve(String cache, boolean hasMore) {
                Log.i(DetailDataSourceApiImp.class.getSimpleName(), "onCacheDataRetrieve");
                try {
                    // A null cache string yields a null item, which is forwarded unchanged.
                    IDataItem cacheResult = DataSourceUtils.getDataItem(cache, mAliasMap);
                    listener.onCacheDataRetrieve(cacheResult, hasMore);
                } catch (JSONException e) {
                    Log.w(DetailDataSourceStaticImp.class.getSimpleName(), "catch JSONException : " + e.getMessage());
                    listener.onException(e);
                }
            }

            @Override
            public void onServerDataRetrieve(String data) {
                Log.i(DetailDataSourceApiImp.class.getSimpleName(), "onServerDataRetrieve");
                try {
                    IDataItem serverResult = DataSourceUtils.getDataItem(data, mAliasMap);
                    listener.onServerDataRetrieve(serverResult);
                } catch (JSONException e) {
                    Log.w(DetailDataSourceStaticImp.class.getSimpleName(), "catch JSONException : " + e.getMessage());
                    listener.onException(e);
                }
            }

            @Override
            public void done() {
                Log.i(DetailDataSourceApiImp.class.getSimpleName(), "done");
                listener.done();
            }

            @Override
            public void onException(Exception e) {
                Log.i(DetailDataSourceApiImp.class.getSimpleName(), "onException, e = " + e.getMessage());
                listener.onException(e);
            }

            @Override
            public Handler getCallBackLooperHandler() {
                return listener.getCallBackLooperHandler();
            }
        }, param, false);
    }

    @Override
    public List<String> getKeys() {
        return mKeys;
    }
}
