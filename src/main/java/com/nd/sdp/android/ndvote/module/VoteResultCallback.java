package com.nd.sdp.android.ndvote.module;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * The answer of a VoteDataRepository call, on the main thread: the result, or the failure.
 */
public interface VoteResultCallback<T> {

    void onResult(boolean isOk, T result, DaoException ex);
}
