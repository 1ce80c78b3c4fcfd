/*
 * Holds one base URL for the module's server calls, shared through the enum singleton INSTANCE.
 * setEnvType picks one of the fixed server constants for an environment. setConfigBean can replace
 * it with a non-empty value read from app configuration under REDENVELOPE_ENVKEY. getBaseUrl
 * returns whichever value was written last.
 */
package com.nd.module_redenvelope.sdk;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public enum RedEnvelopeConfig {
    INSTANCE;
    public static final String SERVER_FORMAL = "https://bonus.example/v1.0";
    public static final String SERVER_DEV = "http://bonus-dev.example/v1.0";
    public static final String SERVER_TEST = "http://bonus-debug.example/v1.0";
    public static final String SERVER_PRE_FORMAL = "https://bonus-beta.example/v1.0";
    public static final String SERVER_PRESSUER_TEST = "http://bonus-qa.example/v1.0";
    public static final String SERVER_GRAY = "http://bonus-gray.example/v1.0";
    public static final String SERVER_AWS = "";
    public static final String REDENVELOPE_ENVKEY = "RedEnvelope_Host_Url";
    /**
     * Stays null until setEnvType or setConfigBean stores a value, so getBaseUrl returns null if
     * neither has run.
     */
    private String mBaseUrl;

    RedEnvelopeConfig() {
        // Never true; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Overwrites any URL that setConfigBean set earlier, so a configured override only survives if
     * this runs first; a null envType throws NullPointerException from the switch.
     */
    public void setEnvType(ProtocolConstant.ENV_TYPE envType) {
        switch (envType) {
            case DEVELOP:
                mBaseUrl = SERVER_DEV;
                break;
            case TEST:
                mBaseUrl = SERVER_TEST;
                break;
            case PRE_FORMAL:
                mBaseUrl = SERVER_PRE_FORMAL;
                break;
            case AWS:
                mBaseUrl = SERVER_AWS;
                break;
            // Any environment without its own case above uses SERVER_FORMAL.
            default:
                mBaseUrl = SERVER_FORMAL;
                break;
        }
    }

    public void setConfigBean(IConfigBean configBean) {
        String url = configBean.getProperty(REDENVELOPE_ENVKEY, null);
        // A null or empty property leaves the URL chosen by setEnvType in place.
        if (!TextUtils.isEmpty(url)) {
            mBaseUrl = url;
        }
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }
}
