/*
 * An enum singleton that forwards to the DataLayer held by the data component. The DataLayer is
 * looked up again on every call rather than cached, so each service getter returns whatever
 * DataComponent.Instance holds at that moment.
 */
package com.nd.ele.android.exp.core.data.inject;

import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.service.DataLayer;

/**
 * The player core's way to the services: the DataLayer of the data component.
 */
public enum ExpDataLayerHelper {
    INSTANCE;

    /**
     * Each public getter goes through here, with no caching.
     */
    private DataLayer getDataLayer() {
        return DataComponent.Instance.get().getDataLayer();
    }

    public DataLayer.AnswerDbService getAnswerDbService() {
        return getDataLayer().getAnswerDbService();
    }

    public DataLayer.AnswerService getAnswerService() {
        return getDataLayer().getAnswerService();
    }

    public DataLayer.ResourceGatewayService getResourceService() {
        return getDataLayer().getResourceGatewayService();
    }

    public DataLayer.MarkService getMarkService() {
        return getDataLayer().getMarkService();
    }
}
