package com.nd.hy.android.share;

import android.content.Context;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Stand-in for the e-learning share SDK's setup: keeps the application context and the
 * environment it was set up for.
 */
public final class EleShareAppHelper {

    private static final EleShareAppHelper INSTANCE = new EleShareAppHelper();

    private Context mContext;
    private ProtocolConstant.ENV_TYPE mEnvType;

    private EleShareAppHelper() {
    }

    public static EleShareAppHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ProtocolConstant.ENV_TYPE envType) {
        mContext = context.getApplicationContext();
        mEnvType = envType;
    }
}
