/*
 * Implements the periodic exam gateway service by passing each call straight to PeriodGatewayApi:
 * action rules, exam detail, prepare and continue-prepare data, results and answer keys. No method
 * changes arguments or results, so errors, retries and threading all come from the returned
 * Observables and their subscribers.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.period.PeriodicContinuePrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicPrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicResult;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

public class PeriodGatewayManager extends BaseManager implements DataLayer.PeriodGatewayService {


    @Override
    public Observable<ActionRules> actionRules(String periodicExamId, String action) {
        // The action string is passed through as given; this layer does not check it.
        return getPeriodGatewayApi().actionRules(periodicExamId, action);
    }

    @Override
    public Observable<PeriodicExamDetail> getPeriodicExamDetail(String periodicExamId) {
        return getPeriodGatewayApi().getPeriodicExamDetail(periodicExamId);
    }

    @Override
    public Observable<PeriodicContinuePrepare> getContinuePrepare(String periodicExamId) {
        return getPeriodGatewayApi().getContinuePrepare(periodicExamId);
    }

    @Override
    public Observable<PeriodicPrepare> getPeriodicExamPrepare(String periodicExamId) {
        return getPeriodGatewayApi().getPeriodicExamPrepare(periodicExamId);
    }

    /**
     * examineTime is a boxed Long and may be null; it is handed to the API as is.
     */
    @Override
    public Observable<PeriodicResult> getResult(String periodicExamSessionId, Long examineTime) {
        return getPeriodGatewayApi().getResult(periodicExamSessionId, examineTime);
    }

    /**
     * Fetches the answer keys of the whole session in one call; the method below fetches them for
     * chosen questions only.
     */
    @Override
    public Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(String periodicExamSessionId) {
        return getPeriodGatewayApi().getUserExamSessionAnswerKeys(periodicExamSessionId);
    }

    @Override
    public Observable<List<UserQuestionAnswerKeyItem>> getUserExamSessionAnswerKeyItems(String periodicExamSessionId, List<String> questionIds) {
        // Calls the API method getUserQuestionAnswerKeys, whose name differs from this service
        // method's, passing the session id and question id list unchanged.
        return getPeriodGatewayApi().getUserQuestionAnswerKeys(periodicExamSessionId, questionIds);
    }
}
