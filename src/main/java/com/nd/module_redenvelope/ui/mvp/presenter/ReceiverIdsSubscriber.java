/*
 * Receives the outcome of posting the receiver ids. onNext hides progress and reports success to
 * the view. onError shows a message with the presenter's formatted expire time, re-enables input,
 * hides progress and reports failure. onCompleted does nothing, so the view's success state is set
 * only in onNext.
 */
package com.nd.module_redenvelope.ui.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.nd.module_redenvelope.R;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class ReceiverIdsSubscriber extends Subscriber<String> {

    private final RedEnvelopeSendPresenter presenter;
    private final Context context;

    ReceiverIdsSubscriber(RedEnvelopeSendPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        // Never true; keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The string resource is a format whose argument is the presenter's formatted expire time,
        // turned into a String first.
        final String message = String.format(context.getString(R.string.redenvelope_error_post_receivers), String.valueOf(presenter.formatExpireTime()));
        presenter.showMessage(message);
        Log.e("RedEnvelopeSend", "postReceiverIds error", e);
        presenter.enableInput();
        presenter.view.hideProgress();
        presenter.view.onSendFailed();
    }

    @Override
    public void onNext(String response) {
        handleReceiverIds(response);
    }

    public void handleReceiverIds(String response) {
        presenter.view.hideProgress();
        presenter.view.onSendSuccess();
    }

}
