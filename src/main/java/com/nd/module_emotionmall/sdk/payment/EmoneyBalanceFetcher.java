/*
 * Serves the e-money balance as an Rx Observable source: each subscription looks up the wallet
 * key-value provider, registers an EmoneyBalanceObserver holding this fetcher and the subscriber,
 * then asks the provider for the integer balance.
 */
package com.nd.module_emotionmall.sdk.payment;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import rx.Observable;
import rx.Subscriber;

final class EmoneyBalanceFetcher implements Observable.OnSubscribe {

    EmoneyBalanceFetcher() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;
        fetchBalance((Subscriber<? super Integer>) subscriber);
    }

    public void fetchBalance(Subscriber<? super Integer> subscriber) {
        IKvDataProvider provider = AppFactory.instance().getDataCenter()
                .getKvProvider("com.nd.sdp.component.wallet:coin");
        if (null != provider) {
            EmoneyBalanceObserver observer = new EmoneyBalanceObserver(this, subscriber);
            provider.addObserver("emoneybalance", observer);
            // The returned int is discarded and this method never calls onNext; delivery of the
            // balance is left to the observer registered on the line above.
            provider.getInt("emoneybalance");
        } else {
            subscriber.onError(new Exception("getWalletEmoneyBalance error, provider is null !!"));
        }
    }

}
