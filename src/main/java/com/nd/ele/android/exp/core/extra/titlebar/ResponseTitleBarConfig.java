/*
 * Serializable holder of an exam id and a session id, filled through its nested Builder.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import java.io.Serializable;

/**
 * What the answering title bar belongs to.
 */
public class ResponseTitleBarConfig implements Serializable {

    private String mExamId;
    private String mSessionId;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public static class Builder {
        private final ResponseTitleBarConfig mConfig = new ResponseTitleBarConfig();

        public Builder setExamId(String examId) {
            mConfig.mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mConfig.mSessionId = sessionId;
            return this;
        }

        /**
         * Returns the same object every time, so setter calls made on the builder afterwards also
         * change configs already built.
         */
        public ResponseTitleBarConfig build() {
            return mConfig;
        }
    }
}
