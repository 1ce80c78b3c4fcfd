/*
 * Resolves a user by id, preferring the cached detail for CrushConfig.USER_SCOPE and falling back
 * to UCManager, and derives the user's org node from that user. Each sync method has an async twin
 * that posts a RequestCommand and reports through DataCallback as (true, value, null) or (false,
 * null, exception). The sync methods throw errors to their caller.
 */
package com.nd.social.crush.model;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.crush.config.CrushConfig;

public class UserRepository {
    public UserRepository() {
    }

    /**
     * A cache miss (null) falls through to UCManager; the result can still be null if that call
     * returns null.
     */
    public User getUser(long uid) throws Exception {
        User user = User.getUserDetailFromCache(uid, CrushConfig.USER_SCOPE);
        if (user == null) {
            user = UCManager.getInstance().getUserById(uid, CrushConfig.USER_SCOPE, true);
        }

        return user;
    }

    /**
     * The callback is invoked without a null check, so callers must pass one.
     */
    public void getUserAsync(final long uid, final DataCallback<User> callback) {
        RequestCommand<User> command = new RequestCommand() {

            @Override
            public Object execute() throws Exception {
                return fetch();
            }

            public User fetch() throws Exception {
                return getUser(uid);
            }
        };
        command.post(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                notifySuccess((User) o);
            }

            public void notifySuccess(User user) {
                callback.onResult(true, user, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onResult(false, null, e);
            }
        });
    }

    /**
     * If getUser yields null, reading the org node throws NullPointerException.
     */
    public OrgNode getOrgNode(long uid) throws Exception {
        User user = getUser(uid);
        OrgNode node = user.getOrgNode();

        return node;
    }

    public void getOrgNodeAsync(final long uid, final DataCallback<OrgNode> callback) {
        RequestCommand<OrgNode> command = new RequestCommand() {

            @Override
            public Object execute() throws Exception {
                return fetch();
            }

            public OrgNode fetch() throws Exception {
                return getOrgNode(uid);
            }
        };
        command.post(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                notifySuccess((OrgNode) o);
            }

            public void notifySuccess(OrgNode orgNode) {
                callback.onResult(true, orgNode, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onResult(false, null, e);
            }
        });
    }
}
