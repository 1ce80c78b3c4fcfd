package com.nd.sdp.userinfoview.group.internal;

import android.view.View;

/**
 * Places the children mirrored, from the right edge.
 */
final class LayoutPresenterRTL extends LayoutPresenter {

    @Override
    void layoutView(View view, int left, int top, int ableWidth) {
        int right = ableWidth - left;
        view.layout(right - view.getMeasuredWidth(), top, right, top + view.getMeasuredHeight());
    }
}
