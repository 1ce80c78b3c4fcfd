package com.nd.smartcan.frame.js;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the JS bridge SDK: the page side of one call into a JS module; the module answers
 * through success or fail once, and may notify several times.
 */
public interface INativeContext {

    void success(String result);

    void success(JSONObject result);

    void fail(String error);

    void fail(JSONObject error);

    void notify(String message);

    void notify(JSONObject message);

    Context getContext();
}
