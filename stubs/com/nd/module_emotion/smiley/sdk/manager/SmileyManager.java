package com.nd.module_emotion.smiley.sdk.manager;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the emotion module's smiley manager: keeps the emotion packages saved from their
 * folders (the files each folder holds, by folder), for the emotion keyboard.
 */
public final class SmileyManager {

    private static final SmileyManager INSTANCE = new SmileyManager();

    private final Map<String, List<String>> mPackages = new LinkedHashMap<>();

    private SmileyManager() {
    }

    public static SmileyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void saveEmotionByPath(Context context, String dir, long time, String emotionType) {
        List<String> names = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        Collections.sort(names);
        mPackages.put(dir, names);
    }

    /**
     * The file names of the package saved from the folder, or null.
     */
    public synchronized List<String> getEmotions(String dir) {
        return mPackages.get(dir);
    }
}
