/*
 * Unchecked exception for SDK failures that keeps its cause in its own field and returns it from
 * getCause, so the no-argument and message-only constructors report a null cause.
 */
package com.nd.sdp.userinfoview.sdk;

public class UIVException extends RuntimeException {
    private Throwable mCause;

    public UIVException() {
    }

    public UIVException(String detailMessage) {
        super(detailMessage);
    }

    public UIVException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mCause = throwable;
    }

    public UIVException(Throwable throwable) {
        super(throwable);
        mCause = throwable;
    }

    @Override
    public Throwable getCause() {
        return mCause;
    }
}
