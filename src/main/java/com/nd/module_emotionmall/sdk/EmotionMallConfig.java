/*
 * Singleton enum holding the base URL that every EmotionMallApi request starts from. setBaseUrl
 * picks one of the fixed server constants from an environment type, and setConfigBean can replace
 * it with the EMOTIONMALL_ENVKEY property, so whichever runs last decides. Until either one sets
 * it, getBaseUrl returns null. String concatenation in EmotionMallApi would then start every URL
 * with "null".
 */
package com.nd.module_emotionmall.sdk;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * 关于系统配置部分的定义
 */
public enum  EmotionMallConfig {

    INSTANCE;

    EmotionMallConfig() {
        // Never runs; only keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setBaseUrl(ProtocolConstant.ENV_TYPE envType){
        // envType must be non-null, since switching on a null enum throws NullPointerException.
        // Any type not listed here sets the URL to "".
        switch (envType) {
            case PRESSER_TEST:
                mBaseUrl = SERVER_PRESSUER_TEST;
                break;
            case DEV_TEST:
                mBaseUrl = SERVER_DEV;
                break;
            case FORMAL:
                mBaseUrl = SERVER_FORMAL;
                break;
            case PRE_FORMAL:
                mBaseUrl = SERVER_PRE_FORMAL;
                break;
            case DEBUG:
                mBaseUrl = SERVER_TEST;
                break;
            case AWS:
                mBaseUrl = SERVER_AWS;
                break;
            case DYejia:
                mBaseUrl = SERVER_DY_E_JIA;
                break;
            default:
                mBaseUrl = "";
                break;
        }
    }

    public static final String SERVER_PRESSUER_TEST = "http://im-emotion.qa.example/v0.3";
    public static final String SERVER_DEV           = "http://im-emotion.dev.example/v0.3";
    public static final String SERVER_FORMAL        = "https://im-emotion.example/v0.3";
    public static final String SERVER_PRE_FORMAL    = "http://im-emotion.beta.example/v0.3";
    public static final String SERVER_TEST          = "http://im-emotion.debug.example/v0.3";
    public static final String SERVER_AWS           = "http://im-emotion.aws.example/v0.3";
    public static final String SERVER_DY_E_JIA      = "http://im-emotion.partner.example/v0.3";
    private static final String EMOTIONMALL_ENVKEY   =   "EMOTIONMALL_ENVKEY";

    private String mBaseUrl;

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setConfigBean(IConfigBean bean) {
        String  serverUrl  =  bean.getProperty(EMOTIONMALL_ENVKEY, null);
        // An empty or missing property leaves the current URL untouched, so an earlier setBaseUrl
        // choice survives.
        if (!TextUtils.isEmpty(serverUrl)) {
            mBaseUrl =  serverUrl;
        }
    }

}
