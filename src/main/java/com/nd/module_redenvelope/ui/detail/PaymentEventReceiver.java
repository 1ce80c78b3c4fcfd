/*
 * Handles payment bus events for the send screen. After a payment it either closes the screen,
 * submits the created envelope to its receivers, or re-enables input and reports the failure. The
 * instance is held in RedEnvelopeSendPresenter.receiver and is unregistered from WalletHelper in
 * that presenter's destroy. It reads the presenter's view and the shared RedEnvelopeSession.
 */
package com.nd.module_redenvelope.ui.detail;

import android.text.TextUtils;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.sdk.session.RedEnvelopeSession;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

class PaymentEventReceiver implements EventReceiver<MapScriptable> {
    final RedEnvelopeSendPresenter presenter;

    PaymentEventReceiver(RedEnvelopeSendPresenter presenter) {
        this.presenter = presenter;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onEvent(String eventName, MapScriptable message) {
        handlePayResult(eventName, message);
    }

    public void handlePayResult(String eventName, MapScriptable message) {
        // a cancelled payment gets no failure toast
        boolean notifyFailure = true;
        if (message.containsKey("code")) {
            String code = String.valueOf(message.get("code"));
            if ("PAYMENT/PAY_SUCCESS".equals(code)) {
                // Receiver type 2 finishes the screen right after payment without submitting
                // receivers. submitRedEnvelope itself only acts on types 0 and 1.
                if (presenter.view.getReceiverType() == 2) {
                    presenter.view.finish();
                } else {
                    RedEnvelope envelope = RedEnvelopeSession.getInstance().getCurrentEnvelope();
                    if (envelope != null) {
                        String gather_id = envelope.getGather_id();
                        // The session remembers handled gather ids. A second success event for the
                        // same envelope therefore closes the screen instead of submitting
                        // receivers twice. The id is recorded before submitRedEnvelope runs.
                        if (!TextUtils.isEmpty(gather_id)) {
                            if (RedEnvelopeSession.getInstance().isHandled(gather_id)) {
                                presenter.enableInput();
                                presenter.view.hideLoading();
                                presenter.view.finish();
                                return;
                            }
                            RedEnvelopeSession.getInstance().addHandledId(gather_id);
                        }
                    }
                    // When the session has no current envelope or its gather id is empty,
                    // submission still goes ahead without the duplicate check.
                    presenter.submitRedEnvelope();
                }
                return;
            }
            if ("PAYMENT/PAY_CANCEL".equals(code)) {
                notifyFailure = false;
            }
        }
        // Messages with no code, or with any code other than success, reach this point. Input is
        // re-enabled and the message is logged. Only PAYMENT/PAY_CANCEL suppresses the failure
        // toast.
        presenter.enableInput();
        WalletHelper.logScriptable(message);
        if (notifyFailure) {
            presenter.showToast(presenter.view.getContext().getString(R.string.redenvelope_pay_unsuccessful));
        }
    }
}
