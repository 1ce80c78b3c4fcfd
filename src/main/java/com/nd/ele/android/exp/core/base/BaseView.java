package com.nd.ele.android.exp.core.base;

/**
 * A view driven by a presenter of type P.
 */
public interface BaseView<P> {
}
