/*
 * Immutable wrapper that carries one user id, set at construction.
 */
package com.nd.social.crush.holder;

/**
 * UserId
 */
public class UidHolderB {
    private long uid;
    public UidHolderB(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
