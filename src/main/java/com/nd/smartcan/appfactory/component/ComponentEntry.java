package com.nd.smartcan.appfactory.component;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the component table (app/components.json): the component's id parts, its Android
 * class and the events it answers with a page.
 */
public class ComponentEntry {

    public String mNamespace;
    public String mName;
    public String mClassName;
    public List<HandlerEventInfo> mHandlerEventInfo = new ArrayList<>();

    public ComponentEntry(String namespace, String name, String className) {
        mNamespace = namespace;
        mName = name;
        mClassName = className;
    }
}
