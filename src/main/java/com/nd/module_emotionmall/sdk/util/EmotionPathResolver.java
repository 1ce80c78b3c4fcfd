package com.nd.module_emotionmall.sdk.util;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;

/**
 * Where the emotion packages live on the device: one folder per package under the app's files.
 */
public final class EmotionPathResolver {

    private static EmotionPathResolver sInstance;

    public static EmotionPathResolver getInstance() {
        if (sInstance == null) {
            sInstance = new EmotionPathResolver();
        }
        return sInstance;
    }

    public String getEmotionDir(String pkgId) {
        File root = new File(AppContextUtils.getContext().getFilesDir(), "emotionmall/emotions");
        return new File(root, pkgId).getAbsolutePath();
    }
}
