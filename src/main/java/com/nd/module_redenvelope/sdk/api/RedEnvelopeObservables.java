/*
 * Public Rx entry points: each factory wraps a freshly built OnSubscribe in Observable.create and
 * applies the transformer from RxTransformers. Callers therefore get an Observable whose request
 * runs again on every subscription.
 */
package com.nd.module_redenvelope.sdk.api;

import com.nd.module_redenvelope.sdk.bean.ExtInfo;
import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeSetting;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;

import rx.Observable;

public final class RedEnvelopeObservables {

	public static Observable<RedEnvelope> createRedEnvelopeObservable(RedEnvelopeType type, int bonusCount, long amount,
			final String meno, String channel, ExtInfo extInfo) {
		return Observable.create(new CreateEnvelopeOnSubscribe(type, bonusCount, amount, meno, channel, extInfo)).compose(RxTransformers.applySchedulers());
	}
	
	public static Observable<RedEnvelopeSetting> getRedEnvelopeSettingObservable() {
		return Observable.create(new GetSettingOnSubscribe()).compose(RxTransformers.applySchedulers());
	}

	/**
	 * The user and group variants differ only in the receiver key their POST body uses, "user_ids"
	 * or "gids".
	 */
	public static Observable<String> getUserReceiversObservable(String gather_id, String[] ids) {
		return Observable.create(new UserReceiversOnSubscribe(gather_id, ids)).compose(RxTransformers.applySchedulers());
	}
	
	public static Observable<String> getGroupReceiversObservable(String gather_id, String[] gids) {
		return Observable.create(new GroupReceiversOnSubscribe(gather_id, gids)).compose(RxTransformers.applySchedulers());
	}
}
