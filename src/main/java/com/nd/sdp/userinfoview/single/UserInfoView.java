package com.nd.sdp.userinfoview.single;

import android.view.View;

/**
 * One view that shows one field of a user.
 */
public interface UserInfoView {
    View getView();
}
