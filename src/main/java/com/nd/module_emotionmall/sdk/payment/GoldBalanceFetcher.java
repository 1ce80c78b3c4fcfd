/*
 * Same flow as the e-money fetcher but against the payment coin provider: each subscription
 * registers a GoldBalanceObserver under the gold channel key and requests that key as a string.
 */
package com.nd.module_emotionmall.sdk.payment;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import rx.Observable;
import rx.Subscriber;

final class GoldBalanceFetcher implements Observable.OnSubscribe {

    GoldBalanceFetcher() {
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
            GoldBalanceObserver observer = new GoldBalanceObserver(this, subscriber);
            provider.addObserver("CHANNEL_GOLD", observer);
            // The returned string is discarded; this class calls the subscriber only through
            // onError when the provider is missing, leaving values to the observer.
            provider.getString("CHANNEL_GOLD");
        } else {
            subscriber.onError(new Exception("getWalletGoldBalance error, provider is null !!"));
        }
    }

}
