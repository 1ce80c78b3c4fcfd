/*
 * Exposes native code to JS, either as whole modules or as a class JS can instantiate under a
 * name.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

public interface IJs {

    void injectJsModule(IJsModule jsModule);

    void injectClassToJs(String objName, Class<? extends IJsNewInstance> jsNewInstanceClass);
}
