package com.nd.module_emotionmall.sdk.payment;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;

import rx.Subscriber;

/**
 * Hands the provider's answer for the key that GuardcoinBalanceFetcher asked for to its subscriber, once.
 */
final class GuardcoinBalanceObserver implements IKvDataObserver {

    final Subscriber<? super String> subscriber;

    GuardcoinBalanceObserver(GuardcoinBalanceFetcher fetcher, Subscriber<? super String> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onChange(KvDataProviderBase provider, String key, String value) {
        provider.removeObserver(this);
        subscriber.onNext(value);
        subscriber.onCompleted();
    }
}
