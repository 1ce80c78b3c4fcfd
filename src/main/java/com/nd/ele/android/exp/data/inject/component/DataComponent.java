package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.inject.module.DataClientModule;
import com.nd.ele.android.exp.data.inject.module.DataLayerModule;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.BaseManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The exam player's data component: the Retrofit services for the managers, and the DataLayer.
 * Instance holds the one the component set up (ExpAppHelper.create).
 */
@Singleton
@Component(modules = {DataClientModule.class, DataLayerModule.class})
public interface DataComponent {

    void inject(BaseManager baseManager);

    DataLayer getDataLayer();

    final class Instance {
        private static DataComponent sComponent;

        private Instance() {
        }

        public static DataComponent get() {
            if (sComponent == null) {
                throw new IllegalStateException("DataComponent is not initialised");
            }
            return sComponent;
        }

        public static void init(DataComponent component) {
            sComponent = component;
        }
    }
}
