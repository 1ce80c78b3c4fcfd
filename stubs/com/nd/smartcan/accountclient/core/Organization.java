package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.frame.exception.DaoException;

import java.net.URLEncoder;
import java.util.List;

/**
 * Stand-in for the account SDK's organisation: user search by name (organisation service, stub
 * server).
 */
public final class Organization {

    private Organization() {
    }

    /**
     * The users whose name holds the keyword, from the offset, at most limit of them.
     */
    public static List<User> searchUser(String keyword, int offset, int limit) throws DaoException {
        try {
            return OrgNode.items(OrgNode.NODES.replace("/nodes/", "/users/actions/search?name=") + URLEncoder.encode(keyword, "UTF-8")
                    + "&$offset=" + offset + "&$limit=" + limit, User.class);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
