package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Stand-in for the sign-in SDK: one signed-in user, whose id the system property "app.uid" gives
 * (10001 when unset). Other users are read from the user service (stub server).
 */
public final class UCManager {

    public static final String UID_PROPERTY = "app.uid";
    public static final long DEFAULT_UID = 10001L;
    public static final String USER_SERVICE = "https://uc.sdp.example/v0.93";

    private static final UCManager INSTANCE = new UCManager();

    private UCManager() {
    }

    public static UCManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentUserId() {
        String uid = System.getProperty(UID_PROPERTY);
        return uid == null || uid.length() == 0 ? DEFAULT_UID : Long.parseLong(uid);
    }

    public CurrentUser getCurrentUser() {
        return new CurrentUser(getCurrentUserId());
    }

    public boolean isGuest() {
        return false;
    }

    /**
     * The url of a user's avatar at the size, on the content service.
     */
    public String getAvatarWithUid(long uid, String realm, int size) {
        return com.nd.smartcan.content.CsManager.getRealAvatar(uid, realm, size);
    }

    public User getUserById(long uid, String orgName) throws DaoException {
        try {
            return ClientResourceUtils.stringToObj(new ClientResource(USER_SERVICE + "/users/" + uid).get(), User.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * The user from the user service, kept in the user cache when cache is true.
     */
    public User getUserById(long uid, String orgName, boolean cache) throws DaoException {
        User user = getUserById(uid, orgName);
        if (cache) {
            User.cache(user);
        }
        return user;
    }
}
