/*
 * Wraps one envelope-creation request as an Rx source. The constructor captures the request
 * arguments. Each subscription runs RedEnvelopeApi.createRedEnvelope on the subscribing thread,
 * emits the built envelope once and then completes. Network, HTTP and JSON failures are logged
 * under the "RedEnvelopeHttpRx" tag and passed to onError instead of being thrown.
 */
package com.nd.module_redenvelope.sdk.api;

import android.util.Log;

import com.nd.module_redenvelope.sdk.bean.ExtInfo;
import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

final class CreateEnvelopeOnSubscribe implements Observable.OnSubscribe<RedEnvelope> {
	
	final RedEnvelopeType type;
	final int bonusCount;
	final long amount;
	final String remark;
	final String channel;
	final ExtInfo info;

	CreateEnvelopeOnSubscribe(RedEnvelopeType type, int bonusCount, long amount,
			final String meno, String channel, ExtInfo extInfo) {
		this.type = type;
		this.bonusCount = bonusCount;
		this.amount = amount;
		this.remark = meno;
		this.channel = channel;
		this.info = extInfo;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void call(Subscriber<? super RedEnvelope> subscriber) {
		emitCreatedEnvelope(subscriber);
	}
	
	public void emitCreatedEnvelope(Subscriber<? super RedEnvelope> subscriber) {
		try {
			// The argument check in createRedEnvelope throws IllegalArgumentException, which none
			// of these catch blocks handles, so a null type or a non-positive count or amount
			// escapes this method instead of reaching onError.
			RedEnvelope createRedEnvelope = RedEnvelopeApi.createRedEnvelope(type, bonusCount, amount, remark, channel, info);
			subscriber.onNext(createRedEnvelope);
			subscriber.onCompleted();
		} catch (ResourceException e) {
			Log.e("RedEnvelopeHttpRx", "createRedEnvelope Exception", e);
			subscriber.onError(e);
		} catch (IOException e) {
			Log.e("RedEnvelopeHttpRx", "createRedEnvelope Exception", e);
			subscriber.onError(e);
		} catch (JSONException e) {
			Log.e("RedEnvelopeHttpRx", "createRedEnvelope Exception", e);
			subscriber.onError(e);
		}
	}
}
