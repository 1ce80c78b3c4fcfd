package com.nd.smartcan.appfactory.script.react.jssdk;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * The configuration JS module of React pages, entry sdp.configManager.
 */
public class ConfigManager implements IJsModule {

    @Override
    public String getEntryName() {
        return "sdp.configManager";
    }
}
