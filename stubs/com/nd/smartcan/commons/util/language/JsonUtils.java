package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's JSON helpers, over Jackson.
 */
public final class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtils() {
    }

    public static String obj2json(Object object) throws IOException {
        return MAPPER.writeValueAsString(object);
    }

    public static <T> T json2pojo(String json, Class<T> type) throws IOException {
        return MAPPER.readValue(json, type);
    }

    public static String list2jsonStr(List<String> list) throws IOException {
        return MAPPER.writeValueAsString(list);
    }

    public static JSONObject map2jsonObj(Map<String, Object> map) throws JsonProcessingException {
        try {
            return new JSONObject(MAPPER.writeValueAsString(map));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
