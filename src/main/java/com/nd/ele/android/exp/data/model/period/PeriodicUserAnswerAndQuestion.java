/*
 * Jackson fills it as one element of PeriodicContinuePrepare's user_question_answer_and_questions
 * list. It is Serializable because its container is, and Question and UserAnswerInfo are both
 * Serializable as well.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;

import java.io.Serializable;

/**
 * A question of an unfinished session with the user's answer so far (null when none).
 */
public class PeriodicUserAnswerAndQuestion implements Serializable {

    /**
     * Kept as its own key beside the nested question.
     */
    @JsonProperty("question_id")
    private String questionId;

    @JsonProperty("question")
    private Question question;

    @JsonProperty("user_question_answer")
    private UserAnswerInfo userQuestionAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public Question getQuestion() {
        return question;
    }

    public UserAnswerInfo getUserQuestionAnswer() {
        return userQuestionAnswer;
    }
}
