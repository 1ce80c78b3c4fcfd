/*
 * Exposes EmotionMallApi.getUserOrder as an RxJava OnSubscribe that fetches one package's order on
 * each subscription, emits it, then completes.
 */
package com.nd.module_emotionmall.sdk;

import com.nd.module_emotionmall.sdk.bean.UserOrder;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

final class FetchUserOrderOnSubscribe implements Observable.OnSubscribe<UserOrder> {

    final String pkgId;

    FetchUserOrderOnSubscribe(String pkgId) {
        this.pkgId = pkgId;
        // Never runs; only keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super UserOrder> subscriber) {
        emitUserOrder(subscriber);
    }

    public void emitUserOrder(Subscriber<? super UserOrder> subscriber) {
        try {
            UserOrder order = EmotionMallApi.getUserOrder(pkgId);
            // getUserOrder returns null when no order comes back, and that null is emitted as the
            // single item.
            subscriber.onNext(order);
        } catch (ResourceException e) {
            // Only ResourceException is caught here. The return keeps onCompleted from following
            // onError.
            subscriber.onError(e);
            return;
        }

        subscriber.onCompleted();
    }
}
