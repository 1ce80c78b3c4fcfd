/*
 * Declares Retrofit endpoints for exam resources: the QTI reference path, and questions and papers
 * read one at a time or in batches.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.QtiRefPath;
import com.nd.ele.android.exp.data.model.Question;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * Retrofit 1 service of the resource gateway: the QTI resource path, questions and papers.
 */
public interface ResourceApi {
    String URL_REF_PATH = "/v1/qti/ref_path";
    String URL_QUESTIONS = "/v1/questions/actions/batch_get";
    String URL_PAPER = "/v1/papers/{paper_id}";
    /**
     * Both batch_get endpoints take their id lists as the POST body instead of the URL. getPaper
     * reads a single paper by its path id.
     */
    String URL_PAPERS = "/v1/papers/actions/batch_get";

    @GET(URL_REF_PATH)
    Observable<QtiRefPath> getRefPath();

    @POST(URL_QUESTIONS)
    Observable<List<Question>> getQuestions(@Body List<String> questionIds);

    @GET(URL_PAPER)
    Observable<Paper> getPaper(@Path("paper_id") String paperId);

    @POST(URL_PAPERS)
    Observable<List<Paper>> getPapers(@Body List<String> paperIds);
}
