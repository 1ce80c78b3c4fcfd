/*
 * Holds the base URLs of the exam player's services. A Builder fills them in, and setInstance
 * publishes the result as a static instance that getInstance returns until it is replaced. Every
 * field starts as null, so a URL the builder never set reads as null, and nothing here checks the
 * values.
 */
package com.nd.ele.android.exp.data.config;

/**
 * The hosts of the exam player's services, published process-wide once the component reads them.
 */
public class ExpDataConfig {

    /**
     * Null until setInstance runs; getInstance never creates one, so a caller reading it earlier
     * receives null.
     */
    private static ExpDataConfig sInstance;

    /**
     * Written only by the Builder; the class has no instance setters, so code outside this file
     * reads the fields through the getters alone.
     */
    private String mPkUrl;
    private String mPkGatewayUrl;
    private String mPeriodUrl;
    private String mPeriodGatewayUrl;
    private String mExamUrl;
    private String mResourceUrl;
    private String mAnswerUrl;
    private String mMarkUrl;
    private String mWqApiUrl;
    private String mWqGatewayUrl;
    private String mQuestionBankApiUrl;

    public static ExpDataConfig getInstance() {
        return sInstance;
    }

    public static void setInstance(ExpDataConfig config) {
        // Replaces any earlier instance outright; later getInstance calls see only the newest
        // config.
        sInstance = config;
    }

    public String getPkUrl() {
        return mPkUrl;
    }

    public String getPkGatewayUrl() {
        return mPkGatewayUrl;
    }

    public String getPeriodUrl() {
        return mPeriodUrl;
    }

    public String getPeriodGatewayUrl() {
        return mPeriodGatewayUrl;
    }

    public String getExamUrl() {
        return mExamUrl;
    }

    public String getResourceUrl() {
        return mResourceUrl;
    }

    public String getAnswerUrl() {
        return mAnswerUrl;
    }

    public String getMarkUrl() {
        return mMarkUrl;
    }

    public String getWqApiUrl() {
        return mWqApiUrl;
    }

    public String getWqGatewayUrl() {
        return mWqGatewayUrl;
    }

    public String getQuestionBankApiUrl() {
        return mQuestionBankApiUrl;
    }

    /**
     * Lists every URL for logging; an unset field prints as "null".
     */
    @Override
    public String toString() {
        return "ExpDataConfig{pk=" + mPkUrl + ", pkGateway=" + mPkGatewayUrl + ", period=" + mPeriodUrl
                + ", periodGateway=" + mPeriodGatewayUrl + ", exam=" + mExamUrl + ", resource=" + mResourceUrl
                + ", answer=" + mAnswerUrl + ", mark=" + mMarkUrl + ", wqApi=" + mWqApiUrl
                + ", wqGateway=" + mWqGatewayUrl + ", questionBank=" + mQuestionBankApiUrl + "}";
    }

    /**
     * Writes straight into the single ExpDataConfig created with the builder, setting each field
     * in place.
     */
    public static class Builder {
        /**
         * Shared by every setter and returned as is by build.
         */
        private final ExpDataConfig mConfig = new ExpDataConfig();

        /**
         * Each setter returns the builder for chaining. Calling a setter twice keeps the last
         * value, for example setPkUrl(a) followed by setPkUrl(b) leaves b.
         */
        public Builder setPkUrl(String url) {
            mConfig.mPkUrl = url;
            return this;
        }

        public Builder setPkGatewayUrl(String url) {
            mConfig.mPkGatewayUrl = url;
            return this;
        }

        public Builder setPeriodUrl(String url) {
            mConfig.mPeriodUrl = url;
            return this;
        }

        public Builder setPeriodGatewayUrl(String url) {
            mConfig.mPeriodGatewayUrl = url;
            return this;
        }

        public Builder setExamUrl(String url) {
            mConfig.mExamUrl = url;
            return this;
        }

        public Builder setResourceUrl(String url) {
            mConfig.mResourceUrl = url;
            return this;
        }

        public Builder setAnswerUrl(String url) {
            mConfig.mAnswerUrl = url;
            return this;
        }

        public Builder setMarkUrl(String url) {
            mConfig.mMarkUrl = url;
            return this;
        }

        public Builder setWqApiUrl(String url) {
            mConfig.mWqApiUrl = url;
            return this;
        }

        public Builder setWqGatewayUrl(String url) {
            mConfig.mWqGatewayUrl = url;
            return this;
        }

        public Builder setQuestionBankApiUrl(String url) {
            mConfig.mQuestionBankApiUrl = url;
            return this;
        }

        /**
         * Returns the same object on every call, not a copy, so a setter called after build still
         * changes the config already built and published.
         */
        public ExpDataConfig build() {
            return mConfig;
        }
    }
}
