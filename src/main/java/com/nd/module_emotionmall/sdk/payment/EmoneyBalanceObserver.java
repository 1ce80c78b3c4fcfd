/*
 * Bridges the key-value provider's callback to an RxJava subscriber. On a change it detaches
 * itself from the provider, then emits the value as an int and completes. Empty or null gives 0,
 * and " 120 " gives 120 after the trim.
 */
package com.nd.module_emotionmall.sdk.payment;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;

import rx.Subscriber;

/**
 * Hands the provider's answer for the key that EmoneyBalanceFetcher asked for to its subscriber, once.
 */
final class EmoneyBalanceObserver implements IKvDataObserver {

    final Subscriber<? super Integer> subscriber;

    EmoneyBalanceObserver(EmoneyBalanceFetcher fetcher, Subscriber<? super Integer> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onChange(KvDataProviderBase provider, String key, String value) {
        provider.removeObserver(this);
        subscriber.onNext(TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim()));
        subscriber.onCompleted();
    }
}
