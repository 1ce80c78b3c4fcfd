package com.nd.hy.android.elearning.mystudy.util.policy;

/**
 * A page of another module: the cmp url that an id completes.
 */
public class CmpItem {

    private final String mCmpUri;

    public CmpItem(String cmpUri) {
        mCmpUri = cmpUri;
    }

    public String getCmpUri() {
        return mCmpUri;
    }
}
