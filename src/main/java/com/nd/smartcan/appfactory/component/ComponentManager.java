/*
 * Keeps components by id in insertion order, and event registrations by lower-cased event name,
 * each registration holding a component id, a method name and a sync flag. Register and unregister
 * calls edit these lists. Each trigger works on a copy of the list and looks the component up at
 * delivery time, then calls its receiveEvent, which by default reflects onto a public method of
 * the registered name. Page requests are routed by the url's plugin part to the matching
 * component. Static helpers create components by class name and run their three init hooks.
 */
package com.nd.smartcan.appfactory.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.defaultfactorybusiness.IPerformSave;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "cmp" protocol: holds the registered components by id, hands pages to the component named
 * by the url's host, and delivers events to the components that registered a method for them.
 */
public class ComponentManager implements IResourceProtocol {

    private static final String TAG = "ComponentManager";
    /**
     * Names under which each hook's time is saved, indexed by runInitHooks' step number, 0 to 2.
     */
    private static final String[] INIT_HOOKS = {"onInit", "afterInit", "afterInitByAsyn"};

    /**
     * Insertion order means onDestroy reaches components in the order they were registered. A
     * second registration under the same id replaces the first.
     */
    private final Map<String, ComponentBase> mComponents = new LinkedHashMap<>();
    /**
     * Keys are lower-cased, so 'Login' and 'login' share one list. Each list keeps registration
     * order, which is also delivery order.
     */
    private final Map<String, List<EventRegistration>> mEvents = new LinkedHashMap<>();
    /**
     * Async deliveries are posted here, so they run on the main thread whichever thread triggers
     * them.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Bridges the event center: its plain Map parameter is copied into a new MapScriptable and
     * delivered inline through triggerEvent with no handler list.
     */
    private final IEventCenterManager mEventCenterManager = new IEventCenterManager() {
        @Override
        public void onEvent(IComponentContext context, String eventName, Map<?, ?> param) {
            MapScriptable map = new MapScriptable();
            if (param != null) {
                map.putAll(param);
            }
            triggerEvent(context.getContext(), eventName, map, null);
        }
    };

    private static class EventRegistration {
        final String componentId;
        final String methodName;
        final boolean sync;

        EventRegistration(String componentId, String methodName, boolean sync) {
            this.componentId = componentId;
            this.methodName = methodName;
            this.sync = sync;
        }
    }

