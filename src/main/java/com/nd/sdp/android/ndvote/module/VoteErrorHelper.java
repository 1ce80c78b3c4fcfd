/*
 * Pulls the vote service's error code and message out of a failed call's DaoException, returning
 * null when there is no exception.
 */
package com.nd.sdp.android.ndvote.module;

import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * The vote service's error code and message of a failed call.
 */
public class VoteErrorHelper {

    public static String getErrorCode(DaoException ex) {
        // Null when there is no exception or the server sent no extra error info.
        return ex == null || ex.getExtraErrorInfo() == null ? null : ex.getExtraErrorInfo().getCode();
    }

    public static String getErrorMessage(DaoException ex) {
        if (ex == null) {
            return null;
        }
        // Prefers the server's own message when there is one that is not empty, and otherwise
        // falls back to the exception's message.
        if (ex.getExtraErrorInfo() != null && !TextUtils.isEmpty(ex.getExtraErrorInfo().getMessage())) {
            return ex.getExtraErrorInfo().getMessage();
        }
        return ex.getMessage();
    }
}
