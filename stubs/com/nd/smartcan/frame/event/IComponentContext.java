package com.nd.smartcan.frame.event;

import android.content.Context;

/**
 * Stand-in for the event SDK: where an event comes from.
 */
public interface IComponentContext {

    enum ComponentType {
        Cmp, H5, React
    }

    Context getContext();

    ComponentType getComponentType();
}
