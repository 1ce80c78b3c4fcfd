/*
 * Models one sent red envelope for Jackson JSON binding, each field stored under the key given by
 * its JsonProperty annotation. Jackson uses the no-argument constructor and the setters, and the
 * class holds no logic.
 */
package com.nd.module_redenvelope.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Undeclared input keys are skipped. A null remark, type, gather_id or create_time is dropped when
 * writing, but bonus_count, receive_count and amount are primitives and are always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SentRedEnvelope {
    @JsonProperty("gather_id")
    private String gather_id;
    @JsonProperty("type")
    private RedEnvelopeType type;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("bonus_count")
    private int bonus_count;
    @JsonProperty("receive_count")
    private int receive_count;
    @JsonProperty("amount")
    private long amount;
    /**
     * Kept as the raw String from JSON; no date parsing or time-zone handling happens here.
     */
    @JsonProperty("create_time")
    private String create_time;

    public SentRedEnvelope() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getGather_id() {
        return gather_id;
    }

    public void setGather_id(String gather_id) {
        this.gather_id = gather_id;
    }

    public RedEnvelopeType getType() {
        return type;
    }

    public void setType(RedEnvelopeType type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBonus_count() {
        return bonus_count;
    }

    public void setBonus_count(int bonus_count) {
        this.bonus_count = bonus_count;
    }

    public int getReceive_count() {
        return receive_count;
    }

    public void setReceive_count(int receive_count) {
        this.receive_count = receive_count;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
