/*
 * Adapts EmotionMallApi.createOrder to an RxJava OnSubscribe: each subscription runs the order
 * request with the stored package id and payment channel, emits the one result, then completes.
 */
package com.nd.module_emotionmall.sdk;

import com.nd.module_emotionmall.sdk.model.ResultPostEmotionOrder;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;

/**
 * 收费包-创建订单异步任务
 */
final class CreateOrderOnSubscribe implements Observable.OnSubscribe<ResultPostEmotionOrder> {

    final String pkgId;
    final PaymentChannel channel;

    CreateOrderOnSubscribe(String pkgId, PaymentChannel channel) {
        this.pkgId = pkgId;
        this.channel = channel;
        // Never runs; only keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super ResultPostEmotionOrder> subscriber) {
        emitCreatedOrder(subscriber);
    }

    public void emitCreatedOrder(Subscriber<? super ResultPostEmotionOrder> subscriber) {
        try {
            ResultPostEmotionOrder order = EmotionMallApi.createOrder(pkgId, channel);
            // createOrder returns null for an empty pkgId or a null channel, so a null order can
            // be emitted here.
            subscriber.onNext(order);
        } catch (Exception e) {
            subscriber.onError(e);
            return;
        }
        subscriber.onCompleted();
    }
}
