package com.nd.android.skin;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.skin.listener.ILoaderListener;

import java.io.File;

/**
 * Stand-in for the skin SDK: the app ships no skin packages, so changing the skin only remembers
 * the path when the skin file exists and reports success to the listener.
 */
public class Skin {

    private static String sCurrentSkinPath;

    private final Context mContext;

    private Skin(Context context) {
        mContext = context;
    }

    public static Skin create(Context context) {
        return new Skin(context);
    }

    public void destory() {
    }

    public static String getCurrentSkinPath() {
        return sCurrentSkinPath;
    }

    public static void changeSkin(Context context, String skinPath, ILoaderListener listener) {
        sCurrentSkinPath = !TextUtils.isEmpty(skinPath) && new File(skinPath).exists() ? skinPath : null;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
