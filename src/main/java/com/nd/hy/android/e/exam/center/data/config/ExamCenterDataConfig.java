/*
 * Process-wide holder of two base urls. A caller builds an instance with Builder and installs it
 * with setInstance, and readers fetch it with getInstance. Until setInstance is called,
 * getInstance returns null; a later setInstance replaces it for all later reads.
 */
package com.nd.hy.android.e.exam.center.data.config;

/**
 * The exam center's data settings: the base urls of its server and of the e-exam server.
 */
public class ExamCenterDataConfig {

    private static ExamCenterDataConfig sInstance;

    private final String mBaseUrl;
    private final String mExamBaseUrl;

    /**
     * Copies the builder's values, so changing the builder afterwards leaves a built config
     * unchanged.
     */
    private ExamCenterDataConfig(Builder builder) {
        mBaseUrl = builder.mBaseUrl;
        mExamBaseUrl = builder.mExamBaseUrl;
    }

    /**
     * Both accessors synchronize on the class, so a reader sees the instance most recently set.
     */
    public static synchronized void setInstance(ExamCenterDataConfig config) {
        sInstance = config;
    }

    public static synchronized ExamCenterDataConfig getInstance() {
        return sInstance;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public String getExamBaseUrl() {
        return mExamBaseUrl;
    }

    public static class Builder {

        /**
         * Either url left unset stays null in the built config.
         */
        private String mBaseUrl;
        private String mExamBaseUrl;

        public Builder setBaseUrl(String baseUrl) {
            mBaseUrl = baseUrl;
            return this;
        }

        public Builder setExamBaseUrl(String examBaseUrl) {
            mExamBaseUrl = examBaseUrl;
            return this;
        }

        public ExamCenterDataConfig build() {
            return new ExamCenterDataConfig(this);
        }
    }
}
