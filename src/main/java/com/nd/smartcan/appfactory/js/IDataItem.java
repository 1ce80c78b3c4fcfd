package com.nd.smartcan.appfactory.js;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of a widget's data source, its fields read by key.
 */
public interface IDataItem {

    String getValue(String key);

    JSONObject getJSONObject(String key);

    JSONArray getJSONArray(String key);

    Object getObject(String key);

    JSONObject getData();
}
