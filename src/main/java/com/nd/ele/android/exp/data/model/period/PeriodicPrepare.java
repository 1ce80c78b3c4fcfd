/*
 * Jackson fills it from the JSON that PeriodGatewayService.getPeriodicExamPrepare returns. It
 * carries the session ids together with the paper and its questions, and it is Serializable along
 * with Paper and Question.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Question;

import java.io.Serializable;
import java.util.List;

/**
 * A new session of a periodic exam: its paper answer, the paper and the questions.
 */
public class PeriodicPrepare implements Serializable {

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;

    @JsonProperty("paper")
    private Paper paper;

    /**
     * The JSON key is the singular "question", yet it holds a list; a renamed field must keep this
     * key.
     */
    @JsonProperty("question")
    private List<Question> question;

    public String getSessionId() {
        return sessionId;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public Paper getPaper() {
        return paper;
    }

    public List<Question> getQuestion() {
        return question;
    }
}
