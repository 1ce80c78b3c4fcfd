/*
 * Keeps one process-wide holder for the resource path, start answer info and problem context of
 * the paper in play. getInstance creates it lazily, setInstance installs a given one, and
 * clearCache installs a new empty one, so later reads see null fields. Only these three static
 * methods lock on the class; the getters and setters do not.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.Serializable;

/**
 * What the paper being played shares process-wide: the resource path, the start answer info and
 * the paper context.
 */
public class ExpCacheManager implements Serializable {

    private static ExpCacheManager sInstance;

    private String mRefPath;
    private StartAnswerInfo mStartAnswerInfo;
    private ProblemContext mProblemContext;

    public static synchronized ExpCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new ExpCacheManager();
        }
        return sInstance;
    }

    public static synchronized void setInstance(ExpCacheManager cacheManager) {
        sInstance = cacheManager;
    }

    /**
     * Callers that already hold the old instance keep its values; only later getInstance calls see
     * the fresh, empty one.
     */
    public static synchronized void clearCache() {
        sInstance = new ExpCacheManager();
    }

    public String getRefPath() {
        return mRefPath;
    }

    public void setRefPath(String refPath) {
        mRefPath = refPath;
    }

    public StartAnswerInfo getStartAnswerInfo() {
        return mStartAnswerInfo;
    }

    public void setStartAnswerInfo(StartAnswerInfo startAnswerInfo) {
        mStartAnswerInfo = startAnswerInfo;
    }

    public ProblemContext getProblemContext() {
        return mProblemContext;
    }

    public void setProblemContext(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }
}
