/*
 * Carries the PK answering page's launch data as a Serializable extra. Fields are set only through
 * Builder, and build returns the builder's own instance, so later setter calls on that builder
 * change the config already built.
 */
package com.nd.ele.android.exp.pk.vp.container.response;

import java.io.Serializable;

/**
 * What the PK answering page is opened for: the PK, its name, whether it is the first answer,
 * and for a challenge the rival.
 */
public class PkContainerConfig implements Serializable {

    private String mPkId;
    private String mName;
    private boolean mFirstAnswer;
    /**
     * A primitive long, so it stays 0 when setRivalId is never called.
     */
    private long mRivalId;
    /**
     * False unless setPkChallenge(true) is called.
     */
    private boolean mPkChallenge;

    @Override
    public String toString() {
        return "pkId=" + mPkId + ", name=" + mName + ", firstAnswer=" + mFirstAnswer + ", rivalId=" + mRivalId
                + ", pkChallenge=" + mPkChallenge;
    }

    public static class Builder {
        private final PkContainerConfig mConfig = new PkContainerConfig();

        public Builder setPkId(String pkId) {
            mConfig.mPkId = pkId;
            return this;
        }

        public Builder setName(String name) {
            mConfig.mName = name;
            return this;
        }

        public Builder setFirstAnswer(boolean firstAnswer) {
            mConfig.mFirstAnswer = firstAnswer;
            return this;
        }

        public Builder setRivalId(long rivalId) {
            mConfig.mRivalId = rivalId;
            return this;
        }

        public Builder setPkChallenge(boolean pkChallenge) {
            mConfig.mPkChallenge = pkChallenge;
            return this;
        }

        public PkContainerConfig build() {
            return mConfig;
        }
    }
}
