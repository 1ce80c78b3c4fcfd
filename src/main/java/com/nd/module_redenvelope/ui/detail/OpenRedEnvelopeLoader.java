/*
 * Performs the blocking network call that opens a red envelope and feeds its single result into an
 * Rx stream. RedEnvelopeDetailPresenter.openRedEnvelope wraps it with Observable.create and runs
 * it on the io scheduler. OpenSubscriber then receives the result on the main thread.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.module_redenvelope.sdk.api.RedEnvelopeApi;
import com.nd.module_redenvelope.sdk.model.ResultPostBonuses;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class OpenRedEnvelopeLoader implements Observable.OnSubscribe<ResultPostBonuses> {
    final RedEnvelopeDetailPresenter presenter;
    final String redEnvelopeId;
    final String secret;

    OpenRedEnvelopeLoader(RedEnvelopeDetailPresenter presenter, String redEnvelopeId, String secret) {
        this.presenter = presenter;
        this.redEnvelopeId = redEnvelopeId;
        this.secret = secret;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super ResultPostBonuses> subscriber) {
        openRedEnvelope(subscriber);
    }

    /**
     * On success it emits exactly one value and then completes. A ResourceException or
     * JSONException is logged and passed to onError instead, so the subscriber sees either a value
     * plus completion or one error. Other exceptions are not caught here.
     */
    public void openRedEnvelope(Subscriber<? super ResultPostBonuses> subscriber) {
        try {
            ResultPostBonuses postBonuses = RedEnvelopeApi.postBonuses(redEnvelopeId, secret);
            subscriber.onNext(postBonuses);
            subscriber.onCompleted();
        } catch (ResourceException e) {
            Log.e("RedEnvelopeOpenPresente", "openRedEnvelope: ", e);
            subscriber.onError(e);
        } catch (JSONException e) {
            Log.e("RedEnvelopeOpenPresente", "openRedEnvelope: ", e);
            subscriber.onError(e);
        }
    }
}
