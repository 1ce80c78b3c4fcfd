/*
 * Relays named events between registered event centers. A center raising an event calls
 * dispatchEvent, and every other registered center gets onEvent with the same context, name and
 * parameters. Registration and dispatch may run on different threads, so the center list is
 * guarded by the instance lock.
 */
package com.nd.smartcan.appfactory.vm.event;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.frame.event.IEventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hands an event raised in one kind of page (native, React) to the event centers of the others.
 */
public class AppFactoryEventManger implements IEventDispatcher {

    private final AppFactoryConfig mConfig;
    private final List<IEventCenterManager> mCenters = new ArrayList<>();

    public AppFactoryEventManger(AppFactoryConfig config) {
        mConfig = config;
    }

    /**
     * The extra argument is not used; the returned context only reports the given Android context
     * and component type.
     */
    public static IComponentContext createComponentContext(final Context context, final IComponentContext.ComponentType type, Object extra) {
        return new IComponentContext() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public ComponentType getComponentType() {
                return type;
            }
        };
    }

    @Override
    public synchronized void registerEventCenter(IEventCenterManager eventCenterManager) {
        // Null and already-registered centers are skipped, so a center receives each event at most
        // once.
        if (eventCenterManager != null && !mCenters.contains(eventCenterManager)) {
            mCenters.add(eventCenterManager);
        }
    }

    @Override
    public synchronized void unRegisterEventCenter(IEventCenterManager eventCenterManager) {
        mCenters.remove(eventCenterManager);
    }

    @Override
    public void dispatchEvent(IComponentContext context, String eventName, Map<?, ?> param, IEventCenterManager from) {
        List<IEventCenterManager> centers;
        // Delivery loops over a copy taken under the lock, so a center may register or unregister
        // from inside onEvent without disturbing the loop, and onEvent runs without the lock held.
        synchronized (this) {
            centers = new ArrayList<>(mCenters);
        }
        for (IEventCenterManager center : centers) {
            // An identity comparison: only the sending center itself is skipped, and with a null
            // from every center receives the event.
            if (center != from) {
                center.onEvent(context, eventName, param);
            }
        }
    }

    public void triggerEvent(IComponentContext context, String eventName, Map<?, ?> param, IEventCenterManager from) {
        dispatchEvent(context, eventName, param, from);
    }
}
