/*
 * Holds the page protocol names and the server environments as enums; the class itself cannot be
 * instantiated.
 */
package com.nd.smartcan.appfactory.keying;

/**
 * Page protocols and the server environments a build can run against.
 */
public final class ProtocolConstant {

    private ProtocolConstant() {
    }

    public enum TYPE_PROTOCOL {
        CMP("cmp"), HTTP("http"), LOCAL("local"), ONLINE("online"), REACT("react");

        private final String mKey;

        TYPE_PROTOCOL(String key) {
            mKey = key;
        }

        @Override
        public String toString() {
            return mKey;
        }
    }

    public enum ENV_TYPE {
        DEVELOP, DEBUG, TEST, DEV_TEST, PRESSER_TEST, PRE_FORMAL, FORMAL, AWS, DYejia
    }
}
