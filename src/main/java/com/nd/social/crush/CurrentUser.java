/*
 * Asks the account manager for the signed-in user's id on every call and keeps no copy.
 */
package com.nd.social.crush;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user.
 */
public class CurrentUser {

    public static long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
