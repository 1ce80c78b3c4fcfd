/*
 * Immutable: Builder gathers seven values through chained setters, and build() copies them into a
 * config that has getters only. Unset values are null and fromHistory is false, with no
 * validation. getMeasureResponseType returns null when it was never set; the RESPONSE default of
 * transferResponseType applies only when the caller used it to parse text.
 */
package com.nd.hy.android.e.exam.center.main.common.config;

import com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType;

/**
 * What the result page is opened with: the exam and session, the caller's custom data, how it was
 * answered, whether it is opened from the history, and the note's business page and parameter.
 */
public class ResultConfig {

    private final String mExamId;
    /**
     * Identifies, together with mExamId, the session whose result is shown.
     */
    private final String mSessionId;
    private final String mCustomData;
    /**
     * This is the exam-center enum, not the measure module's enum of the same names; text from the
     * measure side becomes this type through MeasureResponseType.transferResponseType.
     */
    private final MeasureResponseType mMeasureResponseType;
    /**
     * True when opened from the history; false unless setFromHistory(true) was called.
     */
    private final boolean mFromHistory;
    /**
     * The note's business page; mNoteBizParam is its parameter. Both are kept as given.
     */
    private final String mNoteBizCmp;
    private final String mNoteBizParam;

    /**
     * Private, so build() is the only way to make one; because it copies here, later setter calls
     * on the builder leave this config unchanged.
     */
    private ResultConfig(Builder builder) {
        mExamId = builder.mExamId;
        mSessionId = builder.mSessionId;
        mCustomData = builder.mCustomData;
        mMeasureResponseType = builder.mMeasureResponseType;
        mFromHistory = builder.mFromHistory;
        mNoteBizCmp = builder.mNoteBizCmp;
        mNoteBizParam = builder.mNoteBizParam;
    }

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getCustomData() {
        return mCustomData;
    }

    public MeasureResponseType getMeasureResponseType() {
        return mMeasureResponseType;
    }

    public boolean isFromHistory() {
        return mFromHistory;
    }

    public String getNoteBizCmp() {
        return mNoteBizCmp;
    }

    public String getNoteBizParam() {
        return mNoteBizParam;
    }

    public static class Builder {

        private String mExamId;
        private String mSessionId;
        private String mCustomData;
        private MeasureResponseType mMeasureResponseType;
        private boolean mFromHistory;
        private String mNoteBizCmp;
        private String mNoteBizParam;

        public Builder setExamId(String examId) {
            mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setCustomData(String customData) {
            mCustomData = customData;
            return this;
        }

        /**
         * Takes the enum itself. Text has to be converted first: for example,
         * transferResponseType("VIEW_ANALYSE") gives VIEW_ANALYSE and transferResponseType(null)
         * gives RESPONSE.
         */
        public Builder setMeasureResponseType(MeasureResponseType measureResponseType) {
            mMeasureResponseType = measureResponseType;
            return this;
        }

        public Builder setFromHistory(boolean fromHistory) {
            mFromHistory = fromHistory;
            return this;
        }

        public Builder setNoteBizCmp(String noteBizCmp) {
            mNoteBizCmp = noteBizCmp;
            return this;
        }

        public Builder setNoteBizParam(String noteBizParam) {
            mNoteBizParam = noteBizParam;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs that differ by the setters called in between.
         */
        public ResultConfig build() {
            return new ResultConfig(this);
        }
    }
}
