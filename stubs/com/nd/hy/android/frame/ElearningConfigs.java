package com.nd.hy.android.frame;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the e-learning frame's configuration: each e-learning component registers itself
 * at start; the application context is handed to the hermes context holder.
 */
public final class ElearningConfigs {

    private static final Map<String, ComponentBase> sComponents = new LinkedHashMap<>();

    private ElearningConfigs() {
    }

    public static synchronized void init(ComponentBase component) {
        Context context = component.getContext();
        if (context != null) {
            AppContextUtil.init(context);
        }
        sComponents.put(component.getId(), component);
    }

    public static synchronized ComponentBase getComponent(String componentId) {
        return sComponents.get(componentId);
    }
}
