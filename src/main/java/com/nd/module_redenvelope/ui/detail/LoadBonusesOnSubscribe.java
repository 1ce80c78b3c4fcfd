/*
 * Fetches one page of bonuses for an envelope, starting at the given offset, on a background
 * thread, and emits it once before completing. A ResourceException from the API is logged and sent
 * to onError.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.module_redenvelope.sdk.api.RedEnvelopeApi;
import com.nd.module_redenvelope.sdk.model.ResultGetUserBonnuses;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

class LoadBonusesOnSubscribe implements Observable.OnSubscribe {
    final DetailPresenter presenter;
    final String envelopeId;
    final int offset;

    LoadBonusesOnSubscribe(DetailPresenter presenter, String envelopeId, int offset) {
        this.presenter = presenter;
        this.envelopeId = envelopeId;
        this.offset = offset;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        loadBonuses((Subscriber<? super ResultGetUserBonnuses>) o);
    }

    public void loadBonuses(Subscriber<? super ResultGetUserBonnuses> subscriber) {
        try {
            // The page size is fixed at 10, the same as in LoadDetailOnSubscribe, which asks for
            // its first page with offset -1.
            ResultGetUserBonnuses result = RedEnvelopeApi.getUserBonuses(envelopeId, offset, 10);
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (ResourceException e) {
            Log.e(DetailPresenter.TAG, "loadBonuses: ", e);
            subscriber.onError(e);
        }
    }
}
