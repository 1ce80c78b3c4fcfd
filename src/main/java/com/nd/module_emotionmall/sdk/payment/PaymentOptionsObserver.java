package com.nd.module_emotionmall.sdk.payment;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentOption;

import rx.Subscriber;

/**
 * Hands the provider's answer for the key that PaymentOptionsFetcher asked for to its subscriber, once.
 */
final class PaymentOptionsObserver implements IKvDataObserver {

    final PaymentOptionsFetcher fetcher;
    final Subscriber<? super PaymentOption[]> subscriber;

    PaymentOptionsObserver(PaymentOptionsFetcher fetcher, Subscriber<? super PaymentOption[]> subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onChange(KvDataProviderBase provider, String key, String value) {
        provider.removeObserver(this);
        subscriber.onNext(fetcher.owner.parseOptions(value));
        subscriber.onCompleted();
    }
}
