package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Stand-in for the account SDK's signed-in user; the user's details are read from the user
 * service when first asked for (just the id when the service does not know the user).
 */
public class CurrentUser {

    private final long mUid;
    private User mUser;

    CurrentUser(long uid) {
        mUid = uid;
    }

    public synchronized User getUser() {
        if (mUser == null) {
            try {
                mUser = UCManager.getInstance().getUserById(mUid, "uc.sdp.nd");
            } catch (DaoException e) {
                mUser = new User(mUid, String.valueOf(mUid));
            }
        }
        return mUser;
    }

    public User getUserInfo() throws AccountException {
        return getUser();
    }
}
