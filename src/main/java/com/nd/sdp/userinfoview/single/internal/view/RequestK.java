package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.single.UserInfoView;

import java.util.List;

/**
 * The views made together (one createId) that wait for one key's infos.
 */
final class RequestK {
    private final InfoKey mInfoKey;
    private final List<UserInfoView> mViews;
    private final long mCreateId;

    RequestK(InfoKey infoKey, List<UserInfoView> views, long createId) {
        mInfoKey = infoKey;
        mViews = views;
        mCreateId = createId;
    }

    InfoKey getInfoKey() {
        return mInfoKey;
    }

    /**
     * The live list: add and remove change it.
     */
    List<UserInfoView> getViews() {
        return mViews;
    }

    long getCreateId() {
        return mCreateId;
    }
}
