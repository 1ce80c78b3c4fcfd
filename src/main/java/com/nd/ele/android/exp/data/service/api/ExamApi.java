/*
 * Declares the Retrofit endpoints for a user's exam sessions: a filtered, paged list, one session
 * by id, and creating a session for an exam from a paper strategy. Each result comes back as an
 * RxJava Observable for the caller to subscribe to.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.UserExamSession;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit 1 service of the exam API: the user's exam sessions.
 */
public interface ExamApi {
    String URL_SESSIONS = "/v1/user_exam_sessions";
    String URL_SESSION = "/v1/user_exam_sessions/{user_exam_session_id}";
    String URL_CREATE_SESSION = "/v1/exams/{exam_id}/user_exam_sessions";

    /**
     * Each $-prefixed query name is sent exactly as written. Offset and limit are primitive ints,
     * so both are always in the request.
     */
    @GET(URL_SESSIONS)
    Observable<PagerContainer<ResultUserExamSession>> getUserExamSessionList(@Query("$filter") String filter,
                                                                             @Query("$offset") int offset,
                                                                             @Query("$limit") int limit,
                                                                             @Query("$order") String order,
                                                                             @Query("$result") String result);

    @GET(URL_SESSION)
    Observable<UserExamSession> getUserExamSession(@Path("user_exam_session_id") String userExamSessionId,
                                                   @Query("examine_time") long examineTime);

    /**
     * The strategy is serialized as the POST body by the configured converter.
     */
    @POST(URL_CREATE_SESSION)
    Observable<UserExamSession> createUserExamSession(@Path("exam_id") String examId, @Body ExamPaperStrategy strategy);
}
