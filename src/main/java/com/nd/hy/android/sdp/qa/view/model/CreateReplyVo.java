package com.nd.hy.android.sdp.qa.view.model;

import java.io.Serializable;

/**
 * A reply to write to a question.
 */
public class CreateReplyVo implements Serializable {

    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
