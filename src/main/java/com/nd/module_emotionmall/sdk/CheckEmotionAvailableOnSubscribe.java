/*
 * Wraps the blocking ownership check from EmotionMallApi.checkEmotionAvailable as an RxJava
 * OnSubscribe, so each subscription sends one request, emits the single result and then completes.
 */
package com.nd.module_emotionmall.sdk;

import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

final class CheckEmotionAvailableOnSubscribe implements Observable.OnSubscribe<ResultPostCheckEmotionAvailable> {

    final String pkgId;

    CheckEmotionAvailableOnSubscribe(String pkgId) {
        this.pkgId = pkgId;
        // Never runs; only keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super ResultPostCheckEmotionAvailable> subscriber) {
        emitAvailability(subscriber);
    }

    public void emitAvailability(Subscriber<? super ResultPostCheckEmotionAvailable> subscriber) {
        try {
            // An empty pkgId yields a result with available false, and no request is sent.
            ResultPostCheckEmotionAvailable available = EmotionMallApi.checkEmotionAvailable(pkgId);
            subscriber.onNext(available);
        } catch (ResourceException e) {
            e.printStackTrace();
            // Only ResourceException is caught. After onError the return skips onCompleted, since
            // a subscriber gets at most one terminal event.
            subscriber.onError(e);
            return;
        }

        subscriber.onCompleted();
    }
}
