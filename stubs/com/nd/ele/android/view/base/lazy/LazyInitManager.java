package com.nd.ele.android.view.base.lazy;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the e-learning view library's lazy start queue: each component leaves the
 * observable that makes it ready; whoever needs the component subscribes to it.
 */
public final class LazyInitManager {

    private static final Map<String, Observable<Boolean>> sReady = new LinkedHashMap<>();

    private LazyInitManager() {
    }

    public static synchronized void putReadyObservable(String componentId, Observable<Boolean> ready) {
        sReady.put(componentId, ready);
    }

    /**
     * The component's ready observable, or one that emits true at once when it left none.
     */
    public static synchronized Observable<Boolean> getReadyObservable(String componentId) {
        Observable<Boolean> ready = sReady.get(componentId);
        return ready != null ? ready : Observable.just(true);
    }
}
