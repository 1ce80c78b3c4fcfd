package com.nd.android.commons.bus;

/**
 * Stand-in for the maker's in-app event bus: a receiver of posted events.
 */
public interface EventReceiver<T> {

    void onEvent(String eventName, T data);
}
