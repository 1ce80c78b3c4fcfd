package com.nd.smartcan.appfactory.businessInterface;

/**
 * How the configuration files are read from the app's assets.
 */
public interface IGetAsertsStrategy {

    String getAssetsPath(String fileName);
}
