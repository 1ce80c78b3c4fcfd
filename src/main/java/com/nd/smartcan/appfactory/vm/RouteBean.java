package com.nd.smartcan.appfactory.vm;

/**
 * A route of the route table: a page url that stands for another.
 */
public class RouteBean {

    private final String mFrom;
    private final String mTo;

    public RouteBean(String from, String to) {
        mFrom = from;
        mTo = to;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }
}
