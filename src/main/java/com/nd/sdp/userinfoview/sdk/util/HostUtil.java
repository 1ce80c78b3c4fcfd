/*
 * Returns one process-wide HostUtil, created lazily through a holder class, whose getHost reads a
 * component's "host" property from the app's config once and then keeps it.
 */
package com.nd.sdp.userinfoview.sdk.util;

import com.nd.ent.EntStringUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

public class HostUtil {

    private String mHost;

    private HostUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static HostUtil instance() {
        return Loader.instance;
    }

    public String getHost(String componentId) {
        // Only an empty cache triggers a lookup, so after the first non-empty result any
        // componentId returns that same host.
        if (EntStringUtil.isEmpty(mHost)) {
            mHost = getHostInternal(componentId);
        }
        return mHost;
    }

    private String getHostInternal(String componentId) {
        // "unknown_host" is passed as the fallback value; being non-empty, it would also be cached
        // by getHost.
        return AppFactory.instance().getConfigManager().getServiceBean(componentId).getProperty("host", "unknown_host");
    }

    private static final class Loader {
        /**
         * Class initialisation of Loader creates the instance on the first call to instance() and
         * not before.
         */
        private static final HostUtil instance = new HostUtil();

        private Loader() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
