package com.nd.smartcan.appfactory.component;

/**
 * Observes a web page that the H5 container opens for the url it was registered under.
 */
public interface WebviewObserver {

    void onPageLoaded(String url);
}
