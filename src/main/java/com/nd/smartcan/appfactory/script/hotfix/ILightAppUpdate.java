package com.nd.smartcan.appfactory.script.hotfix;

/**
 * A page of a light component that can load a newer version of it.
 */
public interface ILightAppUpdate {

    String getWantLoadLightUrl();

    String getCurrentLightUrl();

    void reload(String url);
}
