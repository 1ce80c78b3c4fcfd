/*
 * Supplies payment options for one channel: each subscription builds a JSON request with the
 * owner's source component id and the channel value, registers a PaymentOptionsObserver under that
 * JSON text, and asks the payment component's channel provider for it.
 */
package com.nd.module_emotionmall.sdk.payment;

import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentOption;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class PaymentOptionsFetcher implements Observable.OnSubscribe {

    final PaymentManager owner;
    final PaymentChannel channel;

    PaymentOptionsFetcher(PaymentManager owner, PaymentChannel channel) {
        this.owner = owner;
        this.channel = channel;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;
        fetchOptions((Subscriber<? super PaymentOption[]>) subscriber);
    }

    public void fetchOptions(Subscriber<? super PaymentOption[]> subscriber) {
        IKvDataProvider provider = AppFactory.instance().getDataCenter()
                .getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
        if (null != provider) {
            JSONObject jo = new JSONObject();
            try {
                // If sourceComponentId is null, org.json's put removes the key, so the request
                // carries only payment_channel.
                jo.put("source_component_id", owner.sourceComponentId);
                jo.put("payment_channel", channel.value);
            } catch (Exception e) {
                subscriber.onError(e);
                return;
            }
            PaymentOptionsObserver observer = new PaymentOptionsObserver(this, subscriber);
            // Both toString calls serialize the same unchanged object, so the observer's key
            // equals the key requested; a JSON error above or a missing provider ends the
            // Observable with onError instead.
            provider.addObserver(jo.toString(), observer);
            provider.getString(jo.toString());
        } else {
            subscriber.onError(new Exception("getPaymentChannel error, provider is null !!"));
        }
    }

}
