/*
 * Carries the exam id and session id that the analysis screen needs. A nested Builder gathers both
 * values, and build() copies them into a fresh instance. The class is Serializable, so it can be
 * stored in fragment arguments.
 */
package com.nd.ele.android.exp.period.vp.analyse;

import java.io.Serializable;

public class PeriodAnalyseContainerConfig implements Serializable {
    private String mExamId;
    private String mSessionId;

    public PeriodAnalyseContainerConfig() {
    }

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public static class Builder {
        private String mExamId;
        private String mSessionId;

        public Builder() {
        }

        /**
         * Copies the builder's current values into the target. Each build() call creates a new
         * config, so changing a setter afterwards does not alter configs already built.
         */
        private void applyConfig(PeriodAnalyseContainerConfig expCoreConfig) {
            expCoreConfig.mExamId = mExamId;
            expCoreConfig.mSessionId = mSessionId;
        }

        /**
         * Setters return the builder so calls can be chained. A value that is never set stays null
         * in the built config.
         */
        public Builder setExamId(String examId) {
            mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public PeriodAnalyseContainerConfig build() {
            PeriodAnalyseContainerConfig config = new PeriodAnalyseContainerConfig();
            applyConfig(config);
            return config;
        }
    }

}
