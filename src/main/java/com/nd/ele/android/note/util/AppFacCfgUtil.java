/*
 * One instance per process, made lazily by the first getInstance call. Its constructor reads both
 * hosts from the component's service bean at that moment, so later configuration changes are not
 * seen.
 */
package com.nd.ele.android.note.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The note component's configuration (its service hosts), read once from the app's component
 * configuration.
 */
public final class AppFacCfgUtil {

    /**
     * The service bean is looked up by this id.
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-note";

    private static AppFacCfgUtil sInstance;

    private final String mApiHost;
    private final String mGateWayHost;

    private AppFacCfgUtil() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        // With no bean both hosts stay null instead of failing; a missing key also gives null
        // through the default argument.
        mApiHost = bean == null ? null : bean.getProperty("ele_note_api_host", null);
        mGateWayHost = bean == null ? null : bean.getProperty("ele_note_gate_way_host", null);
    }

    /**
     * synchronized, so two first callers cannot build and read the configuration twice.
     */
    public static synchronized AppFacCfgUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AppFacCfgUtil();
        }
        return sInstance;
    }
}
