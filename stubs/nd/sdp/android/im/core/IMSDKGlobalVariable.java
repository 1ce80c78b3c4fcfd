package nd.sdp.android.im.core;

import android.content.Context;

/**
 * Stand-in for the IM SDK's globals: the context the SDK was initialised with (_IMManager.init).
 */
public final class IMSDKGlobalVariable {

    private static Context sContext;

    private IMSDKGlobalVariable() {
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
