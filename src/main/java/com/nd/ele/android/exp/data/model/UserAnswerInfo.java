package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A user's stored answer to one question: the answer of each sub question, the time spent and
 * when it was last updated.
 */
public class UserAnswerInfo implements Serializable {

    @JsonProperty("question_id")
    private String questionId;

    @JsonProperty("subs")
    private List<Sub> subs;

    @JsonProperty("cost_seconds")
    private int costSeconds;

    @JsonProperty("update_time")
    private String updateTime;

    public String getQuestionId() {
        return questionId;
    }

    public List<Sub> getSubs() {
        return subs;
    }

    public int getCostSeconds() {
        return costSeconds;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * One sub question's answer: the key of its QTI item and the item's answer JSON.
     */
    public static class Sub implements Serializable {

        @JsonProperty("id")
        private String id;

        @JsonProperty("answer")
        private String answer;

        public Sub() {
        }

        public Sub(String id, String answer) {
            this.id = id;
            this.answer = answer;
        }

        public String getId() {
            return id;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
