/*
 * Builds the Q&A requests as cold observables: each method picks an HTTP verb, a path under the
 * client's base url, an optional body and the type to read back, and QaClient sends nothing until
 * the observable is subscribed. Write calls are typed Void, so they emit null on success.
 */
package com.nd.hy.android.sdp.qa.service;

import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;

import java.util.Collections;

import rx.Observable;

/**
 * Questions and replies on the Q&A server.
 */
public class QaService {

    private final QaClient mClient;

    QaService(QaClient client) {
        mClient = client;
    }

    public Observable<QuestionList.QuestionItem> getQuestion(String questionId) {
        return mClient.call("GET", "/questions/" + questionId, null, QuestionList.QuestionItem.class);
    }

    /**
     * The page (from 0) of the question's replies, pageSize a page.
     */
    public Observable<QuestionReplyList> getReplyList(String questionId, int pageIndex, int pageSize) {
        // pageIndex 2 with pageSize 20 asks for /questions/q1/replies?page=2&size=20; the ids are
        // concatenated as given, without encoding.
        return mClient.call("GET", "/questions/" + questionId + "/replies?page=" + pageIndex + "&size=" + pageSize,
                null, QuestionReplyList.class);
    }

    public Observable<Void> createQuestion(CreateQuestionVo createQuestionVo) {
        return mClient.call("POST", "/questions", createQuestionVo, Void.class);
    }

    public Observable<Void> createReply(String questionId, String content) {
        return mClient.call("POST", "/questions/" + questionId + "/replies", Collections.singletonMap("content", content), Void.class);
    }

    public Observable<Void> updateReply(String replyId, String content) {
        // PUT with Void.class takes QaClient's plain put branch, so no body is read back.
        return mClient.call("PUT", "/replies/" + replyId, Collections.singletonMap("content", content), Void.class);
    }

    public Observable<Void> deleteReply(String replyId) {
        return mClient.call("DELETE", "/replies/" + replyId, null, Void.class);
    }
}
