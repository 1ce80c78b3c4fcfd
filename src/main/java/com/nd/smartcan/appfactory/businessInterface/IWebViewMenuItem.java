package com.nd.smartcan.appfactory.businessInterface;

/**
 * A menu item that a component adds to web pages.
 */
public interface IWebViewMenuItem {

    String getMenuId();
}
