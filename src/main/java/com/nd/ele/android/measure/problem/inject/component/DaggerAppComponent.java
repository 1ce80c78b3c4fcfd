package com.nd.ele.android.measure.problem.inject.component;

import com.nd.ele.android.measure.problem.inject.ExamDataLayerHelper;
import com.nd.ele.android.measure.problem.inject.ExamDataLayerHelper_MembersInjector;
import com.nd.hy.android.ele.exam.data.service.DataLayer;

/**
 * AppComponent as Dagger would generate it (hand-written, no annotation processor): the data
 * layer is a singleton of the component, made by its @Inject constructor.
 */
public final class DaggerAppComponent implements AppComponent {

    private final DataLayer mDataLayer = new DataLayer();

    private DaggerAppComponent() {
    }

    public static AppComponent create() {
        return new DaggerAppComponent();
    }

    @Override
    public void inject(ExamDataLayerHelper helper) {
        ExamDataLayerHelper_MembersInjector.injectMDataLayer(helper, mDataLayer);
    }
}
