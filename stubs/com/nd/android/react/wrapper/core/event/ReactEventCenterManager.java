package com.nd.android.react.wrapper.core.event;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.frame.event.IEventDispatcher;

import java.util.Map;

/**
 * Stand-in for the React wrapper SDK's event center: it holds the dispatcher given to init, which
 * React pages raise their events through; events from the other centers are handed to the JS
 * runtime, which is not present here, so they are only logged.
 */
public final class ReactEventCenterManager implements IEventCenterManager {

    private static final String TAG = "ReactEventCenterManager";
    private static final ReactEventCenterManager INSTANCE = new ReactEventCenterManager();

    private IEventDispatcher mDispatcher;

    private ReactEventCenterManager() {
    }

    public static void init(IEventDispatcher dispatcher) {
        INSTANCE.mDispatcher = dispatcher;
    }

    public static ReactEventCenterManager getInstance() {
        return INSTANCE;
    }

    public IEventDispatcher getDispatcher() {
        return mDispatcher;
    }

    @Override
    public void onEvent(IComponentContext context, String eventName, Map<?, ?> param) {
        Logger.i(TAG, "event for React pages: " + eventName);
    }
}
