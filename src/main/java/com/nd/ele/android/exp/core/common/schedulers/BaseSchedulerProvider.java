package com.nd.ele.android.exp.core.common.schedulers;

import rx.Scheduler;

/**
 * Where work runs (io) and where its results are shown (ui).
 */
public interface BaseSchedulerProvider {
    Scheduler io();

    Scheduler ui();
}
