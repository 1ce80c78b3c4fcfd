package com.nd.module_redenvelope.ui.activity;

import com.nd.module_redenvelope.ui.widget.RedEnvelopeOpenLoadingView;

/**
 * A tap on the open button grabs a share of the envelope in this conversation.
 */
class OpenViewClickListener implements RedEnvelopeOpenLoadingView.OnOpenViewClickLintener {

    final RedEnvelopeOpenActivity activity;

    OpenViewClickListener(RedEnvelopeOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void open() {
        activity.presenter.openRedEnvelope(activity.gatherId, activity.conversationId);
    }
}
