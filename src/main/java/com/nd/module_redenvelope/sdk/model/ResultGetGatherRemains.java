/*
 * Holds the JSON reply on how far an envelope has been claimed, filled and read by Jackson through
 * the annotated fields and bean accessors. Unknown JSON keys are ignored. On serialization the
 * null fields, status and remark, are left out, while the primitive counts and timeout are always
 * written.
 */
package com.nd.module_redenvelope.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeStatus;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 红包领取情况返回值
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultGetGatherRemains {
    /*红包状态*/
    @JsonProperty("status")
    private RedEnvelopeStatus  status;
    /*红包已被领取份数*/
    @JsonProperty("receive_count")
    private int receive_count;
    /*红包奖励人数*/
    @JsonProperty("bonus_count")
    private int bonus_count;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("timeout")
    private long timeout;

    public ResultGetGatherRemains() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Jackson reads the "status" string into a RedEnvelopeStatus constant by its name, so the
     * constant names must match the values in the reply; this stays null when the key is absent.
     */
    public RedEnvelopeStatus getStatus() {
        return status;
    }

    public void setStatus(RedEnvelopeStatus status) {
        this.status = status;
    }

    public int getReceive_count() {
        return receive_count;
    }

    public void setReceive_count(int receive_count) {
        this.receive_count = receive_count;
    }

    public int getBonus_count() {
        return bonus_count;
    }

    public void setBonus_count(int bonus_count) {
        this.bonus_count = bonus_count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
