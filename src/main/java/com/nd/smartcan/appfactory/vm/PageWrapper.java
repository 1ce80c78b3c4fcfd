/*
 * Holds what resolving a page yields: a fixed class name, a PageUri that only the two-argument
 * constructor sets, an intent set afterwards and a parameter map. Parameters are added through
 * setParamMap or setParam and read through getParam, which hands out the wrapper's own map, so
 * changes made to the returned map show in the wrapper.
 */
package com.nd.smartcan.appfactory.vm;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * What a protocol gives for a page: the class that shows it, the intent that opens it and the
 * page's parameters.
 */
public class PageWrapper {

    private final String mClassName;
    private PageUri mPageUri;
    private Intent mIntent;
    private final Map<String, String> mParam = new HashMap<>();

    public PageWrapper(String className) {
        mClassName = className;
    }

    public PageWrapper(String className, PageUri pageUri) {
        mClassName = className;
        mPageUri = pageUri;
    }

    public String getClassName() {
        return mClassName;
    }

    public PageUri getPageUri() {
        return mPageUri;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    /**
     * A null map is ignored; otherwise entries are merged, so a key already present takes the new
     * value and other keys stay.
     */
    public void setParamMap(Map<String, String> param) {
        if (param != null) {
            mParam.putAll(param);
        }
    }

    public void setParam(String key, String value) {
        mParam.put(key, value);
    }

    public Map<String, String> getParam() {
        return mParam;
    }
}
