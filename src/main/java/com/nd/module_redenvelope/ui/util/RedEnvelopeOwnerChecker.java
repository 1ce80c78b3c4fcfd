/*
 * Tells whether a given user id is the one currently signed in, by comparing it as text with the
 * current user id from UCManager.
 */
package com.nd.module_redenvelope.ui.util;

import com.nd.smartcan.accountclient.UCManager;

/**
 * Whether a user id is the signed-in user's.
 */
public final class RedEnvelopeOwnerChecker {

    private RedEnvelopeOwnerChecker() {
    }

    /**
     * Another name for isCurrentUser, with the same result for every input.
     */
    public static boolean isOwner(String userId) {
        return isCurrentUser(userId);
    }

    /**
     * The current id is turned into text with String.valueOf, so an id of 12345 matches only the
     * exact string "12345". A null userId always gives false.
     */
    public static boolean isCurrentUser(String userId) {
        return String.valueOf(UCManager.getInstance().getCurrentUserId()).equals(userId);
    }
}
