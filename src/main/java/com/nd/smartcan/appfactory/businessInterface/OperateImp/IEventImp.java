/*
 * Routes event registration, unregistration and triggering to the component manager that the
 * AppFactory protocol manager stores under the "cmp" key. The three trigger methods share one
 * sequence. First, triggerHandleEvent collects the handler declarations whose wanted event name
 * matches and opens each declared page. Next, the matched handlers go to the component manager's
 * plain, async or sync trigger. Last, the event is passed to the AppFactory event manager with a
 * Cmp component context. Every public method calls checkConfiguration first and returns early,
 * with a warning, when a manager it needs is missing.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IEvent;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.utils.StringConvertUtils;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.appfactory.vm.event.AppFactoryEventManger;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 事件接口，主要用于发布事件
 */
public class IEventImp implements IEvent {
    private final String TAG = "IEventImp";

    public IEventImp() {
        // 从不执行，仅保留对Hack类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Registers without a type flag. The other overload forwards the boolean unchanged, and this
     * class never reads or interprets it.
     */
    @Override
    public void registerEvent(Context context, String eventName, String who, String responseMethodName) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Logger.w(TAG, "ProtocolManager is null");
            return;
        }

        ComponentManager componentManager = (ComponentManager) protocolManager
                .getProtocol("cmp");
        // 注册组件监听事件
        componentManager.registerEvent(context, eventName, who, responseMethodName);
    }

    @Override
    public void registerEvent(Context context, String eventName, String who, String responseMethodName, boolean type) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Logger.w(TAG, "ProtocolManager is null");
            return;
        }

        ComponentManager componentManager = (ComponentManager) protocolManager
                .getProtocol("cmp");
        // 注册组件监听事件
        componentManager.registerEvent(context, eventName, who, responseMethodName, type);
    }

    /**
     * This is the only unregister entry point, and it always takes the type flag, so it pairs with
     * the flagged registerEvent overload.
     */
    @Override
    public void unRegisterEvent(Context context, String eventName, String who, String responseMethodName, boolean type) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Logger.w(TAG, "ProtocolManager is null");
            return;
        }

        ComponentManager componentManager = (ComponentManager) protocolManager
                .getProtocol("cmp");
        // 取消注册组件监听事件
        componentManager.unRegisterEvent(context, eventName, who, responseMethodName, type);
    }

    @Override
    public void triggerEvent(Context context, String eventName, MapScriptable param) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        AppFactoryEventManger appFactoryEventManger = AppFactory.instance().getAppFactoryEventManger();
        // Both managers are checked before any work, so a missing event manager also skips the
        // component stage and opens no handler pages.
        if (protocolManager == null || appFactoryEventManger == null) {
            Logger.w(TAG, "ProtocolManager is null or AppFactoryEventManger is null");
            return;
        }

        List<ComponentEntry> list = AppFactory.instance().getComponentEntries();
        Map<String, RouteBean> mRouteMap = AppFactory.instance().getRouteMap();
        // The handlers are resolved, and their pages opened, before any component listener runs.
        // listHandler may be null (see triggerHandleEvent), and it is passed on as is.
        List<HandlerEventInfo> listHandler = this.triggerHandleEvent(context, eventName, param, list, mRouteMap);

        ComponentManager componentManager = (ComponentManager) protocolManager.getProtocol("cmp");
        // 触发组件监听事件
        componentManager.triggerEvent(context, eventName, param, listHandler);

        // 再触发事件管理器中的事件
        // 构造事件抛出组件上下文ComponentContext
        IComponentContext componentContext = AppFactoryEventManger.createComponentContext(context, IComponentContext.ComponentType.Cmp, null);
        // The component manager's own event center goes to the event manager, so both dispatch
        // stages share one native event center.
        IEventCenterManager nativeEventCenterManager = componentManager.getEventCenterManager();
        // 触发事件
        appFactoryEventManger.triggerEvent(componentContext, eventName, param, nativeEventCenterManager);
    }

    @Override
    public void triggerEventAsync(Context context, String eventName, MapScriptable param) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        AppFactoryEventManger appFactoryEventManger = AppFactory.instance().getAppFactoryEventManger();
        if (protocolManager == null || appFactoryEventManger == null) {
            Logger.w(TAG, "ProtocolManager is null or AppFactoryEventManger is null");
            return;
        }
        List<ComponentEntry> list = AppFactory.instance().getComponentEntries();
        Map<String, RouteBean> mRouteMap = AppFactory.instance().getRouteMap();
        List<HandlerEventInfo> listHandler = this.triggerHandleEvent(context, eventName, param, list, mRouteMap);

        // Only the component stage differs from triggerEvent here. The event manager stage below
        // makes the same triggerEvent call as the plain path.
        ComponentManager componentManager = (ComponentManager) protocolManager.getProtocol("cmp");
        // 触发组件监听事件
        componentManager.triggerEventAsync(context, eventName, param, listHandler);

        // 再触发事件管理器中的事件
        // 构造事件抛出组件上下文ComponentContext
        IComponentContext componentContext = AppFactoryEventManger.createComponentContext(context, IComponentContext.ComponentType.Cmp, null);
        IEventCenterManager nativeEventCenterManager = componentManager.getEventCenterManager();
        // 触发事件
        appFactoryEventManger.triggerEvent(componentContext, eventName, param, nativeEventCenterManager);
    }

    @Override
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable param) {
        AppFactory.instance().checkConfiguration();
        // Stays null when a manager is missing, so callers must handle a null array as well as an
        // empty one.
        MapScriptable[] result = null;
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        AppFactoryEventManger appFactoryEventManger = AppFactory.instance().getAppFactoryEventManger();
        if (protocolManager == null || appFactoryEventManger == null) {
            Logger.w(TAG, "ProtocolManager is null or AppFactoryEventManger is null");
            return result;
        }
        List<ComponentEntry> list = AppFactory.instance().getComponentEntries();
        Map<String, RouteBean> mRouteMap = AppFactory.instance().getRouteMap();
        List<HandlerEventInfo> listHandler = this.triggerHandleEvent(context, eventName, param, list, mRouteMap);
        
        ComponentManager componentManager = (ComponentManager) protocolManager.getProtocol("cmp");
       
        // 触发组件监听事件
        result = componentManager.triggerEventSync(context, eventName, param, listHandler);

        // 再触发事件管理器中的事件
        // 构造事件抛出组件上下文ComponentContext
        IComponentContext componentContext = AppFactoryEventManger.createComponentContext(context, IComponentContext.ComponentType.Cmp, null);
        IEventCenterManager nativeEventCenterManager = componentManager.getEventCenterManager();
        // 触发事件
        appFactoryEventManger.triggerEvent(componentContext, eventName, param, nativeEventCenterManager);
        // Only the component manager's results are returned. The event manager stage adds nothing
        // to the array.
        return result;
    }

    /**
     * Collects every HandlerEventInfo, across all component entries, whose wanted event name
     * equals eventName ignoring case, and opens its page as a side effect. A declared "LOGIN"
     * handler therefore matches a triggered "login".
     */
    private List<HandlerEventInfo> triggerHandleEvent(Context context, String eventName, MapScriptable param, List<ComponentEntry> list, Map<String, RouteBean> mRouteMap) {
        List<HandlerEventInfo> returnHandlerEventInfo = null;
        try {
            // These guards return null rather than an empty list. An empty list means the inputs
            // were usable but no handler matched.
            if (null == context || true == TextUtils.isEmpty(eventName) || null == list || true == list.isEmpty() || mRouteMap == null) {
                return returnHandlerEventInfo;
            }

            returnHandlerEventInfo = new ArrayList<HandlerEventInfo>();
            for (ComponentEntry entry : list) {
                List<HandlerEventInfo> mHandlerEventInfo = entry.mHandlerEventInfo;
                if (mHandlerEventInfo != null && mHandlerEventInfo.size() > 0) {
                    for (HandlerEventInfo handleEvent : mHandlerEventInfo) {
                        if (handleEvent.getmWantReristerEventName().equalsIgnoreCase(eventName)) {
                            // The handler's target URL is built from the handler info and the
                            // trigger parameters, so one handler can resolve to different pages
                            // for different params.
                            String strHandle = StringConvertUtils.parseHandlerUrl(handleEvent, param);
                            // A handler is kept only if its URL resolves to a route in the route
                            // map. Each kept handler opens its own page, so two matching handlers
                            // open two pages in entry order.
                            if (ProtocolUtils.getPageRoute(strHandle, mRouteMap) != null) {
                                LogHandler.i(TAG, "triggerHandlesEvent " + handleEvent.toString());
                                returnHandlerEventInfo.add(handleEvent);
                                AppFactory.instance().goPage(context, strHandle);
                            } else {
                                LogHandler.w(TAG, "triggerHandlesEvent strHandle is null");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception discards the list gathered so far and returns null, for example a null
            // wanted event name or a failing goPage. Pages already opened before the failure stay
            // open.
            LogHandler.i(TAG, "triggerHandleEvent error " + e.getMessage());
            return null;
        }

        return returnHandlerEventInfo;
    }
}
