package com.nd.smartcan.appfactory.component;

/**
 * An event that a component answers by opening a page: the event name and the page url (with
 * ${key} placeholders filled from the event's parameters).
 */
public class HandlerEventInfo {

    private String mWantReristerEventName;
    private String mHandlerUrl;

    public HandlerEventInfo(String eventName, String handlerUrl) {
        mWantReristerEventName = eventName;
        mHandlerUrl = handlerUrl;
    }

    public String getmWantReristerEventName() {
        return mWantReristerEventName;
    }

    public String getHandlerUrl() {
        return mHandlerUrl;
    }

    @Override
    public String toString() {
        return "HandlerEventInfo{event=" + mWantReristerEventName + ", url=" + mHandlerUrl + "}";
    }
}
