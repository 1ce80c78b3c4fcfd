package com.nd.smartcan.appfactory.Config.Bean;

import java.util.Map;

/**
 * The properties of one configured component, service, widget, data source or page.
 */
public interface IConfigBean {

    String getProperty(String key, String defaultValue);

    Map<String, Object> getAllSinglePropertyWithObject();
}
