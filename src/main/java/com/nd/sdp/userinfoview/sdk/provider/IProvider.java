package com.nd.sdp.userinfoview.sdk.provider;

import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import java.util.List;
import java.util.Map;

/**
 * One source of user infos. getInfos removes from unsatisfiedIds the users it answered.
 */
public interface IProvider extends Comparable<IProvider> {

    List<DBUserInfo> getInfos(String component, List<Long> unsatisfiedIds, Map<String, String> extraParams) throws UIVException;

    int getPriority();
}
