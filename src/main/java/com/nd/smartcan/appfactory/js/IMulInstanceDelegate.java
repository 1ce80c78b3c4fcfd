package com.nd.smartcan.appfactory.js;

import org.json.JSONObject;

/**
 * An instance of a JS SDK class created from native code; methods are called by name.
 */
public interface IMulInstanceDelegate {

    Object invoke(String methodName, JSONObject param);
}
