/*
 * Fetches one user by id on a background thread for RedEnvelopeDetailPresenter.loadUser, which
 * hands the result to UserSubscriber.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

class UserLoader implements Observable.OnSubscribe<User> {
    final RedEnvelopeDetailPresenter presenter;
    final String userId;

    UserLoader(RedEnvelopeDetailPresenter presenter, String userId) {
        this.presenter = presenter;
        this.userId = userId;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super User> subscriber) {
        fetchUser(subscriber);
    }

    /**
     * The string id is parsed to a long before the lookup. Only DaoException is caught; it is
     * logged and then reported through onError. The returned user is emitted as it is, then the
     * stream completes.
     */
    public void fetchUser(Subscriber<? super User> subscriber) {
        try {
            long id = Long.valueOf(userId);
            User userInfo = UCManager.getInstance().getUserById(id, "uc.sdp.nd");
            subscriber.onNext(userInfo);
            subscriber.onCompleted();
        } catch (DaoException e) {
            Log.e("RedEnvelopeOpenPresente", "getUserInfo: ", e);
            subscriber.onError(e);
        }
    }
}
