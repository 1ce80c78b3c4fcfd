/*
 * Looks up several users by id in one call and emits the list to its subscriber, for use through
 * Observable.create.
 */
package com.nd.module_redenvelope.ui.detail;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class UserListLoader implements Observable.OnSubscribe<List<User>> {
    final DetailPresenter presenter;
    final long[] userIds;

    UserListLoader(DetailPresenter presenter, long[] userIds) {
        this.presenter = presenter;
        this.userIds = userIds;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super List<User>> subscriber) {
        loadUsers(subscriber);
    }

    /**
     * A null or empty list is reported as an IllegalStateException instead of being emitted, so
     * onNext always receives at least one user. A DaoException from the lookup goes to onError
     * without logging.
     */
    public void loadUsers(Subscriber<? super List<User>> subscriber) {
        try {
            List<User> userInfo = User.getUserInfo(userIds, "uc.sdp.nd");
            if (userInfo == null || userInfo.isEmpty()) {
                subscriber.onError(new IllegalStateException("User lookup returned no users"));
                return;
            }
            subscriber.onNext(userInfo);
            subscriber.onCompleted();
        } catch (DaoException e) {
            subscriber.onError(e);
        }
    }
}
