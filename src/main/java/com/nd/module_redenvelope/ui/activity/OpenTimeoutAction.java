/*
 * Runs when the open screen's timer fires. If the activity has a gather id, it opens the detail
 * screen for that id; in either case it then finishes the open screen. call only forwards to
 * onOpenTimeout, and the emitted Long is not used.
 */
package com.nd.module_redenvelope.ui.activity;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class OpenTimeoutAction implements Action1<Long> {

    final RedEnvelopeOpenListener openListener;

    OpenTimeoutAction(RedEnvelopeOpenListener openListener) {
        this.openListener = openListener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Long aLong) {
        onOpenTimeout(aLong);
    }

    public void onOpenTimeout(Long aLong) {
        // When the gather id is null or empty, no detail screen opens and the activity simply
        // closes.
        if (!TextUtils.isEmpty(openListener.activity.gatherId)) {
            RedEnvelopeDetailsActivity.start(openListener.activity, openListener.activity.gatherId);
        }
        openListener.activity.finish();
    }
}
