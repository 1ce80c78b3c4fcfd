/*
 * Receives the result of creating an envelope for RedEnvelopeSendPresenter and drives the next
 * step. On success it stores the envelope on the presenter and in the session, registers the
 * presenter's payment receiver, and starts the wallet payment with the envelope's ticket. On error
 * it clears the session's envelope, re-enables input, hides the progress and reports the failure.
 */
package com.nd.module_redenvelope.ui.detail;

import android.content.Context;
import android.util.Log;

import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.sdk.session.RedEnvelopeSession;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Subscriber;

/**
 * The created envelope is kept (presenter and session) and its ticket handed to the wallet for
 * payment; the payment result then comes to the presenter's receiver.
 */
class CreateRedEnvelopeSubscriber extends Subscriber<RedEnvelope> {

    private final RedEnvelopeSendPresenter presenter;
    private final Context context;

    CreateRedEnvelopeSubscriber(RedEnvelopeSendPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onCompleted() {
        presenter.view.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        presenter.enableInput();
        RedEnvelopeSession.getInstance().setCurrentEnvelope(null);
        presenter.view.hideProgress();
        presenter.showError(e);
        Log.e("RedEnvelopeSend", "createRedEnvelope error", e);
        // Only an error whose extra info carries the invalid-argument code also reports the send
        // as failed; other errors just show their message.
        if (e instanceof ResourceException && ((ResourceException) e).getExtraErrorInfo() != null
                && "BON/INVALID_ARGUMENT".equals(((ResourceException) e).getExtraErrorInfo().getCode())) {
            presenter.view.onSendFailed();
        }
    }

    @Override
    public void onNext(RedEnvelope envelope) {
        presenter.redEnvelope = envelope;
        RedEnvelopeSession.getInstance().setCurrentEnvelope(envelope);
        // The sending flag lets the receiver be registered only the first time; while the flag
        // stays true, later envelopes rely on the receiver already registered.
        if (!presenter.sending) {
            WalletHelper.getInstance().registerPaymentReceiver(presenter.receiver);
            presenter.sending = true;
        }
        WalletHelper.triggerPayCertificate(context, envelope.getTicket());
    }
}
