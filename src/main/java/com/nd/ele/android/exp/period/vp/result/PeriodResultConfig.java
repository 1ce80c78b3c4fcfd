/*
 * Carries a result page's session between screens as a Serializable intent extra. Fields are set
 * only through Builder, which fills one instance and returns that same instance from build. Setter
 * calls after build therefore change the config already built, and two builds of one builder
 * return the same object.
 */
package com.nd.ele.android.exp.period.vp.result;

import java.io.Serializable;

/**
 * The result page's session: exam, session, when the user last answered, whether to offer a
 * restart.
 */
public class PeriodResultConfig implements Serializable {

    private String mExamId;
    private String mSessionId;
    private long mUserLatestAnswerTime;
    private boolean mShowRestartBtn;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public String toString() {
        // Lists all four fields, including the two this class exposes no getter for.
        return "examId=" + mExamId + ", sessionId=" + mSessionId + ", userLatestAnswerTime=" + mUserLatestAnswerTime
                + ", showRestartBtn=" + mShowRestartBtn;
    }

    public static class Builder {
        private final PeriodResultConfig mConfig = new PeriodResultConfig();

        public Builder setExamId(String examId) {
            mConfig.mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mConfig.mSessionId = sessionId;
            return this;
        }

        public Builder setUserLatestAnswerTime(long userLatestAnswerTime) {
            mConfig.mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        public Builder setShowRestartBtn(boolean showRestartBtn) {
            mConfig.mShowRestartBtn = showRestartBtn;
            return this;
        }

        public PeriodResultConfig build() {
            // Returns the builder's own instance rather than a copy.
            return mConfig;
        }
    }
}
