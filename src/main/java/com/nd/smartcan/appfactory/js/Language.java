package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * The app language JS module of React pages, entry sdp.language.
 */
public class Language implements IJsModule {

    @Override
    public String getEntryName() {
        return "sdp.language";
    }
}
