package com.nd.smartcan.accountclient.utils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Stand-in for the account SDK's user cache: a user read from the user service (stub server).
 */
public final class UCUserCacheManager {

    private static final UCUserCacheManager INSTANCE = new UCUserCacheManager();

    private UCUserCacheManager() {
    }

    public static UCUserCacheManager getInstance() {
        return INSTANCE;
    }

    public User userInfoSyncWithUid(long uid) throws DaoException {
        return UCManager.getInstance().getUserById(uid, null);
    }
}
