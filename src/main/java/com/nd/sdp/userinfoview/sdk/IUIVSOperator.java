/*
 * Entry point for user info rows: getItems serves a whole Request or throws UIVException, and
 * onMemory takes one component and uid.
 */
package com.nd.sdp.userinfoview.sdk;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import java.util.List;
import java.util.Map;

public interface IUIVSOperator {

    List<DBUserInfo> getItems(Request request) throws UIVException;

    boolean onMemory(String component, long uid, Map<String, String> extraParams, List<DBUserInfo> infos);
}
