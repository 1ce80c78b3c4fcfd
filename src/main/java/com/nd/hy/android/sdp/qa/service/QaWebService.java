package com.nd.hy.android.sdp.qa.service;

import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;

import rx.Observable;

/**
 * The asker's actions on the replies of the Q&A server.
 */
public class QaWebService {

    private final QaClient mClient;

    QaWebService(QaClient client) {
        mClient = client;
    }

    /**
     * Accepts (or un-accepts) the reply as the answer of its question; gives the reply.
     */
    public Observable<QuestionReplyList.ReplyItem> adopteAnswer(String replyId, boolean accept) {
        return mClient.call("PUT", "/replies/" + replyId + "/accept?accept=" + accept, null, QuestionReplyList.ReplyItem.class);
    }
}
