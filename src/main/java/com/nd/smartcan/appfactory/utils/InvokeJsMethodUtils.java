/*
 * Lets native code call the JS SDK modules registered with JsBridgeManager. A module is found by
 * its entry name, and its public method taking (INativeContext, JSONObject) is invoked by
 * reflection. A CallContext stands in for the page: it forwards answers to an optional callback
 * and keeps the last success or fail answer. The synchronous call returns the method's own value
 * or, if that is null, the kept answer; the asynchronous call relies on the callback.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.js.IMulInstanceDelegate;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Calls the registered JS SDK modules from native code, the way a page calls them: by module
 * entry name and method name, with an INativeContext that collects the answer.
 */
public final class InvokeJsMethodUtils {

    private static final String TAG = "InvokeJsMethodUtils";

    private InvokeJsMethodUtils() {
    }

    /**
     * Text that parses as a JSON object is used as it is; any other text is wrapped, so "ok"
     * becomes {"data":"ok"}.
     */
    private static JSONObject toJson(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            JSONObject json = new JSONObject();
            try {
                json.put("data", text);
            } catch (JSONException ignored) {
                // a string value is always accepted
            }
            return json;
        }
    }

    private static class CallContext implements INativeContext {
        private final Context mContext;
        private final IJsCallBack mCallBack;
        /**
         * Holds the last success or fail answer, which call reads after the method returns; notify
         * never sets it.
         */
        Object mResult;

        CallContext(Context context, IJsCallBack callBack) {
            mContext = context;
            mCallBack = callBack;
        }

        @Override
        public void success(String result) {
            success(toJson(result));
        }

        @Override
        public void success(JSONObject result) {
            mResult = result;
            if (mCallBack != null) {
                mCallBack.onSuccess(result);
            }
        }

        @Override
        public void fail(String error) {
            fail(toJson(error));
        }

        @Override
        public void fail(JSONObject error) {
            mResult = error;
            if (mCallBack != null) {
                mCallBack.onFail(error);
            }
        }

        @Override
        public void notify(String message) {
            notify(toJson(message));
        }

        /**
         * Progress messages reach the callback as successes, so one call can give a callback
         * several onSuccess calls.
         */
        @Override
        public void notify(JSONObject message) {
            if (mCallBack != null) {
                mCallBack.onSuccess(message);
            }
        }

        @Override
        public Context getContext() {
            return mContext;
        }
    }

    private static Object call(Object target, String methodName, CallContext context, JSONObject param) {
        if (target == null) {
            Logger.w(TAG, "no such JS module");
            return null;
        }
        try {
            // Only a public method with exactly these two parameter types is found. Any other
            // signature, or an exception thrown inside the method, is logged and gives a null
            // result.
            Method method = target.getClass().getMethod(methodName, INativeContext.class, JSONObject.class);
            Object result = method.invoke(target, context, param);
            // A method that answers later through the context has no answer kept yet at this
            // point, so a synchronous caller gets null.
            return result != null ? result : context.mResult;
        } catch (Exception e) {
            Logger.w(TAG, "JS method " + methodName + " failed: " + e);
            return null;
        }
    }

    public static Object invokeSync(SmcContext context, String moduleName, String methodName, JSONObject param) {
        IJsModule module = JsBridgeManager.getInstance().getJsModule(moduleName);
        // There is no callback, so the answer is only what call returns.
        return call(module, methodName, new CallContext(context, null), param);
    }

    public static void invokeAsync(SmcContext context, String moduleName, String methodName, JSONObject param, IJsCallBack callBack) {
        IJsModule module = JsBridgeManager.getInstance().getJsModule(moduleName);
        // The return value is dropped; answers arrive only through callBack.
        call(module, methodName, new CallContext(context, callBack), param);
    }

    /**
     * A new instance of the JS class registered under the name, built with the parameter.
     */
    public static IMulInstanceDelegate getNewInstance(String moduleName, JSONObject param) {
        String className = JsBridgeManager.getInstance().getRegisteredJsClass().get(moduleName);
        if (className == null) {
            return null;
        }
        try {
            // The class needs a public no-argument constructor; the JSON parameter is passed in
            // through setConstructParam straight after.
            final IJsNewInstance instance = (IJsNewInstance) Class.forName(className).newInstance();
            instance.setConstructParam(param);
            return new IMulInstanceDelegate() {
                @Override
                public Object invoke(String methodName, JSONObject methodParam) {
                    // Each call gets its own context with no Android Context and no callback, so
                    // answers from earlier calls don't carry over.
                    return call(instance, methodName, new CallContext(null, null), methodParam);
                }
            };
        } catch (Exception e) {
            Logger.w(TAG, "JS class " + className + " could not be created: " + e);
            return null;
        }
    }
}
