/*
 * Serializable settings for one answering session: the exam and session ids, the user paper answer
 * id, the prepare data for a new or a continued session, and which of the two the session is. The
 * fields have no setters; values are set on Builder and copied in by build.
 */
package com.nd.ele.android.exp.period.vp.response;

import com.nd.ele.android.exp.data.model.period.PeriodicContinuePrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicPrepare;

import java.io.Serializable;

public class PeriodResponseContainerConfig implements Serializable {

    /**
     * Values for mResponseType. A config built without setResponseType keeps the int default 0,
     * which is NORMAL_RESPONSE.
     */
    public static final int NORMAL_RESPONSE = 0;
    public static final int CONTINUE_RESPONSE = 1;

    private String mExamId;
    private String mSessionId;
    private String mUserPaperAnswerId;
    /**
     * Serializing this config also writes these objects, so they must be Serializable at runtime
     * for serialization to succeed.
     */
    private PeriodicPrepare mPeriodicPrepare;
    private PeriodicContinuePrepare mPeriodicContinuePrepare;
    private int mResponseType;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswerId;
    }

    public PeriodicPrepare getPeriodicPrepare() {
        return mPeriodicPrepare;
    }

    public PeriodicContinuePrepare getPeriodicContinuePrepare() {
        return mPeriodicContinuePrepare;
    }

    public int getResponseType() {
        return mResponseType;
    }

    /**
     * True only for CONTINUE_RESPONSE; any other value, not just NORMAL_RESPONSE, gives false.
     */
    public boolean isContinueResponse() {
        return mResponseType == CONTINUE_RESPONSE;
    }

    public PeriodResponseContainerConfig() {
    }

    public static class Builder {
        private String mExamId;
        private String mSessionId;
        private String mUserPaperAnswerId;
        private PeriodicPrepare mPeriodicPrepare;
        private PeriodicContinuePrepare mPeriodicContinuePrepare;
        private int mResponseType;

        /**
         * Copies references, not objects, so configs built from one Builder share the same prepare
         * instances.
         */
        private void applyConfig(PeriodResponseContainerConfig expCoreConfig) {
            expCoreConfig.mExamId = mExamId;
            expCoreConfig.mSessionId = mSessionId;
            expCoreConfig.mUserPaperAnswerId = mUserPaperAnswerId;
            expCoreConfig.mPeriodicPrepare = mPeriodicPrepare;
            expCoreConfig.mPeriodicContinuePrepare = mPeriodicContinuePrepare;
            expCoreConfig.mResponseType = mResponseType;
        }

        public Builder setExamId(String examId) {
            mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setUserPaperAnswerId(String userPaperAnswerId) {
            mUserPaperAnswerId = userPaperAnswerId;
            return this;
        }

        public Builder setPeriodicPrepare(PeriodicPrepare periodicPrepare) {
            mPeriodicPrepare = periodicPrepare;
            return this;
        }

        public Builder setPeriodicContinuePrepare(PeriodicContinuePrepare periodicContinuePrepare) {
            mPeriodicContinuePrepare = periodicContinuePrepare;
            return this;
        }

        public Builder setResponseType(int responseType) {
            mResponseType = responseType;
            return this;
        }

        public PeriodResponseContainerConfig build() {
            // Each call returns a new config holding the Builder's current values; later setter
            // calls do not change configs already built.
            PeriodResponseContainerConfig expCoreConfig = new PeriodResponseContainerConfig();
            applyConfig(expCoreConfig);
            return expCoreConfig;
        }
    }
}
