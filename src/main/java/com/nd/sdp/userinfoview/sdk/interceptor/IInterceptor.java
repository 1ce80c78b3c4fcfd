/*
 * Callers ask per component name whether to intercept, and record a DaoException against a
 * component.
 */
package com.nd.sdp.userinfoview.sdk.interceptor;

import com.nd.smartcan.frame.exception.DaoException;

public interface IInterceptor {

    boolean shouldIntercept(String component);

    void addHttpException(String component, DaoException exception);
}
