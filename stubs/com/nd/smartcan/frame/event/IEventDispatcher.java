package com.nd.smartcan.frame.event;

import java.util.Map;

/**
 * Stand-in for the event SDK: hands an event to every registered event center but the sender.
 */
public interface IEventDispatcher {

    void registerEventCenter(IEventCenterManager eventCenterManager);

    void unRegisterEventCenter(IEventCenterManager eventCenterManager);

    void dispatchEvent(IComponentContext context, String eventName, Map<?, ?> param, IEventCenterManager from);
}
