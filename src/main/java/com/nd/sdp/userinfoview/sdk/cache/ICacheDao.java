/*
 * Cache of DBUserInfo rows: update stores one row under its extra params, and query fetches one
 * user's rows given an invalid time.
 */
package com.nd.sdp.userinfoview.sdk.cache;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import java.util.List;
import java.util.Map;

public interface ICacheDao {

    void update(DBUserInfo dbUserInfo, Map<String, String> extraParams);

    List<DBUserInfo> query(String component, long uid, long invalidTime, Map<String, String> extraParams);
}
