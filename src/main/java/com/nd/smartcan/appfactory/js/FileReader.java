package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * The file reading JS module of React pages, entry sdp.fileReader.
 */
public class FileReader implements IJsModule {

    @Override
    public String getEntryName() {
        return "sdp.fileReader";
    }
}
