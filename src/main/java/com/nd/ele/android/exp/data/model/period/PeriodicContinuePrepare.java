package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Paper;

import java.io.Serializable;
import java.util.List;

/**
 * The user's unfinished session of a periodic exam: its paper answer, the paper, and each
 * question with the answer given so far.
 */
public class PeriodicContinuePrepare implements Serializable {

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;

    @JsonProperty("paper")
    private Paper paper;

    @JsonProperty("user_question_answer_and_questions")
    private List<PeriodicUserAnswerAndQuestion> userQuestionAnswerAndQuestions;

    public String getSessionId() {
        return sessionId;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public Paper getPaper() {
        return paper;
    }

    public List<PeriodicUserAnswerAndQuestion> getUserQuestionAnswerAndQuestions() {
        return userQuestionAnswerAndQuestions;
    }
}
