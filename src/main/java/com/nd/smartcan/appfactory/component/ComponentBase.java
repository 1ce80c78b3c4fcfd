package com.nd.smartcan.appfactory.component;

import android.app.Activity;
import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The base of every component that AppFactory creates from the component table. The framework
 * calls onInit, then afterInit, then afterInitByAsyn once all components are registered; pages
 * of the "cmp" protocol and the events a component registered come to it here.
 */
public abstract class ComponentBase {

    private Context mContext;
    private String mId;

    void attach(Context context, String id) {
        mContext = context;
        mId = id;
    }

    public Context getContext() {
        return mContext;
    }

    public String getId() {
        return mId;
    }

    public ProtocolConstant.ENV_TYPE getEnvironment() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager != null ? configManager.getEnvironment() : ProtocolConstant.ENV_TYPE.FORMAL;
    }

    public void onInit() {
    }

    public void afterInit() {
    }

    public void afterInitByAsyn() {
    }

    public void onDestroy() {
    }

    /**
     * Called for every component when a user signs in.
     */
    public void loginEvent(MapScriptable param) {
    }

    /**
     * Called for every component at start when a user is already signed in.
     */
    public void loginInEvent(MapScriptable param) {
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    /**
     * Starts the intent of the page that getPage gives, if any.
     */
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper wrapper = getPage(context, pageUri);
        if (wrapper != null && wrapper.getIntent() != null) {
            context.startActivity(wrapper.getIntent());
        }
    }

    /**
     * Starts the intent of the page that getPage gives, if any, for the caller's result.
     */
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Activity activity = callBackListener.getActivityContext();
        PageWrapper wrapper = activity == null ? null : getPage(activity, pageUri);
        if (wrapper != null && wrapper.getIntent() != null) {
            activity.startActivityForResult(wrapper.getIntent(), callBackListener.getRequestCode());
        }
    }

    /**
     * By default the component's public method of that name taking (Context, MapScriptable) is
     * called; what it returns, if a MapScriptable, is the event's result.
     */
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
        java.lang.reflect.Method method;
        try {
            method = getClass().getMethod(methodName, Context.class, MapScriptable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
        try {
            Object result = method.invoke(this, context, param);
            return result instanceof MapScriptable ? (MapScriptable) result : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        }
    }
}
