/*
 * Holds one user's share of an envelope as Jackson reads it from JSON: who received it, the
 * amount, a ticket id, when it was created and the luck mark. Unknown JSON fields are ignored, and
 * null fields are left out when it is written.
 */
package com.nd.module_redenvelope.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One share of an envelope that a user received. luck is "LUCKIEST" for the largest share of a
 * finished lucky envelope.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RedEnvelopeUserBonuse {

    @JsonProperty("uid")
    private String uid;
    /**
     * A whole number whose unit is not set in this class; it is the only field with a setter, so
     * it can be changed after reading.
     */
    @JsonProperty("amount")
    private long amount;
    @JsonProperty("ticket_id")
    private int ticket_id;
    @JsonProperty("create_time")
    private String create_time;
    @JsonProperty("luck")
    private String luck;

    public RedEnvelopeUserBonuse() {
    }

    public String getUid() {
        return uid;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLuck() {
        return luck;
    }
}
