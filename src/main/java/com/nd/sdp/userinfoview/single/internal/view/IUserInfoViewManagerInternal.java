package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;

import java.util.List;
import java.util.Map;

public interface IUserInfoViewManagerInternal extends IUserInfoViewManager {

    /**
     * The view was attached: it waits for its key's infos.
     */
    void add(IUserInfoViewInternal userInfoView);

    void remove(IUserInfoViewInternal userInfoView);

    /**
     * The infos of one key, in their order.
     */
    void onInfos(List<DBUserInfo> infos, Map<String, String> extParams);
}
