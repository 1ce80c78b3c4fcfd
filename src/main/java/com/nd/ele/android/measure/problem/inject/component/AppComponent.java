package com.nd.ele.android.measure.problem.inject.component;

import com.nd.ele.android.measure.problem.inject.ExamDataLayerHelper;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The measure module's injector: it gives ExamDataLayerHelper the e-exam data layer. One per
 * process, made on first use (see Instance).
 */
@Singleton
@Component
public interface AppComponent {

    void inject(ExamDataLayerHelper helper);

    final class Instance {

        private static AppComponent sComponent;

        private Instance() {
        }

        public static synchronized AppComponent get() {
            if (sComponent == null) {
                sComponent = DaggerAppComponent.create();
            }
            return sComponent;
        }
    }
}
