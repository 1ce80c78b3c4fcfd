/*
 * Pairs one crush record from the SDK with the account user it points at, so a list row can show a
 * name; the user stays null until someone loads and sets it.
 */
package com.nd.social.crush.model.entity;

import com.nd.smartcan.accountclient.core.User;
import com.nd.social.crush.sdk.bean.CrushItem;

import java.io.Serializable;

public class CrushMemberEntry implements Serializable{
    private CrushItem item;
    private User user;

    public CrushItem getItem() {
        return item;
    }

    public void setItem(CrushItem item) {
        this.item = item;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
    /**
     * Reads the uid from the crush record, not the user, so setItem must have been called first.
     */
    public long getUid() {
        return item.getUid();
    }
}
