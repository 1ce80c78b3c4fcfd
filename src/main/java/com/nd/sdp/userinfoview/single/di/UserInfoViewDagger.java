/*
 * Lazily builds the single-view Dagger component with double-checked locking and returns the same
 * instance to every caller after that.
 */
package com.nd.sdp.userinfoview.single.di;

/**
 * Holds the single views' component, built on first use.
 */
public enum UserInfoViewDagger {
    instance;

    /**
     * volatile, so a thread that reads it as non-null outside the lock also sees a fully built
     * component.
     */
    private volatile UserInfoViewCmp mUserInfoViewCmp;

    public UserInfoViewCmp getUserInfoViewCmp() {
        if (mUserInfoViewCmp == null) {
            synchronized (this) {
                // Checked again under the lock, so two threads that both passed the first check
                // don't build two components.
                if (mUserInfoViewCmp == null) {
                    mUserInfoViewCmp = DaggerUserInfoViewCmp.create();
                }
            }
        }
        return mUserInfoViewCmp;
    }
}
