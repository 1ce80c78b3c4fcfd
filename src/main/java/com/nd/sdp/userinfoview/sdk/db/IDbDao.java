/*
 * Database store of DBUserInfo rows: update writes a batch, and query reads one user's rows. query
 * declares InterruptedException, so callers must handle an interrupted wait.
 */
package com.nd.sdp.userinfoview.sdk.db;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import java.util.List;
import java.util.Map;

public interface IDbDao {

    void update(List<DBUserInfo> dbUserInfoList);

    List<DBUserInfo> query(String component, long uid, long invalidTime, Map<String, String> extraParams) throws InterruptedException;
}
