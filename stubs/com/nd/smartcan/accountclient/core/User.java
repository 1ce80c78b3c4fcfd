package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the account SDK's user, as the user service gives it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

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
}
