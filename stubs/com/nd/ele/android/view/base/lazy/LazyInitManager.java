package com.nd.ele.android.view.base.lazy;

import android.util.Log;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Stand-in for the e-learning view library's lazy start queue: each component leaves the
 * observable that makes it ready, and the queue subscribes to it once.
 */
public final class LazyInitManager {

    private LazyInitManager() {
    }

    public static void putReadyObservable(final String componentId, Observable<Boolean> ready) {
        ready.subscribe(Actions.empty(), new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Log.w("LazyInitManager", componentId + " failed to get ready", e);
            }
        });
    }
}
