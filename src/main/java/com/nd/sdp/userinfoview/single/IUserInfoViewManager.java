package com.nd.sdp.userinfoview.single;

import android.view.LayoutInflater;

import java.util.List;
import java.util.Map;

public interface IUserInfoViewManager {

    /**
     * count views showing the fields of the user as the component's template gives them.
     */
    List<UserInfoView> getUserInfoView(String component, long uid, Map<String, String> extParams, int count, LayoutInflater inflater);

    /**
     * Shows another user's fields in views that getUserInfoView gave.
     */
    void bindUserInfoView(String component, long uid, Map<String, String> extParams, List<UserInfoView> userInfoViewList);
}
