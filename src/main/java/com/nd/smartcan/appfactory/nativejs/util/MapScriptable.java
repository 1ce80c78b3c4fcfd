package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;

/**
 * The parameter and result map of events and JS calls. Values of any type may be put, whatever
 * the declared value type, since event payloads mix strings, numbers and booleans.
 */
public class MapScriptable<K, V> extends HashMap<K, Object> {

    public MapScriptable() {
        super();
    }

    public Object[] getIds() {
        return keySet().toArray();
    }
}
