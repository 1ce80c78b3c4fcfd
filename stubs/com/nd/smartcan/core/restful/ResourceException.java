package com.nd.smartcan.core.restful;

/**
 * Stand-in for the REST SDK: a request that failed, with the HTTP status (0 when no answer came)
 * and the server's error.
 */
public class ResourceException extends Exception {

    private final int mStatus;
    private final ExtraErrorInfo mExtraErrorInfo;

    public ResourceException(int status, String message, ExtraErrorInfo extraErrorInfo) {
        super(message);
        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
    }

    public ResourceException(String message, Throwable cause) {
        super(message, cause);
        mStatus = 0;
        mExtraErrorInfo = null;
    }

    public int getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }
}
