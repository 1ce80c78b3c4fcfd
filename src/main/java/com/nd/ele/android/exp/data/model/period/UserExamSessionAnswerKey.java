package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Paper;

import java.util.List;

/**
 * The answer keys of a finished session: the paper and the first answer key items.
 */
public class UserExamSessionAnswerKey {

    @JsonProperty("paper")
    private Paper paper;

    @JsonProperty("user_question_answer_keys")
    private List<UserQuestionAnswerKeyItem> userQuestionAnswerKeys;

    public Paper getPaper() {
        return paper;
    }

    public List<UserQuestionAnswerKeyItem> getUserQuestionAnswerKeys() {
        return userQuestionAnswerKeys;
    }
}
