/*
 * Keeps a weakly held, process-wide set of flower screens that have been registered.
 */
package com.nd.android.flower.util;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The flower screens that are open (held weakly).
 */
public class EventRegistry {

    private static final EventRegistry INSTANCE = new EventRegistry();

    /**
     * Weak keys let an entry drop once its screen is otherwise unreachable, so registering a
     * screen does not keep a closed one alive.
     */
    private final Set<Object> registered = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The set is not thread-safe on its own, so access goes through this lock; registering the
     * same screen twice keeps one entry.
     */
    public synchronized void register(Object screen) {
        registered.add(screen);
    }
}
