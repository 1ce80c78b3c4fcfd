package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

/**
 * Stand-in for the problem-core SDK's named flow event (data never null).
 */
public class FlowEvent implements IEvent {

    private final String mName;
    private final Bundle mData;

    protected FlowEvent(String name, Bundle data) {
        mName = name;
        mData = data == null ? new Bundle() : data;
    }

    public static IEvent create(String name) {
        return new FlowEvent(name, null);
    }

    public static IEvent create(String name, Bundle data) {
        return new FlowEvent(name, data);
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Bundle getData() {
        return mData;
    }

    @Override
    public String toString() {
        return mName + mData;
    }
}
