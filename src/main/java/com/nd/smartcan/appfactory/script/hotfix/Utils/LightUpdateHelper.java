package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the pages of light components up to date: counts the open pages of each component, and
 * when a page comes back to the front while its component now stands at another version than the
 * one it loaded, the page reloads that version.
 */
public final class LightUpdateHelper {

    private static final Map<String, Integer> sOpenPages = new HashMap<>();

    private LightUpdateHelper() {
    }

    private static String key(String componentId, int type) {
        return type + "/" + componentId;
    }

    public static synchronized void onCreate(String componentId, int type) {
        Integer count = sOpenPages.get(key(componentId, type));
        sOpenPages.put(key(componentId, type), count == null ? 1 : count + 1);
    }

    public static void onResume(Activity activity, ILightAppUpdate update, String componentId, int type) {
        String want = update.getWantLoadLightUrl();
        if (!TextUtils.isEmpty(want) && !want.equals(update.getCurrentLightUrl())) {
            update.reload(want);
        }
    }

    public static synchronized void onDestroy(String componentId, int type) {
        Integer count = sOpenPages.get(key(componentId, type));
        if (count == null || count <= 1) {
            sOpenPages.remove(key(componentId, type));
        } else {
            sOpenPages.put(key(componentId, type), count - 1);
        }
    }

    /**
     * How many pages of the component are open.
     */
    public static synchronized int openPages(String componentId, int type) {
        Integer count = sOpenPages.get(key(componentId, type));
        return count == null ? 0 : count;
    }
}
