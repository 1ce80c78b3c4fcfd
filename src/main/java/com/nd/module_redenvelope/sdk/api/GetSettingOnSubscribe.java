/*
 * Rx source for the red envelope settings: each subscription calls
 * RedEnvelopeApi.getRedEnvelopeSetting, which may answer from the cached copy when the request
 * fails, and emits that single value.
 */
package com.nd.module_redenvelope.sdk.api;

import android.util.Log;

import com.nd.module_redenvelope.sdk.bean.RedEnvelopeSetting;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

final class GetSettingOnSubscribe implements Observable.OnSubscribe<RedEnvelopeSetting> {

	GetSettingOnSubscribe() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void call(Subscriber<? super RedEnvelopeSetting> subscriber) {
		emitRedEnvelopeSetting(subscriber);
	}
	
	public void emitRedEnvelopeSetting(Subscriber<? super RedEnvelopeSetting> subscriber) {
		try {
    		RedEnvelopeSetting envelopeSetting = RedEnvelopeApi.getRedEnvelopeSetting();
			subscriber.onNext(envelopeSetting);
			
		} catch (ResourceException e) {
			Log.e("RedEnvelopeHttpRx", "getRedEnvelopeSetting Exception", e);
			subscriber.onError(e);
			// Returning here keeps the onCompleted below from following onError, so a subscriber
			// sees exactly one terminal event.
			return;
		}
		subscriber.onCompleted();
	}

}
