/*
 * Handles the result of creating a red envelope and moves on to payment. onNext stores the
 * envelope on the presenter and in the RedEnvelopeSession, registers the presenter's payment
 * receiver the first time (guarded by presenter.sending), then starts the pay certificate with the
 * envelope's ticket. onError undoes that state: it re-enables input, clears the session's
 * envelope, hides progress and shows the error. The class reads and writes the presenter's fields
 * view, redEnvelope, sending and receiver directly.
 */
package com.nd.module_redenvelope.ui.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.sdk.session.RedEnvelopeSession;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Subscriber;

/**
 * 发送红包订阅者
 */
class CreateRedEnvelopeSubscriber extends Subscriber<RedEnvelope> {

    private final RedEnvelopeSendPresenter presenter;
    private final Context context;

    CreateRedEnvelopeSubscriber(RedEnvelopeSendPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        // Never true; keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {
        presenter.view.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        // Error occurs, enable input for user.
        presenter.enableInput();

        RedEnvelopeSession.getInstance().setCurrentEnvelope(null);
        presenter.view.hideProgress();
        // Show error message.
        presenter.showErrorMessage(e);
        Log.e("RedEnvelopeSend", "createRedEnvelope error", e);
        // Only a ResourceException whose extra error code is "BON/INVALID_ARGUMENT" also reports
        // onSendFailed to the view; other errors stop after the message.
        if (e instanceof ResourceException) {
            final ResourceException resourceException = (ResourceException) e;
            if (resourceException.getExtraErrorInfo() != null && "BON/INVALID_ARGUMENT".equals(resourceException.getExtraErrorInfo().getCode())) {
                presenter.view.onSendFailed();
            }
        }
    }

    @Override
    public void onNext(RedEnvelope response) {
        final RedEnvelope envelope = response;
        handleEnvelope(envelope);
    }

    public void handleEnvelope(RedEnvelope envelope) {
        presenter.redEnvelope = envelope;
        // Save current envelope to session.
        RedEnvelopeSession.getInstance().setCurrentEnvelope(envelope);
        // The sending flag keeps the payment receiver from being registered again when another
        // envelope is handled while one send is under way.
        if (!presenter.sending) {
            // If not sending, register listener.
            WalletHelper.getInstance().registerPaymentReceiver(presenter.receiver);
            presenter.sending = true;
        }

        // Payment starts only after the envelope has been stored on the presenter and session, so
        // the payment receiver can find it.
        WalletHelper.triggerPayCertificate(context, envelope.getTicket());
    }
}
