package com.nd.smartcan.appfactory.businessInterface;

/**
 * A tab host: opens a page that is one of its tabs by switching to that tab.
 */
public interface IContainInterface {

    boolean hasTabPage(String pageUrl);

    void goTabPage(String pageUrl);
}
