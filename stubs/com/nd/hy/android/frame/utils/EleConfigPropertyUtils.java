package com.nd.hy.android.frame.utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * Stand-in for the e-learning frame's config reader: a host is the property "channel_key" of the
 * component's service config; when the component does not set it, the shared e-learning config
 * component (com.nd.sdp.component.elearning-configs) is read. Null when neither sets it.
 */
public final class EleConfigPropertyUtils {

    public static final String ELEARNING_CONFIGS = "com.nd.sdp.component.elearning-configs";

    private EleConfigPropertyUtils() {
    }

    public static String getServerHost(String componentId, String channel, String key) {
        String name = channel + "_" + key;
        String value = read(componentId, name);
        return TextUtils.isEmpty(value) ? read(ELEARNING_CONFIGS, name) : value;
    }

    private static String read(String componentId, String name) {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        IConfigBean bean = manager == null ? null : manager.getServiceBean(componentId);
        return bean == null ? null : bean.getProperty(name, null);
    }
}
