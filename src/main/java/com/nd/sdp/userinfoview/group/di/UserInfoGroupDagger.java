/*
 * Keeps one UserInfoGroupCmp per process, created the first time it is asked for.
 */
package com.nd.sdp.userinfoview.group.di;

/**
 * Holds the group view's component, built on first use.
 */
public enum UserInfoGroupDagger {
    instance;

    private volatile UserInfoGroupCmp mUserInfoGroupCmp;

    public UserInfoGroupCmp getUserInfoGroupCmp() {
        if (mUserInfoGroupCmp == null) {
            synchronized (this) {
                // Checked again under the lock so two threads that both saw null build only one
                // component; volatile lets other threads see it once it is assigned.
                if (mUserInfoGroupCmp == null) {
                    mUserInfoGroupCmp = DaggerUserInfoGroupCmp.create();
                }
            }
        }
        return mUserInfoGroupCmp;
    }
}
