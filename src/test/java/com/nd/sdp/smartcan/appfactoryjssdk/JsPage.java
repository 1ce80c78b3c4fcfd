/*
 * Plays a web page's part on the JS bridge. It creates registered JS classes or fetches registered
 * modules from JsBridgeManager and invokes their annotated methods by reflection. As the
 * INativeContext handed to each call, it records every success, fail and notify in public lists.
 * Tests read sync answers from call's return value and async ones through lastSuccess and
 * lastFail.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import android.content.Context;

import com.nd.component.AppTestSupport;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page's side of the JS bridge: finds the modules and classes the app registered, calls
 * their JS methods and collects what they answer.
 */
public class JsPage implements INativeContext {

    /**
     * Kept in arrival order; entries are Strings or JSONObjects depending on which overload the
     * module called.
     */
    public final List<Object> successes = new ArrayList<>();
    public final List<Object> fails = new ArrayList<>();
    public final List<JSONObject> notifies = new ArrayList<>();

    /**
     * Looks up the Java class registered under jsName, builds it with its no-argument constructor
     * and hands it the construct params before any method call.
     */
    public static Object newInstance(String jsName, JSONObject constructParam) throws Exception {
        String className = JsBridgeManager.getInstance().getRegisteredJsClass().get(jsName);
        IJsNewInstance instance = (IJsNewInstance) Class.forName(className).newInstance();
        instance.setConstructParam(constructParam);
        return instance;
    }

    public static IJsModule module(String name) {
        return JsBridgeManager.getInstance().getJsModule(name);
    }

    /**
     * Calls a method the module marks as a JS method; a sync method's answer is returned.
     */
    public Object call(Object module, String method, JSONObject param) throws Exception {
        // Only public methods taking exactly (INativeContext, JSONObject) are found; any other
        // signature throws NoSuchMethodException.
        Method m = module.getClass().getMethod(method, INativeContext.class, JSONObject.class);
        if (m.getAnnotation(JsMethod.class) == null) {
            throw new IllegalArgumentException(method + " is not a JS method");
        }
        // Passes this page as the context, so async answers land in successes, fails and notifies.
        return m.invoke(module, this, param);
    }

    public JSONObject lastSuccess() throws Exception {
        // Throws if nothing has succeeded yet; a String entry is parsed as JSON.
        Object last = successes.get(successes.size() - 1);
        return last instanceof JSONObject ? (JSONObject) last : new JSONObject((String) last);
    }

    public JSONObject lastFail() throws Exception {
        Object last = fails.get(fails.size() - 1);
        return last instanceof JSONObject ? (JSONObject) last : new JSONObject((String) last);
    }

    @Override
    public void success(String result) {
        successes.add(result);
    }

    @Override
    public void success(JSONObject result) {
        successes.add(result);
    }

    @Override
    public void fail(String error) {
        fails.add(error);
    }

    @Override
    public void fail(JSONObject error) {
        fails.add(error);
    }

    @Override
    public void notify(String message) {
        try {
            notifies.add(new JSONObject(message));
        } catch (Exception e) {
            // A malformed message fails the test instead of being dropped.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void notify(JSONObject message) {
        notifies.add(message);
    }

    @Override
    public Context getContext() {
        return AppTestSupport.app();
    }
}
