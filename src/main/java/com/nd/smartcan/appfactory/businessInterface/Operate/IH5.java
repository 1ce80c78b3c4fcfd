/*
 * Web-page hooks: JS bridge modules, menu items added to web pages (removed by owner and item id),
 * and webview observers keyed by page url, whose calls report success as a boolean.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.frame.js.IJsModule;

public interface IH5 {

    void registerScriptMethod(IJsModule jsBridgeModule);

    void registerWebViewMenu(IWebViewMenuItem webViewMenuItem);

    void unRegisterWebViewMenu(String who, String menuItemId);

    boolean regiesterWebviewObserver(String pageUrl, WebviewObserver webviewObserver);

    boolean unRegiesterWebviewObserver(String pageUrl);
}