    /**
     * A new instance of the component class, or null when the app does not hold that class.
     */
    public static ComponentBase newComponent(String className) {
        // A null or empty class name, as an entry without a 'native-android' class has, yields
        // null without a lookup.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // Needs a public no-argument constructor. If the class is not a ComponentBase, the
            // cast throws ClassCastException, which the catch below handles.
            return (ComponentBase) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            Logger.i(TAG, "component class not in the app, skipped: " + className);
        } catch (Exception | LinkageError e) {
            Logger.w(TAG, "component " + className + " could not be created: " + e);
        }
        return null;
    }

    /**
     * onInit of each component, then afterInit of each, then afterInitByAsyn of each, each hook's
     * time recorded for the launch. A component whose hook fails is logged and does not stop the
     * others.
     */
    public static void runInitHooks(List<ComponentBase> components) {
        // Runs hook by hook, not component by component, all on the calling thread. With
        // components A and B the order is A.onInit, B.onInit, A.afterInit, B.afterInit,
        // A.afterInitByAsyn, B.afterInitByAsyn.
        for (int step = 0; step < 3; step++) {
            for (ComponentBase component : components) {
                long start = System.currentTimeMillis();
                try {
                    if (step == 0) {
                        component.onInit();
                    } else if (step == 1) {
                        component.afterInit();
                    } else {
                        component.afterInitByAsyn();
                    }
                } catch (RuntimeException e) {
                    Logger.e(TAG, "init of " + component.getId() + " failed: " + e);
                }
                // The time is saved whether the hook succeeded or failed, under the hook name and
                // the component id. Saving is skipped when there is no performance saver.
                IPerformSave performSave = AppFactory.instance().getPerformSave();
                if (performSave != null) {
                    performSave.saveEvent(INIT_HOOKS[step], component.getId(), System.currentTimeMillis() - start);
                }
            }
        }
    }

    public void registerComponent(Context context, String componentId, ComponentBase component) {
        // Gives the component its context and id before it is stored, so getContext and getId
        // return these values from now on.
        component.attach(context, componentId);
        mComponents.put(componentId, component);
    }

    public ComponentBase getComponent(String componentId) {
        return mComponents.get(componentId);
    }

    public boolean haveRegister(String componentId) {
        // A null or empty id counts as not registered.
        return !TextUtils.isEmpty(componentId) && mComponents.containsKey(componentId);
    }

    public void registerEvent(Context context, String eventName, String componentId, String methodName) {
        registerEvent(context, eventName, componentId, methodName, false);
    }

    public void registerEvent(Context context, String eventName, String componentId, String methodName, boolean sync) {
        // If any part is empty, the call is only logged and nothing is registered.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(componentId) || TextUtils.isEmpty(methodName)) {
            Logger.w(TAG, "registerEvent ignored: " + eventName + " " + componentId + " " + methodName);
            return;
        }
        String key = eventName.toLowerCase();
        List<EventRegistration> list = mEvents.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mEvents.put(key, list);
        }
        // Each component and method pair is kept once per event. A repeat registration keeps the
        // first one, including its sync flag.
        for (EventRegistration registration : list) {
            if (registration.componentId.equals(componentId) && registration.methodName.equals(methodName)) {
                return;
            }
        }
        list.add(new EventRegistration(componentId, methodName, sync));
    }

    public void unRegisterEvent(Context context, String eventName, String componentId, String methodName, boolean sync) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Nothing happens for an unknown event. A list emptied by removal stays in the map.
        List<EventRegistration> list = mEvents.get(eventName.toLowerCase());
        if (list == null) {
            return;
        }
        // Walks backwards so that removing by index does not skip the next entry. Every match is
        // removed, whatever its sync flag.
        for (int i = list.size() - 1; i >= 0; i--) {
            EventRegistration registration = list.get(i);
            if (registration.componentId.equals(componentId) && registration.methodName.equals(methodName)) {
                list.remove(i);
            }
        }
    }

    /**
     * Returns a copy, so a receiver that registers or unregisters while handling an event does not
     * disturb the loop. A null or empty name gives an empty list.
     */
    private List<EventRegistration> registrations(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return new ArrayList<>();
        }
        List<EventRegistration> list = mEvents.get(eventName.toLowerCase());
        return list == null ? new ArrayList<EventRegistration>() : new ArrayList<>(list);
    }

    private MapScriptable deliver(Context context, EventRegistration registration, MapScriptable param) {
        ComponentBase component = mComponents.get(registration.componentId);
        // The component is looked up at delivery time, so one registered after the event was
        // registered still receives it. A missing component is logged and skipped, and the result
        // is null.
        if (component == null) {
            Logger.w(TAG, "event receiver not registered: " + registration.componentId);
            return null;
        }
        return component.receiveEvent(context, registration.methodName, param);
    }

    /**
     * Delivers the event to each registered method on the calling thread. The handler pages
     * already opened for the event are given for information only.
     */
    public void triggerEvent(Context context, String eventName, MapScriptable param, List<HandlerEventInfo> handlers) {
        // Results are discarded. An exception thrown by a receiver propagates and stops delivery
        // to the receivers after it.
        for (EventRegistration registration : registrations(eventName)) {
            deliver(context, registration, param);
        }
    }

    /**
     * Delivers the event to each registered method later, on the main thread.
     */
    public void triggerEventAsync(final Context context, String eventName, final MapScriptable param, List<HandlerEventInfo> handlers) {
        // The list is copied now, so registrations made before the posted runs execute are not
        // reached.
        for (final EventRegistration registration : registrations(eventName)) {
            // One post per receiver, run in list order on the main looper.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(context, registration, param);
                }
            });
        }
    }

    /**
     * Delivers the event to each registered method on the calling thread and returns the
     * non-null results.
     */
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable param, List<HandlerEventInfo> handlers) {
        // A receiver that returns null, or that has no matching method, adds nothing. With two
        // receivers of which only one returns a map, the array has length one.
        List<MapScriptable> results = new ArrayList<>();
        for (EventRegistration registration : registrations(eventName)) {
            MapScriptable result = deliver(context, registration, param);
            if (result != null) {
                results.add(result);
            }
        }
        return results.toArray(new MapScriptable[results.size()]);
    }

    /**
     * This protocol takes no configuration.
     */
    @Override
    public void initialize(Map<String, Object> configuration) {
    }

    /**
     * Opens the page of the component the url names. Outside an activity the page starts as a new
     * task, as Android requires.
     */
    @Override
    public void goPage(Context context, PageUri uri) {
        // The url's plugin part is used as the component id; a url that names no registered
        // component is ignored silently.
        ComponentBase component = mComponents.get(uri.getPlugin());
        if (component != null) {
            // The wrapper adds the flag inside startActivity, so ComponentBase.goPage's default
            // path gets it without any change to the component.
            component.goPage(context instanceof Activity ? context : new ContextWrapper(context) {
                @Override
                public void startActivity(Intent intent) {
                    super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }, uri);
        }
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBackListener) {
        // No wrapping here, because ComponentBase starts the page from the listener's activity.
        ComponentBase component = mComponents.get(uri.getPlugin());
        if (component != null) {
            component.goPageForResult(uri, callBackListener);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        // Null when no component has that id, or when the component builds no page.
        ComponentBase component = mComponents.get(uri.getPlugin());
        return component != null ? component.getPage(context, uri) : null;
    }

    @Override
    public IEventCenterManager getEventCenterManager() {
        // Every call returns the same bridge instance.
        return mEventCenterManager;
    }

    @Override
    public void onDestroy() {
        // Each component's onDestroy runs before both maps are emptied. Afterwards no id resolves
        // and no event has receivers.
        for (ComponentBase component : mComponents.values()) {
            component.onDestroy();
        }
        mComponents.clear();
        mEvents.clear();
    }
}
