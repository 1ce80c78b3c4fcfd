package com.nd.smartcan.frame.event;

import java.util.Map;

/**
 * Stand-in for the event SDK: a receiver of events fanned out by an event dispatcher.
 */
public interface IEventCenterManager {

    void onEvent(IComponentContext context, String eventName, Map<?, ?> param);
}
