/*
 * Passes the loaded owner to the view; on failure it only shows an error message. The fallback
 * text is the users-load failure string, which UsersSubscriber also uses.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.ui.util.ErrorMessages;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;

import rx.Subscriber;

class OwnerSubscriber extends Subscriber {
    final DetailPresenter presenter;

    OwnerSubscriber(DetailPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        String message = ErrorMessages.getErrorMessage(e,R.string.redenvelope_load_users_failed_message);
        Log.e(DetailPresenter.TAG, "Get owner info error:" + message);

        presenter.view.showError(message);
    }

    @Override
    public void onNext(Object o) {
        // The item is cast to User, the type LoadOwnerOnSubscribe emits; a null user reaches
        // showOwner unchanged.
        bindOwner((User) o);
    }

    public void bindOwner(User owner) {
        presenter.view.showOwner(owner);
    }
}
