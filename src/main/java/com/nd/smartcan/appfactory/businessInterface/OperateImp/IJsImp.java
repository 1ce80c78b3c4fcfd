/*
 * Passes JS exposure requests straight to the JsBridgeManager singleton. A module goes to
 * registerJsBirdge, and a named class that JS can instantiate goes to registerJsClass.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.businessInterface.Operate.IJs;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

public class IJsImp implements IJs {

    @Override
    public void injectJsModule(IJsModule jsModule) {
        JsBridgeManager.getInstance().registerJsBirdge(jsModule);
    }

    @Override
    public void injectClassToJs(String objName, Class<? extends IJsNewInstance> jsNewInstanceClass) {
        JsBridgeManager.getInstance().registerJsClass(objName, jsNewInstanceClass);
    }
}
