package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * The framework's JS module of React pages, entry sdp.appfactory.
 */
public class AppFactoryJsInterfaceImp implements IJsModule {

    @Override
    public String getEntryName() {
        return "sdp.appfactory";
    }
}
