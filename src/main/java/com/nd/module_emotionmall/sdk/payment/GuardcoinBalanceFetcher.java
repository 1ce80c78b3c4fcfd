/*
 * Each subscription to the guardcoin balance Observable goes through the payment coin provider,
 * registering a GuardcoinBalanceObserver on the guardcoin channel key before requesting that key
 * as a string.
 */
package com.nd.module_emotionmall.sdk.payment;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import rx.Observable;
import rx.Subscriber;

final class GuardcoinBalanceFetcher implements Observable.OnSubscribe {

    GuardcoinBalanceFetcher() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;
        fetchBalance((Subscriber<? super String>) subscriber);
    }

    public void fetchBalance(Subscriber<? super String> subscriber) {
        IKvDataProvider provider = AppFactory.instance().getDataCenter()
                .getKvProvider("com.nd.sdp.component.payment:coin");
        if (null != provider) {
            final GuardcoinBalanceObserver observer = new GuardcoinBalanceObserver(this, subscriber);
            provider.addObserver("CHANNEL_GUARDCOIN", observer);
            provider.getString("CHANNEL_GUARDCOIN");
        } else {
            // Without a provider no observer is registered and the Observable ends at once with
            // this error, so callers should handle onError rather than wait for a value.
            subscriber.onError(new Exception("getPaymentGuardcoinBalance error, provider is null !!"));
        }
    }

}
