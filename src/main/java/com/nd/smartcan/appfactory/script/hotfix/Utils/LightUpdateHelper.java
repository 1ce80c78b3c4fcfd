package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;

/**
 * Keeps the pages of light components up to date: when a page comes back to the front while its
 * component now stands at another version than the one it loaded, the page reloads that version.
 * Pages are not tracked while open, as no update is applied behind them.
 */
public final class LightUpdateHelper {

    private LightUpdateHelper() {
    }

    public static void onCreate(String componentId, int type) {
    }

    public static void onResume(Activity activity, ILightAppUpdate update, String componentId, int type) {
        String want = update.getWantLoadLightUrl();
        if (!TextUtils.isEmpty(want) && !want.equals(update.getCurrentLightUrl())) {
            update.reload(want);
        }
    }

    public static void onDestroy(String componentId, int type) {
    }
}
