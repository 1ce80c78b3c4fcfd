/*
 * Links the open dialog's close callback to its activity: a close finishes the
 * RedEnvelopeOpenActivity this listener was built with.
 */
package com.nd.module_redenvelope.ui.activity;

import com.nd.module_redenvelope.ui.widget.RedEnvelopeOpenLoadingView;

/**
 * The close button closes the open dialog.
 */
class CloseClickListener implements RedEnvelopeOpenLoadingView.CloseImgClickLintener {

    final RedEnvelopeOpenActivity activity;

    CloseClickListener(RedEnvelopeOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        activity.finish();
    }
}
