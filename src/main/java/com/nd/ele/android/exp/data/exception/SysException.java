package com.nd.ele.android.exp.data.exception;

/**
 * A failure of the app itself (bad data, unexpected state).
 */
public class SysException extends Exception {
    public SysException(String message) {
        super(message);
    }
}
