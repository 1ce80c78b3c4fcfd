package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.nd.smartcan.accountclient.core.User;

import java.io.Serializable;

/**
 * Stand-in for the vote SDK's vote author: the account user.
 */
public class VoteUser implements Serializable {

    private final transient User mUser;

    public VoteUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }
}
