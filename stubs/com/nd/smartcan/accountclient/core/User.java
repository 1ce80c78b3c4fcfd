package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account SDK's user, as the user service gives it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {

    private static final Map<Long, User> CACHE = new ConcurrentHashMap<>();

    @JsonProperty("user_id")
    private long uid;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("user_name")
    private String userName;
    @JsonProperty("org_exinfo")
    private Map<String, Object> orgExInfo = new LinkedHashMap<>();

    public User() {
    }

    public User(long uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
        this.userName = nickName;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public Map<String, Object> getOrgExInfo() {
        return orgExInfo;
    }

    /**
     * The users with the ids, read from the user service.
     */
    public static List<User> getUserInfo(long[] uids, String orgName) throws DaoException {
        List<User> users = new ArrayList<>();
        for (long uid : uids) {
            users.add(UCManager.getInstance().getUserById(uid, orgName));
        }
        return users;
    }

    /**
     * The user's organisation node, by the node_id of the user's org_exinfo.
     */
    public OrgNode getOrgNode() throws DaoException {
        Object nodeId = orgExInfo == null ? null : orgExInfo.get("node_id");
        if (!(nodeId instanceof Number)) {
            throw new DaoException(404, "user " + uid + " has no organisation node", null);
        }
        return OrgNode.getOrgNode(((Number) nodeId).longValue());
    }

    /**
     * Keeps the user in the process's user cache.
     */
    public static void cache(User user) {
        if (user != null) {
            CACHE.put(user.getUid(), user);
        }
    }

    /**
     * The user from the cache, or null when not cached.
     */
    public static User getUserDetailFromCache(long uid, String orgName) {
        return CACHE.get(uid);
    }

    /**
     * The users with the ids, from the cache or else read from the user service (and cached);
     * users the service does not know are left out.
     */
    public static List<User> getUserInfoDetailCacheList(long[] uids) {
        List<User> users = new ArrayList<>();
        for (long uid : uids) {
            User user = CACHE.get(uid);
            if (user == null) {
                try {
                    user = UCManager.getInstance().getUserById(uid, null, true);
                } catch (DaoException e) {
                    continue;
                }
            }
            users.add(user);
        }
        return users;
    }
}
