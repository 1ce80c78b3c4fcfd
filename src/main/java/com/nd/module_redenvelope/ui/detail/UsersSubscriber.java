/*
 * Hands a loaded list of users to the view, or shows an error message when the load fails, with
 * the users-load failure text as the fallback.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.ui.util.ErrorMessages;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;

import java.util.List;

import rx.Subscriber;

class UsersSubscriber extends Subscriber {
    final DetailPresenter presenter;

    UsersSubscriber(DetailPresenter presenter) {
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
        Log.e(DetailPresenter.TAG, "Get user info error:" + message);

        presenter.view.showError(message);
    }

    @Override
    public void onNext(Object o) {
        // The item is cast to List<User> without checking its elements; a null list is passed to
        // showUsers unchanged.
        bindUsers((List<User>) o);
    }

    public void bindUsers(List<User> users) {
        presenter.view.showUsers(users);
    }
}
