package utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Stand-in for the maker's analytics aspect: each call is handed to the app's analytics event
 * ("appfactory_data_analytics_event") with the operation's name and parameter.
 */
public final class EventAspect {

    private EventAspect() {
    }

    public static void statisticsEvent(Context context, String eventId, Map<String, Object> params) {
        send(context, params == null ? "onevent" : "oneventvalue", eventId, params);
    }

    public static void beginSession(Context context) {
        send(context, "onresume", context.getClass().getName(), null);
    }

    public static void endSession(Context context) {
        send(context, "onpause", context.getClass().getName(), null);
    }

    public static void startPage(Context context, String pageName) {
        send(context, "onpagestart", pageName, null);
    }

    public static void endPage(Context context, String pageName) {
        send(context, "onpageend", pageName, null);
    }

    private static void send(Context context, String operation, String param, Map<String, Object> params) {
        MapScriptable<String, Object> event = new MapScriptable<>();
        event.put("operate_name", operation);
        event.put("operate_param", param);
        if (params != null) {
            event.put("operate_param_map", params);
        }
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", event);
    }
}
