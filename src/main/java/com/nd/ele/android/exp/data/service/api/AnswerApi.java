/*
 * Declares the Retrofit endpoints for answering a paper: reading the server clock, loading a paper
 * answer by session, starting it, uploading per-question answers and submitting the whole paper.
 * The path constants hold {name} placeholders that the matching @Path arguments fill, so a
 * placeholder's text and the key given to @Path must stay identical. Every call but getServerTime
 * returns an Observable.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ServerTime;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface AnswerApi {
    String URL_SERVER_TIME = "/v1/server_time";
    String URL_SUBMIT = "/v1/user_paper_answers/{user_paper_answer_id}/actions/submit";
    String URL_SESSIONS = "/v1/user_paper_answers/sessions/{session_id}";
    String URL_START = "/v1/user_paper_answers/{user_paper_answer_id}/actions/start";
    String URL_USER_ANSWER = "/v1/user_question_answers";
    String MAC_BODY = "mac_body";
    String USER_PAPER_ANSWER_ID = "user_paper_answer_id";

    String SESSION_ID = "session_id";

    /**
     * Returns the parsed body directly instead of an Observable, so the call blocks the calling
     * thread until the response arrives.
     */
    @GET(URL_SERVER_TIME)
    ServerTime getServerTime();

    @GET(URL_SESSIONS)
    Observable<UserPaperAnswer> getUserPaperAnswer(@Path(SESSION_ID) String sessionId);

    @POST(URL_START)
    Observable<UserPaperAnswer> startPaper(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId);

    /**
     * Sends the paper answer id and mac body as query parameters and the answer list as the
     * request body, and gets back a list of per-question answer info.
     */
    @PUT(URL_USER_ANSWER)
    Observable<List<UserAnswerInfo>> submitAnswers(@Query(USER_PAPER_ANSWER_ID) String userPaperAnswerId,
                                                   @Query(MAC_BODY) String macBody,
                                                   @Body List<UserAnswerBody> userAnswerBodys);

    @POST(URL_SUBMIT)
    Observable<UserPaperAnswer> submitPaper(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId);

}
