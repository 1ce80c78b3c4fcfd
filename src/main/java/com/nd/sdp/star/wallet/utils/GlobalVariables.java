/*
 * Session values for the wallet; the user id is read from UCManager on each call rather than
 * stored.
 */
package com.nd.sdp.star.wallet.utils;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The wallet's session values: the signed-in user.
 */
public class GlobalVariables {

    private static final GlobalVariables INSTANCE = new GlobalVariables();

    /**
     * The context is ignored; every caller gets the same instance.
     */
    public static GlobalVariables getInstance(Context context) {
        return INSTANCE;
    }

    public long getmUserid() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
