package com.nd.ele.android.exp.data.exception;

import com.nd.ele.android.exp.data.service.api.ErrorEntry;

/**
 * An error the server answered, its message being the server's.
 */
public class ServerBizException extends Exception {

    private final ErrorEntry mErrorEntry;

    public ServerBizException(ErrorEntry errorEntry) {
        super(errorEntry.getMessage());
        mErrorEntry = errorEntry;
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
