/*
 * Forwards exam session requests to ExamApi, returning its Observables unchanged so each request
 * runs on subscription.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class ExamManager extends BaseManager implements DataLayer.ExamService {
    @Override
    public Observable<PagerContainer<ResultUserExamSession>> getUserExamSessionList(String filter, int offset, int limit, String order) {
        // The fifth argument is always the fixed string "pager", so callers choose only filter,
        // paging and order.
        return getExamApi().getUserExamSessionList(filter, offset, limit, order, "pager");
    }

    @Override
    public Observable<UserExamSession> getUserExamSession(String userExamSessionId, long examineTime) {
        // The examineTime value is passed through unchanged with the session id.
        return getExamApi().getUserExamSession(userExamSessionId, examineTime);
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(String examId, ExamPaperStrategy examPaperStrategy) {
        return getExamApi().createUserExamSession(examId, examPaperStrategy);
    }
}
