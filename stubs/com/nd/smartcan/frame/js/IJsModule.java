package com.nd.smartcan.frame.js;

/**
 * Stand-in for the JS bridge SDK: a module injected into web and React pages under its entry name.
 */
public interface IJsModule {

    String getEntryName();
}
