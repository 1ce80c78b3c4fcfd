package com.nd.ele.android.exp.data.exception;

/**
 * A business failure of the exam player, with the message to show.
 */
public class ExpBizException extends RuntimeException {
    public ExpBizException(String message) {
        super(message);
    }
}
