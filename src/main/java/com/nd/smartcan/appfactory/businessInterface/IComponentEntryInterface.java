package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.component.ComponentEntry;

import java.util.List;

/**
 * Given by the container application: the component entries it builds into the app.
 */
public interface IComponentEntryInterface {

    List<ComponentEntry> getComponentEntries();
}
