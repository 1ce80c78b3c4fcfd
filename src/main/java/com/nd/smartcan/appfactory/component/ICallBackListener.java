package com.nd.smartcan.appfactory.component;

import android.app.Activity;

/**
 * The caller of goPageForResult: the result comes back to its activity under its request code.
 */
public interface ICallBackListener {

    int getRequestCode();

    Activity getActivityContext();
}
