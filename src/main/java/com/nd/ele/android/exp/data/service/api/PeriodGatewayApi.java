/*
 * Declares the Retrofit endpoints of the periodic exam gateway. The periodic exam id keys the
 * exam-level calls: the rules for an action, the detail, and preparing a new or continued session.
 * The session id keys the session-level calls: the result and the answer keys.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.period.PeriodicContinuePrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicPrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicResult;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit 1 service of the periodic exam gateway: exam detail and rules, starting or continuing
 * a session, its result and its answer keys.
 */
public interface PeriodGatewayApi {
    String URL_ACTION_RULES = "/v1/periodic_exams/{periodic_exam_id}/action_rules";
    String URL_DETAIL = "/v1/periodic_exams/{periodic_exam_id}";
    String URL_CONTINUE_PREPARE = "/v1/periodic_exams/{periodic_exam_id}/actions/continue_prepare";
    String URL_PREPARE = "/v1/periodic_exams/{periodic_exam_id}/actions/prepare";
    String URL_RESULT = "/v1/periodic_exam_sessions/{session_id}/result";
    String URL_ANSWER_KEYS = "/v1/periodic_exam_sessions/{session_id}/answer_keys";
    String URL_QUESTION_ANSWER_KEYS = "/v1/periodic_exam_sessions/{session_id}/answer_keys/actions/batch_get";
    /**
     * Placeholder names shared by the annotations below. Each must match a braced segment of the
     * URL it is used with.
     */
    String PERIODIC_EXAM_ID = "periodic_exam_id";
    String SESSION_ID = "session_id";

    @GET(URL_ACTION_RULES)
    Observable<ActionRules> actionRules(@Path(PERIODIC_EXAM_ID) String periodicExamId, @Query("action") String action);

    @GET(URL_DETAIL)
    Observable<PeriodicExamDetail> getPeriodicExamDetail(@Path(PERIODIC_EXAM_ID) String periodicExamId);

    @GET(URL_CONTINUE_PREPARE)
    Observable<PeriodicContinuePrepare> getContinuePrepare(@Path(PERIODIC_EXAM_ID) String periodicExamId);

    /**
     * Preparing is a POST that carries only the exam id in its path.
     */
    @POST(URL_PREPARE)
    Observable<PeriodicPrepare> getPeriodicExamPrepare(@Path(PERIODIC_EXAM_ID) String periodicExamId);

    /**
     * examineTime is a boxed Long here, unlike the primitive in ExamApi, so a caller can pass null
     * to leave the query parameter out.
     */
    @GET(URL_RESULT)
    Observable<PeriodicResult> getResult(@Path(SESSION_ID) String sessionId, @Query("examine_time") Long examineTime);

    @GET(URL_ANSWER_KEYS)
    Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(@Path(SESSION_ID) String sessionId);

    /**
     * Batch read: the question ids go out as the POST body list, and the answer key items come
     * back as a list.
     */
    @POST(URL_QUESTION_ANSWER_KEYS)
    Observable<List<UserQuestionAnswerKeyItem>> getUserQuestionAnswerKeys(@Path(SESSION_ID) String sessionId,
                                                                        @Body List<String> questionIds);
}
