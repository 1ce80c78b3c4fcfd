package com.nd.module_redenvelope.ui.activity;

import com.nd.module_redenvelope.ui.widget.RedEnvelopeOpenLoadingView;

/**
 * "See how others did" opens the envelope's details in place of the dialog.
 */
class ViewOtherLuckListener implements RedEnvelopeOpenLoadingView.ViewOtherLuckLintener {

    final RedEnvelopeOpenActivity activity;

    ViewOtherLuckListener(RedEnvelopeOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void viewLuck() {
        RedEnvelopeDetailsActivity.start(activity, activity.gatherId);
        activity.finish();
    }
}
