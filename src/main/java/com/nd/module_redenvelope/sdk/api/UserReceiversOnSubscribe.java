/*
 * Rx source that posts a gather id and user ids through RedEnvelopeApi.getUserReceivers, emits the
 * raw response text once and completes; request and JSON errors are forwarded to onError without
 * being logged.
 */
package com.nd.module_redenvelope.sdk.api;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

final class UserReceiversOnSubscribe implements Observable.OnSubscribe<String> {

	final String gatherId;
	final String[] ids;

	UserReceiversOnSubscribe(String gather_id, String[] ids) {
		this.gatherId = gather_id;
		this.ids = ids;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void call(Subscriber<? super String> subscriber) {
		emitUserReceivers(subscriber);
	}

	public void emitUserReceivers(Subscriber<? super String> subscriber) {
		try {
			// Invalid arguments make getReceivers throw IllegalArgumentException, which is not
			// among the caught types.
			String result = RedEnvelopeApi.getUserReceivers(this.gatherId, this.ids);
			subscriber.onNext(result);
			subscriber.onCompleted();
		} catch (ResourceException e) {
			subscriber.onError(e);
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}
}
