package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.UserQuestionMark;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit 1 service of the mark API: the mark of a user's answer, no older than update_time (ms).
 */
public interface MarkApi {
    String URL_MARK = "/v1/user_question_marks/sessions/{session_id}/questions/{question_id}";

    @GET(URL_MARK)
    Observable<UserQuestionMark> getUserQuestionMark(@Path("session_id") String sessionId,
                                                     @Path("question_id") String questionId,
                                                     @Query("update_time") long updateTime);
}
