package com.nd.smartcan.appfactory.defaultfactorybusiness;

/**
 * Records the start-time performance events of a launch.
 */
public interface IPerformSave {

    void saveEvent(String eventName, long timeMillis);
}
