package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * A generated table whose json file holds an object.
 */
public interface IJsonMapCreator {

    Map<String, Object> createMap();
}
