/*
 * Represents a user as an org-tree row, taking its id and shown name from the User and not from an
 * org node.
 */
package com.nd.android.mycontact.model.node;

import com.nd.smartcan.accountclient.core.User;

/**
 * A user in the org tree, under its department.
 */
public class OrgUserNode extends OrgNode2 {

    private final User user;

    public OrgUserNode(User user, int level) {
        // No OrgNode is given, so getOrgNode returns null for user rows.
        super(null, level);
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    @Override
    public long getId() {
        return user.getUid();
    }

    @Override
    public String getName() {
        return com.nd.android.mycontact.common.UserHelper.getUserDisplayName(user);
    }

    @Override
    public boolean isLeaf() {
        // As a leaf it gets no fold marker and no "select all" in TreeAdapter.
        return true;
    }
}
