package com.nd.ele.android.view.base.lazy;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the e-learning view library's lazy start queue: each component leaves the
 * observable that makes it ready (nothing here subscribes to one).
 */
public final class LazyInitManager {

    private static final Map<String, Observable<Boolean>> sReady = new LinkedHashMap<>();

    private LazyInitManager() {
    }

    public static synchronized void putReadyObservable(String componentId, Observable<Boolean> ready) {
        sReady.put(componentId, ready);
    }
}
