package com.nd.hy.android.problem.core.model;

import java.io.Serializable;

/**
 * Stand-in for the problem-core SDK's error record: what failed, in which flow event, and the
 * problem status at the time.
 */
public class ProblemErrorEntry implements Serializable {

    private final Throwable mThrowable;
    private final String mErrorEventName;
    private final int mProblemStatus;

    public ProblemErrorEntry(Throwable throwable, String errorEventName, int problemStatus) {
        mThrowable = throwable;
        mErrorEventName = errorEventName;
        mProblemStatus = problemStatus;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public String getErrorEventName() {
        return mErrorEventName;
    }

    public int getProblemStatus() {
        return mProblemStatus;
    }
}
