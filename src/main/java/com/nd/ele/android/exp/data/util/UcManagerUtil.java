package com.nd.ele.android.exp.data.util;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user, as the exam player keys its data.
 */
public final class UcManagerUtil {

    private UcManagerUtil() {
    }

    public static String getUserId() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }
}
