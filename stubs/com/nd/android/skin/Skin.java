package com.nd.android.skin;

import android.content.Context;

import com.nd.android.skin.listener.ILoaderListener;

/**
 * Stand-in for the skin SDK: the app ships no skin packages, so changing the skin only reports
 * success to the listener.
 */
public class Skin {

    private Skin() {
    }

    public static Skin create(Context context) {
        return new Skin();
    }

    public void destory() {
    }

    public static void changeSkin(Context context, String skinPath, ILoaderListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
