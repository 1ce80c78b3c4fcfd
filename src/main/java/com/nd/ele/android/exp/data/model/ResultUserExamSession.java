package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A finished session of an exam, with its score.
 */
public class ResultUserExamSession extends UserExamSession {

    @JsonProperty("score")
    private float score;

    public float getScore() {
        return score;
    }
}
