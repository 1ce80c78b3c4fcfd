package com.nd.sdp.smartcan.appfactoryjssdk;

import com.nd.sdp.smartcan.appfactoryjssdk.js.DataCenterModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.HttpClient;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsRestDaoInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.KVDataProviderModule;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * The JS SDK component (com.nd.sdp.appfactory.jssdk): gives web and React pages the framework's
 * JS modules, the classes sdp.httpclient, sdp.dataCenter and sdp.kvDataProvider and the module
 * Maf-RestDao.
 */
public class JsSdkComponent extends ComponentBase {

    @Override
    public void onInit() {
        AppFactory.instance().injectClassToJs(HttpClient.MODULE_NAME, HttpClient.class);
        AppFactory.instance().injectClassToJs(DataCenterModule.MODULE_NAME, DataCenterModule.class);
        AppFactory.instance().injectClassToJs(KVDataProviderModule.MODULE_NAME, KVDataProviderModule.class);
        AppFactory.instance().injectJsModule(new JsRestDaoInterface());
    }
}
