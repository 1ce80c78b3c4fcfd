package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * The network JS module of React pages, entry sdp.network.
 */
public class NetworkJsInterface implements IJsModule {

    @Override
    public String getEntryName() {
        return "sdp.network";
    }
}
