/*
 * Jackson fills it from the JSON that PeriodGatewayService.getResult returns.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The result of a finished periodic exam session.
 */
public class PeriodicResult {

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("score")
    private float score;

    /**
     * Read through isPassed, the usual boolean getter form.
     */
    @JsonProperty("passed")
    private boolean passed;

    public String getSessionId() {
        return sessionId;
    }

    public float getScore() {
        return score;
    }

    public boolean isPassed() {
        return passed;
    }
}
