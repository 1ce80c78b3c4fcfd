package com.nd.android.mycontact.common;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

/**
 * How a user is named on screen.
 */
public class UserHelper {

    /**
     * The nickname, else the user name, else the uid; null without a user.
     */
    public static String getUserDisplayName(User user) {
        if (user == null) {
            return null;
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        return TextUtils.isEmpty(user.getUserName()) ? String.valueOf(user.getUid()) : user.getUserName();
    }
}
