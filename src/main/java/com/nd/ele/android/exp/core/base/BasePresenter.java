package com.nd.ele.android.exp.core.base;

/**
 * A presenter: starts its work, and drops its subscriptions.
 */
public interface BasePresenter {
    void start();

    void unSubscribe();
}
