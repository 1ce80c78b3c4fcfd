package com.nd.hy.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hy commons event bus: events are delivered by name to the methods annotated
 * with {@link ReceiveEvents} of the registered receivers (private ones included, superclasses
 * too), always on the main thread (at once when posted there, else posted to it). A method with
 * one parameter gets the payload (an Integer reaches an int parameter; a payload of another type
 * skips that method), a method without parameters is called with none. A sticky event is kept
 * (the last payload per name) and also delivered to receivers registered later, until cleared.
 */
public final class EventBus {

    private static final Object NONE = new Object();
    private static final List<Object> sReceivers = new ArrayList<>();
    private static final Map<String, Object> sSticky = new LinkedHashMap<>();
    private static Handler sMainHandler;

    private EventBus() {
    }

    public static void register(Object receiver) {
        List<Map.Entry<String, Object>> sticky;
        synchronized (EventBus.class) {
            if (receiver == null || sReceivers.contains(receiver)) {
                return;
            }
            sReceivers.add(receiver);
            sticky = new ArrayList<>(sSticky.entrySet());
        }
        for (Map.Entry<String, Object> event : sticky) {
            deliver(receiver, event.getKey(), event.getValue());
        }
    }

    public static synchronized void unregister(Object receiver) {
        sReceivers.remove(receiver);
    }

    public static void postEvent(String name) {
        post(name, NONE);
    }

    public static void postEvent(String name, Object data) {
        post(name, data);
    }

    public static void postEventSticky(String name) {
        postEventSticky(name, NONE);
    }

    public static void postEventSticky(String name, Object data) {
        synchronized (EventBus.class) {
            sSticky.put(name, data);
        }
        post(name, data);
    }

    public static synchronized void clearStickyEvents(String name) {
        sSticky.remove(name);
    }

    private static void post(final String name, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(name, data);
            return;
        }
        synchronized (EventBus.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(name, data);
            }
        });
    }

    private static void dispatch(String name, Object data) {
        List<Object> receivers;
        synchronized (EventBus.class) {
            receivers = new ArrayList<>(sReceivers);
        }
        for (Object receiver : receivers) {
            synchronized (EventBus.class) {
                if (!sReceivers.contains(receiver)) {
                    continue;
                }
            }
            deliver(receiver, name, data);
        }
    }

    private static void deliver(Object receiver, String name, Object data) {
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                ReceiveEvents ann = method.getAnnotation(ReceiveEvents.class);
                if (ann == null || !contains(ann.name(), name)) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                Object[] args;
                if (params.length == 0) {
                    args = new Object[0];
                } else if (params.length == 1 && accepts(params[0], data)) {
                    args = new Object[]{data == NONE ? null : data};
                } else {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }

    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean accepts(Class<?> param, Object data) {
        if (data == NONE || data == null) {
            return !param.isPrimitive();
        }
        if (param.isPrimitive()) {
            return (param == int.class && data instanceof Integer) || (param == long.class && data instanceof Long)
                    || (param == boolean.class && data instanceof Boolean);
        }
        return param.isInstance(data);
    }
}
