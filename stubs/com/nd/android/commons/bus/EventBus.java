package com.nd.android.commons.bus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's in-app event bus: postEvent hands the data, on the posting thread, to
 * every receiver registered for that event name, and to those registered for all events.
 */
public final class EventBus {

    private static final Map<EventReceiver, Set<String>> RECEIVERS = new LinkedHashMap<>();

    private EventBus() {
    }

    /**
     * Registers the receiver for the event names, or for every event when none is given.
     */
    public static synchronized void registerReceiver(EventReceiver receiver, String... eventNames) {
        if (receiver != null) {
            RECEIVERS.put(receiver, eventNames == null || eventNames.length == 0
                    ? Collections.<String>emptySet() : new java.util.HashSet<>(Arrays.asList(eventNames)));
        }
    }

    public static synchronized void unregisterReceiver(EventReceiver receiver) {
        RECEIVERS.remove(receiver);
    }

    @SuppressWarnings("unchecked")
    public static void postEvent(String eventName, Object data) {
        List<EventReceiver> receivers = new ArrayList<>();
        synchronized (EventBus.class) {
            for (Map.Entry<EventReceiver, Set<String>> entry : RECEIVERS.entrySet()) {
                if (entry.getValue().isEmpty() || entry.getValue().contains(eventName)) {
                    receivers.add(entry.getKey());
                }
            }
        }
        for (EventReceiver receiver : receivers) {
            receiver.onEvent(eventName, data);
        }
    }
}
