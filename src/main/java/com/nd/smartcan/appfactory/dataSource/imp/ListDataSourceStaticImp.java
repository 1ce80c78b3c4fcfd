/*
 * Serves a fixed list data source written into the widget config's data array. The constructor
 * checks the config and takes the key list and alias map from the first item. Each getList builds
 * the items from that array straight away, filling placeholders from the request's parameters.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.content.Context;

import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list data source whose items are the widget config's "data" array (mode "list", type
 * "json"), with each \${param} in their values replaced by the request's parameter.
 */
public class ListDataSourceStaticImp implements IListDataSource {

    private final JSONArray mData;
    private final Map<String, String> mAliasMap = new HashMap<>();
    private final List<String> mKeys = new ArrayList<>();

    public ListDataSourceStaticImp(Context context, JSONObject config, HashMap<String, Object> options) throws JSONException {
        if (context == null || config == null) {
            throw new IllegalStateException("参数非法，其中一个参数不能为空");
        }
        JSONArray data = config.optJSONArray("data");
        if (data == null || data.length() == 0) {
            throw new IllegalStateException("参数非法，其中data是null或者空");
        }
        if (!"list".equalsIgnoreCase(config.optString("mode")) || !"json".equalsIgnoreCase(config.optString("type"))) {
            throw new IllegalStateException("参数非法，mode不是list或type不是json");
        }
        mData = data;
        // Keys come only from the first item, which must be a JSON object or this throws
        // JSONException.
        DataSourceUtils.extractKey(mAliasMap, mKeys, data.getJSONObject(0), 0);
    }

    @Override
    public void getList(IListDataRetrieveListener<IDataItem> listener, Map<String, Object> param, HashMap<String, Object> options) {
        try {
            List<IDataItem> items = new ArrayList<>();
            for (int i = 0; i < mData.length(); i++) {
                String item = mData.getJSONObject(i).toString();
                if (param != null) {
                    for (Map.Entry<String, Object> entry : param.entrySet()) {
                        // JSONObject.quote escapes the value as JSON text and the substring drops
                        // its outer quotes, so a value holding a double quote goes in with that
                        // quote backslash-escaped and the item stays valid JSON. A null value
                        // becomes the text null. The placeholder is replaced anywhere in the
                        // item's text, keys included: with name=Tom, "Hi ${name}" becomes "Hi
                        // Tom".
                        String value = JSONObject.quote(String.valueOf(entry.getValue()));
                        item = item.replace("${" + entry.getKey() + "}", value.substring(1, value.length() - 1));
                    }
                }
                items.add(DataSourceUtils.getDataItem(item, mAliasMap));
            }
            // Answers synchronously through the cache callback only, with expired false and no
            // server callback; done follows even after a JSONException.
            listener.onCacheDataRetrieve(items, null, false);
        } catch (JSONException e) {
            listener.onException(e);
        }
        listener.done();
    }

    @Override
    public List<String> getKeys() {
        return mKeys;
    }
}
