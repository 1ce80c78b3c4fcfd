/*
 * Listens for the money view's inflation. If inflation fails, the open activity finishes at once.
 * If it succeeds, a two-second timer starts and delivers on the main thread, and OpenTimeoutAction
 * then shows the details and closes the activity.
 */
package com.nd.module_redenvelope.ui.activity;

import com.nd.module_redenvelope.ui.widget.RedEnvelopeShowMoneyView;
import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class RedEnvelopeOpenListener implements RedEnvelopeShowMoneyView.InflateViewLintener {

    final RedEnvelopeOpenActivity activity;

    RedEnvelopeOpenListener(RedEnvelopeOpenActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInFlateViewFailed() {
        activity.finish();
    }

    @Override
    public void onInFlateViewDone() {
        // The Subscription is kept on the activity, which gives the activity a handle to cancel
        // the pending timer.
        activity.subscription = Observable.timer(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenTimeoutAction(this));
    }
}
