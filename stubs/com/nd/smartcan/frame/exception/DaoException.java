package com.nd.smartcan.frame.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * Stand-in for the data layer SDK: a failed data access, with the server's error if there was one.
 */
public class DaoException extends Exception {

    private final int mStatus;
    private final ExtraErrorInfo mExtraErrorInfo;

    public DaoException(int status, String message, ExtraErrorInfo extraErrorInfo) {
        super(message);
        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
    }

    public DaoException(ResourceException cause) {
        super(cause.getMessage(), cause);
        mStatus = cause.getStatus();
        mExtraErrorInfo = cause.getExtraErrorInfo();
    }

    public int getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }
}
