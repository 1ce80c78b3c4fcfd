/*
 * Wraps one JSON object as a data item whose fields are renamed once, at construction, from source
 * names to alias names. The alias map holds alias as key and source field as value. The getters
 * then read the renamed object through opt* calls, so a missing key yields null or "" instead of
 * an exception. The JSONObject passed in is modified in place, and getData returns that same
 * object.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.js.IDataItem;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataItemImp implements IDataItem {

    private JSONObject mJsonObject;
    private Map<String, String> mAliasMap;

    public DataItemImp(JSONObject jsonObject, Map<String, String> aliasMap) {
        mJsonObject = jsonObject;
        mAliasMap = aliasMap;
        initData();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Example: alias {"title":"subject"} turns {"subject":"Hi"} into {"title":"Hi"}. A missing
     * source field gives the alias "" because getObject falls back to optString. With an identity
     * map each value is removed and put back under the same key. When an alias equals another
     * entry's source name, the HashMap's iteration order decides the result.
     */
    private void initData() {
        if (mJsonObject == null || mAliasMap == null) {
            return;
        }
        try {
            Set<String> set = mAliasMap.keySet();
            for (String key : set) {
                Object object = getObject(mAliasMap.get(key));//先取老的key值
                mJsonObject.remove(mAliasMap.get(key));//然后再把老的key值删除
                mJsonObject.put(key, object);//换成新的key值
            }
        } catch (JSONException e) {
            Log.w(DataItemImp.class.getSimpleName(), "颗粒数据转换异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public String getValue(String key) {
        if (mJsonObject == null || mAliasMap == null) {
            return null;
        }
        return mJsonObject.optString(key);
    }

    @Override
    public JSONObject getJSONObject(String key) {
        if (mJsonObject == null || mAliasMap == null) {
            return null;
        }
        return mJsonObject.optJSONObject(key);
    }

    @Override
    public JSONArray getJSONArray(String key) {
        if (mJsonObject == null || mAliasMap == null) {
            return null;
        }
        return mJsonObject.optJSONArray(key);
    }

    /**
     * Tries object, then array, then string, so nested objects and arrays keep their type while
     * numbers and booleans come back in string form.
     */
    @Override
    public Object getObject(String key) {
        if (mJsonObject == null || mAliasMap == null) {
            return null;
        }
        Object object = getJSONObject(key);
        if (object == null) {
            object = getJSONArray(key);
            if (object == null) {
                object = getValue(key);
            }
        }
        return object;
    }

    @Override
    public JSONObject getData() {
        return mJsonObject;
    }
}
