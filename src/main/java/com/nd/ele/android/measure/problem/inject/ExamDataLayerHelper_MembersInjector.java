package com.nd.ele.android.measure.problem.inject;

import com.nd.hy.android.ele.exam.data.service.DataLayer;

/**
 * The members injector of ExamDataLayerHelper as Dagger would generate it (hand-written).
 */
public final class ExamDataLayerHelper_MembersInjector {

    private ExamDataLayerHelper_MembersInjector() {
    }

    public static void injectMDataLayer(ExamDataLayerHelper instance, DataLayer dataLayer) {
        instance.mDataLayer = dataLayer;
    }
}
