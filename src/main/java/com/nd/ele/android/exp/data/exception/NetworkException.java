package com.nd.ele.android.exp.data.exception;

/**
 * The server could not be reached.
 */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
