/*
 * Passes the group member count from MemberInfoLoader to the presenter, which stores it as the
 * recipient count and has the view show it; errors and completion are ignored.
 */
package com.nd.module_redenvelope.ui.detail;

import rx.Subscriber;

/**
 * The group's member count becomes the number of recipients.
 */
class MemberInfoSubscriber extends Subscriber<Integer> {

    private final RedEnvelopeSendPresenter presenter;

    MemberInfoSubscriber(RedEnvelopeSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Integer count) {
        presenter.setRecipientCount(count);
        presenter.view.showRecipientCount(count);
    }
}
