/*
 * Fetches the remaining state of a gather envelope on a background thread. It emits that state
 * once into the Rx stream that RedEnvelopeDetailPresenter.loadRemains sets up for
 * RemainsSubscriber.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.module_redenvelope.sdk.api.RedEnvelopeApi;
import com.nd.module_redenvelope.sdk.model.ResultGetGatherRemains;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

class RemainsLoader implements Observable.OnSubscribe<ResultGetGatherRemains> {
    final RedEnvelopeDetailPresenter presenter;
    final String redEnvelopeId;

    RemainsLoader(RedEnvelopeDetailPresenter presenter, String redEnvelopeId) {
        this.presenter = presenter;
        this.redEnvelopeId = redEnvelopeId;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super ResultGetGatherRemains> subscriber) {
        fetchRemains(subscriber);
    }

    /**
     * Emits one result and then completes. A ResourceException is logged and turned into onError,
     * so the subscriber gets either a value followed by completion or a single error. The API
     * result is passed to onNext as it is.
     */
    public void fetchRemains(Subscriber<? super ResultGetGatherRemains> subscriber) {
        try {
            ResultGetGatherRemains result = RedEnvelopeApi.getGatherRemains(redEnvelopeId);
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (ResourceException e) {
            Log.e("RedEnvelopeOpenPresente", "getRedEnvelopeRemains: ", e);
            subscriber.onError(e);
        }
    }
}
