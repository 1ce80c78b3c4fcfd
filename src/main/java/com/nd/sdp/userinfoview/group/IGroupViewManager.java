package com.nd.sdp.userinfoview.group;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface IGroupViewManager {

    /**
     * A block showing the user's avatar and up to three lines of fields, with insertView (if
     * any) under the text; width 0 takes the full width.
     */
    IUserInfoGroupView getGroupView(Context context, String componentKey, long uid, Map<String, String> extraParams, int width, View insertView);

    /**
     * As above; defaultNickName is the name shown until the user's fields arrive.
     */
    IUserInfoGroupView getGroupView(Context context, String componentKey, long uid, Map<String, String> extraParams, int width, View insertView, String defaultNickName);

    /**
     * Shows another user in a block that getGroupView gave (recycling).
     */
    void bindGroupView(IUserInfoGroupView groupView, String componentKey, long uid, Map<String, String> extraParams, int width, View insertView);

    void bindGroupView(IUserInfoGroupView groupView, String componentKey, long uid, Map<String, String> extraParams, int width, View insertView, String defaultNickName);
}
