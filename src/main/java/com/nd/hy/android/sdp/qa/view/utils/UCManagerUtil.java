package com.nd.hy.android.sdp.qa.view.utils;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user as the Q&A screens need it.
 */
public final class UCManagerUtil {

    private UCManagerUtil() {
    }

    public static boolean isUserLogin() {
        return !UCManager.getInstance().isGuest();
    }

    public static String getUserId() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }
}
