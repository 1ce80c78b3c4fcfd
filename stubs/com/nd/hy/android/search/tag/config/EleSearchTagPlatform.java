package com.nd.hy.android.search.tag.config;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Stand-in for the e-learning tag search library's settings: the environment it serves.
 */
public class EleSearchTagPlatform {

    private final ProtocolConstant.ENV_TYPE mEnvironment;

    private EleSearchTagPlatform(Builder builder) {
        mEnvironment = builder.mEnvironment;
    }

    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return mEnvironment;
    }

    public static class Builder {

        private ProtocolConstant.ENV_TYPE mEnvironment;

        public Builder setEnvironment(ProtocolConstant.ENV_TYPE environment) {
            mEnvironment = environment;
            return this;
        }

        public EleSearchTagPlatform build() {
            return new EleSearchTagPlatform(this);
        }
    }
}
