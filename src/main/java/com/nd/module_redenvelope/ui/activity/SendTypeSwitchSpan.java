package com.nd.module_redenvelope.ui.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The clickable part of the type line: switches between random and identical amounts.
 */
class SendTypeSwitchSpan extends ClickableSpan {

    final RedEnvelopeSendActivity activity;

    SendTypeSwitchSpan(RedEnvelopeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (activity.presenter != null) {
            activity.presenter.toggleType();
        }
    }
}
