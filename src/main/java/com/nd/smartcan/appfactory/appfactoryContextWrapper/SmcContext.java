package com.nd.smartcan.appfactory.appfactoryContextWrapper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context a JS SDK call runs in.
 */
public class SmcContext extends ContextWrapper {

    public SmcContext(Context base) {
        super(base);
    }
}
