/*
 * Holds a copy of a property map in insertion order; a null map gives an empty bean.
 */
package com.nd.smartcan.appfactory.Config.Bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A property map read from a configuration table.
 */
public class ConfigBean implements IConfigBean {

    private final Map<String, Object> mProperties = new LinkedHashMap<>();

    public ConfigBean(Map<String, Object> properties) {
        if (properties != null) {
            mProperties.putAll(properties);
        }
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        Object value = key == null ? null : mProperties.get(key);
        // A null key, a missing key or a null value yields defaultValue; any other value comes
        // back as its toString, so an Integer 3 reads "3".
        return value == null ? defaultValue : value.toString();
    }

    @Override
    public Map<String, Object> getAllSinglePropertyWithObject() {
        return mProperties;
    }
}
