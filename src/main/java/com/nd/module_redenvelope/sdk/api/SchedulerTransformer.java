/*
 * Moves upstream work onto a new thread for each subscription and delivers its events on the
 * Android main thread, so the blocking network calls stay off the UI thread while their results
 * can still update views.
 */
package com.nd.module_redenvelope.sdk.api;

import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class SchedulerTransformer<T> implements Observable.Transformer<T, T> {

	SchedulerTransformer() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public Observable<T> call(Observable<T> observable) {
		return applySchedulers(observable);
	}
	
	public Observable<T> applySchedulers(Observable<T> observable) {
		return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
	}
}
