package com.nd.android.sdp.im.common.emotion.library;

import android.content.Context;

/**
 * Stand-in for the IM emotion library's manager: the emoticon sets are not available here, so
 * initData has nothing to load.
 */
public final class EmotionManager {

    private static final EmotionManager INSTANCE = new EmotionManager();

    private EmotionManager() {
    }

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    public void initData(Context context) {
    }
}
