package com.nd.sdp.userinfoview.group.internal;

import android.view.View;

/**
 * Places the children from the left edge.
 */
final class LayoutPresenterLTR extends LayoutPresenter {

    @Override
    void layoutView(View view, int left, int top, int ableWidth) {
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }
}
