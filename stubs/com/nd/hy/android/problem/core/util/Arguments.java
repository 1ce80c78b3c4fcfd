package com.nd.hy.android.problem.core.util;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Stand-in for the problem-core SDK's bundle builder.
 */
public class Arguments {

    private final Bundle mBundle = new Bundle();

    public static Arguments create() {
        return new Arguments();
    }

    public Arguments putInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Arguments putSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public Bundle get() {
        return mBundle;
    }
}
