/*
 * Handle on one block: its root view, plus setters that change its width and insert view later.
 */
package com.nd.sdp.userinfoview.group;

import android.view.View;

public interface IUserInfoGroupView {

    View getView();

    void setWidth(int width);

    void setInsertView(View insertView);
}
