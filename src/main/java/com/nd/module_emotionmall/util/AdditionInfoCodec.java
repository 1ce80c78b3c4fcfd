package com.nd.module_emotionmall.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The extra information of a download task as text: a JSON object of strings.
 */
public final class AdditionInfoCodec {

    private AdditionInfoCodec() {
    }

    public static String encode(Map<String, String> map) {
        return map == null ? "" : new JSONObject(map).toString();
    }

    public static Map<String, String> decode(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            return map;
        }
        return map;
    }
}
