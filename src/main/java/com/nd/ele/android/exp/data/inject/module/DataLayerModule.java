/*
 * Builds one DataLayer from freshly created managers for answers, stored answers, exams, period
 * gateway, resource gateway, marks, pk and wq. The single provider method is marked @Singleton, so
 * each component using this module is meant to share one DataLayer and hence one set of managers.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerDbManager;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;
import com.nd.ele.android.exp.data.service.manager.MarkManager;
import com.nd.ele.android.exp.data.service.manager.PeriodGatewayManager;
import com.nd.ele.android.exp.data.service.manager.PkManager;
import com.nd.ele.android.exp.data.service.manager.ResourceGatewayManager;
import com.nd.ele.android.exp.data.service.manager.WqManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module that builds the DataLayer from the managers (each injected by DataComponent).
 */
@Module
public class DataLayerModule {

    @Provides
    @Singleton
    public DataLayer provideDataLayer() {
        // One PkManager fills two DataLayer constructor slots, so both roles act on the same
        // object and share its state. Creating two would split that state.
        PkManager pkManager = new PkManager();
        // The arguments are positional, so their order must follow DataLayer's constructor
        // exactly: answer, answer db, exam, period gateway, resource gateway, mark, pk twice, then
        // wq.
        return new DataLayer(new AnswerManager(), new AnswerDbManager(), new ExamManager(),
                new PeriodGatewayManager(), new ResourceGatewayManager(), new MarkManager(),
                pkManager, pkManager, new WqManager());
    }
}
