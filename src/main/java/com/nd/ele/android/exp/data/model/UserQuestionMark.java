package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The mark of a user's answer: status (0 undone, 1 done, 2 right, 3 wrong, 4 partly right),
 * score, and the same for each sub question.
 */
public class UserQuestionMark {

    @JsonProperty("question_id")
    private String questionId;

    @JsonProperty("status")
    private int status;

    @JsonProperty("score")
    private float score;

    @JsonProperty("subs")
    private List<Sub> subs;

    public String getQuestionId() {
        return questionId;
    }

    public int getStatus() {
        return status;
    }

    public float getScore() {
        return score;
    }

    public List<Sub> getSubs() {
        return subs;
    }

    public static class Sub {

        @JsonProperty("status")
        private int status;

        @JsonProperty("score")
        private float score;

        public int getStatus() {
            return status;
        }

        public float getScore() {
            return score;
        }
    }
}
