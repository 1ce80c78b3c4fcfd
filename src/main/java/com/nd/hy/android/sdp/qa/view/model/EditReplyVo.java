package com.nd.hy.android.sdp.qa.view.model;

import java.io.Serializable;

/**
 * One of the user's replies to edit or delete, with its row index in the reply list.
 */
public class EditReplyVo implements Serializable {

    private String replyId;
    private String questionId;
    private String content;
    private int index;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
