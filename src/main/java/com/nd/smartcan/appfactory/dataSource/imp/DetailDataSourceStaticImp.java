/*
 * Detail data source that serves a fixed JSON object taken from the config's "data". The
 * constructor requires a non-empty "data", mode "detail" and type "json". It records each data key
 * in keys with an identity alias map, using extractKey with flag 0. getDetail copies the template,
 * substitutes "${name}" placeholders from the caller's param, wraps the result in a DataItemImp
 * and hands it over synchronously as a cache result with hasMore false. It then calls done.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailDataSourceStaticImp implements IDetailDataSource {
    private Context context;
    private JSONObject mData;
    /**
     * Identity map (key→key), so DataItemImp renames nothing but still processes each field.
     */
    private HashMap<String, String> mAliasMap;
    private List<String> keys;

    public DetailDataSourceStaticImp(@NonNull Context context, @NonNull JSONObject detail) throws JSONException {
        mAliasMap = new HashMap<>();
        keys = new ArrayList<>();
        if (context == null || detail == null) {
            throw new java.lang.IllegalStateException("参数非法，其中一个参数不能为空");
        }
        JSONObject data = detail.optJSONObject("data");
        final String mode = detail.optString("mode");
        final String type = detail.optString("type");

        if (data == null || data.length() == 0) {
            throw new java.lang.IllegalStateException("参数非法，其中data是null或者空");
        }
        if (!"detail".equalsIgnoreCase(mode)) {
            throw new java.lang.IllegalStateException("参数非法，其中mode类型不对，不是detail");
        }
        if (!"json".equalsIgnoreCase(type)) {
            throw new java.lang.IllegalStateException("参数非法，其中type类型不对，不是json");
        }
        this.context = context;
        mData = data;
        DataSourceUtils.extractKey(mAliasMap, keys, mData, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public void getDetail(IDataRetrieveListener<IDataItem> listener, Map<String, Object> param, HashMap<String, Object> options) {
        try {
            // The toString round trip makes a fresh copy because initParam and DataItemImp both
            // modify the object they receive. Without it the first call's substitutions would
            // remain in mData for every later call.
            JSONObject data = new JSONObject(mData.toString());
            initParam(param, data);
            IDataItem result = new DataItemImp(data, mAliasMap);
            listener.onCacheDataRetrieve(result, false);
        } catch (Exception e) {
            Log.w(DetailDataSourceStaticImp.class.getSimpleName(), "catch Exception : " + e.getMessage());
            listener.onException(e);
        }
        listener.done();
    }

    @Override
    public List<String> getKeys() {
        return keys;
    }

    /**
     * Substitutes into the given copy of the template, so each getDetail call gets its own values.
     * Every value is rewritten as a string, including numbers and nested objects. Example:
     * {"u":"a?id=${id}"} with id = 7 becomes "a?id=7". An empty or null param map leaves data
     * unchanged.
     */
    private void initParam(Map<String, Object> param, JSONObject data) throws JSONException {
        if (param == null || param.isEmpty()) {
            return;
        }
        Iterator<String> iterator = data.keys();
        //遍历改data对应的key对应的值
        while (iterator.hasNext()) {
            String strKey = iterator.next();
            String strValue = data.getString(strKey);
            //遍历传递进来的data
            for (String paramKey : param.keySet()) {
                // Every param is tried against every value in keySet order. Text inserted by one
                // substitution can itself be replaced by a later param if it contains another
                // placeholder.
                String KEY = "${" + paramKey + "}";
                if (strValue.contains(KEY)) {
                    String tempValue = objectToString(param.get(paramKey));
                    strValue = strValue.replace(KEY, tempValue);
                }
            }
            data.put(strKey, strValue);
        }
    }

    /**
     * null becomes "" and a String is returned unquoted. Other values are serialized by Jackson as
     * JSON: for example Integer 7 gives "7", and a List of 1 and 2 gives "[1,2]". A serialization
     * failure yields "".
     */
    private String objectToString(Object object) {
        if (object == null) {
            return "";
        } else if (object instanceof String) {
            return (String) object;
        } else {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                String s = objectMapper.writeValueAsString(object);
                return s;
            } catch (JsonProcessingException e) {
                //无逻辑块的空catch//增加  nothing.
            }
            return "";
        }
    }
}
