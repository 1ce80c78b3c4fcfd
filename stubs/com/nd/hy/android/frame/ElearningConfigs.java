package com.nd.hy.android.frame;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * Stand-in for the e-learning frame's configuration: an e-learning component sets it up at start,
 * which hands the application context to the hermes context holder.
 */
public final class ElearningConfigs {

    private ElearningConfigs() {
    }

    public static void init(ComponentBase component) {
        Context context = component.getContext();
        if (context != null) {
            AppContextUtil.init(context);
        }
    }
}
