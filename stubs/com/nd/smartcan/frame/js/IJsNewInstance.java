package com.nd.smartcan.frame.js;

import org.json.JSONObject;

/**
 * Stand-in for the JS bridge SDK: a class that a page instantiates with construction parameters.
 */
public interface IJsNewInstance {

    void setConstructParam(JSONObject param);
}
