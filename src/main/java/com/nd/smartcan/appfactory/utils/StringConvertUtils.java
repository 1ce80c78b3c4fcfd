package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Builds the page url of an event handler.
 */
public final class StringConvertUtils {

    private StringConvertUtils() {
    }

    /**
     * The handler's url with each ${key} replaced by the event parameter of that key.
     */
    public static String parseHandlerUrl(HandlerEventInfo info, MapScriptable param) {
        String url = info.getHandlerUrl();
        if (url == null || param == null) {
            return url;
        }
        for (Object entryObject : param.entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entryObject;
            url = url.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        return url;
    }
}
