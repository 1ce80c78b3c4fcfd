/*
 * Reports the result of forwarding a red envelope as a toast on the presenter's view, acting as
 * the Rx subscriber that receives the target conversation id.
 */
package com.nd.module_redenvelope.ui.detail;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_redenvelope.R;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class ForwardSubscriber extends Subscriber<String> {
    final DetailPresenter presenter;

    ForwardSubscriber(DetailPresenter presenter) {
        this.presenter = presenter;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Every error shows the same failure toast, and the throwable's content is never shown to
        // the user.
        presenter.view.showToast(presenter.view.getContext().getString(R.string.redenvelope_forward_redpacket_failed));
    }

    @Override
    public void onNext(String convId) {
        handleResult(convId);
    }

    public void handleResult(String convId) {
        // A null or empty conversation id counts as nothing sent, so no toast appears. onCompleted
        // does nothing either, which leaves the user with no feedback in that case.
        if (!TextUtils.isEmpty(convId)) {
            Log.d("RedEnvelopeDetails", "发送成功");
            presenter.view.showToast(presenter.view.getContext().getString(R.string.redenvelope_forward_redpacket_succeeded));
        }
    }
}
