/*
 * Describes a member row as an optional account user plus a flag saying whether that member is
 * already crushed.
 */
package com.nd.social.crush.model.entity;

import com.nd.smartcan.accountclient.core.User;

import java.io.Serializable;

public class MemberInfo implements Serializable{
    public static  int INVALID_UID = -1;

    private User user;
    private boolean crushed;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isCrushed() {
        return crushed;
    }

    public void setCrushed(boolean crushed) {
        this.crushed = crushed;
    }

    /**
     * Falls back to INVALID_UID, which starts at -1, when no user is set, so callers can tell an
     * unbound entry from a real uid.
     */
    public long getUid() {
        return user != null ? user.getUid() : INVALID_UID;
    }
}
