/*
 * Loads an envelope's detail and, when needed, its first page of bonuses, then emits both together
 * as one DetailData. The two calls run one after the other on the background thread. A
 * ResourceException from either is logged and goes to onError, so a failed bonus fetch also
 * discards the detail already fetched.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.module_redenvelope.sdk.api.RedEnvelopeApi;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeDetail;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.sdk.model.ResultGetUserBonnuses;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

class LoadDetailOnSubscribe implements Observable.OnSubscribe {
    final DetailPresenter presenter;
    final String envelopeId;

    LoadDetailOnSubscribe(DetailPresenter presenter, String envelopeId) {
        this.presenter = presenter;
        this.envelopeId = envelopeId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        loadRedEnvelope((Subscriber<? super DetailPresenter.DetailData>) o);
    }

    public void loadRedEnvelope(Subscriber<? super DetailPresenter.DetailData> subscriber) {
        try {
            RedEnvelopeDetail detail = RedEnvelopeApi.getEnvelopeDetail(envelopeId);

            DetailPresenter.DetailData result = new DetailPresenter.DetailData();
            result.detail = detail;

            // Bonuses are skipped when the detail is null, when no one has claimed yet
            // (receive_count 0 or less), or for a NORMAL envelope that already carries the user's
            // bonus. A LUCKY envelope with a user bonus and 3 claims loads them; a NORMAL one with
            // the same values does not.
            boolean needLoadBonuses = detail != null &&
                    !((detail.getUser_bonus() != null && detail.getType() == RedEnvelopeType.NORMAL) ||
                            detail.getReceive_count() <= 0);

            if (needLoadBonuses) {
                ResultGetUserBonnuses bonuses = RedEnvelopeApi.getUserBonuses(envelopeId, -1, 10);
                result.bonuses = bonuses;
            }

            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (ResourceException e) {
            Log.e(DetailPresenter.TAG, "loadRedEnvelope: ", e);
            subscriber.onError(e);
        }
    }
}
