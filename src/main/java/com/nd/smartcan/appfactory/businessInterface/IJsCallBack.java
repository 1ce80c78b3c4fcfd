package com.nd.smartcan.appfactory.businessInterface;

import org.json.JSONObject;

/**
 * The result of an asynchronous JS SDK call.
 */
public interface IJsCallBack {

    void onSuccess(JSONObject result);

    void onFail(JSONObject error);
}
