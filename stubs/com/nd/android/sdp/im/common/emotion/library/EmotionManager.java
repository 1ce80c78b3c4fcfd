package com.nd.android.sdp.im.common.emotion.library;

import android.content.Context;

/**
 * Stand-in for the IM emotion library's manager: the emoticon sets are not available here, so
 * initData only keeps the application context.
 */
public final class EmotionManager {

    private static final EmotionManager INSTANCE = new EmotionManager();

    private Context context;

    private EmotionManager() {
    }

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    public void initData(Context context) {
        this.context = context.getApplicationContext();
    }
}
