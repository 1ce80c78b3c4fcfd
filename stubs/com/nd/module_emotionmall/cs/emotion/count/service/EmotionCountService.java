package com.nd.module_emotionmall.cs.emotion.count.service;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the emotion use-count service of the emotion module: binds each downloaded package
 * (id, category, version, folder) so that its emotions are counted when used.
 */
public final class EmotionCountService {

    private static final Map<String, String[]> BOUND = new LinkedHashMap<>();

    private EmotionCountService() {
    }

    public static synchronized void bindPackage(Context context, String pkgId, String categoryId, String version,
                                                String dir, long time, String emotionType) {
        BOUND.put(pkgId, new String[]{categoryId, version, dir, emotionType});
    }

    /**
     * {category, version, folder, emotion type} of the bound package, or null.
     */
    public static synchronized String[] getBinding(String pkgId) {
        return BOUND.get(pkgId);
    }
}
