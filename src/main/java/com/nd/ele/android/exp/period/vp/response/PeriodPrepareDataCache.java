/*
 * Holds one process-wide copy of the session an answering screen works on: the prepared paper, the
 * continued paper and the answering mode. getInstance creates the copy lazily and destroy drops
 * it, so the next getInstance starts with empty fields; both are synchronized on the class. The
 * setters only store values, and the mode checks compare the stored mode with CONTINUE_RESPONSE.
 */
package com.nd.ele.android.exp.period.vp.response;

import com.nd.ele.android.exp.data.model.period.PeriodicContinuePrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicPrepare;

/**
 * The session being answered, as its answering screen received it: the prepared or continued
 * paper and the answering mode.
 */
public class PeriodPrepareDataCache {

    /**
     * Null until the first getInstance call, and null again after destroy.
     */
    private static PeriodPrepareDataCache sInstance;

    private PeriodicPrepare mPeriodicPrepare;
    private PeriodicContinuePrepare mPeriodicContinuePrepare;
    private int mResponseType;

    public static synchronized PeriodPrepareDataCache getInstance() {
        if (sInstance == null) {
            sInstance = new PeriodPrepareDataCache();
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public PeriodicPrepare getPeriodicPrepare() {
        return mPeriodicPrepare;
    }

    public void setPeriodicPrepare(PeriodicPrepare periodicPrepare) {
        mPeriodicPrepare = periodicPrepare;
    }

    public PeriodicContinuePrepare getPeriodicContinuePrepare() {
        return mPeriodicContinuePrepare;
    }

    public void setPeriodicContinuePrepare(PeriodicContinuePrepare periodicContinuePrepare) {
        mPeriodicContinuePrepare = periodicContinuePrepare;
    }

    public void setResponseType(int responseType) {
        mResponseType = responseType;
    }

    public boolean isContinueResponse() {
        return mResponseType == PeriodResponseContainerConfig.CONTINUE_RESPONSE;
    }

    /**
     * Every mode other than CONTINUE_RESPONSE counts as normal, so the two checks never agree.
     */
    public boolean isNormalResponse() {
        return !isContinueResponse();
    }
}
