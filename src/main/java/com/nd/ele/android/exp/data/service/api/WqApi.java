package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.wq.WrongQuestion;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit 1 service of the wrong-question API: the user's wrong questions of a set type.
 */
public interface WqApi {
    String URL_WRONG_QUESTIONS = "/v1/wrong_questions";

    @GET(URL_WRONG_QUESTIONS)
    Observable<List<WrongQuestion>> getWrongQuestions(@Query("type") String type);
}
