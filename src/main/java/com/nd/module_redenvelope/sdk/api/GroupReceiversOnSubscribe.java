/*
 * Rx source that posts a gather id and group ids through RedEnvelopeApi.getGroupReceivers, emits
 * the raw response text once and completes; request and JSON errors go to onError without being
 * logged.
 */
package com.nd.module_redenvelope.sdk.api;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

final class GroupReceiversOnSubscribe implements Observable.OnSubscribe<String> {

	final String gatherId;
	final String[] ids;

	GroupReceiversOnSubscribe(String gather_id, String[] gids) {
		this.gatherId = gather_id;
		this.ids = gids;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void call(Subscriber<? super String> subscriber) {
		emitGroupReceivers(subscriber);
	}

	public void emitGroupReceivers(Subscriber<? super String> subscriber) {
		try {
			// An empty gather id, or a null or empty id array, makes getReceivers throw
			// IllegalArgumentException, which is not caught here.
			String result = RedEnvelopeApi.getGroupReceivers(this.gatherId, this.ids);
			subscriber.onNext(result);
			subscriber.onCompleted();
		} catch (ResourceException e) {
			subscriber.onError(e);
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}
}
