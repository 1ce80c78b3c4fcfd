/*
 * Jackson fills it from the server's session JSON. ResultUserExamSession extends it with a score,
 * and ExamService in DataLayer returns both kinds.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user's session of an exam and its paper answer.
 */
public class UserExamSession {

    @JsonProperty("id")
    private String id;

    @JsonProperty("exam_id")
    private String examId;

    /**
     * Id of the paper answer that AnswerService calls take.
     */
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;

    @JsonProperty("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getExamId() {
        return examId;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public int getStatus() {
        return status;
    }
}
