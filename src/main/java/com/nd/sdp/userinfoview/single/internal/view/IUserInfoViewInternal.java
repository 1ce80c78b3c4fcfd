/*
 * The internal side of a single user-info view. Each view carries the fetched DBUserInfo, the
 * InfoKey and create id it was made for, and exposes a width limit, its type and flags, and a
 * reset.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import android.view.View;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.UserInfoView;

public interface IUserInfoViewInternal extends UserInfoView {

    void setDbUserInfo(DBUserInfo info);

    DBUserInfo getDbUserInfo();

    void setInfoKey(InfoKey infoKey);

    InfoKey getInfoKey();

    void setCreateId(long id);

    long getCreateId();

    @Override
    View getView();

    void setMaxWidth(float width);

    int getType();

    boolean isMono();

    boolean isAuto();

    void reset();
}
