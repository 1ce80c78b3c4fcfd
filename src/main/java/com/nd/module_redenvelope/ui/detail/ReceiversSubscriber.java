package com.nd.module_redenvelope.ui.detail;

import android.content.Context;
import android.util.Log;

import com.nd.module_redenvelope.R;

import rx.Subscriber;

/**
 * The paid envelope's receivers were posted: the screen closes as sent, or, when posting failed,
 * as not sent with a message saying when the money comes back.
 */
class ReceiversSubscriber extends Subscriber<String> {

    private final RedEnvelopeSendPresenter presenter;
    private final Context context;

    ReceiversSubscriber(RedEnvelopeSendPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        presenter.showToast(String.format(context.getString(R.string.redenvelope_error_post_receivers), presenter.formatExpireTime()));
        Log.e("RedEnvelopeSend", "postReceiverIds error", e);
        presenter.enableInput();
        presenter.view.hideProgress();
        presenter.view.onSendFailed();
    }

    @Override
    public void onNext(String response) {
        presenter.view.hideProgress();
        presenter.view.onSendSuccess();
    }
}
