/*
 * Serves a list data source whose items come from a url in the widget config. The constructor
 * checks the config, builds the alias map and the key list from its alias object, then wraps the
 * url in a CacheDao. getList asks that DAO with the caller's parameters, turns each cached or
 * server answer into data items and hands them to the caller's listener.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list data source read from the widget config's "api" (mode "list", type "api"): the answer
 * is an array of items, or an object holding them under "items"; fields are renamed by "alias".
 */
public class ListDataSourceApiImp implements IListDataSource {

    private final Map<String, String> mAliasMap = new HashMap<>();
    private final List<String> mKeys = new ArrayList<>();
    private final CacheDao<String> mCacheDao;

    public ListDataSourceApiImp(Context context, JSONObject config, HashMap<String, Object> options) throws JSONException {
        // Checks run in this order, each throwing IllegalStateException: a null context or config,
        // then a mode other than list or a type other than api (case ignored), then an empty api,
        // then a missing or empty alias object.
        if (context == null || config == null) {
            throw new IllegalStateException("参数非法，其中一个参数不能为空");
        }
        final String url = config.optString("api");
        JSONObject alias = config.optJSONObject("alias");
        if (!"list".equalsIgnoreCase(config.optString("mode")) || !"api".equalsIgnoreCase(config.optString("type"))) {
            throw new IllegalStateException("参数非法，mode不是list或type不是api");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("参数非法，url为空");
        }
        if (alias == null || alias.length() == 0) {
            throw new IllegalStateException("参数非法，alias为空");
        }
        DataSourceUtils.extractKey(mAliasMap, mKeys, alias, 1);
        // The url is captured once here, so every request of this source goes to that resource.
        mCacheDao = new CacheDao<String>() {
            @Override
            protected String getResourceUri() {
                return url;
            }
        };
    }

    private List<IDataItem> items(String text) throws JSONException {
        // Only leading whitespace decides the form: text starting with [ is read as the item
        // array, anything else as an object whose items array is used, and an object without items
        // gives an empty list. Each element must itself be an object, or getJSONObject throws and
        // the caller's listener gets the exception.
        JSONArray array = text.trim().startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("items");
        List<String> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.getJSONObject(i).toString());
        }
        return DataSourceUtils.getDataItemList(items, mAliasMap);
    }

    @Override
    public void getList(final IListDataRetrieveListener<IDataItem> listener, Map<String, Object> param, HashMap<String, Object> options) {
        mCacheDao.get(new IDataRetrieveListener<String>() {
            @Override
            public void onCacheDataRetrieve(String data, boolean isExpire) {
                try {
                    // The cache's expiry flag is passed on unchanged, and a parse failure is
                    // reported through onException instead of a result.
                    listener.onCacheDataRetrieve(items(data), null, isExpire);
                } catch (JSONException e) {
                    listener.onException(e);
                }
            }

            @Override
            public void onServerDataRetrieve(String data) {
                try {
                    listener.onServerDataRetrieve(items(data), null);
                } catch (JSONException e) {
                    listener.onException(e);
                }
            }

            @Override
            public void done() {
                listener.done();
            }

            @Override
            public void onException(Exception e) {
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
