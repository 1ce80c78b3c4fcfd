/*
 * Looks up the envelope owner's user record through the account client on a background thread and
 * emits it once. The id arrives as a string and is parsed to a long first. A parse failure or a
 * DaoException from the lookup is logged and reported through onError.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

class LoadOwnerOnSubscribe implements Observable.OnSubscribe {
    final DetailPresenter presenter;
    final String ownerId;

    LoadOwnerOnSubscribe(DetailPresenter presenter, String ownerId) {
        this.presenter = presenter;
        this.ownerId = ownerId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        loadOwner((Subscriber<? super User>) o);
    }

    public void loadOwner(Subscriber<? super User> subscriber) {
        try {
            // Long.parseLong throws NumberFormatException for a null, empty or non-numeric id such
            // as "abc", and the second catch handles it.
            long userId = Long.parseLong(ownerId);
            User user = UCManager.getInstance().getUserById(userId, "uc.sdp.nd");

            subscriber.onNext(user);
            subscriber.onCompleted();
        } catch (DaoException e) {
            Log.e(DetailPresenter.TAG, "loadOwner: ", e);
            subscriber.onError(e);
        } catch (NumberFormatException e) {
            Log.e(DetailPresenter.TAG, "loadOwner: ", e);
            subscriber.onError(e);
        }
    }
}
