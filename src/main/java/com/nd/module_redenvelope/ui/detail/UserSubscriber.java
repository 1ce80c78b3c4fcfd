/*
 * Passes a loaded user to the detail view. When loading fails it asks the view to show its user
 * error, without looking at the throwable.
 */
package com.nd.module_redenvelope.ui.detail;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;

import rx.Subscriber;

class UserSubscriber extends Subscriber<User> {
    final RedEnvelopeDetailPresenter presenter;

    UserSubscriber(RedEnvelopeDetailPresenter presenter) {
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
        presenter.view.showUserError();
    }

    @Override
    public void onNext(User user) {
        showUser(user);
    }

    public void showUser(User user) {
        presenter.view.showUser(user);
    }
}
