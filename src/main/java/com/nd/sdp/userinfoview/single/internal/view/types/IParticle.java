package com.nd.sdp.userinfoview.single.internal.view.types;

import android.view.View;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.UserInfoView;

/**
 * The view of one field of a user, as its DBUserInfo type draws it.
 */
public interface IParticle extends UserInfoView {

    @Override
    View getView();

    /**
     * Factory.TYPE_AVATAR (1) for the avatar; the other types have their own numbers.
     */
    int getType();

    /**
     * Takes a line of its own in a group view.
     */
    boolean isMono();

    /**
     * A group view may wrap to a new line before it.
     */
    boolean isAuto();

    /**
     * Narrows the particle to at most width pixels, and measures it again; a text that cannot
     * show its first letter then measures 0.
     */
    void setMaxWidth(float width);

    void setDbUserInfo(DBUserInfo info);

    String getDbUserInfoType();
}
