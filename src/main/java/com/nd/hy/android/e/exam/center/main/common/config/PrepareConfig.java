/*
 * Immutable value object. Builder collects the fields through chained setters that each return the
 * builder, and build() copies them into a new PrepareConfig that has getters only. Changing a
 * builder after build() does not alter configs already built. Unset strings are null, and
 * mReceiverProgress is false.
 */
package com.nd.hy.android.e.exam.center.main.common.config;

/**
 * What a prepare page is opened with: the exam (or exercise), the caller's custom data, whether
 * the exercise progress is synchronised, and the note's business page and parameter.
 */
public class PrepareConfig {

    private final String mExamId;
    private final String mCustomData;
    /**
     * True when the exercise progress is synchronised; false unless setReceiverProgress(true) was
     * called.
     */
    private final boolean mReceiverProgress;
    /**
     * The note's business page; mNoteBizParam is its parameter. Both are kept as given, with no
     * check that they belong together.
     */
    private final String mNoteBizCmp;
    private final String mNoteBizParam;

    /**
     * Private, so Builder.build() is the only way to make one.
     */
    private PrepareConfig(Builder builder) {
        mExamId = builder.mExamId;
        mCustomData = builder.mCustomData;
        mReceiverProgress = builder.mReceiverProgress;
        mNoteBizCmp = builder.mNoteBizCmp;
        mNoteBizParam = builder.mNoteBizParam;
    }

    public String getExamId() {
        return mExamId;
    }

    public String getCustomData() {
        return mCustomData;
    }

    public boolean isReceiverProgress() {
        return mReceiverProgress;
    }

    public String getNoteBizCmp() {
        return mNoteBizCmp;
    }

    public String getNoteBizParam() {
        return mNoteBizParam;
    }

    public static class Builder {

        private String mExamId;
        private String mCustomData;
        /**
         * Defaults to false, the Java default for a boolean field.
         */
        private boolean mReceiverProgress;
        private String mNoteBizCmp;
        private String mNoteBizParam;

        public Builder setExamId(String examId) {
            mExamId = examId;
            return this;
        }

        public Builder setCustomData(String customData) {
            mCustomData = customData;
            return this;
        }

        public Builder setReceiverProgress(boolean receiverProgress) {
            mReceiverProgress = receiverProgress;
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
         * Example: new Builder().setExamId("e1").build() gives examId "e1", null custom data and
         * note fields, and false progress.
         */
        public PrepareConfig build() {
            return new PrepareConfig(this);
        }
    }
}
