package com.nd.ele.android.exp.period.inject.component;

import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.vp.analyse.PeriodDramaAnalyseDirector;

import dagger.Component;

/**
 * The periodic exam module's component: the DataLayer of the data component, for its screens and
 * directors. Instance holds the one the exam player set up (ExpAppHelper.create).
 */
@Component(dependencies = DataComponent.class)
public interface AppComponent {

    void inject(PeriodDramaAnalyseDirector director);

    DataLayer getDataLayer();

    final class Instance {
        private static AppComponent sComponent;

        private Instance() {
        }

        public static AppComponent get() {
            if (sComponent == null) {
                throw new IllegalStateException("AppComponent is not initialised");
            }
            return sComponent;
        }

        public static void init(AppComponent component) {
            sComponent = component;
        }
    }
}
