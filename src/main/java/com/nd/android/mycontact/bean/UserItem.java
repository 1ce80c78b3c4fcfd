package com.nd.android.mycontact.bean;

import com.nd.smartcan.accountclient.core.User;

/**
 * A user found by the search.
 */
public class UserItem {

    public User user;
}
