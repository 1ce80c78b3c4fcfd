/*
 * Passes a recipient count to the presenter, which keeps it, and then to the view to display.
 * onError and onCompleted do nothing, so a failed count leaves the presenter and view unchanged.
 */
package com.nd.module_redenvelope.ui.mvp.presenter;

import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class RecipientCountSubscriber extends Subscriber<Integer> {
    private final RedEnvelopeSendPresenter presenter;

    RecipientCountSubscriber(RedEnvelopeSendPresenter presenter) {
        this.presenter = presenter;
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

    }

    @Override
    public void onNext(Integer recipientCount) {
        handleRecipientCount(recipientCount);
    }

    public void handleRecipientCount(Integer recipientCount) {
        presenter.setRecipientCount(recipientCount);
        // Show recipient count.
        presenter.view.showRecipientCount(recipientCount);
    }
}
