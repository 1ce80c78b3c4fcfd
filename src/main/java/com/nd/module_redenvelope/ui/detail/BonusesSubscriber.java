/*
 * Takes the result of one bonus-page load for the presenter and hands it to the presenter's view.
 * On failure it shows an error message, with a fallback text resource, and then passes null
 * bonuses so the view still gets a bonuses update.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.model.ResultGetUserBonnuses;
import com.nd.module_redenvelope.ui.util.ErrorMessages;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class BonusesSubscriber extends Subscriber {
    final DetailPresenter presenter;

    BonusesSubscriber(DetailPresenter presenter) {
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
        String message = ErrorMessages.getErrorMessage(e,R.string.redenvelope_load_bonuses_failed_message);
        Log.e(DetailPresenter.TAG, "Get bonus info error:" + message);

        presenter.view.showError(message);
        presenter.view.showBonuses((ResultGetUserBonnuses) null);
    }

    @Override
    public void onNext(Object o) {
        // The emitted item is cast straight to ResultGetUserBonnuses, the type
        // LoadBonusesOnSubscribe emits; a null item is passed on to the view.
        bindBonuses((ResultGetUserBonnuses) o);
    }

    public void bindBonuses(ResultGetUserBonnuses bonuses) {
        presenter.view.showBonuses(bonuses);
    }
}
