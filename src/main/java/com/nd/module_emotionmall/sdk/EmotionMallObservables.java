/*
 * Static factories that turn blocking EmotionMallApi calls into RxJava Observables. Each
 * Observable is cold: every subscription runs its OnSubscribe again and sends a new request on the
 * subscribing thread, since no scheduler is applied here.
 */
package com.nd.module_emotionmall.sdk;

import com.nd.module_emotionmall.sdk.bean.UserOrder;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.model.ResultPostEmotionOrder;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;

import rx.Observable;

public final class EmotionMallObservables {

    public static Observable<ResultPostEmotionOrder> createOrderObservable(String pkgId, PaymentChannel payChannel) {
        return Observable.create(new CreateOrderOnSubscribe(pkgId, payChannel));
    }

    public static Observable<UserOrder> getUserOrderObservable(String pkgId) {
        return Observable.create(new FetchUserOrderOnSubscribe(pkgId));
    }

    public static Observable<ResultPostCheckEmotionAvailable> checkEmotionAvailableObservable(String pkgId) {
        return Observable.create(new CheckEmotionAvailableOnSubscribe(pkgId));
    }
}
