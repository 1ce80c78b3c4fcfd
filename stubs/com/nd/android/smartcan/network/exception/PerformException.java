package com.nd.android.smartcan.network.exception;

/**
 * Stand-in for the network SDK: a request that got no answer.
 */
public class PerformException extends Exception {

    public PerformException(String message, Throwable cause) {
        super(message, cause);
    }
}
