package com.nd.smartcan.appfactory.defaultfactorybusiness;

/**
 * Records the start-time performance events of a launch.
 */
public interface IPerformSave {

    void saveEvent(String eventName, long timeMillis);

    /**
     * An event of one component, such as the time its init hook took.
     */
    void saveEvent(String eventName, String componentId, long timeMillis);
}
