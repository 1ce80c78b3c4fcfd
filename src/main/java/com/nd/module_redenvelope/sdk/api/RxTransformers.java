package com.nd.module_redenvelope.sdk.api;

import rx.Observable;

/**
 * The schedulers the module's observables run on: work on a new thread, results on the main
 * thread (SchedulerTransformer).
 */
final class RxTransformers {

    private RxTransformers() {
    }

    static <T> Observable.Transformer<T, T> applySchedulers() {
        return new SchedulerTransformer<T>();
    }
}
