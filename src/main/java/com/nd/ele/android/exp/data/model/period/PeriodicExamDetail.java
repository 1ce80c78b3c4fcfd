/*
 * Jackson fills it from the JSON that PeriodGatewayService.getPeriodicExamDetail returns; nothing
 * here computes or checks the values. It is Serializable, and all its fields are Strings or
 * primitives, so Java serialization can write it whole. Only the @JsonProperty keys tie the fields
 * to the server's names.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A periodic exam as its prepare page shows it, and the user's unfinished session if any.
 */
public class PeriodicExamDetail implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("question_count")
    private int questionCount;

    @JsonProperty("answer_time")
    private int answerTime;

    @JsonProperty("pass_model")
    private int passModel;

    @JsonProperty("pass_score")
    private float passScore;

    @JsonProperty("total_score")
    private float totalScore;

    /**
     * Left null when the JSON has no such key or holds null, which marks that there is no
     * unfinished session.
     */
    @JsonProperty("unfinished_session_id")
    private String unfinishedSessionId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public int getPassModel() {
        return passModel;
    }

    public float getPassScore() {
        return passScore;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public String getUnfinishedSessionId() {
        return unfinishedSessionId;
    }
}
