/*
 * Jackson fills it as one item of UserExamSessionAnswerKey's list, or of the list that
 * PeriodGatewayService.getUserExamSessionAnswerKeyItems returns. Unlike
 * PeriodicUserAnswerAndQuestion, it is not Serializable.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

/**
 * One question of a finished session with the user's answer and its mark.
 */
public class UserQuestionAnswerKeyItem {

    @JsonProperty("question")
    private Question question;

    @JsonProperty("user_question_answer")
    private UserAnswerInfo userQuestionAnswer;

    /**
     * Its status uses UserQuestionMark's codes: 0 undone, 1 done, 2 right, 3 wrong, 4 partly
     * right.
     */
    @JsonProperty("user_question_mark")
    private UserQuestionMark userQuestionMark;

    public Question getQuestion() {
        return question;
    }

    public UserAnswerInfo getUserQuestionAnswer() {
        return userQuestionAnswer;
    }

    public UserQuestionMark getUserQuestionMark() {
        return userQuestionMark;
    }
}
